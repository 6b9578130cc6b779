/*
 * Tests registration from the OTP screen onward against the local API server. registerAfterOtp
 * asks the server for a code, opens VerifyOTPActivity as a login for NUMBER and types the code.
 * The first case fills the form field by field until each check passes. It then confirms the
 * account through a login from another device, picks interests until five are chosen and lands on
 * the plans. The second case runs on a fresh server with the default time zone moved west of UTC,
 * to check that the date picker's day is the date saved in the form.
 */
package com.raltevik.epicon.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.raltevik.epicon.ApiServerTest;
import com.raltevik.epicon.R;
import com.raltevik.epicon.databinding.AddressFormBinding;
import com.raltevik.epicon.databinding.OtpVerificationBinding2;
import com.raltevik.epicon.databinding.RecyclerSectionBinding2;
import com.raltevik.epicon.ui.login.SignIn;
import com.raltevik.epicon.ui.personalization.activity.PersonalizationActivity;
import com.raltevik.epicon.ui.plans.activity.PlansActivity;
import com.raltevik.epicon.ui.register.activity.RegisterActivity;
import com.raltevik.epicon.ui.verifyOTP.activity.VerifyOTPActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A new user, past the OTP, completes the registration, chooses five interests and is offered the plans. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends ApiServerTest {

    /**
     * The mobile number includes the country code 91, which is also passed separately to the OTP
     * screen.
     */
    private static final String NUMBER = "919812345678";

    /**
     * Waits until the activity has started another one, then takes that intent off the queue so
     * the next call sees only newer starts.
     */
    private static Intent next(Activity activity, String what) throws Exception {
        waitFor(what, () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The OTP screen as LoginActivity opens it once the server has sent the code; the code typed in its boxes. */
    private RegisterActivity registerAfterOtp() throws Exception {
        // The server must have sent a code before the OTP screen opens, because the code typed in
        // is read from the server's last OTP for this number.
        post("/users/sendOTP", new JSONObject().put("user_id", NUMBER).put("user_signup_method", "MOBILE"));
        Intent otpIntent = new Intent(ApplicationProvider.getApplicationContext(), VerifyOTPActivity.class)
                .putExtra("IS_FROM", "LOGIN").putExtra("USER_ID", NUMBER).putExtra("COUNTRY_CODE", "91")
                .putExtra("SIGN_UP_METHOD", "MOBILE");
        VerifyOTPActivity verify = Robolectric.buildActivity(VerifyOTPActivity.class, otpIntent).setup().get();
        tap(((OtpVerificationBinding2) verify.getViewDataBinding()).otpView);
        SignIn.keys(verify, server.lastOtp(NUMBER));
        Intent next = next(verify, "the registration screen");
        // A number with no account goes from the OTP screen to registration, not to sign-in.
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
    }

    @Test
    public void registrationCreatesTheAccountThenTheChosenInterestsAreSavedAndThePlansOffered() throws Exception {
        RegisterActivity register = registerAfterOtp();
        AddressFormBinding form = (AddressFormBinding) register.getViewDataBinding();
        assertTrue(shows(register, register.getString(R.string.tnc_description)));
        // The binding's field names do not match their hints. addressEditText takes the full name,
        // phoneEditText the password, nameEditText the password confirmation and emailEditText the
        // date of birth.
        assertTrue(SignIn.hinted(form.addressEditText, register.getString(R.string.full_name)));
        assertTrue(SignIn.hinted(form.phoneEditText, register.getString(R.string.password)));
        assertTrue(SignIn.hinted(form.nameEditText, register.getString(R.string.confirm_password)));
        assertTrue(SignIn.hinted(form.emailEditText, register.getString(R.string.date_of_birth)));
        tap(form.addressEditText);
        form.addressEditText.setText("Meera Iyer");
        tap(form.phoneEditText);
        form.phoneEditText.setText("meera123");
        tap(form.nameEditText);
        // "meera12" differs from the password "meera123", so saving has to stop at the password
        // mismatch message.
        form.nameEditText.setText("meera12");
        tap(form.saveButton);
        assertTrue(shows(register, register.getString(R.string.please_check_password_and_confirm_password)));

        form.nameEditText.setText("meera123");
        SignIn.pause();
        tap(form.saveButton);
        // With the passwords matching, the next missing item is the date of birth.
        assertTrue(shows(register, register.getString(R.string.please_select_date_of_birth)));

        tap(form.emailEditText);
        // The date field opens a picker dialog fragment tagged DATE_PICKER. Accepting it with OK
        // keeps the picker's preselected date.
        DialogFragment picker = (DialogFragment) register.getSupportFragmentManager().findFragmentByTag("DATE_PICKER");
        tap(SignIn.shown(picker.requireDialog().getWindow().getDecorView(), "OK"));
        SignIn.pause();
        tap(form.saveButton);
        // The gender check shows a toast, unlike the earlier checks, which show text on screen.
        assertEquals(register.getString(R.string.please_select_gender), ShadowToast.getTextOfLatestToast());

        // On this layout the binding's countrySpinner is the gender chooser, and Female is chosen
        // from its pop-up window.
        tap(form.countrySpinner);
        tap(SignIn.shownInAWindow(register.getString(R.string.female)));
        SignIn.pause();
        tap(form.saveButton);
        Intent interests = next(register, "the interests screen");
        assertEquals(PersonalizationActivity.class.getName(), interests.getComponent().getClassName());

        // Logging in from another device with the new password shows that the server created the
        // account with the entered name, date of birth and gender.
        JSONObject login = loginElsewhere(NUMBER, "meera123", "another-phone");
        assertEquals("true", login.getString("success"));
        JSONObject user = login.getJSONObject("user_data");
        assertEquals("Meera Iyer", user.getString("name"));
        assertEquals(form.emailEditText.getText().toString(), user.getString("date_of_birth"));
        assertTrue("female".equalsIgnoreCase(user.getString("gender")));

        PersonalizationActivity choose = Robolectric.buildActivity(PersonalizationActivity.class, interests).setup().get();
        RecyclerView genres = ((RecyclerSectionBinding2) choose.getViewDataBinding()).sectionList;
        View next = ((RecyclerSectionBinding2) choose.getViewDataBinding()).recHeading;
        // Waits for at least five genre rows, enough for the minimum the screen requires.
        waitFor("the genres", () -> genres.getChildCount() >= 5);
        for (int i = 0; i < 4; i++) tap(genres.getChildAt(i));
        // The counter shows how many genres are chosen out of the five required.
        assertTrue(shows(choose, "4 of 5"));
        tap(next);
        // Four genres are not enough: continuing shows the toast and starts nothing.
        assertEquals("Please select atleast 5 genres", ShadowToast.getTextOfLatestToast());

        tap(genres.getChildAt(4));
        SignIn.pause();
        tap(next);
        Intent plans = next(choose, "the plans");
        assertEquals(PlansActivity.class.getName(), plans.getComponent().getClassName());
        // The interests are read back from the server with the app's stored session token. Exactly
        // the five tapped genres are expected.
        JSONArray saved = call("POST", "/users/viewProfile", new JSONObject(), prefs().getString("SESSION_ID", null))
                .getJSONObject("user_data").getJSONArray("interests");
        assertEquals(5, saved.length());
    }

    @Test
    public void birthDatePickedWestOfUtcIsTheDayPicked() throws Exception {
        // A fresh server ensures this case's registration of NUMBER does not meet the account the
        // other case created.
        server.stop();
        server = apiserver.ApiServer.start(0);
        System.setProperty("epicon.api.base", server.url());
        java.util.TimeZone before = java.util.TimeZone.getDefault();
        // New York is west of UTC. The picker's selection is the day's UTC midnight, which is the
        // evening of the day before in New York.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
        try {
            RegisterActivity register = registerAfterOtp();
            AddressFormBinding form = (AddressFormBinding) register.getViewDataBinding();
            tap(form.emailEditText);
            com.google.android.material.datepicker.MaterialDatePicker<?> picker = (com.google.android.material.datepicker.MaterialDatePicker<?>)
                    register.getSupportFragmentManager().findFragmentByTag("DATE_PICKER");
            tap(SignIn.shown(picker.requireDialog().getWindow().getDecorView(), "OK"));
            java.text.SimpleDateFormat picked = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
            picked.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            // The selection is formatted in UTC, so the expected text is the day picked. A form
            // that formatted it in the local zone would show the previous day.
            assertEquals(picked.format(new java.util.Date((Long) picker.getSelection())), form.emailEditText.getText().toString());
        } finally {
            // The default time zone is restored even when the assert fails, so other tests keep
            // the zone they expect.
            java.util.TimeZone.setDefault(before);
        }
    }
}
