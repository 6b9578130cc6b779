/*
 * Signs in with a password against the test API server. Each test opens the login screen, types an
 * id, taps its password button and builds the password screen from the intent that tap starts. The
 * password form then decides the outcome: an empty or wrong password keeps the screen, while the
 * right one opens the main screen and stores the session, plus the user id when the remember box
 * is ticked. One test starts from a TV-activation login and expects the TV code to be confirmed;
 * another points the app at a host that cannot resolve and expects the generic error dialog.
 */
package com.raltevik.epicon.ui.loginWithPassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.raltevik.epicon.ApiServerTest;
import com.raltevik.epicon.R;
import com.raltevik.epicon.databinding.LoginFormBinding;
import com.raltevik.epicon.databinding.NoPasteEditTextLayoutBinding;
import com.raltevik.epicon.ui.login.SignIn;
import com.raltevik.epicon.ui.login.activity.LoginActivity;
import com.raltevik.epicon.ui.loginWithPassword.activity.LoginWithPasswordActivity;
import com.raltevik.epicon.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in with a password, from the login screen's "login with password" button. */
@RunWith(RobolectricTestRunner.class)
public class LoginWithPasswordTest extends ApiServerTest {

    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext());

    /**
     * The password screen is started straight from the button tap, so the intent is read without
     * waiting; the caller's intent decides how the login screen was opened, for example with
     * IS_FROM set.
     */
    private LoginWithPasswordActivity open(Intent loginIntent, String userId) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        NoPasteEditTextLayoutBinding screen = (NoPasteEditTextLayoutBinding) login.getViewDataBinding();
        screen.etMobileEmail.setText(userId);
        tap(screen.btnLoginWithPassword);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginWithPasswordActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginWithPasswordActivity.class, next).setup().get();
    }

    private static Intent loginIntent() {
        return new Intent(ApplicationProvider.getApplicationContext(), LoginActivity.class);
    }

    @Test
    public void rightPasswordOpensMainAndRemembersTheUser() throws Exception {
        LoginWithPasswordActivity activity = open(loginIntent(), "asha@example.com");
        LoginFormBinding form = (LoginFormBinding) activity.getViewDataBinding();
        // The field bound as passwordInput carries the user id handed over from the login screen,
        // while emailInput is the one hinted as the password.
        assertEquals("asha@example.com", form.passwordInput.getText().toString());
        assertTrue(SignIn.hinted(form.emailInput, activity.getString(R.string.password)));

        tap(form.continueButton);
        // An empty password is refused on the spot, with no request.
        assertTrue(shows(activity, activity.getString(R.string.password_cannot_be_empty)));

        tap(form.emailInput);
        form.emailInput.setText("not-it");
        tap(form.continueButton);
        // The server refuses the wrong password, and the screen shows the server's message as is.
        waitFor("the refusal", () -> shows(activity, "The password is incorrect."));
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertTrue(shows(activity, activity.getString(R.string.remember_me)));
        // Ticking the box before a successful login is what stores REMEMBER_ME_USER_ID.
        tap(form.rememberCheckBox);
        form.emailInput.setText("secret123");
        tap(form.continueButton);
        waitFor("the main screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs.getString("SESSION_ID", "").length() > 0);
        // The remembered id equals the one typed on the login screen.
        assertEquals("asha@example.com", prefs.getString("REMEMBER_ME_USER_ID", null));
    }

    @Test
    public void loginStartedFromTvActivationActivatesTheTvCode() throws Exception {
        // A fresh TV code from the test server is stored under CODE; commit() writes
        // synchronously, so the value is present before the activity starts.
        String code = server.newTvCode();
        prefs.edit().putString("CODE", code).commit();
        // IS_FROM marks this login as started from TV-code activation, so after the login the
        // stored code is verified.
        LoginWithPasswordActivity activity = open(loginIntent().putExtra("IS_FROM", "VERIFY_ACTIVATE_TV_CODE"), "asha@example.com");
        LoginFormBinding form = (LoginFormBinding) activity.getViewDataBinding();
        form.emailInput.setText("secret123");
        tap(form.continueButton);

        // Success shows only as a toast, which is polled because verification follows the login
        // request.
        waitFor("the TV activation", () -> "Code Verified Successfully".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aServerWhoseNameCannotBeFoundShowsTheErrorMessage() throws Exception {
        LoginWithPasswordActivity activity = open(loginIntent(), "asha@example.com");
        LoginFormBinding form = (LoginFormBinding) activity.getViewDataBinding();
        form.emailInput.setText("secret123");
        // The .invalid top-level domain is reserved never to resolve, so the lookup fails every
        // time.
        System.setProperty("epicon.api.base", "http://api.invalid");  // the phone is online, but the server's name doesn't resolve
        try {
            tap(form.continueButton);
            // The error dialog is searched among all dialogs shown so far, by its text inside its
            // own window.
            waitFor("the error message", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                    && shows(d.getWindow().getDecorView(), "Oops! Looks like something went wrong. Please try again.")));
        } finally {
            // Restored in finally so that later tests in the same process reach the test server
            // again.
            System.setProperty("epicon.api.base", server.url());
        }
    }
}
