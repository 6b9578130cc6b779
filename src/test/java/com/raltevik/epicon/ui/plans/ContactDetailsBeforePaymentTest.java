/*
 * Takes a signed-in user from the plans screen's continue button into the mobile-number sheet and
 * then into the OTP sheet. It checks that a short number is rejected and that a wrong code shows
 * the error. It then checks that the right code closes the sheet, shows the toast and saves the
 * number on the server. Only then does continue lead to the payment methods. The sign-in and plans
 * steps reuse PlanPurchaseTest's static helpers, so they follow the same path as the purchase
 * tests.
 */
package com.raltevik.epicon.ui.plans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.raltevik.epicon.R;
import com.raltevik.epicon.SignedInTest;
import com.raltevik.epicon.databinding.OtpVerificationBinding3;
import com.raltevik.epicon.databinding.SignUpFormBinding;
import com.raltevik.epicon.databinding.SubscriptionPlansBinding;
import com.raltevik.epicon.ui.contentDetail.bottomSheetDialogFragment.EmailMobileUpdateBottomSheetFragment;
import com.raltevik.epicon.ui.contentDetail.bottomSheetDialogFragment.VerifyOtpBottomSheet;
import com.raltevik.epicon.ui.myAccount.activity.MyAccountDetailsActivity;
import com.raltevik.epicon.ui.paymentMethod.activity.PaymentMethodActivity;
import com.raltevik.epicon.ui.plans.activity.PlansActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A user without a mobile number gives one, confirmed by OTP, before paying for a plan. */
@RunWith(RobolectricTestRunner.class)
public class ContactDetailsBeforePaymentTest extends SignedInTest {

    @Test
    public void mobileNumberIsVerifiedByOtpBeforeThePaymentMethods() throws Exception {
        // Ravi is signed in without first giving a mobile number, so continue opens the contact
        // sheet and not the payment methods.
        PlanPurchaseTest.startSignedIn("ravi@example.com", "pass1234");
        MyAccountDetailsActivity account = Robolectric.buildActivity(MyAccountDetailsActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), MyAccountDetailsActivity.class)).setup().get();
        PlansActivity plans = PlanPurchaseTest.openPlans(account);
        SubscriptionPlansBinding screen = (SubscriptionPlansBinding) plans.getViewDataBinding();
        // The first continue is expected to stop at the sheet because the account has no mobile
        // number.
        tap(screen.continueButton);

        EmailMobileUpdateBottomSheetFragment ask = shown(plans, EmailMobileUpdateBottomSheetFragment.class);
        SignUpFormBinding form = ask.getViewDataBinding();
        assertTrue(PlanPurchaseTest.sheetShows(ask, plans.getString(R.string.update_mobile_number)));
        // "123" is too short to be a mobile number, so submitting it has to show the validation
        // message in the sheet.
        form.emailEditText.setText("123");
        tap(form.submitButton);
        assertTrue(PlanPurchaseTest.sheetShows(ask, plans.getString(R.string.please_enter_a_valid_mobile_number)));
        form.emailEditText.setText("9123456780");
        tapAgain(form.submitButton);

        VerifyOtpBottomSheet verify = shown(plans, VerifyOtpBottomSheet.class);
        // The sheet shows the number with the country code in front: the typed 9123456780 appears
        // as 919123456780.
        assertTrue(PlanPurchaseTest.sheetShows(verify, "919123456780"));
        OtpVerificationBinding3 otp = verify.getViewDataBinding();
        // Reads the code the test server last sent to that number, so the test can type a wrong
        // code first and the right one second.
        String code = server.lastOtp("919123456780");
        // Chooses a code that always differs from the real one: if the server sent 000000 the test
        // types 111111, otherwise it types 000000.
        otp.otpInput.setOTP(code.equals("000000") ? "111111" : "000000");
        waitFor("the wrong-code message", () -> PlanPurchaseTest.sheetShows(verify, "Invalid OTP."));
        otp.otpInput.setOTP(code);
        // A closing sheet is either being removed or has already dropped its view, so either one
        // counts as closed.
        waitFor("the sheet to close", () -> verify.isRemoving() || verify.getView() == null);
        assertEquals("Contact details updated.", ShadowToast.getTextOfLatestToast());
        // Checks the saved number through the server's profile call, using the session token the
        // app stored, rather than trusting the toast alone.
        String token = prefs.getString("SESSION_ID", null);
        assertEquals("919123456780", post("/users/viewProfile", new JSONObject(), "Authorization", "Bearer " + token)
                .getJSONObject("user_data").getString("mobile"));

        // With a verified number on the account, the same continue button now goes straight to the
        // payment methods.
        tapAgain(screen.continueButton);
        follow(plans, PaymentMethodActivity.class);
    }
}
