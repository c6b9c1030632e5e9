/*
 * Runs the home screen. onCreate binds the views of the main layout and the navigation header and
 * gives each clickable view an ActionClickListener with its own code, or the logout sheet. It then
 * loads the stored user from the MyPrf preferences and asks the API for initial data. onResume
 * reads the stored countdown and asks for user data with userId and playerId. Both requests are
 * sent asynchronously, with this activity handed to their callbacks, and ActionClickListener reads
 * public fields such as shareText, appLink and mobileNumber only when a view is clicked.
 */
package com.e.AnmolMatka

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject

import androidx.appcompat.app.AppCompatActivity

import app.matka.ui.InitialDataCallback
import app.matka.ui.MainActivityCallback
import app.matka.ui.model.GameResult
import app.matka.ui.network.ApiClient
import app.matka.ui.network.NetworkUtils

import com.google.android.material.bottomsheet.BottomSheetDialog

import java.util.ArrayList

import ss.com.bannerslider.Slider

class MainActivity : AppCompatActivity() {

    /**
     * Created in onCreate, which runs before onResume. Reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var progressDialog: ProgressDialog

    /**
     * Sent as player_id in the user-data request and written to the log in onCreate.
     */
    var playerId = ""
    var userId: String? = ""
    @JvmField var maintenanceMessage = ""
    @JvmField var mobileNumber: String? = ""
    var userName: String? = ""
    @JvmField var walletAmount = ""
    @JvmField var accountBlockStatus = ""
    @JvmField var shareText = ""
    @JvmField var transferPointStatus = ""
    @JvmField var bettingStatus = ""
    @JvmField var appLink = ""
    var extraText = ""
    /**
     * Starts as "0". onResume replaces it with the stored countdown value, which is null when that
     * key is missing.
     */
    @JvmField var countdown: String? = "0"
    @JvmField var maintenanceStatus = ""

    lateinit var mainRelativeLayout: RelativeLayout
    lateinit var drawerLayout: DrawerLayout

    lateinit var imageList: ArrayList<String>

    /* NAV HEADER */
    lateinit var bidHistoryLayout: LinearLayout
    lateinit var contactUsLayout: LinearLayout
    lateinit var howToPlayLayout: LinearLayout
    lateinit var winHistoryLayout: LinearLayout
    lateinit var gameRatesLayout: LinearLayout
    lateinit var shareLayout: LinearLayout
    lateinit var rateAppLayout: LinearLayout
    lateinit var changePasswordLayout: LinearLayout
    lateinit var logoutLayout: LinearLayout
    lateinit var walletLayout: LinearLayout
    lateinit var myProfileText: TextView

    /* END NAV HEADER */

    lateinit var walletImage: ImageView
    lateinit var balanceText: TextView
    lateinit var drawerButton: ImageView

    lateinit var callLayout: LinearLayout
    lateinit var whatsAppLayout: LinearLayout
    lateinit var mainWalletLayout: LinearLayout
    lateinit var addPointsLayout: LinearLayout

    lateinit var userNameText: TextView
    lateinit var mobileText: TextView
    lateinit var numberText: TextView
    lateinit var nameText: TextView
    lateinit var titleText: TextView
    lateinit var navHeader: View

    lateinit var starlineButton: AppCompatButton
    lateinit var mainGameButton: AppCompatButton

    @JvmField var withdrawStatus = ""

    /**
     * The first press sets backPressedOnce, shows a toast and posts a reset 2000 ms later. A
     * second press before that reset exits through AppExit.exitApp(). For example, presses at 0 s
     * and 1.5 s exit the app, while a press at 2.5 s only shows the toast again.
     */
    override fun onBackPressed() {
        if(backPressedOnce) {
            AppExit.exitApp()
            return
        }

        backPressedOnce = true
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show()

        // Handler() with no argument binds to the current thread's looper, here the main thread,
        // so the reset runs on the UI thread.
        Handler().postDelayed({backPressedOnce = false }, 2000)
    }

    var backPressedOnce: Boolean = false

    lateinit var bannerSlider: Slider
    /**
     * Cleared both before and after the user-data request in onResume.
     */
    @JvmField val bannerItems = ArrayList<GameResult>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set before any findViewById call, or those calls find nothing.
        setContentView(R.layout.activity_main)
        mainWalletLayout = findViewById(R.id.lvwallet)
        addPointsLayout = findViewById(R.id.lvaddpoints)
        userNameText = findViewById(R.id.tvusername)
        numberText = findViewById(R.id.tvnumber)
        titleText = findViewById(R.id.titletext)
        balanceText = findViewById(R.id.tvbalance)
        walletImage = findViewById(R.id.walletimage)

