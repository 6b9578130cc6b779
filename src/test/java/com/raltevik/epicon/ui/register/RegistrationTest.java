package com.raltevik.epicon.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.raltevik.epicon.ApiServerTest;
import com.raltevik.epicon.R;
import com.raltevik.epicon.databinding.AddressFormBinding;
import com.raltevik.epicon.databinding.OtpVerificationBinding2;
import com.raltevik.epicon.ui.personalization.activity.PersonalizationActivity;
import com.raltevik.epicon.ui.register.activity.RegisterActivity;
import com.raltevik.epicon.ui.verifyOTP.activity.VerifyOTPActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J06: a new user, past the OTP, completes the registration and goes on to choose interests. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends ApiServerTest {

    private static final String NUMBER = "919812345678";

    /** The OTP screen as LoginActivity opens it once the server has sent the code. */
    private RegisterActivity registerAfterOtp() throws Exception {
        post("/users/sendOTP", new JSONObject().put("user_id", NUMBER).put("user_signup_method", "MOBILE"));
        Intent otpIntent = new Intent(ApplicationProvider.getApplicationContext(), VerifyOTPActivity.class)
                .putExtra("IS_FROM", "LOGIN").putExtra("USER_ID", NUMBER).putExtra("COUNTRY_CODE", "91")
                .putExtra("SIGN_UP_METHOD", "MOBILE");
        VerifyOTPActivity verify = Robolectric.buildActivity(VerifyOTPActivity.class, otpIntent).setup().get();
        ((OtpVerificationBinding2) verify.getViewDataBinding()).otpView.setOTP(server.lastOtp(NUMBER));
        waitFor("the registration screen", () -> shadowOf(verify).peekNextStartedActivity() != null);
        Intent next = shadowOf(verify).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
    }

    @Test
    public void registrationCreatesTheAccountAndOpensTheInterests() throws Exception {
        RegisterActivity register = registerAfterOtp();
        AddressFormBinding form = (AddressFormBinding) register.getViewDataBinding();
        form.addressEditText.setText("Meera Iyer");
        form.phoneEditText.setText("meera123");
        form.nameEditText.setText("meera12");
        form.saveButton.performClick();
        assertEquals(register.getString(R.string.please_check_password_and_confirm_password), form.nameLayout.getError().toString());

        form.nameEditText.setText("meera123");
        form.saveButton.performClick();
        assertEquals(register.getString(R.string.please_select_date_of_birth), form.emailLayout.getError().toString());

        form.emailEditText.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) register.getSupportFragmentManager().findFragmentByTag("DATE_PICKER");
        clickText(picker.requireDialog().getWindow().getDecorView(), "OK");
        form.saveButton.performClick();
        assertEquals(register.getString(R.string.please_select_gender), ShadowToast.getTextOfLatestToast());

        form.countrySpinner.setSelection(2);
        form.saveButton.performClick();
        waitFor("the interests screen", () -> shadowOf(register).peekNextStartedActivity() != null);
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(PersonalizationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CHOOSE_INTEREST", next.getStringExtra("IS_FROM"));

        JSONObject login = loginElsewhere(NUMBER, "meera123", "another-phone");
        assertEquals("true", login.getString("success"));
        JSONObject user = login.getJSONObject("user_data");
        assertEquals("Meera Iyer", user.getString("name"));
        assertEquals(form.emailEditText.getText().toString(), user.getString("date_of_birth"));
        assertTrue("female".equalsIgnoreCase(user.getString("gender")));
    }

    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
