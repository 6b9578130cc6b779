/*
 * Drives the OTP login flow end to end in Robolectric against the test API server inherited from
 * ApiServerTest. Each test builds the login screen, types an id, and uses the intent that screen
 * starts to build the OTP screen; the next intent from the OTP screen shows where the user lands.
 * sendOtp and typeOtp are the two steps most tests chain, and the real code is read back from the
 * server by address. Session results are checked in the default SharedPreferences, where the tests
 * expect SESSION_ID and PROFILE_ID after a login. Two tests run a request inside offline(...) and
 * then tap the no-internet dialog's retry to show the same request goes through.
 */
package com.raltevik.epicon.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.raltevik.epicon.ApiServerTest;
import com.raltevik.epicon.R;
import com.raltevik.epicon.databinding.NoPasteEditTextLayoutBinding;
import com.raltevik.epicon.databinding.OtpVerificationBinding2;
import com.raltevik.epicon.ui.login.activity.LoginActivity;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.ui.register.activity.RegisterActivity;
import com.raltevik.epicon.ui.splash.activity.SplashActivity;
import com.raltevik.epicon.utils.MyApplication;
import com.raltevik.epicon.ui.verifyOTP.activity.VerifyOTPActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Log in or sign up with a mobile number or an e-mail and the OTP the server sends there. */
@RunWith(RobolectricTestRunner.class)
public class LoginWithOtpTest extends ApiServerTest {

