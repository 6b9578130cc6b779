/*
 * Exercises the plan pages of My account and the upgrade sheet against the test server. The server
 * is restarted before each case, so a cancellation or a purchase in one case does not carry into
 * the next. The cancel case reads the seeded plan and its one-row history, then cancels twice:
 * first with a return to the main screen, then with the server's refusal. The upgrade cases give
 * the second account a verified mobile, a paid order and a cancellation purely through API calls
 * before opening My account. They then either pay for the longer option through the payment screen
 * or are told no longer plan exists.
 */
package com.raltevik.epicon.ui.myAccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import apiserver.ApiServer;

import com.payu.checkoutpro.PayUCheckoutPro;
import com.raltevik.epicon.R;
import com.raltevik.epicon.SignedInTest;
import com.raltevik.epicon.databinding.ActionFooterBinding;
import com.raltevik.epicon.databinding.ContentListBinding;
import com.raltevik.epicon.databinding.InputFormBinding;
import com.raltevik.epicon.databinding.ListWithTitleBinding;
import com.raltevik.epicon.databinding.PlanDetailsBinding;
import com.raltevik.epicon.databinding.RecyclerListBinding4;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.ui.myAccount.activity.MyAccountDetailsActivity;
import com.raltevik.epicon.ui.myAccount.activity.TransactionHistoryActivity;
import com.raltevik.epicon.ui.myAccount.bottomSheetDialogFragment.CancelSubscriptionDialogFragment;
import com.raltevik.epicon.ui.myAccount.bottomSheetDialogFragment.UpgradePlanBottomSheetDialogFragment;
import com.raltevik.epicon.ui.paymentMethod.activity.PaymentMethodActivity;
import com.raltevik.epicon.ui.plans.PlanPurchaseTest;
import com.raltevik.epicon.ui.plans.activity.PlanSummaryActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My account (the plan, the history, cancelling) and upgrading the plan. */
@RunWith(RobolectricTestRunner.class)
public class MyPlanTest extends SignedInTest {

    /** Each case starts from the seeded state (a cancelled or bought plan stays so). */
    @Before
    public void freshServer() throws Exception {
        // A fresh server on port 0 can have a different url, so the epicon.api.base property is
        // reset to the new url after the start.
        server.stop();
        server = ApiServer.start(0);
        System.setProperty("epicon.api.base", server.url());
    }

