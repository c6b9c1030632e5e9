/*
 * Tests login and the PIN screen. The login test starts from Splash and checks that empty and
 * wrong credentials are refused. A good login must store the user in MyPrf and open SecurityPin
 * with screen "1". The PIN tests press SecurityPin's digit, delete and left buttons and read the
 * code and dots of its PFCodeView. A wrong PIN must be cleared with vibration and an animation,
 * while the right one must clear pinenter and open home. The chat row must start only when an app
 * can handle https links.
 */
package com.e.AnmolMatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Vibrator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

public class LoginTest extends AppTest {
    /**
     * Index i holds the button for digit i, so type() can find a button as digit - '0'.
     */
    private static final int[] DIGITS = {R.id.button_0, R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4,
            R.id.button_5, R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9};

    private static SecurityPin pinScreen() {
        signIn();
        // Screen "1" is the login flow; the payment extras are empty because no withdrawal is
        // involved.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecurityPin.class).putExtra("screen", "1")
                .putExtra("paymentmethod", "").putExtra("point", "").putExtra("note", "");
        return Robolectric.buildActivity(SecurityPin.class, intent).setup().get();
    }

    static void type(SecurityPin pin, String digits) {
        for (char digit : digits.toCharArray()) {
            // '7' - '0' is 7, which selects button_7; any character that is not a digit would fall
            // outside the array.
            pin.findViewById(DIGITS[digit - '0']).performClick();
        }
    }

    @Test
    public void loginFromSplashRefusesEmptyAndWrongThenStoresUserAndAsksForPin() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // peek leaves the intent in the queue so that next() can take it.
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        login screen = next(splash, login.class);
        screen.findViewById(R.id.btnlogin).performClick();
        assertEquals("Please enter mobile number and password", toast());
        screen.mobileEdit.setText("9000000001");
        screen.passwordEdit.setText("wrong");
        screen.findViewById(R.id.btnlogin).performClick();
        await(() -> "Invalid mobile number or password".equals(toast()));
        screen.passwordEdit.setText("pass1");
        screen.findViewById(R.id.btnlogin).performClick();
        // A successful login finishes the login screen; the test waits for that before reading
        // MyPrf.
        await(screen::isFinishing);
        assertEquals("1", prefs().getString("user_id", null));
        assertEquals("Ravi", prefs().getString("user_name", null));
        assertEquals("9000000001", prefs().getString("mobileno", null));
        assertEquals("1234", prefs().getString("security_pin", null));
        // "1" is the screen value for the login flow; the withdraw flow uses "2".
        assertEquals("1", next(screen, SecurityPin.class).screen);
    }

    @Test
    public void pinDotsDeleteClearWrongPinAndRightPin() {
        SecurityPin pin = pinScreen();
        // a relaunch now returns to the PIN screen
        assertEquals("1", prefs().getString("pinenter", null));
        type(pin, "12");
        // After two digits the second dot, index 1, is checked.
        assertTrue(pin.codeView.codeViews.get(1).isChecked());
        pin.deleteButton.performClick();
        assertEquals("1", pin.codeView.code);
        assertFalse(pin.codeView.codeViews.get(1).isChecked());
        // A long press on delete clears the whole code and every dot.
        pin.deleteButton.performLongClick();
        assertEquals("", pin.codeView.code);
        assertFalse(pin.codeView.codeViews.get(0).isChecked());
        type(pin, "7");
        // The left button discards the partly typed code.
        pin.leftButton.performClick();
        assertEquals("", pin.codeView.code);
        // The fourth digit completes the code. 9999 does not match the stored 1234, so the code
        // and dots are cleared, the device vibrates and the code view gets an animation.
        type(pin, "9999");
        assertEquals("", pin.codeView.code);
        assertFalse(pin.codeView.codeViews.get(3).isChecked());
        assertTrue(shadowOf(pin.getSystemService(Vibrator.class)).isVibrating());
        assertNotNull(pin.codeView.getAnimation());
        type(pin, "1234");
        // The right PIN removes pinenter, so the next launch from Splash goes straight to home.
        assertNull(prefs().getString("pinenter", null));
        next(pin, MainActivity.class);
    }

    @Test
    public void whatsappRowOpensOnlyWhenAnAppResolvesIt() throws Exception {
        prefs().edit().putString("whatappnumber", "919000000000").commit();
        SecurityPin pin = pinScreen();
        pin.whatsappLayout.performClick();
        // No installed app can handle the link yet, so the tap starts nothing.
        assertNull(shadowOf(pin).getNextStartedActivity());
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Send");
        ShadowPackageManager packages = shadowOf(pin.getPackageManager());
        packages.addActivityIfNotPresent(whatsapp);
        // The filter matches an ACTION_VIEW intent for https in the default category, which is
        // what makes the chat link resolve.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        packages.addIntentFilterForActivity(whatsapp, filter);
        pin.whatsappLayout.performClick();
        assertEquals("https://api.whatsapp.com/send?phone=919000000000&text=",
                shadowOf(pin).getNextStartedActivity().getDataString());
    }
}