    /**
     * Default shared preferences of the test application; the assertions read the session and
     * profile ids from here after a login.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext());

    /** Types the number or e-mail on the login screen (opened as WelcomeActivity opens it), sends the OTP; returns the OTP screen. */
    private static VerifyOTPActivity sendOtp(String numberOrEmail) throws Exception {
        // setup() runs create, start and resume, so the views and the data binding exist before
        // the first tap.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), LoginActivity.class)).setup().get();
        NoPasteEditTextLayoutBinding screen = (NoPasteEditTextLayoutBinding) login.getViewDataBinding();
        // Before anything is typed, the send button must already read the get-OTP text.
        assertTrue(shows(login, login.getString(R.string.get_otp)));
        tap(screen.btnSendOtp);
        // An empty field is refused in place with a message, and no activity is started.
        assertTrue(shows(login, login.getString(R.string.mobile_number_or_email_id_cannot_be_empty)));

        assertTrue(SignIn.hinted(screen.etMobileEmail, login.getString(R.string.email_or_mobile_number)));
        tap(screen.etMobileEmail);
        screen.etMobileEmail.setText(numberOrEmail);
        tap(screen.btnSendOtp);
        // The OTP request is asynchronous, so the test polls until the login screen has queued its
        // next activity; peek leaves it queued for the get on the following line.
        waitFor("the OTP screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(VerifyOTPActivity.class.getName(), next.getComponent().getClassName());
        // The OTP screen is built from the very intent the login screen started, so it receives
        // whatever extras the login screen put on it.
        return Robolectric.buildActivity(VerifyOTPActivity.class, next).setup().get();
    }

    /** Taps the OTP boxes and types the code over what they hold (the digits show in the boxes); returns the screen that opens. */
    private static Intent typeOtp(VerifyOTPActivity verify, String otp) throws Exception {
        OtpVerificationBinding2 screen = (OtpVerificationBinding2) verify.getViewDataBinding();
        tap(screen.otpView);
        // Six backspaces first empty any boxes, then the first five digits go in; for a code of
        // 482913 the keys are six deletions followed by 48291.
        SignIn.keys(verify, "\b\b\b\b\b\b" + otp.substring(0, 5));
        // The fifth digit must be visible in its box before the last one is typed, since filling
        // the sixth box is what starts the check.
        assertTrue(shows(screen.otpView, otp.substring(4, 5)));
        SignIn.keys(verify, otp.substring(5));
        // There is no submit tap here: once the last box is filled the code is checked, and the
        // helper waits for the activity that follows.
        waitFor("the next screen", () -> shadowOf(verify).peekNextStartedActivity() != null);
        return shadowOf(verify).getNextStartedActivity();
    }

    @Test
    public void knownUserLogsInWithTheEmailedOtpAfterAWrongOneIsRefused() throws Exception {
        VerifyOTPActivity verify = sendOtp("asha@example.com");
        // The test server records the code it sent to each address, so the test reads it instead
        // of guessing.
        String otp = server.lastOtp("asha@example.com");
        OtpVerificationBinding2 screen = (OtpVerificationBinding2) verify.getViewDataBinding();

        tap(screen.otpView);
        // Types a six-digit code that differs from the real one: 111111 when the real code happens
        // to be 000000, otherwise 000000.
        SignIn.keys(verify, otp.equals("000000") ? "111111" : "000000");
        waitFor("the refusal", () -> shows(verify, verify.getString(R.string.please_enter_valid_otp)));
        // A refused code starts nothing and stores no session.
        assertNull(shadowOf(verify).getNextStartedActivity());
        assertFalse(prefs.contains("SESSION_ID"));

        // The same screen then accepts the real code, which shows that a refusal does not lock the
        // screen.
        Intent next = typeOtp(verify, otp);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(prefs.getString("SESSION_ID", "").length() > 0);
        // After a known user logs in, the stored profile id is expected to be 1.
        assertEquals("1", prefs.getString("PROFILE_ID", null));
    }

    @Test
    public void newMobileNumberGoesOnToRegistration() throws Exception {
        // An unregistered number, typed without any prefix.
        VerifyOTPActivity verify = sendOtp("9123456780");
        // The server files the code under the number prefixed by 91, which is also the USER_ID the
        // registration screen receives.
        Intent next = typeOtp(verify, server.lastOtp("919123456780"));

        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("919123456780", next.getStringExtra("USER_ID"));
        // SIGN_UP_METHOD tells the registration screen that the user came in by mobile number.
        assertEquals("MOBILE", next.getStringExtra("SIGN_UP_METHOD"));
    }

    @Test
    public void resendIsOfferedAfterTheCountdownAndSendsAFreshCode() throws Exception {
        VerifyOTPActivity verify = sendOtp("asha@example.com");
        // lastSms returns the latest message sent to the address; the first one is kept so a later
        // message can be told apart.
        String first = server.lastSms("asha@example.com");
        OtpVerificationBinding2 screen = (OtpVerificationBinding2) verify.getViewDataBinding();
        // Robolectric's paused main looper runs delayed tasks only when its clock moves, so 31
        // seconds are idled to let the resend countdown finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(shows(verify, verify.getString(R.string.resend_otp)));
        tap(screen.resendText);
        // Passes once the latest message for the address differs from the first, meaning a new
        // code was sent.
        waitFor("a second message", () -> !first.equals(server.lastSms("asha@example.com")));
    }

    @Test
    public void aGuestSignsInFromTheSheet() throws Exception {
        // A view link sent explicitly to MainActivity; the main screen answers it with the sign-in
        // bottom sheet, which is then looked up by its fragment tag.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("streamapp://content/www.streaming.example/kids"))
                .setClass(ApplicationProvider.getApplicationContext(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        waitFor("the sign-in sheet", () -> main.getSupportFragmentManager().findFragmentByTag("LoginBottomSheetDialogFragment") != null);
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("LoginBottomSheetDialogFragment");
        // The sheet lives in its own dialog window, so its sign-in button is searched in that
        // window's decor view, not in the activity's.
        tap(SignIn.shown(sheet.requireDialog().getWindow().getDecorView(), main.getString(R.string.signin)));
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void aCountryCodeIsPickedFromTheList() throws Exception {
        Intent launch = ApplicationProvider.getApplicationContext().getPackageManager()
                .getLaunchIntentForPackage(ApplicationProvider.getApplicationContext().getPackageName());
        // Starting the splash screen as the launcher does fills MyApplication's country list; the
        // test waits for that list before it opens the login screen.
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        MyApplication app = ApplicationProvider.getApplicationContext();
        waitFor("the countries", () -> !app.getCountryList().isEmpty());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), LoginActivity.class)).setup().get();
        NoPasteEditTextLayoutBinding screen = (NoPasteEditTextLayoutBinding) login.getViewDataBinding();

        // textView2 is the country-code field; a tap on it shows the list in a dialog fragment.
        tap(screen.textView2);
        // The country list dialog is registered under an empty tag.
        DialogFragment codes = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("");
        tap(SignIn.shown(codes.requireDialog().getWindow().getDecorView(), "+1 - United States"));
        // After the pick, the login screen shows the chosen code.
        assertTrue(shows(login, "+1"));
    }

    /** No network on the OTP request: the login screen stays open under the no-internet dialog, whose retry sends the OTP. */
    @Test
    public void aFailedOtpRequestKeepsTheLoginScreenAndIsSentAgainFromTheRetry() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), LoginActivity.class)).setup().get();
        NoPasteEditTextLayoutBinding screen = (NoPasteEditTextLayoutBinding) login.getViewDataBinding();
        tap(screen.etMobileEmail);
        screen.etMobileEmail.setText("asha@example.com");
        // The dialog is fetched before going offline, so the wait and the retry act on the same
        // instance the screen shows.
        Dialog noInternet = login.noInternetDialog();
        // Only the tap and the wait run inside offline(...); the retry below runs after it
        // returns.
        offline(() -> {
            tap(screen.btnSendOtp);
            waitFor("the no-internet dialog", noInternet::isShowing);
        });
        // The failed request must not close the login screen.
        assertFalse(login.isFinishing());

        tap(noInternet.findViewById(R.id.tv_no_internet_tap_to_retry));
        // The retry repeats the send with the id still in the field, so the OTP screen opens just
        // as in a normal send.
        waitFor("the OTP screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(VerifyOTPActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** No network on the OTP check: the OTP screen stays under the no-internet dialog, whose retry checks the code again. */
    @Test
    public void aFailedOtpCheckKeepsTheOtpScreenAndIsSentAgainFromTheRetry() throws Exception {
        VerifyOTPActivity verify = sendOtp("asha@example.com");
        String otp = server.lastOtp("asha@example.com");
        Dialog noInternet = verify.noInternetDialog();
        offline(() -> {
            // All six digits are typed at once, so the check starts as soon as the last box fills.
            tap(((OtpVerificationBinding2) verify.getViewDataBinding()).otpView);
            SignIn.keys(verify, otp);
            waitFor("the no-internet dialog", noInternet::isShowing);
        });
        // The OTP screen must stay open after the failed check.
        assertFalse(verify.isFinishing());

        tap(noInternet.findViewById(R.id.tv_no_internet_tap_to_retry));
        waitFor("the next screen", () -> shadowOf(verify).peekNextStartedActivity() != null);
        // The retry checks the same code again, and the known user lands on the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
    }
}