    /**
     * My account is built anew on each call, so it loads the plan as the server holds it at that
     * moment.
     */
    private static MyAccountDetailsActivity myAccount() {
        return Robolectric.buildActivity(MyAccountDetailsActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), MyAccountDetailsActivity.class)).setup().get();
    }

    @Test
    public void myAccountShowsThePlanItsHistoryAndCancelsIt() throws Exception {
        PlanPurchaseTest.startSignedIn("asha@example.com", "secret123");
        MyAccountDetailsActivity account = myAccount();
        PlanDetailsBinding screen = (PlanDetailsBinding) account.getViewDataBinding();
        waitFor("the plan", () -> shows(account, "Annual"));
        assertTrue(shows(account, "INR 799"));
        assertTrue(shows(account, "asha@example.com"));

        tap(screen.footerActionText);
        TransactionHistoryActivity history = follow(account, TransactionHistoryActivity.class);
        RecyclerView list = ((RecyclerListBinding4) history.getViewDataBinding()).recyclerView;
        // Exactly one purchase is expected: the seeded plan, still active at this point.
        waitFor("the purchases", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        layOut(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(shows(row, "active"));
        assertTrue(shows(row, "INR 799"));

        // The plan badge text is the cancel link; it opens the bottom sheet whose action button
        // confirms the cancellation.
        tap(screen.planBadgeText);
        CancelSubscriptionDialogFragment cancel = shown(account, CancelSubscriptionDialogFragment.class);
        tap(((ActionFooterBinding) cancel.getViewDataBinding()).actionButton);
        waitFor("the main screen", () -> org.robolectric.Shadows.shadowOf(account).peekNextStartedActivity() != null);
        // A successful cancel starts MainActivity and reports the end of the subscription in a
        // toast.
        assertEquals(MainActivity.class.getName(), started(account).getComponent().getClassName());
        assertEquals("Your subscription will end on 2099-12-31.", ShadowToast.getTextOfLatestToast());
        String token = prefs.getString("SESSION_ID", null);
        // The first purchase the server lists now has the status cancelled.
        assertEquals("cancelled", post("/users/purchases", new JSONObject(), "Authorization", "Bearer " + token)
                .getJSONArray("data").getJSONObject(0).getString("plan_status"));

        // Cancelling again: the server's refusal is shown.
        MyAccountDetailsActivity again = myAccount();
        waitFor("the cancel link", () -> shows(again, again.getString(R.string.cancel_membership)));
        tap(((PlanDetailsBinding) again.getViewDataBinding()).planBadgeText);
        CancelSubscriptionDialogFragment second = shown(again, CancelSubscriptionDialogFragment.class);
        tap(((ActionFooterBinding) second.getViewDataBinding()).actionButton);
        waitFor("the refusal", () -> "The subscription is already cancelled.".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Ravi (with a mobile number) paid for a plan through PayU earlier and cancelled it: it runs to its end, and
     * "My account" offers the upgrade. Signs him in on this phone and taps the upgrade link; returns the sheet.
     */
    private MyAccountDetailsActivity account;

    /**
     * Builds the state purely through the API under a separate device token. It requests an OTP
     * for the mobile, verifies it with the code the server last issued, creates an order at the
     * given plan and price, and marks that order paid. It then reports the gateway and cancels.
     * Only after all that is this phone signed in and My account opened. The result is stored in
     * the account field, which the tests read afterwards.
     */
    private UpgradePlanBottomSheetDialogFragment upgradeFrom(String planId, String price) throws Exception {
        String token = loginElsewhere("ravi@example.com", "pass1234", "earlier").getString("token");
        post("/users/contactDetailsOTP", new JSONObject().put("mobile", "9123456780"), "Authorization", "Bearer " + token);
        post("/users/contactDetailsOTPVerify", new JSONObject().put("mobile", "9123456780").put("otp", server.lastOtp("9123456780")),
                "Authorization", "Bearer " + token);
        String order = post("/subscriptions/createorder", new JSONObject().put("plan_id", planId).put("order_value", price),
                "Authorization", "Bearer " + token).getJSONObject("order_data").getString("order_id");
        assertTrue(server.markOrderPaid(order));  // the provider confirms before the app reports the gateway
        post("/subscriptions/updateOrder", new JSONObject().put("order_id", order).put("payment_gateway", "PayU"), "Authorization", "Bearer " + token);
        post("/subscriptions/cancelSubscription", new JSONObject(), "Authorization", "Bearer " + token);
        PlanPurchaseTest.startSignedIn("ravi@example.com", "pass1234");

        account = myAccount();
        waitFor("the upgrade link", () -> shows(account, account.getString(R.string.upgrade_plan)));
        tap(((PlanDetailsBinding) account.getViewDataBinding()).footerLinkText);
        return shown(account, UpgradePlanBottomSheetDialogFragment.class);
    }

    @Test
    public void upgradeFromTheMonthlyPlanToTheAnnualOne() throws Exception {
        UpgradePlanBottomSheetDialogFragment upgrade = upgradeFrom("p-monthly", "79.20");  // with the coupon SAVE20
        // My account shows the price actually paid for the current plan.
        assertTrue(shows(account, "INR 79.20"));
        RecyclerView options = ((ListWithTitleBinding) upgrade.getViewDataBinding()).recyclerView;
        // Two upgrade options are listed, and row 1, the second one, is the one that ends on the
        // Annual summary.
        waitFor("the upgrade options", () -> options.getAdapter().getItemCount() == 2);
        clickRow(options, 1);

        PaymentMethodActivity pay = follow(account, PaymentMethodActivity.class);
        // The payment screen is opened in upgrade mode, which it reads from the IS_FROM extra.
        assertEquals("UPGRADE_PLAN", pay.getIntent().getStringExtra("IS_FROM"));
        InputFormBinding form = (InputFormBinding) pay.getViewDataBinding();
        tap(form.divider6);
        // The paid checkout answer is queued before the submit touch, so the checkout started by
        // that touch receives it.
        PayUCheckoutPro.answerNextCheckoutPaidForTest("{\"mihpayid\":\"40401\",\"txnid\":\"T3\",\"bank_ref_no\":\"BR3\"}");
        touch(form.submitButton);
        // The order the payment screen created is marked paid on the server; only after this does
        // the screen move on to the summary.
        assertTrue(server.markOrderPaid(PlanPurchaseTest.orderOnceCreated(pay)));
        waitFor("the summary", () -> org.robolectric.Shadows.shadowOf(pay).peekNextStartedActivity() != null);
        // The summary is built from the intent the payment screen started, and it names the Annual
        // plan.
        PlanSummaryActivity summary = Robolectric.buildActivity(PlanSummaryActivity.class, started(pay)).setup().get();
        assertTrue(shows(summary, "Annual"));
    }

    @Test
    public void theLongestPlanHasNoUpgrade() throws Exception {
        UpgradePlanBottomSheetDialogFragment upgrade = upgradeFrom("p-annual", "799");
        // Starting from the annual plan, the sheet shows the server's message instead of a list of
        // options.
        waitFor("the server's answer", () -> PlanPurchaseTest.sheetShows(upgrade, "You already have the longest plan."));
    }
}
