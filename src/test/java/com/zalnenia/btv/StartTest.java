/*
 * Checks the start-up path and the stored device values. The launcher leads to the mobile number
 * screen until a number is saved, and to HomePageActivity afterwards. The number screen saves only
 * valid input. SharedPreferencesManager keeps derived values until their clear method is called.
 */
package com.zalnenia.btv;

import android.widget.Button;
import android.widget.EditText;

import com.zalnenia.btv.activities.HomePageActivity;
import com.zalnenia.btv.activities.MobileRequiredActivity;
import com.zalnenia.btv.sharepreference.SharedPreferencesManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void launcherOpensMobileScreenFirstAndHomeOnceANumberIsSaved() throws Exception {
        assertTrue(open(launch()) instanceof MobileRequiredActivity);
        // The first launch has already stored a UUID in the device_session preferences; the second
        // launch must reuse it rather than make a new one.
        String uniqueId = app.getSharedPreferences("device_session", 0).getString("UUID", null);
        assertNotNull(uniqueId);

        SharedPreferencesManager.setMobileNo(app, null, "01712345678");
        assertTrue(open(launch()) instanceof HomePageActivity);
        assertEquals(uniqueId, SharedPreferencesManager.getUniqueId(app));
    }

    @Test
    public void mobileNumberIsSavedAndHomeOpensOnlyWhenValid() throws Exception {
        MobileRequiredActivity screen = Robolectric.buildActivity(MobileRequiredActivity.class).setup().get();
        EditText number = screen.findViewById(R.id.et_mobile_no);
        Button submit = screen.findViewById(R.id.bt_mobile_no_req_submit);
        // An empty field, ten digits, and an eleven-digit number starting 014 are all refused with
        // the same toast; nothing is saved and the screen stays.
        for (String invalid : new String[]{"", "0171234567", "01412345678"}) {
            number.setText(invalid);
            submit.performClick();
            assertEquals("Please enter valid mobile number (like: 01712xxxxxx, length: 11)", ShadowToast.getTextOfLatestToast());
            assertEquals("", SharedPreferencesManager.getMobileNo(app, screen));
            assertFalse(screen.isFinishing());
        }
        // Surrounding spaces are trimmed before checking and saving, so this number is stored as
        // 01912345678 and the screen finishes into HomePageActivity.
        number.setText(" 01912345678 ");
        submit.performClick();
        assertEquals("01912345678", SharedPreferencesManager.getMobileNo(app, screen));
        assertTrue(open(screen) instanceof HomePageActivity);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void derivedValuesAreMadeOnceAndKeptUntilCleared() {
        // The first call creates the id and the second returns the same one; the login id starts
        // at -1.
        String uniqueId = SharedPreferencesManager.getUniqueId(app);
        assertFalse(uniqueId.isEmpty());
        assertEquals(uniqueId, SharedPreferencesManager.getUniqueId(app));
        assertEquals(-1, SharedPreferencesManager.getLoginId(app));
        SharedPreferencesManager.setLoginId(app, 9);
        assertEquals(9, SharedPreferencesManager.getLoginId(app));

        SharedPreferencesManager.setMobileNo(app, null, "01712345678");
        // Clearing the unique id makes the next get create a different one, while the other clear
        // calls leave the mobile number and login id untouched.
        SharedPreferencesManager.clearUniqueId(app);
        assertNotEquals(uniqueId, SharedPreferencesManager.getUniqueId(app));
        SharedPreferencesManager.clearDeviceId(app);
        SharedPreferencesManager.clearSubscriberId(app);
        SharedPreferencesManager.clearAndroidId(app);
        SharedPreferencesManager.clearMobileSerialNo(app);
        assertEquals("01712345678", SharedPreferencesManager.getMobileNo(app, null));
        SharedPreferencesManager.clearMobileNo(app);
        assertEquals("", SharedPreferencesManager.getMobileNo(app, null));
        assertEquals(9, SharedPreferencesManager.getLoginId(app));

        // getDefaults gives null for a key that was never set.
        assertNull(SharedPreferencesManager.getDefaults("key", app));
        SharedPreferencesManager.setDefaults("key", "value", app);
        assertEquals("value", SharedPreferencesManager.getDefaults("key", app));
    }
}
