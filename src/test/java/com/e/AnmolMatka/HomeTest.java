/*
 * Tests MainActivity, the home screen. It covers the banners and notice from the initial data, and
 * the user-data response that sets the balance and copies settings into MyPrf. That response also
 * shows or hides a group of controls by betting status on every resume. The tests also cover the
 * redirects for maintenance and for blocked users, failure toasts, the share, rate, chat and dial
 * actions, navigation, the drawer, logout, the double-back exit and offline behavior. Several
 * tests keep one ActivityController and call pause().resume() so the screen fetches user data
 * again after StubServer has been changed.
 */
package com.e.AnmolMatka;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Process;
import android.view.Gravity;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

public class HomeTest extends AppTest {
    /**
     * All nine of these controls must share the one visibility passed in.
     */
    private static void assertControls(MainActivity home, int visibility) {
        View[] controls = {home.walletLayout, home.winHistoryLayout, home.bidHistoryLayout, home.gameRatesLayout,
                home.howToPlayLayout, home.mainGameButton, home.starlineButton, home.addPointsLayout, home.mainWalletLayout};
        for (View control : controls) {
            assertEquals(visibility, control.getVisibility());
        }
    }

    @Test
    public void initialDataFillsBannersAndNotice() throws Exception {
        MainActivity home = home();
        // The initial data holds two banner URLs, and imageList keeps them in order.
        await(() -> home.imageList.size() == 2);
        assertEquals("https://banners.example/1.png", home.imageList.get(0));
        assertEquals("Welcome to the games", home.titleText.getText().toString());
    }

    @Test
    public void userDataShowsBalanceStoresPrefsAndSetsControlsOnEachResume() throws Exception {
        // With betting status "0" the whole control group is GONE; the later change to "2" must
        // make it VISIBLE.
        StubServer.bettingStatus = "0";
        signIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        await(() -> home.balanceText.length() > 0);
        assertEquals("500", home.balanceText.getText().toString());
        // The values from the user-data response are copied into MyPrf keys. SecurityPin's chat
        // row, for one, reads whatappnumber.
        assertEquals("1", prefs().getString("withdrawstatus", null));
        assertEquals("500", prefs().getString("wallet_amt", null));
        assertEquals("919000000000", prefs().getString("whatappnumber", null));
        assertEquals("Down for maintenance", prefs().getString("maintenancemsg", null));
        assertEquals("1", prefs().getString("transfer_point_status", null));
        assertEquals("Play with us", prefs().getString("share_msg", null));
        assertEquals("https://app.example/download", prefs().getString("app_link", null));
        assertEquals(3, home.bannerItems.size());
        assertControls(home, View.GONE);
        StubServer.bettingStatus = "2";
        StubServer.users.get("1").wallet = 450;
        // Pausing and resuming fetches the user data again, so the new wallet of 450 and betting
        // status "2" appear without the activity being rebuilt.
        controller.pause().resume();
        await(() -> home.balanceText.getText().toString().equals("450"));
        assertControls(home, View.VISIBLE);
    }

    @Test
    public void userDataOpensMaintenanceOrLoginOrShowsFailure() throws Exception {
        StubServer.maintenanceStatus = "1";
        MainActivity home = home();
        // With maintenanceStatus "1", home opens maintenancescreen with the server's maintenance
        // message and finishes itself.
        assertEquals("Down for maintenance", text(next(home, maintenancescreen.class), R.id.tvmessage));
        assertTrue(home.isFinishing());

        // Reset partway through the test; otherwise the maintenance flag would redirect the next
        // home screen too.
        StubServer.reset();
        StubServer.users.get("1").blocked = true;
        MainActivity blocked = home();
        // For a blocked user, home removes user_id from MyPrf and opens login.
        assertNull(prefs().getString("user_id", null));
        next(blocked, login.class);

        signIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> controller.get().balanceText.length() > 0);
        // A 500 on resume is checked only through the progress dialog closing; the 200 that
        // follows must end in the FAILURE toast.
        StubServer.failNext = 500;
        controller.pause().resume();
        await(() -> !controller.get().getProgressDialog().isShowing());
        StubServer.failNext = 200;
        controller.pause().resume();
        await(() -> FAILURE.equals(toast()));
        // Cleared so the next await cannot be satisfied by the FAILURE toast left over from the
        // step before.
        ShadowToast.reset();

        // With user_id "9" stored, building home also ends in the FAILURE toast.
        prefs().edit().putString("user_id", "9").commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> FAILURE.equals(toast()));
    }

    @Test
    public void actionsShareRateWhatsappDialDrawerAndScreens() throws Exception {
        MainActivity home = home();
        home.shareLayout.performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is the share_msg value that came from the user data.
        assertEquals("Play with us", share.getStringExtra(Intent.EXTRA_TEXT));
        home.rateAppLayout.performClick();
        assertEquals("https://app.example/download", shadowOf(home).getNextStartedActivity().getDataString());
        home.whatsAppLayout.performClick();
        // The chat link and the dial URI below are both built from the whatappnumber value.
        assertEquals("https://api.whatsapp.com/send?phone=919000000000", shadowOf(home).getNextStartedActivity().getDataString());
        home.callLayout.performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:919000000000", dial.getDataString());
        View[] views = {home.walletImage, home.balanceText, home.mainWalletLayout, home.walletLayout, home.gameRatesLayout,
                home.starlineButton, home.mainGameButton};
        // Parallel to views: index i of views must open screens[i], so both arrays must be kept in
        // the same order.
        Class<?>[] screens = {Wallet.class, Wallet.class, Wallet.class, Wallet.class, Gamerates.class, starline.class,
                MainGames.class};
        for (int i = 0; i < views.length; i++) {
            views[i].performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        home.drawerButton.performClick();
        // The drawer slides open only as frames are drawn. Each 16 ms step idles the looper and
        // draws the decor view onto a 320x470 bitmap, for up to 100 frames.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 100 && !home.drawerLayout.isDrawerOpen(Gravity.START); frame++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            home.getWindow().getDecorView().draw(canvas);
        }
        assertTrue(home.drawerLayout.isDrawerOpen(Gravity.START));
        // ActionClickListener built with code 19 and clicked with a null view throws
        // NullPointerException.
        assertThrows(NullPointerException.class, () -> new ActionClickListener(19, home).onClick(null));
    }

    @Test
    public void logoutNoOnlyClosesYesClearsUserAndOpensLogin() throws Exception {
        MainActivity home = home();
        home.logoutLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // "No" only closes the dialog: user_id stays and no screen is started.
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1", prefs().getString("user_id", null));
        assertNull(shadowOf(home).getNextStartedActivity());
        home.logoutLayout.performClick();
        // "Yes" removes user_id, starts login and finishes home.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertNull(prefs().getString("user_id", null));
        next(home, login.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        MainActivity home = home();
        home.onBackPressed();
        assertEquals("Please click BACK again to exit", toast());
        // 2.1 s passes the 2 s window, so the next press only shows the toast again; an immediate
        // third press then kills the process.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        home.onBackPressed();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        home.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void offlineHomeShowsSnackbarAndToastAndSendsNothing() throws Exception {
        online(false);
        // failNext is set to 500 so that any request would use it up; still reading 500 after 200
        // ms shows that nothing was sent while offline.
        StubServer.failNext = 500;
        signIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("No Internet Connection", snackbar(home));
        assertEquals("No Internet Connection", toast());
        Thread.sleep(200);
        assertEquals(500, StubServer.failNext);
    }
}
