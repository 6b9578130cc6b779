package com.raltevik.epicon.ui.myAccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.raltevik.epicon.ApiServerTest;
import com.raltevik.epicon.R;
import com.raltevik.epicon.ViewIds;
import com.raltevik.epicon.databinding.DetailScreenBinding;
import com.raltevik.epicon.databinding.SignUpFormBinding2;
import com.raltevik.epicon.ui.changePassword.dialogFragment.YesNoDialogFragment;
import com.raltevik.epicon.ui.changePassword.fragment.ChangePasswordFragment;
import com.raltevik.epicon.ui.login.activity.LoginActivity;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.ui.myAccount.fragment.ManageProfileFragment;
import com.raltevik.epicon.ui.splash.activity.SplashActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J08 and J11: the account hub's change of password and logout, and the logout on an expired session. */
@RunWith(RobolectricTestRunner.class)
public class AccountSessionTest extends ApiServerTest {

    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext());

    /** Signs this device in and opens the account hub as the app's profile link opens it. */
    private ManageProfileFragment accountHub(String userId, String password) throws Exception {
        prefs.edit().putString("SESSION_ID", loginElsewhere(userId, password, "this-phone").getString("token"))
                .putBoolean("WELCOME_SCREEN", true).commit();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.streaming.example/profile"),
                ApplicationProvider.getApplicationContext(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        waitFor("the account hub", () -> main.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof ManageProfileFragment);
        return (ManageProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /** True once the activity has started LoginActivity (the main screen may start others first). */
    private static boolean startedLogin(android.app.Activity activity) {
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && LoginActivity.class.getName().equals(i.getComponent().getClassName())) return true;
        }
        return false;
    }

    @Test
    public void changePasswordAndLogOutEveryOtherDevice() throws Exception {
        String otherDevice = loginElsewhere("ravi@example.com", "pass1234", "tablet").getString("token");
        ManageProfileFragment hub = accountHub("ravi@example.com", "pass1234");
        MainActivity main = (MainActivity) hub.requireActivity();
        ((DetailScreenBinding) hub.getViewDataBinding()).detailText5.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ChangePasswordFragment change = (ChangePasswordFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        SignUpFormBinding2 form = (SignUpFormBinding2) change.getViewDataBinding();

        form.currentPasswordInput.setText("pass1234");
        form.newPasswordInput.setText("brand-new1");
        form.confirmPasswordInput.setText("brand-new2");
        form.submitButton.performClick();
        assertEquals(main.getString(R.string.new_confirm_password_should_be_same), ShadowToast.getTextOfLatestToast());

        form.confirmPasswordInput.setText("brand-new1");
        form.submitButton.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof YesNoDialogFragment) ((YesNoDialogFragment) f).getBinding().secondaryButton.performClick();
        }
        waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_custom_positive) != null);
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_custom_positive).performClick();

        waitFor("the login screen", () -> startedLogin(main));
        assertFalse(prefs.contains("SESSION_ID"));
        assertEquals("1008", post("/users/viewProfile", new JSONObject(), "Authorization", "Bearer " + otherDevice).getString("errorcode"));
        assertEquals("true", loginElsewhere("ravi@example.com", "brand-new1", "p").getString("success"));
    }

    @Test
    public void logOutFromTheAccountHubEndsTheSession() throws Exception {
        ManageProfileFragment hub = accountHub("asha@example.com", "secret123");
        String session = prefs.getString("SESSION_ID", null);
        ((DetailScreenBinding) hub.getViewDataBinding()).headlineText.performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_custom_positive).performClick();

        waitFor("the login screen", () -> startedLogin(hub.requireActivity()));
        assertFalse(prefs.contains("SESSION_ID"));
        assertEquals("1008", post("/users/viewProfile", new JSONObject(), "Authorization", "Bearer " + session).getString("errorcode"));
    }

    @Test
    public void expiredSessionLogsOutAutomaticallyAtStart() throws Exception {
        String token = loginElsewhere("asha@example.com", "secret123", "this-phone").getString("token");
        prefs.edit().putString("SESSION_ID", token).putBoolean("WELCOME_SCREEN", true).commit();
        server.expireSession(token);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), SplashActivity.class)).setup().get();
        waitFor("the login screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertFalse(prefs.contains("SESSION_ID"));
    }
}
