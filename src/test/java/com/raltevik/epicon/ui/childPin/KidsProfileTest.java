/*
 * Moves between adult and kids profiles from the profile page's row of profiles. The adult profile
 * is row 0 and the kids profile is row 1. Choosing a kids profile that has no PIN opens the
 * PIN-creation screen, while Asha's account already has a PIN and enters the kids profile
 * directly. Leaving the kids profile asks for the PIN. Each switch starts MainActivity again and
 * rewrites IS_KID_THEME, PROFILE_ID and PROFILE_NAME in preferences. A later MainActivity is built
 * from the restart intent to continue as the restarted screen.
 */
package com.raltevik.epicon.ui.childPin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.raltevik.epicon.R;
import com.raltevik.epicon.SignedInTest;
import com.raltevik.epicon.databinding.DetailScreenBinding;
import com.raltevik.epicon.databinding.OtpEntryBinding;
import com.raltevik.epicon.ui.childPin.fragment.SetChildPinFragment;
import com.raltevik.epicon.ui.login.SignIn;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.ui.myAccount.fragment.ManageProfileFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A kids profile on the "who's watching" row; entering it sets the child PIN, leaving it checks the PIN; either restarts the main screen. */
@RunWith(RobolectricTestRunner.class)
public class KidsProfileTest extends SignedInTest {

    /**
     * Waits for at least two rows so that both row 0 and row 1 can be clicked.
     */
    private static DetailScreenBinding profilePage(MainActivity main) throws InterruptedException {
        DetailScreenBinding page = shown(main, ManageProfileFragment.class).getViewDataBinding();
        waitFor("the profiles", () -> page.itemsList.getAdapter() != null && page.itemsList.getAdapter().getItemCount() >= 2);
        return page;
    }

    /** Taps the PIN boxes and types; the fourth digit submits the PIN, with no tap on the button. */
    private static void enterPin(MainActivity activity, OtpEntryBinding pin, String keys) {
        tap(pin.otpInput);
        SignIn.keys(activity, keys);
    }

    @Test
    public void enteringAKidsProfileWithoutAPinCreatesThePinAndRestartsMainInTheKidsTheme() throws Exception {
        // Creates the kids profile "Tiny" from another session first, so this account has a kids
        // profile without a PIN before signing in here.
        String token = loginElsewhere("ravi@example.com", "pass1234", "ravi-tablet").getString("token");
        post("/users/createProfile", new JSONObject().put("name", "Tiny").put("date_of_birth", "2020-01-01"), "Authorization", "Bearer " + token);
        signIn("ravi@example.com", "pass1234");

        MainActivity main = main(PROFILE_LINK);
        clickRow(profilePage(main).itemsList, 1);
        OtpEntryBinding pin = shown(main, SetChildPinFragment.class).getViewDataBinding();
        assertTrue(shows(pin.resendHeader.titleText, main.getString(R.string.create_child_pin)));
        assertTrue(shows(pin.helpText, main.getString(R.string.this_pin_will_be_used_to_switch_from_the_kids_profile_to_adult_profiles)));

        enterPin(main, pin, "12");
        tap(pin.submitButton);
        // Two digits plus a tap on the button are refused locally with a toast.
        assertEquals(main.getString(R.string.please_enter_valid_child_pin), ShadowToast.getTextOfLatestToast());

        enterPin(main, pin, "\b\b4321");
        // Each of the four boxes must show its digit, so the input must not read as empty.
        assertFalse("a box is left empty", shows(pin.otpInput, ""));   // four boxes, each showing its digit
        tap(messageDialog("PIN set.").findViewById(R.id.btn_custom_positive));

        Intent restart = started(main);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // CLEAR_TASK means the restart replaces the current task instead of stacking on top of it.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(prefs.getBoolean("IS_KID_THEME", false));
        assertEquals("Tiny", prefs.getString("PROFILE_NAME", null));
        // The server must accept 4321 as the new child PIN.
        assertEquals("true", post("/users/verifyChildPin", new JSONObject().put("pin", "4321"), "Authorization", "Bearer " + prefs.getString("SESSION_ID", null)).getString("success"));
    }

