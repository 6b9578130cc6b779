/*
 * Robolectric tests for the four-screen account deletion reached from the profile's settings. The
 * profile's settings button opens SettingsFragment, whose rowLabel6 starts
 * DeleteAccountPage1Activity. Each page's generic binding is cast to its layout's binding type,
 * and follow takes up the next activity each tap starts. The full test first checks every step's
 * refusal (empty or wrong password, wrong OTP, no reason) before giving good input, then checks
 * the logout locally and the deletion on the server. The two offline tests share passwordStep and
 * check that the no-internet dialog's retry resends the request and moves on.
 */
package com.raltevik.epicon.ui.deleteAccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.raltevik.epicon.R;
import com.raltevik.epicon.SignedInTest;
import com.raltevik.epicon.databinding.ButtonPanelBinding;
import com.raltevik.epicon.databinding.DetailScreenBinding;
import com.raltevik.epicon.databinding.LoginFormBinding2;
import com.raltevik.epicon.databinding.OtpDialogBinding;
import com.raltevik.epicon.databinding.SortFilterBaseBinding;
import com.raltevik.epicon.ui.deleteAccount.activity.DeleteAccountPage1Activity;
import com.raltevik.epicon.ui.deleteAccount.activity.DeleteAccountPage2Activity;
import com.raltevik.epicon.ui.deleteAccount.activity.DeleteAccountPage3Activity;
import com.raltevik.epicon.ui.deleteAccount.activity.DeleteAccountPage4Activity;
import com.raltevik.epicon.ui.login.activity.LoginActivity;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.ui.myAccount.fragment.ManageProfileFragment;
import com.raltevik.epicon.ui.settings.fragment.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Delete the account from the settings in four steps (warning, password, OTP, reason): the server deletes it and the user is logged out. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest extends SignedInTest {

    /**
     * A single test covers all four pages because each page can only be reached by finishing the
     * one before it.
     */
    @Test
    public void fourStepsDeleteTheAccountOnTheServerAndLogTheUserOut() throws Exception {
        signIn("asha@example.com", "secret123");
        MainActivity main = main(PROFILE_LINK);
        DetailScreenBinding page = shown(main, ManageProfileFragment.class).getViewDataBinding();
        tap(page.settingsButton);
        tap(shown(main, SettingsFragment.class).getViewDataBinding().rowLabel6);

        DeleteAccountPage1Activity warning = follow(main, DeleteAccountPage1Activity.class);
        assertTrue(shows(warning, warning.getString(R.string.delete_account_warning)));
        // On the warning page it is the secondary button that goes on with the deletion.
        tap(((ButtonPanelBinding) warning.getViewDataBinding()).btnSecondary);

        DeleteAccountPage2Activity password = follow(warning, DeleteAccountPage2Activity.class);
        LoginFormBinding2 form = (LoginFormBinding2) password.getViewDataBinding();
        // With the field empty, no request is made: the error comes from the app's string
        // resources and is set on the input layout.
        tapAgain(form.button);
        assertEquals(password.getString(R.string.please_enter_password), form.inputLayout.getError().toString());
        form.inputField.setText("wrong-one");
        tapAgain(form.button);
        // The incorrect-password text is the server's own refusal, so it is polled for rather than
        // read straight away.
        waitFor("the refusal", () -> shows(password, "The password is incorrect."));
        form.inputField.setText("secret123");
        tapAgain(form.button);

        DeleteAccountPage3Activity otp = follow(password, DeleteAccountPage3Activity.class);
        OtpDialogBinding code = (OtpDialogBinding) otp.getViewDataBinding();
        assertTrue(shows(otp, otp.getString(R.string.enter_otp)));
        // Always a wrong code: if the server's last OTP for the number is "000000", "111111" is
        // entered, and otherwise "000000" is entered.
        code.otpInput.setOTP("000000".equals(server.lastOtp("919876543210")) ? "111111" : "000000");
        tapAgain(code.submitButton);
        waitFor("the wrong-OTP message", () -> shows(otp, "Invalid OTP."));
        // The right code is read back from the test server's record of the last OTP sent to this
        // number.
        code.otpInput.setOTP(server.lastOtp("919876543210"));
        tapAgain(code.submitButton);

        DeleteAccountPage4Activity reason = follow(otp, DeleteAccountPage4Activity.class);
        SortFilterBaseBinding reasons = (SortFilterBaseBinding) reason.getViewDataBinding();
        tapAgain(reasons.primaryButton);
        // Submitting with no reason chosen is stopped on the device with a toast.
        assertEquals("Please select any one reason", ShadowToast.getTextOfLatestToast());
        // The item at index 2 is chosen so that some reason is selected.
        reasons.spinner.setSelection(2);
        tapAgain(reasons.primaryButton);
        // peekNextStartedActivity leaves the intent queued, so that started(reason) can still read
        // it below.
        waitFor("the logout", () -> shadowOf(reason).peekNextStartedActivity() != null);

        assertEquals(LoginActivity.class.getName(), started(reason).getComponent().getClassName());
        assertEquals("Your account has been deleted.", ShadowToast.getTextOfLatestToast());
        // Logging out clears the stored session id from the preferences.
        assertNull(prefs.getString("SESSION_ID", null));
        // A fresh login from another device id answers errorcode "1002", which shows the account
        // is gone on the server and not only logged out here.
        assertEquals("1002", loginElsewhere("asha@example.com", "secret123", "asha-tv").getString("errorcode"));
    }

    /** Signs in and goes from the settings through the warning to the password step. */
    private DeleteAccountPage2Activity passwordStep() throws Exception {
        signIn("asha@example.com", "secret123");
        MainActivity main = main(PROFILE_LINK);
        tap(shown(main, ManageProfileFragment.class).getViewDataBinding().settingsButton);
        tap(shown(main, SettingsFragment.class).getViewDataBinding().rowLabel6);
        DeleteAccountPage1Activity warning = follow(main, DeleteAccountPage1Activity.class);
        tap(((ButtonPanelBinding) warning.getViewDataBinding()).btnSecondary);
        DeleteAccountPage2Activity password = follow(warning, DeleteAccountPage2Activity.class);
        return password;
    }

    /** No network on the password step: the screen stays under the no-internet dialog, and its retry goes on to the OTP step. */
    @Test
    public void aFailedPasswordCheckKeepsTheScreenAndIsSentAgainFromTheRetry() throws Exception {
        DeleteAccountPage2Activity password = passwordStep();
        LoginFormBinding2 form = (LoginFormBinding2) password.getViewDataBinding();
        form.inputField.setText("secret123");
        // The dialog is taken before going offline so its isShowing can be polled inside the
        // block.
        Dialog noInternet = password.noInternetDialog();
        offline(() -> {
            tapAgain(form.button);
            waitFor("the no-internet dialog", noInternet::isShowing);
        });
        assertFalse(password.isFinishing());

        tap(noInternet.findViewById(R.id.tv_no_internet_tap_to_retry));
        // follow succeeds only if the retry resent the password check and started the OTP page.
        follow(password, DeleteAccountPage3Activity.class);
    }

    /** No network on the OTP step: the screen stays under the no-internet dialog, and its retry checks the code again. */
    @Test
    public void aFailedOtpCheckKeepsTheScreenAndIsSentAgainFromTheRetry() throws Exception {
        DeleteAccountPage2Activity password = passwordStep();
        LoginFormBinding2 form = (LoginFormBinding2) password.getViewDataBinding();
        form.inputField.setText("secret123");
        tap(form.button);
        DeleteAccountPage3Activity otp = follow(password, DeleteAccountPage3Activity.class);
        OtpDialogBinding code = (OtpDialogBinding) otp.getViewDataBinding();
        // As on the password page, the dialog is taken before the submit that fails.
        Dialog noInternet = otp.noInternetDialog();
        offline(() -> {
            code.otpInput.setOTP(server.lastOtp("919876543210"));
            tap(code.submitButton);
            waitFor("the no-internet dialog", noInternet::isShowing);
        });
        assertFalse(otp.isFinishing());

        tap(noInternet.findViewById(R.id.tv_no_internet_tap_to_retry));
        // The retry must resend the code and start the reason page.
        follow(otp, DeleteAccountPage4Activity.class);
    }
}
