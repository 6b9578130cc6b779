/*
 * Drives the plan purchase flow end to end under Robolectric against a local API server. A user
 * without a plan is signed in with a verified mobile number, opens the plans screen from the
 * account screen, picks the second plan with a coupon and reaches the payment methods. The tests
 * then check a checkout that answers unpaid, one that is paid but unconfirmed, and one the server
 * confirms, along with coupon errors, gift card redemption and ordering while offline. Whether a
 * plan is active, and what was bought, is read back from the server's own endpoints using the
 * session token the app stored.
 */
package com.raltevik.epicon.ui.plans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import apiserver.ApiServer;

import com.payu.checkoutpro.PayUCheckoutPro;
import com.raltevik.epicon.R;
import com.raltevik.epicon.SignedInTest;
import com.raltevik.epicon.databinding.ContentListBinding;
import com.raltevik.epicon.databinding.InputFormBinding;
import com.raltevik.epicon.databinding.PlanDetailsBinding;
import com.raltevik.epicon.databinding.SubscriptionPlansBinding;
import com.raltevik.epicon.model.paymentMethod.order.OrderData;
import com.raltevik.epicon.model.plans.Plan;
import com.raltevik.epicon.ui.myAccount.activity.MyAccountDetailsActivity;
import com.raltevik.epicon.ui.paymentMethod.activity.PaymentMethodActivity;
import com.raltevik.epicon.ui.plans.activity.PlanSummaryActivity;
import com.raltevik.epicon.ui.plans.activity.PlansActivity;
import com.raltevik.epicon.ui.splash.activity.SplashActivity;
import com.raltevik.epicon.utils.MyApplication;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Buying a plan and paying with a gift card: from "My account" through the plans screen to the payment methods. */
@RunWith(RobolectricTestRunner.class)
public class PlanPurchaseTest extends SignedInTest {

    /**
     * The account every test here signs in with through plansScreen.
     */
    private static final String RAVI = "ravi@example.com";

    /** Each case starts from the seeded state (a bought plan stays bought). */
    @Before
    public void freshServer() throws Exception {
        // The inherited server is stopped before a new one is started, so each test sees fresh
        // orders and subscriptions. The property is set from the new instance's URL, so it must
        // come after start.
        server.stop();
        server = ApiServer.start(0);
        System.setProperty("epicon.api.base", server.url());
    }

    /** Ravi (no plan) has given a mobile number earlier, signs in, and opens the plans from "My account". */
    private PlansActivity plansScreen() throws Exception {
        // The mobile number is verified in a separate session, labelled "earlier", before the app
        // signs in, so the account already holds a verified contact when the app loads it. The OTP
        // is read back with server.lastOtp, so no message needs to be received.
        String token = loginElsewhere(RAVI, "pass1234", "earlier").getString("token");
        post("/users/contactDetailsOTP", new JSONObject().put("mobile", "9123456780"), "Authorization", "Bearer " + token);
        post("/users/contactDetailsOTPVerify", new JSONObject().put("mobile", "9123456780").put("otp", server.lastOtp("9123456780")),
                "Authorization", "Bearer " + token);
        // startSignedIn logs in again as "this-phone" and stores that token, so the app's session
        // is not the one used for the OTP calls above.
        startSignedIn(RAVI, "pass1234");
        Context app = ApplicationProvider.getApplicationContext();
        // setup() takes the account screen through create, start and resume, so its bindings and
        // first requests run before openPlans looks at it.
        MyAccountDetailsActivity account = Robolectric.buildActivity(MyAccountDetailsActivity.class,
                new Intent(app, MyAccountDetailsActivity.class)).setup().get();
        return openPlans(account);
    }

    /** Taps Subscribe on "My account" (a user without a plan) and waits for the plans screen's three plans. */
    public static PlansActivity openPlans(MyAccountDetailsActivity account) throws InterruptedException {
        // Precondition: the account must have no plan, otherwise the subscribe text is not shown
        // and this wait is never satisfied.
        waitFor("the subscribe link", () -> shows(account, account.getString(R.string.subscribe)));
        // The subscribe link is the noteTitleText view of the account screen's PlanDetailsBinding.
        tap(((PlanDetailsBinding) account.getViewDataBinding()).noteTitleText);
        PlansActivity plans = follow(account, PlansActivity.class);
        SubscriptionPlansBinding screen = (SubscriptionPlansBinding) plans.getViewDataBinding();
        // The count of three matches the three names checked below. layOut measures the list so
        // that shows can find row text that has a size on screen.
        waitFor("the plans", () -> screen.planList.getAdapter().getItemCount() == 3);
        layOut(screen.planList);
        for (String name : new String[] {"Monthly", "Quarterly", "Annual"}) assertTrue(name, shows(plans, name));
        return plans;
    }

