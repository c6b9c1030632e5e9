/*
 * Turns a fixed integer code into one click action: sharing text, opening the app link, starting
 * one of the app's screens, opening a WhatsApp chat, dialing a number or opening the navigation
 * drawer. The host is typed Any and is cast to MainActivity inside each branch. Every action
 * therefore starts its Intent from that activity and reads that activity's public fields.
 * MainActivity attaches one instance to each clickable view, each with its own code.
 */
package com.e.AnmolMatka

import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View

/**
 * Neither action nor host is checked when the listener is built. A wrong code, or a host that is
 * not a MainActivity, fails only when the view is clicked; a wrong host fails with
 * ClassCastException.
 */
class ActionClickListener(val action: Int, val host: Any) :
    View.OnClickListener {

    /**
     * The clicked view v is ignored, so the outcome depends only on action and host.
     */
    override fun onClick(v: View?) {
        // Valid codes are 0 to 18. Codes 7, 8, 13 and 14 all open Wallet. Any other code throws
        // NullPointerException when clicked. Field values such as shareText and appLink are read
        // at click time, not at construction.
        when (action) {
            0 -> {
                /*share*/
                val i = Intent()
                i.action = Intent.ACTION_SEND
                // The cast on this line also smart-casts host for the rest of the branch, which is
                // why the startActivity call below needs no cast of its own.
                i.putExtra(Intent.EXTRA_TEXT, (host as MainActivity).shareText)
                i.type = "text/plain"
                host.startActivity(i)
            }
            1 -> {
                /*rate*/
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse((host as MainActivity).appLink)
                host.startActivity(i)
            }
            2 -> {
                /*contact*/
                val intent = Intent(host as MainActivity, contactus::class.java)
                // Calling overridePendingTransition right after startActivity swaps the default
                // animation of this transition for a fade. Codes 2 to 6 and 18 do this, and every
                // other code keeps the default animation.
                host.startActivity(intent)
                (host as MainActivity).overridePendingTransition(R.anim.fadein, R.anim.fadeout)
            }
            3 -> {
                /*gamerates*/
                val intent = Intent(host as MainActivity, Gamerates::class.java)
                host.startActivity(intent)
                (host as MainActivity).overridePendingTransition(R.anim.fadein, R.anim.fadeout)
            }
            4 -> {
                /*changepassword*/
                val intent = Intent(host as MainActivity, changepasswordinapp::class.java)
                host.startActivity(intent)
                (host as MainActivity).overridePendingTransition(R.anim.fadein, R.anim.fadeout)
            }
            5 -> {
                /*howtoplay*/
                val intent = Intent(host as MainActivity, howtoplay::class.java)
                host.startActivity(intent)
                (host as MainActivity).overridePendingTransition(R.anim.fadein, R.anim.fadeout)
            }
            6 -> {
                /*bidhistory*/
                val intent = Intent(host as MainActivity, Bidhistory::class.java)
                // Only this route adds the extra back, with value "1", to the screen it starts.
                intent.putExtra("back", "1")
                host.startActivity(intent)
                (host as MainActivity).overridePendingTransition(R.anim.fadein, R.anim.fadeout)
            }
            7 -> {
                /*walletimage */
                val intent = Intent(host as MainActivity, Wallet::class.java)
                host.startActivity(intent)
            }
            8 -> {
                /*balance text*/
                val intent = Intent(host as MainActivity, Wallet::class.java)
                host.startActivity(intent)
            }
            9 -> {
                /*send whatsapp message*/
                val url = "https://api.whatsapp.com/send?phone=" + (host as MainActivity).mobileNumber
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                host.startActivity(i)
            }
            10 -> {
                /*drawer*/
                val drawerLayout = (host as MainActivity).drawerLayout
                // When no drawer has Gravity.START, openDrawer's IllegalArgumentException
                // propagates out of onClick.
                drawerLayout.openDrawer(Gravity.START, true)
            }
            11 -> {
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call itself.
                val i = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (host as MainActivity).mobileNumber))
                host.startActivity(i)
            }
            12 -> {
                val i = Intent(host as MainActivity, AddFunds::class.java)
                host.startActivity(i)
            }
            13 -> /*wallet*/ {
                val intent = Intent(host as MainActivity, Wallet::class.java)
                host.startActivity(intent)
            }
            14 -> {
                val intent = Intent(host as MainActivity, Wallet::class.java)
                host.startActivity(intent)
            }
            15 -> {
                val intent = Intent(host as MainActivity, WinningHistory::class.java)
                host.startActivity(intent)
            }
            16 -> {
                val intent = Intent(host as MainActivity, starline::class.java)
                host.startActivity(intent)
            }
            17 -> {
                val intent = Intent(host as MainActivity, MainGames::class.java)
                host.startActivity(intent)
            }
            18 -> {
                val intent = Intent(host as MainActivity, Profile::class.java)
                host.startActivity(intent)
                // No cast is needed here because the Intent line above already smart-cast host to
                // MainActivity.
                host.overridePendingTransition(R.anim.fadein, R.anim.fadeout)
            }
            else ->
                throw NullPointerException()
        }
    }
}
