/*
 * Tests the account hub that Home's profile icon opens in MainActivity's frame: its links, the
 * password change, logout, and the logout forced by an expired session. Each signed-in test first
 * gets a token from loginElsewhere for the device name this-phone and stores it as SESSION_ID, so
 * the app starts already signed in. Server-side effects are checked by calling /users/viewProfile
 * with a token and expecting errorcode 1008 once that session has ended. The helpers opens and
 * startedLogin take started intents off the activity's queue while they search, so a match is not
 * left behind for later checks.
 */
package com.raltevik.epicon.ui.myAccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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
import com.raltevik.epicon.databinding.HomeHeaderBinding2;
import com.raltevik.epicon.databinding.SignUpFormBinding2;
import com.raltevik.epicon.ui.changePassword.dialogFragment.YesNoDialogFragment;
import com.raltevik.epicon.ui.changePassword.fragment.ChangePasswordFragment;
import com.raltevik.epicon.ui.home.fragment.HomeFragment;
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

/** The account hub from Home's profile icon: each of its links; its change of password and logout, and the logout on an expired session. */
@RunWith(RobolectricTestRunner.class)
public class AccountSessionTest extends ApiServerTest {

    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext());

    /** Signs this device in, starts the main screen and opens the account hub by a touch on Home's profile icon. */
    private ManageProfileFragment accountHub(String userId, String password) throws Exception {
        // The token comes from a separate login over the API, and WELCOME_SCREEN is set true
        // alongside it; commit() makes both visible before MainActivity starts.
        prefs.edit().putString("SESSION_ID", loginElsewhere(userId, password, "this-phone").getString("token"))
                .putBoolean("WELCOME_SCREEN", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class)).setup().get();
        // Home must be in frame_layout before its header binding is read.
        waitFor("Home", () -> main.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof HomeFragment);
        // imageSix is Home's profile icon, and the hub replaces Home in the same frame.
        tap(((HomeHeaderBinding2) ((HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_layout)).getViewDataBinding()).imageSix);
        waitFor("the account hub", () -> main.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof ManageProfileFragment);
        return (ManageProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /** The hub's link reads its word, and a touch on it opens its screen (the activity it starts, or the fragment or sheet it shows). */
    private static void opens(MainActivity main, android.view.View link, int word, Class<?> screen) throws Exception {
        // Waiting for the word first also gives the hub time to bind its text.
        waitFor(main.getString(word), () -> shows(link, main.getString(word)));
        tap(link);
        // A one-element array lets the lambda set the flag, since a lambda cannot assign a local
        // variable.
        boolean[] started = {false};
        waitFor(screen.getSimpleName(), () -> {
            // Every queued start is taken off, so screens started before the wanted one are
            // skipped and not seen again.
            for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) started[0] = true;
            }
            // A fragment or sheet of the wanted class in the fragment manager also counts, and
            // either result ends the wait.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (screen.isInstance(f)) return true;
            return started[0];
        });
    }

    /** True once the activity has started LoginActivity (the main screen may start others first). */
    private static boolean startedLogin(android.app.Activity activity) {
        // Consumes queued starts until it reaches LoginActivity's; it returns false when the queue
        // empties first, and waitFor polls again.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && LoginActivity.class.getName().equals(i.getComponent().getClassName())) return true;
        }
        return false;
    }

    @Test
    public void changePasswordAndLogOutEveryOtherDevice() throws Exception {
        // A second session for the same user on another device, used below to show that the change
        // ends other sessions.
        String otherDevice = loginElsewhere("ravi@example.com", "pass1234", "tablet").getString("token");
        ManageProfileFragment hub = accountHub("ravi@example.com", "pass1234");
        MainActivity main = (MainActivity) hub.requireActivity();
        DetailScreenBinding page = (DetailScreenBinding) hub.getViewDataBinding();
        assertTrue(shows(page.detailText5, main.getString(R.string.set_change_password)));
        tap(page.detailText5);
        // The change-password form replaces the hub in frame_layout at once, so it is read without
        // waiting.
        ChangePasswordFragment change = (ChangePasswordFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        SignUpFormBinding2 form = (SignUpFormBinding2) change.getViewDataBinding();
        assertEquals(main.getString(R.string.current_password), form.currentPasswordLayout.getHint().toString());

        form.currentPasswordInput.setText("pass1234");
        form.newPasswordInput.setText("brand-new1");
        form.confirmPasswordInput.setText("brand-new2");
        tap(form.submitButton);
        // Mismatched new and confirm passwords are refused with a toast before any confirm dialog
        // appears.
        assertEquals(main.getString(R.string.new_confirm_password_should_be_same), ShadowToast.getTextOfLatestToast());

        form.confirmPasswordInput.setText("brand-new1");
        tapAgain(form.submitButton);
        // Confirms on the yes/no dialog fragment by tapping its secondary button.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof YesNoDialogFragment) tap(((YesNoDialogFragment) f).getBinding().secondaryButton);
        }
        // A second, custom dialog appears once the server answers; the id of its positive button
        // comes from ViewIds.
        waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_custom_positive) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_custom_positive));

        // After confirming, the app starts the login screen and drops its stored session.
        waitFor("the login screen", () -> startedLogin(main));
        assertFalse(prefs.contains("SESSION_ID"));
        // The tablet's token is refused with 1008, so the change ended that session too.
        assertEquals("1008", post("/users/viewProfile", new JSONObject(), "Authorization", "Bearer " + otherDevice).getString("errorcode"));
        // The new password now works for a fresh login.
        assertEquals("true", loginElsewhere("ravi@example.com", "brand-new1", "p").getString("success"));
    }

    /** No network when the new password is sent: the form stays under the no-internet dialog, whose retry asks to confirm again. */
    @Test
    public void aFailedPasswordChangeKeepsTheFormAndIsAskedAgainFromTheRetry() throws Exception {
        ManageProfileFragment hub = accountHub("asha@example.com", "secret123");
        MainActivity main = (MainActivity) hub.requireActivity();
        tap(((DetailScreenBinding) hub.getViewDataBinding()).detailText5);
        SignUpFormBinding2 form = (SignUpFormBinding2) shown(main, ChangePasswordFragment.class).getViewDataBinding();
        form.currentPasswordInput.setText("secret123");
        form.newPasswordInput.setText("brand-new1");
        form.confirmPasswordInput.setText("brand-new1");
        Dialog noInternet = main.noInternetDialog();
        // Both the submit and the yes/no confirm run offline, so the request fails and the dialog
        // shows.
        offline(() -> {
            tap(form.submitButton);
            tap(shown(main, YesNoDialogFragment.class).getBinding().secondaryButton);
            waitFor("the no-internet dialog", noInternet::isShowing);
        });
        // The form stays on screen under the dialog.
        assertTrue(onScreen(form.submitButton));

        tap(noInternet.findViewById(R.id.tv_no_internet_tap_to_retry));
        // The retry brings back the yes/no confirm instead of sending at once.
        assertTrue(onScreen(shown(main, YesNoDialogFragment.class).getBinding().secondaryButton));
    }

    @Test
    public void eachHubLinkShowsItsWordAndOpensItsScreen() throws Exception {
        MainActivity main = (MainActivity) accountHub("asha@example.com", "secret123").requireActivity();
        // The hub's binding is looked up afresh for each link, from whatever fragment is in
        // frame_layout at that moment.
        java.util.function.Supplier<DetailScreenBinding> hub = () -> (DetailScreenBinding) ((ManageProfileFragment)
                main.getSupportFragmentManager().findFragmentById(R.id.frame_layout)).getViewDataBinding();
        opens(main, hub.get().detailText8, R.string.downloads, com.raltevik.epicon.ui.downloads.activity.DownloadsActivity.class);
        // Pops back so the hub is in the frame again for the next link.
        main.getSupportFragmentManager().popBackStackImmediate();
        opens(main, hub.get().detailText13, R.string.my_account, com.raltevik.epicon.ui.myAccount.activity.MyAccountDetailsActivity.class);
        // The active-devices fragment replaces the hub, hence the pop after it.
        opens(main, hub.get().detailText3, R.string.active_devices, com.raltevik.epicon.ui.activeDevices.fragment.ActiveDevicesFragment.class);
        main.getSupportFragmentManager().popBackStackImmediate();
        opens(main, hub.get().detailText16, R.string.rewards, com.raltevik.epicon.ui.rewards.fragment.RewardsFragment.class);
        main.getSupportFragmentManager().popBackStackImmediate();
        opens(main, hub.get().detailText15, R.string.refer_to_a_friend, com.raltevik.epicon.ui.myAccount.bottomSheetDialogFragment.ReferFriendDialogFragment.class);
        opens(main, hub.get().detailText11, R.string.library, com.raltevik.epicon.ui.library.activity.LibraryFragment.class);
    }

    @Test
    public void logOutFromTheAccountHubEndsTheSession() throws Exception {
        ManageProfileFragment hub = accountHub("asha@example.com", "secret123");
        // Kept so the test can check after logout that the server refuses it.
        String session = prefs.getString("SESSION_ID", null);
        DetailScreenBinding page = (DetailScreenBinding) hub.getViewDataBinding();
        assertTrue(shows(page.headlineText, hub.getString(R.string.log_out)));
        tap(page.headlineText);
        // The logout confirm is the latest dialog, and its positive button confirms.
        tap(ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_custom_positive));

        // The wait uses the fragment's activity to catch the start of the login screen.
        waitFor("the login screen", () -> startedLogin(hub.requireActivity()));
        assertFalse(prefs.contains("SESSION_ID"));
        // The same 1008 check shows the server ended this session.
        assertEquals("1008", post("/users/viewProfile", new JSONObject(), "Authorization", "Bearer " + session).getString("errorcode"));
    }

    @Test
    public void expiredSessionLogsOutAutomaticallyAtStart() throws Exception {
        String token = loginElsewhere("asha@example.com", "secret123", "this-phone").getString("token");
        prefs.edit().putString("SESSION_ID", token).putBoolean("WELCOME_SCREEN", true).commit();
        // The test server ends the session while the stored token stays in prefs.
        server.expireSession(token);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), SplashActivity.class)).setup().get();
        // At start the splash screen finds the session expired, opens the login screen and removes
        // SESSION_ID.
        waitFor("the login screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertFalse(prefs.contains("SESSION_ID"));
    }
}
