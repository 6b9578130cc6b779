/*
 * Runs the password-reset flow screen by screen under Robolectric, which records started
 * activities instead of running them, so each next screen is built from the intent the previous
 * one started. next waits for that intent and takes it off the queue, and openFromPasswordLogin
 * chains login, password login and the forgot-password screen that way. The first test checks the
 * form's rules, types the OTP the test server recorded and sets a new password, then logs in
 * against the server directly. The second sends the OTP request offline and retries it from the
 * no-internet dialog.
 */
package com.raltevik.epicon.ui.forgotPassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.raltevik.epicon.ApiServerTest;
import com.raltevik.epicon.R;
import com.raltevik.epicon.databinding.ContactFormBinding;
import com.raltevik.epicon.databinding.FormScreenBinding;
import com.raltevik.epicon.databinding.OtpVerificationBinding2;
import com.raltevik.epicon.ui.createPassword.activity.CreatePasswordActivity;
import com.raltevik.epicon.ui.forgotPassword.activity.ForgotPasswordActivity;
import com.raltevik.epicon.databinding.LoginFormBinding;
import com.raltevik.epicon.databinding.NoPasteEditTextLayoutBinding;
import com.raltevik.epicon.ui.login.SignIn;
import com.raltevik.epicon.ui.login.activity.LoginActivity;
import com.raltevik.epicon.ui.loginWithPassword.activity.LoginWithPasswordActivity;
import com.raltevik.epicon.ui.verifyOTP.activity.VerifyOTPActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Forgot password (as the password-login screen opens it): OTP by e-mail, a new password, then a login with it. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest extends ApiServerTest {

    private static Intent next(Activity activity, String what) throws Exception {
        // peek leaves the intent queued while waiting; getNextStartedActivity then removes it, so
        // a later call sees the one after it.
        waitFor(what, () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The password-login screen as the login screen opens it when nothing is typed; its forgot-password link opens the request form. */
    private static ForgotPasswordActivity openFromPasswordLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), LoginActivity.class)).setup().get();
        // Nothing is typed, so this button leads to the password login.
        tap(((NoPasteEditTextLayoutBinding) login.getViewDataBinding()).btnLoginWithPassword);
        LoginWithPasswordActivity password = Robolectric.buildActivity(LoginWithPasswordActivity.class, next(login, "password login")).setup().get();
        // subtitleText is the forgot-password link on this screen.
        tap(((LoginFormBinding) password.getViewDataBinding()).subtitleText);
        Intent forgot = next(password, "the forgot-password screen");
        assertEquals(ForgotPasswordActivity.class.getName(), forgot.getComponent().getClassName());
        return Robolectric.buildActivity(ForgotPasswordActivity.class, forgot).setup().get();
    }

    @Test
    public void resetPasswordWithTheEmailedOtpThenLogInWithIt() throws Exception {
        ForgotPasswordActivity forgot = openFromPasswordLogin();
        FormScreenBinding request = (FormScreenBinding) forgot.getViewDataBinding();
        assertTrue(SignIn.hinted(request.inputField, forgot.getString(R.string.email_or_mobile_number)));
        tap(request.inputField);
        request.inputField.setText("ravi@example");
        // An address with no domain ending is refused, and the valid-email message is shown on the
        // screen.
        tap(request.submitButton);
        assertTrue(shows(forgot, forgot.getString(R.string.enter_a_valid_email_address)));

        request.inputField.setText("ravi@example.com");
        tap(request.submitButton);
        Intent otpIntent = next(forgot, "the OTP screen");
        assertEquals(VerifyOTPActivity.class.getName(), otpIntent.getComponent().getClassName());

        VerifyOTPActivity verify = Robolectric.buildActivity(VerifyOTPActivity.class, otpIntent).setup().get();
        tap(((OtpVerificationBinding2) verify.getViewDataBinding()).otpView);
        // Types the OTP the server last sent to this address. The screen moves on once it is
        // entered, with no submit tap.
        SignIn.keys(verify, server.lastOtp("ravi@example.com"));
        Intent createIntent = next(verify, "the new-password screen");
        assertEquals(CreatePasswordActivity.class.getName(), createIntent.getComponent().getClassName());

        CreatePasswordActivity create = Robolectric.buildActivity(CreatePasswordActivity.class, createIntent).setup().get();
        ContactFormBinding form = (ContactFormBinding) create.getViewDataBinding();
        assertTrue(SignIn.hinted(form.mobileEmailInput, create.getString(R.string.password)));
        assertTrue(SignIn.hinted(form.emailInput, create.getString(R.string.confirm_password)));
        form.mobileEmailInput.setText("fresh-pass");
        form.emailInput.setText("fresh-pas");
        // A confirmation one character short must be rejected with the mismatch message.
        tap(form.submitButton);
        assertTrue(shows(create, create.getString(R.string.please_check_password_and_confirm_password)));

        form.emailInput.setText("fresh-pass");
        SignIn.pause();
        tap(form.submitButton);
        assertEquals(LoginActivity.class.getName(), next(create, "the login screen").getComponent().getClassName());

        // The reset takes effect on the server: the old password now fails with error code 1007
        // and the new one logs in.
        assertEquals("1007", loginElsewhere("ravi@example.com", "pass1234", "p1").getString("errorcode"));
        assertEquals("true", loginElsewhere("ravi@example.com", "fresh-pass", "p1").getString("success"));
    }

    /** No network on the OTP request: the no-internet dialog's retry sends it again (matched under the name EpicAPI gives the failed call). */
    @Test
    public void aFailedOtpRequestIsSentAgainFromTheRetry() throws Exception {
        // Built directly, without the login chain, since only the OTP request is under test.
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ForgotPasswordActivity.class)).setup().get();
        FormScreenBinding request = (FormScreenBinding) forgot.getViewDataBinding();
        request.inputField.setText("asha@example.com");
        // The dialog is fetched before going offline so the same instance can be watched and its
        // retry tapped.
        Dialog noInternet = forgot.noInternetDialog();
        offline(() -> {
            tap(request.submitButton);
            waitFor("the no-internet dialog", noInternet::isShowing);
        });
        // Offline, the request never reached the server, so no OTP is recorded for the address.
        assertNull(server.lastOtp("asha@example.com"));

        tap(noInternet.findViewById(R.id.tv_no_internet_tap_to_retry));
        assertEquals(VerifyOTPActivity.class.getName(), next(forgot, "the OTP screen").getComponent().getClassName());
        // The retry reaches the server, which records a six-character OTP, and the OTP screen
        // starts.
        assertEquals(6, server.lastOtp("asha@example.com").length());
    }
}