    /** Picks the quarterly plan, applies a coupon and goes on to the payment methods. */
    private PaymentMethodActivity paymentMethods(PlansActivity plans, String coupon) throws Exception {
        SubscriptionPlansBinding screen = (SubscriptionPlansBinding) plans.getViewDataBinding();
        // Row 1 is the second of Monthly, Quarterly and Annual; the first test confirms that its
        // plan id is "p-quarterly".
        clickRow(screen.planList, 1);
        screen.couponInput.setText(coupon);
        tap(screen.applyCouponButton);
        // Waits until the promotion text is on screen and begins with the coupon message; the full
        // sentence, with its closing period, is asserted next.
        waitFor("the coupon", () -> onScreen(screen.promotionText) && screen.promotionText.getText().toString().startsWith("Coupon " + coupon + " applied"));
        assertTrue(shows(plans, "Coupon " + coupon + " applied."));
        // The expected text joins the valid_until string and the date with a single space.
        waitFor("the offer", () -> shows(plans, plans.getString(R.string.valid_until) + " 31 December 2099"));
        tap(screen.continueButton);
        PaymentMethodActivity pay = follow(plans, PaymentMethodActivity.class);
        // Each of the six payment method labels must be shown, and the label itself serves as the
        // failure message.
        for (int label : new int[] {R.string.debit_card, R.string.credit_card, R.string.net_banking, R.string.upi, R.string.wallet, R.string.gift_card}) {
            assertTrue(pay.getString(label), shows(pay, pay.getString(label)));
        }
        return pay;
    }

    /**
     * Reads the token the app saved under SESSION_ID, the same key startSignedIn writes; returns
     * null if none was saved.
     */
    private static String sessionToken() {
        return androidx.preference.PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
                .getString("SESSION_ID", null);
    }

    /**
     * Asks the server rather than the app whether a plan is active. It is true when user_data has
     * a subscriptions key at all, whatever that key's value.
     */
    private static boolean subscribed() throws Exception {
        return post("/users/viewProfile", new JSONObject(), "Authorization", "Bearer " + sessionToken())
                .getJSONObject("user_data").has("subscriptions");
    }

    @Test
    public void buyAPlanWithACouponUnpaidThenPaid() throws Exception {
        PlansActivity plans = plansScreen();
        PaymentMethodActivity pay = paymentMethods(plans, "SAVE20");
        Intent chosen = pay.getIntent();
        // The chosen plan and coupon travel in the payment screen's launch intent, with the
        // discounted price of 199.20 already in the plan.
        Plan plan = chosen.getParcelableExtra("PLAN");
        assertEquals("p-quarterly", plan.getId());
        assertEquals("199.20", plan.getDiscounted_price());
        assertEquals("SAVE20", chosen.getStringExtra("PROMO_CODE"));

        InputFormBinding form = (InputFormBinding) pay.getViewDataBinding();
        // Submitting before any method is chosen only raises a toast and leaves the screen open.
        tap(form.submitButton);
        assertEquals(pay.getString(R.string.please_select_payment_method), ShadowToast.getTextOfLatestToast());

        // The checkout answers unpaid: the app says so, and no plan is active.
        tap(form.divider5);
        tapAgain(form.submitButton);
        // The cancelled checkout finishes the activity, so the test waits on isFinishing before
        // reading the toast.
        waitFor("the cancelled checkout", () -> pay.isFinishing());
        assertEquals("Transaction cancelled by user", ShadowToast.getTextOfLatestToast());
        assertFalse(subscribed());

        // Paid: the checkout answers paid and the provider confirms the order (the test's own calls).
        PaymentMethodActivity again = Robolectric.buildActivity(PaymentMethodActivity.class, chosen).setup().get();
        InputFormBinding form2 = (InputFormBinding) again.getViewDataBinding();
        tap(form2.divider1);
        // Queues a paid answer for the next checkout, so it has to be set before the submit.
        PayUCheckoutPro.answerNextCheckoutPaidForTest("{\"mihpayid\":\"40399\",\"txnid\":\"T1\",\"bank_ref_no\":\"BR1\"}");
        touch(form2.submitButton);
        // The server creates the order before the checkout answers, so the test can confirm it
        // itself; markOrderPaid must return true.
        String orderId = orderOnceCreated(again);
        assertTrue(server.markOrderPaid(orderId));

        // Robolectric does not launch started activities by itself, so the summary is built from
        // the intent the payment screen started.
        PlanSummaryActivity summary = Robolectric.buildActivity(PlanSummaryActivity.class, waitStarted(again)).setup().get();
        ContentListBinding bought = (ContentListBinding) summary.getViewDataBinding();
        assertTrue(shows(summary, "Quarterly"));
        // The plan header and the play button must both be visible on the summary without
        // overlapping.
        assertApart(bought.headerText, bought.playButton);
        assertTrue(subscribed());
        // Index 0 of data is the purchase just made; it carries this order id and the discounted
        // amount rather than the list price.
        JSONObject history = post("/users/purchases", new JSONObject(), "Authorization", "Bearer " + sessionToken());
        assertEquals(orderId, history.getJSONArray("data").getJSONObject(0).getString("order_id"));
        assertEquals("199.20", history.getJSONArray("data").getJSONObject(0).getString("plan_amount"));
    }