        imageList = ArrayList()

        mainRelativeLayout = findViewById(R.id.mainrelayapp)
        whatsAppLayout = findViewById(R.id.lvwhatsapp)
        callLayout = findViewById(R.id.lvcallme)
        drawerLayout = findViewById(R.id.drawer_layout)
        starlineButton = findViewById(R.id.btnstarline)
        mainGameButton = findViewById(R.id.maingamebtn)

        // The header views live inside the NavigationView's first header, so they are looked up on
        // navHeader rather than on the activity.
        navHeader = (findViewById<NavigationView>(R.id.nav_view)).getHeaderView(0)
        walletLayout = navHeader.findViewById(R.id.walletll)
        nameText = navHeader.findViewById(R.id.tvname)
        mobileText = navHeader.findViewById(R.id.tvmobile)
        logoutLayout = navHeader.findViewById(R.id.logoutll)
        changePasswordLayout = navHeader.findViewById(R.id.changepasswordll)
        howToPlayLayout = navHeader.findViewById(R.id.howtoplayll)
        gameRatesLayout = navHeader.findViewById(R.id.gameratesll)
        rateAppLayout = navHeader.findViewById(R.id.ratell)
        shareLayout = navHeader.findViewById(R.id.sharell)
        mobileText = navHeader.findViewById((R.id.tvmobile))
        myProfileText = navHeader.findViewById(R.id.tvmyprofile)
        bidHistoryLayout = navHeader.findViewById(R.id.bidhistoryll)
        contactUsLayout = navHeader.findViewById(R.id.lvcontactus)
        winHistoryLayout = navHeader.findViewById(R.id.winhistoryll)
        drawerButton = findViewById(R.id.drawer)

        // A TextView with marquee ellipsizing scrolls only while it is selected, and setting
        // isSelected turns that scrolling on.
        titleText.isSelected = true

        drawerButton.setOnClickListener(ActionClickListener(10, this))

        addPointsLayout.setOnClickListener(ActionClickListener(12, this))
        mainWalletLayout.setOnClickListener(ActionClickListener(13, this))
        walletLayout.setOnClickListener(ActionClickListener(14, this))
        winHistoryLayout.setOnClickListener(ActionClickListener(15, this))
        starlineButton.setOnClickListener(ActionClickListener(16, this))
        mainGameButton.setOnClickListener(ActionClickListener(17, this))

        // Each click builds a new BottomSheetDialog, so no dialog state carries over from one
        // logout attempt to the next.
        logoutLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val logoutDialog = BottomSheetDialog(this@MainActivity)
                val mInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val mView = mInflater.inflate(R.layout.dialoglogout, null, false)

                logoutDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                mView.background = resources.getDrawable(R.drawable.roundalert)
                logoutDialog.setContentView(mView)

                // These lookups work only after setContentView on the dialog. The !! below throws
                // if the inflated layout lacks either id.
                val yes = logoutDialog.findViewById<TextView>(R.id.yes)
                val no = logoutDialog.findViewById<TextView>(R.id.no)
                // now that the dialog is set up, it's time to show it
                logoutDialog.show()

