package com.raltevik.epicon.ui.forgotPassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import com.raltevik.epicon.ui.login.activity.LoginActivity;
import com.raltevik.epicon.ui.verifyOTP.activity.VerifyOTPActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;

/** J07: forgot password (as the password-login screen opens it): OTP by e-mail, a new password, then a login with it. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest extends ApiServerTest {

    private static Intent next(Activity activity, String what) throws Exception {
        waitFor(what, () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void resetPasswordWithTheEmailedOtpThenLogInWithIt() throws Exception {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ForgotPasswordActivity.class)).setup().get();
        FormScreenBinding request = (FormScreenBinding) forgot.getViewDataBinding();
        request.inputField.setText("ravi@example");
        request.submitButton.performClick();
        assertEquals(forgot.getString(R.string.enter_a_valid_email_address), request.textInputLayout.getError().toString());

        request.inputField.setText("ravi@example.com");
        request.submitButton.performClick();
        Intent otpIntent = next(forgot, "the OTP screen");
        assertEquals(VerifyOTPActivity.class.getName(), otpIntent.getComponent().getClassName());

        VerifyOTPActivity verify = Robolectric.buildActivity(VerifyOTPActivity.class, otpIntent).setup().get();
        ((OtpVerificationBinding2) verify.getViewDataBinding()).otpView.setOTP(server.lastOtp("ravi@example.com"));
        Intent createIntent = next(verify, "the new-password screen");
        assertEquals(CreatePasswordActivity.class.getName(), createIntent.getComponent().getClassName());

        CreatePasswordActivity create = Robolectric.buildActivity(CreatePasswordActivity.class, createIntent).setup().get();
        ContactFormBinding form = (ContactFormBinding) create.getViewDataBinding();
        form.mobileEmailInput.setText("fresh-pass");
        form.emailInput.setText("fresh-pas");
        form.submitButton.performClick();
        assertEquals(create.getString(R.string.please_check_password_and_confirm_password), form.emailInputLayout.getError().toString());

        form.emailInput.setText("fresh-pass");
        form.submitButton.performClick();
        assertEquals(LoginActivity.class.getName(), next(create, "the login screen").getComponent().getClassName());

        assertEquals("1007", loginElsewhere("ravi@example.com", "pass1234", "p1").getString("errorcode"));
        assertEquals("true", loginElsewhere("ravi@example.com", "fresh-pass", "p1").getString("success"));
    }

    /** No network on the OTP request: the no-internet dialog's retry sends it again (matched under the name EpicAPI gives the failed call). */
    @Test
    public void aFailedOtpRequestIsSentAgainFromTheRetry() throws Exception {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ForgotPasswordActivity.class)).setup().get();
        FormScreenBinding request = (FormScreenBinding) forgot.getViewDataBinding();
        request.inputField.setText("asha@example.com");
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("epicon.api.base", "http://127.0.0.1:" + closedPort);
        Dialog noInternet = forgot.noInternetDialog();
        try {
            request.submitButton.performClick();
            waitFor("the no-internet dialog", noInternet::isShowing);
        } finally {
            System.setProperty("epicon.api.base", server.url());
        }
        assertNull(server.lastOtp("asha@example.com"));

        noInternet.findViewById(R.id.tv_no_internet_tap_to_retry).performClick();
        assertEquals(VerifyOTPActivity.class.getName(), next(forgot, "the OTP screen").getComponent().getClassName());
        assertEquals(6, server.lastOtp("asha@example.com").length());
    }
}