    @Test
    public void paymentTheServerHasNotConfirmedLeavesThePlanInactive() throws Exception {
        // The checkout answers paid, but the order is never marked paid on the server. The app
        // therefore shows the server's refusal and opens no next screen.
        PaymentMethodActivity pay = paymentMethods(plansScreen(), "FLAT50");
        InputFormBinding form = (InputFormBinding) pay.getViewDataBinding();
        tap(form.divider2);
        PayUCheckoutPro.answerNextCheckoutPaidForTest("{\"mihpayid\":\"40400\",\"txnid\":\"T2\",\"bank_ref_no\":\"BR2\"}");
        touch(form.submitButton);
        String orderId = orderOnceCreated(pay);
        waitFor("the server's answer", () -> shows(pay, "The payment for order " + orderId + " has not been confirmed."));
        // No next screen was started after the refusal.
        assertNull(started(pay));
        assertFalse(subscribed());
    }

    @Test
    public void wrongAndExpiredCouponsShowTheServersMessage() throws Exception {
        PlansActivity plans = plansScreen();
        SubscriptionPlansBinding screen = (SubscriptionPlansBinding) plans.getViewDataBinding();
        // An empty coupon is rejected without waiting. The two later codes need the server's
        // answer, hence waitFor.
        tap(screen.applyCouponButton);
        assertTrue(shows(plans, plans.getString(R.string.coupon_code_id_empty)));
        screen.couponInput.setText("OLD10");
        tapAgain(screen.applyCouponButton);
        waitFor("the answer", () -> shows(plans, "The coupon OLD10 has expired."));
        screen.couponInput.setText("NOPE");
        tapAgain(screen.applyCouponButton);
        waitFor("the answer", () -> shows(plans, "The coupon NOPE is not valid."));
    }

    @Test
    public void giftCardIsVerifiedCheckedAndPutAgainstTheOrder() throws Exception {
        PlansActivity plans = plansScreen();
        PaymentMethodActivity pay = paymentMethods(plans, "SAVE20");
        Intent chosen = pay.getIntent();
        // An unpaid order from a checkout the user left.
        InputFormBinding first = (InputFormBinding) pay.getViewDataBinding();
        // divider4 gets no queued checkout answer, so the order stays unpaid; the test keeps only
        // its id.
        tap(first.divider4);
        touch(first.submitButton);
        String orderId = orderOnceCreated(pay);

        // A second payment screen is built from the same intent. bottomContainer selects the gift
        // card, whose number and PIN are typed into emailInput and passwordInput, and an empty
        // submit is rejected on screen.
        PaymentMethodActivity card = Robolectric.buildActivity(PaymentMethodActivity.class, chosen).setup().get();
        InputFormBinding form = (InputFormBinding) card.getViewDataBinding();
        tap(form.bottomContainer);
        tap(form.submitButton);
        assertTrue(shows(card, card.getString(R.string.enter_valid_card)));

        form.emailInput.setText("5555000011112222");
        form.passwordInput.setText("123456");
        tapAgain(form.submitButton);
        // This card number is refused outright, before any PIN matters.
        waitUntil("the card check", () -> shows(card, "This card can't be used here."));
        // The message covers the button until it goes.
        waitUntil("the message to go", () -> !shows(card, "This card can't be used here."));

        // The accepted card with a wrong PIN fails the balance check.
        form.emailInput.setText("4000111122223333");
        form.passwordInput.setText("000000");
        tapAgain(form.submitButton);
        waitUntil("the balance check", () -> shows(card, "The card number or PIN is incorrect."));
        waitUntil("the message to go", () -> !shows(card, "The card number or PIN is incorrect."));

        // With the right PIN, the card is put against the earlier unpaid order, but the plan stays
        // inactive until that order is confirmed.
        form.passwordInput.setText("123456");
        tapAgain(form.submitButton);
        waitUntil("the redeem", () -> shows(card, "The payment for order " + orderId + " has not been confirmed."));
        assertFalse(subscribed());
        // Once the provider confirms the order, the card pays for it.
        assertTrue(server.markOrderPaid(orderId));
        assertTrue(subscribed());
        // The balance is read with the same number and PIN and compared as a string, so the
        // two-decimal form matters.
        JSONObject balance = post("/giftcard/balance", new JSONObject().put("card_number", "4000111122223333").put("card_pin", "123456"),
                "Authorization", "Bearer " + sessionToken());
        assertEquals("800.80", balance.getString("balance"));
    }