                // Confirming dismisses the sheet, clears the stored login, opens the login screen
                // with a fade and calls finishAffinity. finishAffinity finishes this activity and
                // the ones below it in the task, so Back does not return to the home screen.
                yes!!.setOnClickListener {
                    logoutDialog.dismiss()
                    // Removing user_id, security and mobile logs the user out for the next launch.
                    // apply() writes to disk asynchronously.
                    val pref = getSharedPreferences("MyPrf", Context.MODE_PRIVATE)

                    val editor = pref.edit()
                    editor.remove("user_id")
                    editor.remove("security")
                    editor.remove("mobile")

                    editor.apply()

                    val intent = Intent(this@MainActivity, login::class.java)
                    startActivity(intent)
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout)
                    finishAffinity()
                }
                // Declining only closes the sheet and leaves the stored login untouched.
                no!!.setOnClickListener(DismissClickListener(logoutDialog))
            }
        })

        myProfileText.setOnClickListener(ActionClickListener(18, this))

        shareLayout.setOnClickListener(ActionClickListener(0, this))
        rateAppLayout.setOnClickListener(ActionClickListener(1, this))
        contactUsLayout.setOnClickListener(ActionClickListener(2, this))
        gameRatesLayout.setOnClickListener(ActionClickListener(3, this))
        changePasswordLayout.setOnClickListener(ActionClickListener(4, this))
        howToPlayLayout.setOnClickListener(ActionClickListener(5, this))
        bidHistoryLayout.setOnClickListener(ActionClickListener(6, this))
        walletImage.setOnClickListener(ActionClickListener(7, this))
        balanceText.setOnClickListener(ActionClickListener(8, this))

        progressDialog = ProgressDialog(this@MainActivity)
        // setContentView is called after show(), once the dialog's window exists. Any exception
        // during this setup is swallowed, and the dialog is dismissed right away. The later show()
        // calls then reuse a dialog that cannot be cancelled and has a transparent background.
        try {
            progressDialog.show()
            progressDialog.setCancelable(false)
            progressDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            progressDialog.setContentView(R.layout.layout_progress)
        } catch (e: java.lang.Exception) {
        }
        progressDialog.dismiss()

        whatsAppLayout.setOnClickListener(ActionClickListener(9, this))


        // The same MyPrf file is read again in onResume and edited by logout, so all of them use
        // the same keys.
        var pref = getSharedPreferences("MyPrf", Context.MODE_PRIVATE)



        // getString with a null default leaves these fields null when a key is missing. A null
        // userName then shows as "Welcome null" through the string template.
        userId = pref.getString("user_id", null)
        mobileNumber = pref.getString("mobileno", null)
        userName = pref.getString("user_name", null)

        nameText.text = userName
        mobileText.text = mobileNumber
        numberText.text = mobileNumber
        userNameText.text = "Welcome $userName"

        Log.e("player_id", "player_id$playerId")

        callLayout.setOnClickListener(ActionClickListener(11, this))
        // When the status is "0", user_id and mobile are removed (security is kept), the change is
        // written, and login is started with CLEAR_TOP. This activity is not finished here, and
        // onCreate goes on to the network request.
        if (accountBlockStatus == "0") {
            val pref = getSharedPreferences("MyPrf", Context.MODE_PRIVATE)
            val editor = pref.edit()
            editor.remove("user_id")
            editor.remove("mobile")

            // commit() writes synchronously, unlike the apply() call used on logout.
            editor.commit()
            val intent = Intent(this@MainActivity, login::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }
        imageList.clear()

        // The request is made only when NetworkUtils reports a connection. Otherwise a Snackbar is
        // shown on the main layout.
        if (NetworkUtils.isConnected(this@MainActivity)) {

            progressDialog.show()
            val params = JsonObject()

            params.addProperty("app_key", "YOUR_APP_KEY")
            // Only the parameter names are logged, not their values.
            Log.e("internalObject", "res     " + params.keySet())

            // enqueue returns at once, and the response is handled later by InitialDataCallback,
            // which holds this activity. onCreate does not wait for it.
            ApiClient.service.getInitialData(params)
                .enqueue(InitialDataCallback(this@MainActivity))
        } else {
            progressDialog.dismiss()
            Snackbar.make(
                mainRelativeLayout, "No Internet Connection",
                Snackbar.LENGTH_SHORT
            ).show()
        }

    }

    /**
     * Runs after onCreate on first start and again each time the screen returns to the foreground,
     * so user data is requested again on every return.
     */
    override fun onResume() {
        val pref = getSharedPreferences("MyPrf", Context.MODE_PRIVATE)
        countdown = pref.getString("countdown", null)
        bannerItems.clear()
        if (NetworkUtils.isConnected(this@MainActivity)) {

            progressDialog.show()
            val params = JsonObject()

            params.addProperty("app_key", "YOUR_APP_KEY")
            // userId can be null here. Gson's addProperty stores a null string as JsonNull instead
            // of leaving the key out.
            params.addProperty("user_id", userId)
            params.addProperty("player_id", playerId)
            ApiClient.service.getUserData(params)
                .enqueue(MainActivityCallback(this@MainActivity))
        } else {
            progressDialog.dismiss()
            Toast.makeText(
                this,
                "No Internet Connection",
                Toast.LENGTH_SHORT
            ).show()

        }
        super.onResume()
        // The request is asynchronous, so this clear runs before the callback handles the
        // response.
        bannerItems.clear()
    }

    companion object {
        @JvmStatic
        fun getStarlineButton(activity: MainActivity): AppCompatButton = activity.starlineButton
    }
}