    @Test
    public void leavingTheKidsProfileRefusesAWrongPinAndRestartsMainForTheAdultWithTheRightOne() throws Exception {
        signIn("asha@example.com", "secret123");
        MainActivity main = main(PROFILE_LINK);
        clickRow(profilePage(main).itemsList, 1);     // Asha's PIN is set: the kids profile opens at once
        Intent toKids = started(main);
        assertEquals(MainActivity.class.getName(), toKids.getComponent().getClassName());
        assertTrue(prefs.getBoolean("IS_KID_THEME", false));
        // The kids profile has id "2" in the test data, and the adult profile has id "1".
        assertEquals("2", prefs.getString("PROFILE_ID", null));

        MainActivity kids = Robolectric.buildActivity(MainActivity.class, toKids).setup().get();
        // A fresh ManageProfileFragment is put in the activity's fragment container, which brings
        // back the profile row inside the kids screen.
        kids.getSupportFragmentManager().beginTransaction()
                .replace(kids.getFragmentResId(), ManageProfileFragment.Companion.newInstance(new Bundle())).commitNow();
        clickRow(profilePage(kids).itemsList, 0);
        OtpEntryBinding pin = shown(kids, SetChildPinFragment.class).getViewDataBinding();
        assertTrue(shows(pin.resendHeader.titleText, kids.getString(R.string.end_child_pin)));

        // Reads and discards any intent already started, so the assertNull below sees only what
        // the wrong PIN could start.
        started(kids);
        enterPin(kids, pin, "9999");
        // 9999 is wrong for Asha, so nothing is started and the kids theme remains set.
        waitFor("the refusal", () -> shows(kids, "The PIN is incorrect."));
        assertNull(started(kids));
        assertTrue(prefs.getBoolean("IS_KID_THEME", false));

        enterPin(kids, pin, "\b\b\b\b1234");
        // peekNextStartedActivity does not consume the intent, so started(kids) on the next line
        // still returns it.
        waitFor("the restart", () -> shadowOf(kids).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), started(kids).getComponent().getClassName());
        // The default of true means this passes only if false was actually stored.
        assertFalse(prefs.getBoolean("IS_KID_THEME", true));
        assertEquals("1", prefs.getString("PROFILE_ID", null));
    }

    /** No network when the PIN is checked: the PIN screen stays under the no-internet dialog, whose retry sends the PIN again. */
    @Test
    public void aFailedPinCheckKeepsTheScreenAndIsSentAgainFromTheRetry() throws Exception {
        signIn("asha@example.com", "secret123");
        // commit writes the preferences synchronously, so MainActivity starts already in the kids
        // profile without going through the steps of the previous test.
        prefs.edit().putBoolean("IS_KID_THEME", true).putString("PROFILE_ID", "2").commit();
        MainActivity kids = main(PROFILE_LINK);
        kids.getSupportFragmentManager().beginTransaction()
                .replace(kids.getFragmentResId(), ManageProfileFragment.Companion.newInstance(new Bundle())).commitNow();
        clickRow(profilePage(kids).itemsList, 0);
        OtpEntryBinding pin = shown(kids, SetChildPinFragment.class).getViewDataBinding();
        Dialog noInternet = kids.noInternetDialog();
        offline(() -> {
            enterPin(kids, pin, "1234");
            waitFor("the no-internet dialog", noInternet::isShowing);
        });
        // The PIN screen stays on the leave-kids step while the dialog is up.
        assertTrue(shows(pin.resendHeader.titleText, kids.getString(R.string.end_child_pin)));

        // Reads and discards intents started so far, so the wait below detects only the restart
        // caused by the retry.
        started(kids);
        tap(noInternet.findViewById(R.id.tv_no_internet_tap_to_retry));
        waitFor("the restart", () -> shadowOf(kids).peekNextStartedActivity() != null);
        assertFalse(prefs.getBoolean("IS_KID_THEME", true));
    }
}