    /** No network when the order is made: the payment methods stay under the no-internet dialog, and paying again after it makes the order. */
    @Test
    public void aFailedOrderKeepsThePaymentMethodsOpen() throws Exception {
        PaymentMethodActivity pay = paymentMethods(plansScreen(), "SAVE20");
        InputFormBinding form = (InputFormBinding) pay.getViewDataBinding();
        tap(form.divider4);
        // The dialog is fetched before going offline so the test can watch it. Only the submit and
        // the wait run inside offline.
        Dialog noInternet = pay.noInternetDialog();
        offline(() -> {
            tap(form.submitButton);
            waitFor("the no-internet dialog", noInternet::isShowing);
        });
        // A failed order must not close the payment screen.
        assertFalse(pay.isFinishing());

        // Tapping retry dismisses the dialog. Back online, a second submit creates the order,
        // which orderOnceCreated waits for.
        tap(noInternet.findViewById(R.id.tv_no_internet_tap_to_retry));
        assertFalse(noInternet.isShowing());
        tapAgain(form.submitButton);
        orderOnceCreated(pay);
    }

    /** The user signed in on this phone earlier: the app starts from the launcher and loads the account. */
    public static void startSignedIn(String userId, String password) throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // Saves a fresh token under SESSION_ID and sets WELCOME_SCREEN to true. commit() writes
        // synchronously, so the values are in place before the launch below.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("SESSION_ID", loginElsewhere(userId, password, "this-phone").getString("token"))
                .putBoolean("WELCOME_SCREEN", true).commit();
        // Starts the launcher activity through the package manager's launch intent, as tapping the
        // app icon would, then waits until MyApplication holds the user data.
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        waitFor("the account", () -> ((MyApplication) app).getUserData() != null);
    }

    /** Runs the main looper a task at a time until the app holds the order the server created (before the checkout answers). */
    public static String orderOnceCreated(PaymentMethodActivity pay) throws Exception {
        // orderData is a private field of PaymentMethodActivity, so it is read by reflection after
        // setAccessible. An IllegalAccessException is rethrown as an AssertionError so the test
        // fails rather than carrying on.
        Field field = PaymentMethodActivity.class.getDeclaredField("orderData");
        field.setAccessible(true);
        stepUntil("the order", () -> {
            try {
                return field.get(pay) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        return ((OrderData) field.get(pay)).getOrder_id();
    }

    /** True when the sheet's window (a snackbar on it too) shows this text, with a size on screen. */
    public static boolean sheetShows(androidx.fragment.app.DialogFragment sheet, String text) {
        // Returns false while the fragment has no dialog. Otherwise it searches the dialog
        // window's whole decor view, so anything added to that window counts.
        return sheet.getDialog() != null && shows(sheet.getDialog().getWindow().getDecorView(), text);
    }

    /** Fails unless both views are shown and neither is drawn over the other. */
    public static void assertApart(android.view.View a, android.view.View b) {
        // getGlobalVisibleRect returns false when no part of the view is visible, so each view
        // needs both checks. Rect.intersects counts only shared area: if one ends at x=100 and two
        // starts at x=100, they do not overlap.
        android.graphics.Rect one = new android.graphics.Rect(), two = new android.graphics.Rect();
        assertTrue(onScreen(a) && a.getGlobalVisibleRect(one));
        assertTrue(onScreen(b) && b.getGlobalVisibleRect(two));
        assertFalse(a + " and " + b + " overlap", android.graphics.Rect.intersects(one, two));
    }

    private static Intent waitStarted(PaymentMethodActivity from) throws InterruptedException {
        // Waits until the payment screen has asked to start an activity, then returns that intent
        // through started.
        waitFor("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return started(from);
    }
}
