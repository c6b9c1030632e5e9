/*
 * Base class for the Robolectric tests. A static block starts StubServer once, and before each
 * test resetServer restores the server's data and marks the device online. The helpers store a
 * signed-in user in MyPrf and run the main looper until a condition holds. Others click a view and
 * build the Activity it started from that exact intent, read view texts, fire the pull-to-refresh
 * listener, and read the latest toast or snackbar. home() depends on signIn() having stored
 * user_id before MainActivity is built.
 */
package com.e.AnmolMatka;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** Runs the app against the stand-in server, online, with its state reset before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The toast text the tests await after setting StubServer.failNext to 200. It is compared with
     * equals, so it must match the app's message word for word.
     */
    static final String FAILURE = "Server has encountered a problem and needs to close. We are sorry for the inconvenience.";

    static {
        // Runs once, when the class is loaded, so the server stays up across all tests; per-test
        // state is handled in resetServer instead.
        StubServer.start();
    }

    @Before
    public void resetServer() {
        // Undoes what the previous test changed on StubServer, so no test depends on the order in
        // which tests run.
        StubServer.reset();
        // Every test starts connected; a test that needs to be offline calls online(false) itself.
        online(true);
    }

    static void online(boolean connected) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With true, installs a connected Wi-Fi NetworkInfo as the active network. With false, the
        // active network is null, which the offline tests expect to end in "No Internet
        // Connection".
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; MyPrf is the same file the screens read user_id from.
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrf", 0);
    }

    /** Stores user 1 as its login does. */
    static void signIn() {
        // commit() writes synchronously, so the next activity built sees these values. The PIN
        // 1234 is the one LoginTest and WalletTest type to pass the PIN screen.
        prefs().edit().putString("user_id", "1").putString("user_name", "Ravi").putString("mobileno", "9000000001")
                .putString("security_pin", "1234").commit();
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // 500 rounds with a 20 ms sleep give the 10 s bound. Idling the main looper in each round
        // delivers the callbacks posted by background network work.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checks once more after the loop, so a timeout fails the test instead of returning
        // quietly.
        assertTrue(done.getAsBoolean());
    }

    /** The signed-in home screen once the user data has arrived. */
    static MainActivity home() throws InterruptedException {
        signIn();
        // setup() takes the activity through create, start, resume and visible before the test
        // continues.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A non-empty balance text is the sign that the user-data response has been shown.
        await(() -> home.balanceText.length() > 0);
        return home;
    }

    /** Clicks the view and starts the screen that this opens, which must be of the given type. */
    static <T extends Activity> T open(Activity from, int viewId, Class<T> type) {
        from.findViewById(viewId).performClick();
        return next(from, type);
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen can be taken only once; if nothing was started, getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The screen is built from the started intent itself, so its extras reach onCreate.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void pullToRefresh(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // Reads SwipeRefreshLayout's private mListener by reflection and calls onRefresh directly,
        // running the refresh callback without a touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String snackbar(Activity activity) {
        // Idles the looper first so that a snackbar posted by a callback is attached before the
        // lookup; returns null when no snackbar is showing.
        shadowOf(getMainLooper()).idle();
        View text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }
}
