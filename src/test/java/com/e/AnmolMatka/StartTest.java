/*
 * Checks where Splash sends the user, depending on stored state, and that each simple screen
 * reached from home shows its title. splashOpens builds a new Splash each time and takes the first
 * intent it starts. That lets the three cases run in one test by changing MyPrf between launches:
 * no user leads to login, a user with pinenter "1" leads to SecurityPin with screen "1", and with
 * pinenter removed it leads to MainActivity.
 */
package com.e.AnmolMatka;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {
    private static Intent splashOpens() throws InterruptedException {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // peek waits without using up the intent, which the next line then takes.
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashOpensLoginThenPinThenHome() throws Exception {
        assertEquals(login.class.getName(), splashOpens().getComponent().getClassName());
        signIn();
        prefs().edit().putString("pinenter", "1").commit();
        Intent pin = splashOpens();
        assertEquals(SecurityPin.class.getName(), pin.getComponent().getClassName());
        assertEquals("1", pin.getStringExtra("screen"));
        prefs().edit().remove("pinenter").commit();
        assertEquals(MainActivity.class.getName(), splashOpens().getComponent().getClassName());
    }

    @Test
    public void homeOpensEachPlainScreenWithItsTitle() throws Exception {
        MainActivity home = home();
        int[] views = {R.id.lvcontactus, R.id.changepasswordll, R.id.howtoplayll, R.id.bidhistoryll, R.id.lvaddpoints,
                R.id.winhistoryll, R.id.tvmyprofile};
        Class<?>[] screens = {contactus.class, changepasswordinapp.class, howtoplay.class, Bidhistory.class,
                AddFunds.class, WinningHistory.class, Profile.class};
        String[] titles = {"Contact Us", "Change Password", "How to Play", "Bid History", "Add Funds",
                "Winning History", "My Profile"};
        for (int i = 0; i < views.length; i++) {
            // asSubclass turns the Class<?> taken from the array into a Class of Activity for
            // open().
            Activity screen = open(home, views[i], screens[i].asSubclass(Activity.class));
            ViewGroup content = screen.findViewById(android.R.id.content);
            // The first child of android.R.id.content is cast to TextView, so each of these
            // screens must have a TextView holding the title as its layout root.
            assertEquals(titles[i], ((TextView) content.getChildAt(0)).getText().toString());
        }
    }
}
