/*
 * Walks from the profile page through settings to ChangeChildPinFragment, types digits through
 * SignIn.keys, and then checks the server's state directly. For that check it posts to
 * /users/verifyChildPin with the session id from preferences as a bearer token. The first test
 * covers a short PIN, a wrong current PIN, the right one and a new one. The second test sends the
 * current-PIN check while offline and retries it from the no-internet dialog.
 */
package com.raltevik.epicon.ui.childPin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.raltevik.epicon.R;
import com.raltevik.epicon.SignedInTest;
import com.raltevik.epicon.databinding.DetailScreenBinding;
import com.raltevik.epicon.databinding.OtpFormBinding;
import com.raltevik.epicon.databinding.SettingsBinding2;
import com.raltevik.epicon.ui.childPin.fragment.ChangeChildPinFragment;
import com.raltevik.epicon.ui.login.SignIn;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.ui.myAccount.fragment.ManageProfileFragment;
import com.raltevik.epicon.ui.settings.fragment.SettingsFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Change the child PIN from the settings: the current PIN is checked (a wrong one refused), then the new one is kept on the server. */
@RunWith(RobolectricTestRunner.class)
public class ChangeChildPinTest extends SignedInTest {

    @Test
    public void currentPinIsCheckedThenTheNewPinIsKept() throws Exception {
        signIn("asha@example.com", "secret123");
        MainActivity main = main(PROFILE_LINK);
        DetailScreenBinding page = shown(main, ManageProfileFragment.class).getViewDataBinding();
        // Waits for at least two rows, so the page has loaded before settings is tapped.
        waitFor("the profile", () -> page.itemsList.getAdapter() != null && page.itemsList.getAdapter().getItemCount() >= 2);
        tap(page.settingsButton);
        SettingsBinding2 settings = shown(main, SettingsFragment.class).getViewDataBinding();
        assertTrue(shows(settings.rowValue3, main.getString(R.string.set_change_child_pin)));
        tap(settings.rowValue3);
        OtpFormBinding pin = shown(main, ChangeChildPinFragment.class).getViewDataBinding();
        assertTrue(shows(pin.messageText, main.getString(R.string.current_4_digit_child_pin)));

        tap(pin.otpView);
        // Only two digits, so the button tap is refused with a toast and nothing is sent.
        SignIn.keys(main, "12");
        tap(pin.button);
        assertEquals(main.getString(R.string.please_enter_valid_child_pin), ShadowToast.getTextOfLatestToast());

        tap(pin.otpView);                  // the fourth digit submits each step, with no tap on the button
        // Each "\b" deletes one of the two earlier digits before 1111 is typed.
        SignIn.keys(main, "\b\b1111");
        waitFor("the refusal", () -> shows(main, "The PIN is incorrect."));
        // The button still reads Next, so a wrong PIN leaves the screen on the current-PIN step.
        assertTrue(shows(pin.button, main.getString(R.string.next)));

        // Four backspaces clear 1111. Then 1234, Asha's current PIN, moves the screen on to the
        // new-PIN step.
        SignIn.keys(main, "\b\b\b\b1234");
        waitFor("the new-PIN step", () -> shows(pin.messageText, main.getString(R.string.please_enter_new_4digit_child_pin)));
        // The fourth digit submits the new PIN, which is confirmed by a "PIN changed." dialog with
        // an okay button.
        SignIn.keys(main, "5678");
        assertTrue(shows(messageDialog("PIN changed.").findViewById(R.id.btn_custom_positive), main.getString(R.string.okay)));

        String token = "Bearer " + prefs.getString("SESSION_ID", null);
        assertEquals("true", post("/users/verifyChildPin", new JSONObject().put("pin", "5678"), "Authorization", token).getString("success"));
        // After the change, the old PIN 1234 is refused with errorcode 1021.
        assertEquals("1021", post("/users/verifyChildPin", new JSONObject().put("pin", "1234"), "Authorization", token).getString("errorcode"));
    }

    /** No network on the PIN check: the PIN screen stays under the no-internet dialog, whose retry sends the check again. */
    @Test
    public void aFailedPinCheckKeepsTheScreenAndIsSentAgainFromTheRetry() throws Exception {
        signIn("asha@example.com", "secret123");
        MainActivity main = main(PROFILE_LINK);
        tap(shown(main, ManageProfileFragment.class).getViewDataBinding().settingsButton);
        tap(shown(main, SettingsFragment.class).getViewDataBinding().rowValue3);
        OtpFormBinding pin = shown(main, ChangeChildPinFragment.class).getViewDataBinding();
        Dialog noInternet = main.noInternetDialog();
        tap(pin.otpView);
        offline(() -> {
            SignIn.keys(main, "1234");
            waitFor("the no-internet dialog", noInternet::isShowing);
        });
        // Still on the current-PIN step while the dialog is up.
        assertTrue(shows(pin.messageText, main.getString(R.string.current_4_digit_child_pin)));

        tap(noInternet.findViewById(R.id.tv_no_internet_tap_to_retry));
        // Reaching the new-PIN step proves that the retry resent the check with the digits already
        // typed.
        waitFor("the new-PIN step", () -> shows(pin.messageText, main.getString(R.string.please_enter_new_4digit_child_pin)));
    }
}
