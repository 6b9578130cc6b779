/*
 * Runs the subscription payment screen: the user picks a payment row and taps continue, and
 * SubscriptionPresenter turns the chosen payment_mode into a server order whose results arrive as
 * LiveData on GlobalModel. The observers registered in viewModelObserver branch on that shared
 * payment_mode string to start the Google Play billing flow, open a web checkout activity, or
 * drive the Amazon Pay balance, order and charge chain, and to show the success dialog once the
 * order is updated. Google Play purchases and restores report back through the BillingClient
 * listeners built in setupBilling, which read getsetOrderData and write purchase_token. Amazon Pay
 * authorization and charge results return through onActivityResult, using the PKCE verifier kept
 * in codeVerifier.
 */
package com.raltevik.epicon.subscription;

import amazonpay.silentpay.APayError;
import amazonpay.silentpay.AmazonPay;
import amazonpay.silentpay.AuthorizationResponse;
import amazonpay.silentpay.ChargeResponse;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.adapter.ILBA_MyRewards;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.EventName;
import com.raltevik.epicon.clevertap.PropertyNames;
import com.raltevik.epicon.getset.GetSetUserData;
import com.raltevik.epicon.getset.Method;
import com.raltevik.epicon.getset.OrderData;
import com.raltevik.epicon.getset.Plan;
import com.raltevik.epicon.getset.Subscriptions;
import com.raltevik.epicon.googleevents.EventAction;
import com.raltevik.epicon.googleevents.EventCategory;
import com.raltevik.epicon.main.BaseActivity;
import com.raltevik.epicon.main.MainActivity;
import com.raltevik.epicon.main.MyPresenter;
import com.raltevik.epicon.recosense.ActionType;
import com.raltevik.epicon.recosense.RecosensePresenter;
import com.raltevik.epicon.utils.BranchEventTracking;
import com.raltevik.epicon.utils.Logging;
import com.raltevik.epicon.utils.SharedPref;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.viewmodel.GlobalModel;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.RandomStringUtils;

public class SubscriptionCheckout extends BaseActivity implements View.OnClickListener {
    /**
     * Payment rows; their setSelected state is what the continue button checks to decide whether a
     * method was picked.
     */
    private RelativeLayout rlDebitCard, rlCreditCard, rlNetBanking, rlWallet, rlGooglePlay, rlQwikCilver, rlRewards;

    GlobalModel globalModel;
    private ImageView ivBackPress, ivArrowD;
    private EditText etCardNumber, etPIN;
    private TextView tvContinuePayment, tvLinkorBalance, tvRewards;
    LinearLayout llQwikCilver;
    private BillingClient mBillingClient;
    LinearLayout rlAmazonPremium;
    /**
     * paymentGatewayMethod only travels as the pg parameter of the PayU redirect URL ("CASH",
     * "DC", "CC" or "NB"). payment_mode is the dispatch key compared by every observer, and
     * purchase_token holds either a Play purchase token or an Amazon transaction id.
     */
    private String paymentGatewayMethod = "", purchase_token, payment_mode;
    Gson gson = new Gson();
    /**
     * JSON of the latest order or subscription, turned into an analytics property map by
     * StatMethods.convertToHashMap.
     */
    private String orderDataJson = "";
    /**
     * Set from plan.getEqUsdPrice() in the update-order observer and parsed with Float.parseFloat
     * for the charged events; it stays "0.0" until an update-order result arrives.
     */
    private String amountCharged = "0.0";
    Plan plan;
    String coupon_code = "";
    /**
     * Coin count taken from the plan in init and sent along when a Google Play order is completed.
     */
    private int samzocoin = 0;
    /**
     * Elapsed-realtime of the last accepted continue tap, used for the 4 second debounce in
     * onClick.
     */
    private long mLastClickTime = 0;
    /**
     * Comes from the launching intent and is forced false in init when the plan has no real
     * discount; it hides the Google Play row and is sent with every order request.
     */
    boolean isPromoApplied = false;
    private boolean promotion_applied = false;
    private Bundle detailBundle;
    private RecyclerView rvRewards;
    /**
     * The rewards method picked in rvRewards; it lets continue pass with no row selected and
     * supplies pg_source to the reward-coin URL.
     */
    private Method methodData;
    TextView tvLinkAcc;
    /**
     * isAccesstoken is true once a stored Amazon token exists or a balance was fetched, and it
     * chooses between creating the order directly and starting authorization. isAccess is set only
     * after a granted authorization, so the balance observer then goes on to create the amazonpay
     * order.
     */
    boolean isAccesstoken = false, isAccess = false;
    /**
     * Filled by the order-data observer; the billing purchase listener, callCCAVENUEWebView and
     * callSuperCoinView all read its order id, so it must be set before any of them runs.
     */
    private OrderData getsetOrderData;

    /**
     * Kept between launching Amazon authorization and receiving its result, so the same verifier
     * whose challenge was sent is passed with the auth code.
     */
    private String codeVerifier = "";
    /**
     * Request codes separating the authorization result from the charge result in
     * onActivityResult; the authorization launch in onClick passes the literal 1, which matches
     * AUTH_REQUEST_CODE.
     */
    private final int AUTH_REQUEST_CODE = 1;
    private final int CHARGE_REQUEST_CODE = 2;
    /**
     * Latest subscription from the update-order observer; the Amazon success paths read its order
     * and plan ids.
     */
    private Subscriptions subscriptionData;
    private boolean isAmazonPay = false;
    /**
     * Redeemable Amazon balance as returned by the server, passed unchanged to getAmazonOrder.
     */
    String balance = "0.00";
    /**
     * Set when PayU or amazonpay checkout starts, so onResume can redirect home once the
     * subscription turns active.
     */
    private boolean isCheckOutClicked = false;
    /**
     * Customer hash from the user profile, appended to the reward-coin URL when non-empty.
     */
    private String customer_hash = "";
    SubscriptionPresenter subPresenter;
    private GetSetUserData userData;
    /**
     * Countdown state for the success dialog: runnable reposts itself on handler every second
     * while count falls from 3.
     */
    private Runnable runnable;
    int count = 3;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_checkout_new);
        Intent intent = getIntent();
        if (intent != null) {
            isPromoApplied = intent.getBooleanExtra("isPromoApplied", false);
            promotion_applied = intent.getBooleanExtra("promotions", false);
            // getStringExtra returns null when the extra is absent, so coupon_code can become null
            // despite its empty default.
            coupon_code = intent.getStringExtra("coupon_code");
            if (intent.getExtras() != null) {
                // Keeps every launch extra; it is merged into the web checkout intents and read
                // for "url" and "type" when redirecting home.
                detailBundle = intent.getExtras();
            }
        }
        init();
    }

    private void init() {
        // Views are bound first because the rest of init writes to them and toggles their
        // visibility.
        bindViews();
        setupBilling();
        plan = ((MyApplication) getApplication()).getPlan();
        // Equal prices mean there is no real discount, so the promo flag is cleared, which keeps
        // the Google Play row visible further down.
        if (plan.getActualPrice() == plan.getDiscountedPrice()) {
            isPromoApplied= false;
        }
        userData = ((MyApplication) getApplication()).getUserData();
        if (subPresenter == null)
            subPresenter = new SubscriptionPresenter(SubscriptionCheckout.this);
        if (globalModel == null)
            globalModel = ViewModelProviders.of(SubscriptionCheckout.this).get(GlobalModel.class);

        if (plan != null) {
            // "0.##" drops trailing zeros and keeps at most two decimals: 199.0 shows as "199",
            // 4.5 as "4.5", and 4.999 rounds to "5".
            DecimalFormat precision = new DecimalFormat("0.##");
            samzocoin = plan.getSamzo_coins();
            // INR plans keep every row; other currencies are left with only the credit card and
            // Google Play rows.
            if (plan.getCurrency() != null && plan.getCurrency().equals("INR")) {
                tvContinuePayment.setText(getString(R.string.continuetopay) + " " + getString(R.string.rupee) + " " +
                        precision.format(plan.getDiscountedPrice()));
            } else {
                tvContinuePayment.setText(getString(R.string.continuetopay) + " " + getString(R.string.doller) + " " +
                        precision.format(plan.getDiscountedPrice()));
                rlWallet.setVisibility(View.GONE);
                rlDebitCard.setVisibility(View.GONE);
                rlAmazonPremium.setVisibility(View.GONE);
                rlQwikCilver.setVisibility(View.GONE);
                rlNetBanking.setVisibility(View.GONE);
                rlRewards.setVisibility(View.GONE);
            }
            // The Google Play path charges the store SKU named by plan.getTvId() at its own price,
            // not getDiscountedPrice, so the row is hidden while a promo price applies.
            if (isPromoApplied && plan.getDiscountedPrice() != plan.getActualPrice()) {
                rlGooglePlay.setVisibility(View.GONE);
            } else {
                rlGooglePlay.setVisibility(View.VISIBLE);
            }
        }

        // Either the generic or the Android Amazon token counts as a linked account; a missing
        // userData also shows "Link Account".
        if (userData == null || ((userData.getUserData().getAmazon_access_token() == null ||
                userData.getUserData().getAmazon_access_token().equals("")) &&
                (userData.getUserData().getAmazon_access_token_android() == null ||
                        userData.getUserData().getAmazon_access_token_android().equals("")))) {
            isAccesstoken = false;
            tvLinkAcc.setVisibility(View.VISIBLE);
            tvLinkAcc.setText("Link Account");
        } else {
            isAccesstoken = true;
            // Balance is fetched only for INR plans; isAccess is still false here, so the balance
            // observer just updates the label and does not create an order.
            if(plan.getCurrency().equalsIgnoreCase("INR"))
                subPresenter.getAmazonBalance(globalModel, "", "", "", "", false);
        }

        if (userData != null && userData.getUserData() != null &&
                userData.getUserData().getFlipkart_customer_hash() != null) {
            customer_hash = userData.getUserData().getFlipkart_customer_hash();
        }

        // The returned reward methods fill rvRewards in the getDataTwid observer below.
        subPresenter.getTwidPaymentMethods(globalModel, customer_hash);

        // These global flags decide the gift-card and rewards rows last, overriding the hiding
        // done above for non-INR plans.
        if (StatVariables.isQwikcilverShow) {
            rlQwikCilver.setVisibility(View.VISIBLE);
        } else {
            rlQwikCilver.setVisibility(View.GONE);
        }
        if (StatVariables.isSupercoinShow) {
            rlRewards.setVisibility(View.VISIBLE);
        } else {
            rlRewards.setVisibility(View.GONE);
        }
        // Observers are attached after the presenter and model exist, since the requests started
        // above answer through them.
        viewModelObserver();
    }

    private void viewModelObserver() {
        // Handles the order created by createOrder(false): it stores the order, its JSON and the
        // application copy, then dispatches on payment_mode, which must already be set by a row
        // click or by the restore scan in setupBilling.
        globalModel.getSetOrderData().observe(SubscriptionCheckout.this, orderData -> {
            getsetOrderData = orderData.getOrderData();
            orderDataJson = gson.toJson(getsetOrderData);
            ((MyApplication) getApplication()).setOrderData(orderData.getOrderData());
            if (payment_mode.contains("GOOGLEPLAY")) {
                // A restore completes the new order right away with the token found in purchase
                // history, so no billing flow is shown.
                if (payment_mode.equals("GOOGLEPLAY Restore-Initiated")) {
                    MyApplication.getInstance().trackEvent(EventCategory.SubscriptionAttempt.toString(), EventAction.RestoreInitiated.toString(), plan.getDiscountedPrice() + "GOOGLEPLAY");
                    subPresenter.getUpdateOrder(globalModel, getsetOrderData.getOrderId(), "complete",
                            purchase_token, "GOOGLEPLAY", samzocoin, "");
                } else {
                    CleverTapManager.getInstance().recordvent(EventName.SubscriptionInitiate, null, StatMethods.convertToHashMap(orderDataJson, true, "GOOGLEPLAY"));
                    MyApplication.getInstance().trackEvent(EventCategory.SubscriptionAttempt.toString(), EventAction.Initiated.toString(), plan.getDiscountedPrice() + "GOOGLEPLAY");
                    // Queries the plan's SKU as a subscription and launches billing with the first
                    // match; an empty or null list quietly does nothing. The purchase comes back
                    // through the listener built in setupBilling.
                    List<String> skuList = new ArrayList<>();
                    skuList.add(plan.getTvId());
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
                    mBillingClient.querySkuDetailsAsync(params.build(),
                            (billingResult, skuDetailsList) -> {
                                if (skuDetailsList != null && skuDetailsList.size() > 0) {
                                    SkuDetails skuDetails = skuDetailsList.get(0);
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetails)
                                            .build();
                                    mBillingClient.launchBillingFlow(this, flowParams);
                                }
                            });
                }
                // Initiate-purchase tracking runs for both the fresh purchase and the restore.
                new BranchEventTracking().trackInitiatePurchase(getsetOrderData.getOrderId(), plan.getCurrency(),
                        plan.getDiscountedPrice(), MyApplication.getContext());
            } else if (payment_mode.equals("CCAVENUE")) {
                callCCAVENUEWebView();
            } else if (payment_mode.equals("supercoinpay")) {
                callSuperCoinView();
            }
        });

        // Handles the update-order response for every mode; on success it saves the subscription
        // in the application and in subscriptionData before branching.
        globalModel.getUpdateOrder().observe(SubscriptionCheckout.this, statusRes -> {
            if (statusRes != null) {
                ((MyApplication) getApplicationContext()).setSubscriptions(statusRes.getSubscriptionData());
                // For example an equivalent price of 4.99 becomes "4.99" here and 4.99f when
                // parsed for the events below.
                amountCharged = plan.getEqUsdPrice() + "";
                orderDataJson = gson.toJson(statusRes.getSubscriptionData());
                subscriptionData = statusRes.getSubscriptionData();
                if (statusRes.getSuccess()) {
                    // With an end date the expiry date is saved and the expiry flag set; without
                    // one both are cleared so no stale date remains.
                    if (statusRes.getSubscriptionData() != null && statusRes.getSubscriptionData().getSubscriptionEndDate() != null) {
                        SharedPref.savePrefs(SubscriptionCheckout.this, StatVariables.SubscriptionExpireDate, statusRes.getSubscriptionData().getSubscriptionEndDate());
                        SharedPref.saveBoolPref(SubscriptionCheckout.this, StatVariables.SubscriptionExpire, true);
                    } else {
                        SharedPref.removePrefs(SubscriptionCheckout.this, StatVariables.SubscriptionExpireDate);
                        SharedPref.saveBoolPref(SubscriptionCheckout.this, StatVariables.SubscriptionExpire, false);
                    }
                    new RecosensePresenter(SubscriptionCheckout.this).getUserActionRecosenseSub(ActionType.subscription,
                            statusRes.getSubscriptionData().getPlanAmount(), statusRes.getSubscriptionData().getSubscriptionEndDate());

                    // A restore logs charged, success and renewed events under GOOGLEPLAY and then
                    // falls through to the success dialog.
                    if (payment_mode.equals("GOOGLEPLAY Restore-Initiated")) {
                        try {
                            CleverTapManager.getInstance().recordvent(EventName.Charged, null,
                                    StatMethods.convertToSubscriptionHashMap(statusRes.getSubscriptionData(), purchase_token, "SUCCESS",
                                            plan.getName(), getApplicationContext(), "GOOGLEPLAY", Float.parseFloat(amountCharged)));

                            CleverTapManager.getInstance().recordvent(EventName.SubscriptionSuccess, null,
                                    StatMethods.convertToSubscriptionHashMap(statusRes.getSubscriptionData(), purchase_token, "SUCCESS",
                                            plan.getName(), getApplicationContext(), "GOOGLEPLAY", Float.parseFloat(amountCharged)));

                            CleverTapManager.getInstance().recordvent(EventName.SubscriptionRenewed, null,
                                    StatMethods.convertToSubscriptionHashMap(statusRes.getSubscriptionData(), purchase_token, "SUCCESS",
                                            plan.getName(), getApplicationContext(), "GOOGLEPLAY", Float.parseFloat(amountCharged)));
                            MyApplication.getInstance().trackEvent(EventCategory.SubscriptionSuccess.toString(), EventAction.RestoreCompleted.toString(), "GooglePay-Success " + statusRes.getSubscriptionData().getPlanId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            // For PayU and amazonpay a successful update only means the order
                            // exists; they start the payment step and return before the success
                            // dialog, marking isCheckOutClicked for onResume.
                            if (payment_mode.equals("PayU")) {
                                isCheckOutClicked = true;
                                callPayUWebView(statusRes.getSubscriptionData());
                                return;
                            } else if (payment_mode.equals("amazonpay")) {
                                isCheckOutClicked = true;
                                CleverTapManager.getInstance().recordvent(EventName.SubscriptionInitiate, null,
                                        orderDataJson != null ? StatMethods.convertToHashMap(orderDataJson, true, "amazonpay") : null);
                                MyApplication.getInstance().trackEvent(EventCategory.SubscriptionAttempt.toString(), EventAction.Initiated.toString(), "AMAZONPAY");
                                // Sends the stored balance and discounted price; the outcome
                                // arrives in the getAmazonOrder observer.
                                subPresenter.getAmazonOrder(globalModel, statusRes.getSubscriptionData().getOrderId(), balance, plan.getDiscountedPrice());
                                return;
                            } else {
                                (new MyPresenter(SubscriptionCheckout.this)).getSamzoCredit(plan.getSamzo_coins());

                                CleverTapManager.getInstance().recordvent(EventName.SubscriptionCharged, null,
                                        StatMethods.convertToSubscriptionHashMap(statusRes.getSubscriptionData(), purchase_token, "SUCCESS",
                                                plan.getName(), getApplicationContext(), payment_mode.toUpperCase(), Float.parseFloat(amountCharged)));


                                CleverTapManager.getInstance().recordvent(EventName.Charged, null, StatMethods.convertToSubscriptionHashMap(statusRes.getSubscriptionData(), purchase_token, "SUCCESS",
                                        plan.getName(), getApplicationContext(), payment_mode.toUpperCase(), Float.parseFloat(amountCharged)));

                                CleverTapManager.getInstance().recordvent(EventName.SubscriptionSuccess, null,
                                        StatMethods.convertToSubscriptionHashMap(statusRes.getSubscriptionData(), purchase_token, "SUCCESS",
                                                plan.getName(), getApplicationContext(), payment_mode.toUpperCase(), Float.parseFloat(amountCharged)));
                                ((MyApplication) getApplication()).setOrderData(getsetOrderData);
                                (new BranchEventTracking()).trackPurchase(statusRes.getSubscriptionData().getOrderId(), plan.getCurrency(),
                                        plan.getDiscountedPrice(), MyApplication.getContext());
                                MyApplication.getInstance().trackEvent(EventCategory.SubscriptionSuccess.toString(), EventAction.Completed.toString(), "GooglePay-Success " + statusRes.getSubscriptionData().getPlanId());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The dialog text uses the plan amount and name returned by the server rather
                    // than the local plan.
                    showSuccess("Your transaction of " + plan.getCurrency() + " " + statusRes.getSubscriptionData().getPlanAmount() +  " is successful\n" +
                            "towards " + getString(R.string.app_name) + " Subscription for " + statusRes.getSubscriptionData().getPlanName() + ".");
                } else if (payment_mode.equals("GOOGLEPLAY Restore-Initiated")) {
                    CleverTapManager.getInstance().recordvent(EventName.SubscriptionFailed, null, StatMethods.convertToOrderHashMap(getsetOrderData, purchase_token, "SUCCESS", plan.getName(),
                            getApplicationContext(), "GOOGLEPLAY", Float.parseFloat(amountCharged)));
                    MyApplication.getInstance().trackEvent(EventCategory.SubscriptionFailure.toString(), EventAction.RestoreFailed.toString(), plan.getDiscountedPrice() + "GooglePay-Failure");
                } else {
                    CleverTapManager.getInstance().recordvent(EventName.SubscriptionFailed, null, StatMethods.convertToOrderHashMap(getsetOrderData, purchase_token, "SUCCESS", plan.getName(),
                            getApplicationContext(), "GOOGLEPLAY", Float.parseFloat(amountCharged)));
                    MyApplication.getInstance().trackEvent(EventCategory.SubscriptionFailure.toString(), EventAction.Error.toString(), plan.getDiscountedPrice() + "GooglePay-Failure");
                }
            }
        });

        // Three outcomes: a "success" status means the balance covered the charge, a pay URL means
        // a charge screen is needed, and anything else opens the failure screen.
        globalModel.getAmazonOrder().observe(SubscriptionCheckout.this, pay -> {
            if (pay.getSuccess()) {
                if (pay.getAmazonResponse().getResponse().getStatus().equalsIgnoreCase("success")) {
                    // The Amazon transaction id becomes the purchase token, and coupon_code is
                    // blanked when no promo applied so the events carry no coupon.
                    purchase_token = pay.getAmazonResponse().getResponse().getAmazonTransactionId();
                    if (!isPromoApplied) coupon_code = "";
                    CleverTapManager.getInstance().recordvent(EventName.Charged, null, StatMethods.convertToSubscriptionHashMap(subscriptionData, purchase_token, "SUCCESS",
                            plan.getName(), getApplicationContext(), "amazonpay", Float.parseFloat(amountCharged)));
                    CleverTapManager.getInstance().recordvent(EventName.SubscriptionSuccess, null,
                            StatMethods.convertToSubscriptionHashMap(subscriptionData, purchase_token, "SUCCESS", plan.getName(),
                                    getApplicationContext(), "amazonpay", Float.parseFloat(amountCharged)));
                    CleverTapManager.getInstance().recordvent(EventName.SubscriptionRenewed, null,
                            StatMethods.convertToSubscriptionHashMap(subscriptionData, purchase_token, "SUCCESS", plan.getName(),
                                    getApplicationContext(), "amazonpay", Float.parseFloat(amountCharged)));
                    (new BranchEventTracking()).trackPurchase(subscriptionData.getOrderId(),
                            plan.getCurrency(), plan.getDiscountedPrice(), MyApplication.getContext());
                    MyApplication.getInstance().trackEvent(EventCategory.SubscriptionSuccess.toString(), EventAction.Completed.toString(), "AmazonPay-Success " + subscriptionData.getPlanId());
                    showSuccess("Your transaction of " + plan.getCurrency() + " " + plan.getDiscountedPrice() +  " is successful\n" +
                            "towards " + getString(R.string.app_name) + " Subscription for " + plan.getName() + ".");
                    return;
                }
                // A non-empty pay URL opens the Amazon charge flow, whose result comes back in
                // onActivityResult under CHARGE_REQUEST_CODE.
                String payUrl = pay.getAmazonResponse().getResponse().getPayURL();
                if (payUrl != null && !payUrl.equals("")) {
                    setupAmazonCharge(payUrl);
                    return;
                }
                paymentCheck(false, plan.getId());
                return;
            }
            paymentCheck(false, plan.getId());
        });

        // Balance responses either refresh the link label, continue an authorization in progress,
        // or report an error.
        globalModel.getAmazonBalance().observe(this, amazonResponse -> {
            if (amazonResponse.getSuccess()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The label reads "BALANCE" on one line and the redeemable amount on the
                        // next.
                        String data = "BALANCE\n" + amazonResponse.getAmazonResponse().getRedeemable();
                        balance = amazonResponse.getAmazonResponse().getRedeemable();
                        isAccesstoken = true;
                        tvLinkAcc.setVisibility(View.VISIBLE);
                        tvLinkAcc.setText(data);
                        // Only after a fresh authorization does a balance answer continue into
                        // creating the amazonpay order, so one tap on continue carries the whole
                        // link-and-pay sequence.
                        if (isAccess)
                            subPresenter.getCreateUpdateOrder(globalModel, plan.getId(),
                                    "amazonpay", isPromoApplied, coupon_code);
                        // The profile is reloaded after every successful balance call.
                        subPresenter.getViewProfile(globalModel, StatVariables.userId, StatVariables.sessionId, true);
                    }
                });
            } else if (amazonResponse.getErrorcode() == 1076 || amazonResponse.getErrorcode() == 1074) {
                tvLinkAcc.setVisibility(View.VISIBLE);
                tvLinkAcc.setText("Link Account");
                subPresenter.getViewProfile(globalModel, StatVariables.userId, StatVariables.sessionId, true);
            } else {
                Toast.makeText(SubscriptionCheckout.this, "" + amazonResponse.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        // Passes the loaded user id to the application's analytics.
        globalModel.getUserLiveData().observe(SubscriptionCheckout.this, userGetSetData -> MyApplication.getInstance().sendUserID(userGetSetData.getUserData().getUserId()));
        globalModel.getSetError().observe(SubscriptionCheckout.this, errorResponse -> {
            // Errors are not shown during a restore, since that request starts on its own rather
            // than from a tap.
            if (!payment_mode.equals("GOOGLEPLAY Restore-Initiated"))
                StatMethods.showToastShort(SubscriptionCheckout.this, errorResponse.getMessage());
        });

        globalModel.getDataTwid().observe(this, getSetGetTwid -> {
            tvLinkorBalance.setText(getSetGetTwid.getMethodData().getSectionLinkText());
            // A new adapter is built for every emission; tapping an entry stores it in methodData,
            // which onClick and callSuperCoinView read.
            ILBA_MyRewards myrewards_adapter = new ILBA_MyRewards(SubscriptionCheckout.this);
            rvRewards.setAdapter(myrewards_adapter);
            myrewards_adapter.setOnClick(data -> methodData = data);
            myrewards_adapter.submitList(getSetGetTwid.getMethodData().getMethods());
        });
    }

    private void bindViews() {
        etCardNumber = findViewById(R.id.etCardNumber);
        etPIN = findViewById(R.id.etPIN);
        tvContinuePayment = findViewById(R.id.tvContinuePayment);
        tvLinkAcc = findViewById(R.id.tvLinkAcc);
        tvLinkorBalance = findViewById(R.id.tvLinkorBalance);
        tvRewards = findViewById(R.id.tvRewards);
        ivArrowD = findViewById(R.id.ivArrowD);
        rlDebitCard = findViewById(R.id.rlDebitCard);
        rlCreditCard = findViewById(R.id.rlCreditCard);
        rlNetBanking = findViewById(R.id.rlNetBanking);
        rlWallet = findViewById(R.id.rlWallet);
        rlGooglePlay = findViewById(R.id.rlGooglePlay);
        rlRewards = findViewById(R.id.rlRewards);
        rlAmazonPremium = findViewById(R.id.rlAmazonPremium);
        rlQwikCilver = findViewById(R.id.rlQwikCilver);
        llQwikCilver = findViewById(R.id.llQwikCilver);
        ivBackPress = findViewById(R.id.ivBackPress);
        rvRewards = findViewById(R.id.rvRewards);

        // One click handler serves every row and the back and continue controls, switching on the
        // view id.
        ivBackPress.setOnClickListener(this);
        tvContinuePayment.setOnClickListener(this);
        rlAmazonPremium.setOnClickListener(this);
        rlQwikCilver.setOnClickListener(this);
        rlDebitCard.setOnClickListener(this);
        rlCreditCard.setOnClickListener(this);
        rlNetBanking.setOnClickListener(this);
        rlWallet.setOnClickListener(this);
        rlGooglePlay.setOnClickListener(this);
        rlRewards.setOnClickListener(this);
        rlAmazonPremium.setOnClickListener(this);
        rlQwikCilver.setOnClickListener(this);
    }


    private void setupBilling() {
        // Each purchase in an OK update completes the current order with its token; this relies on
        // getsetOrderData already holding the order created before the billing flow was launched.
        mBillingClient = BillingClient.newBuilder(this).setListener((billingResult, list) -> {
            Logging.debug("PURCHASE", billingResult.getResponseCode() + "");
            Logging.debug("PURCHASE", String.valueOf(list != null));
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                for (Purchase purchase : list) {
                    Logging.error("PURCHASE", purchase.getPurchaseToken());
                    purchase_token = purchase.getPurchaseToken();
                    subPresenter.getUpdateOrder(globalModel, getsetOrderData.getOrderId(), "complete", purchase_token, "GOOGLEPLAY", samzocoin, "");
                }
            }
        }).enablePendingPurchases().build();

        // Disconnection is ignored, so nothing reconnects the client.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Once connected, the subscription history is scanned for a record whose first
                    // product equals plan.getTvId(); a match switches to the restore mode and
                    // creates an order. The OK branch stops at the first match, while the other
                    // branch runs createOrder for every match.
                    mBillingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS, new PurchaseHistoryResponseListener() {
                        @Override
                        public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                                for (PurchaseHistoryRecord purchase : list) {
                                    if (purchase.getProducts().get(0).equals(plan.getTvId())) {
                                        Logging.error("PURCHASE---->", purchase.getPurchaseToken());
                                        Logging.error("PURCHASE----->", purchase.getProducts().get(0));
                                        Logging.error("PURCHASE----->", purchase.getPurchaseTime() + "");
                                        purchase_token = purchase.getPurchaseToken();
                                        payment_mode = "GOOGLEPLAY Restore-Initiated";
                                        createOrder(false);
                                        break;
                                    }
                                }
                            } else {
                                if (list != null) {
                                    for (PurchaseHistoryRecord purchase : list) {
                                        if (purchase.getProducts().get(0).equals(plan.getTvId())) {
                                            Logging.error("PURCHASE---->", purchase.getPurchaseToken());
                                            Logging.error("PURCHASE----->", purchase.getProducts().get(0));
                                            purchase_token = purchase.getPurchaseToken();
                                            payment_mode = "GOOGLEPLAY Restore-Initiated";
                                            createOrder(false);
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            }
        });

        // Keeps the token of the last history record, overwriting earlier ones; it changes
        // purchase_token only and starts no order.
        mBillingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS, new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                    for (PurchaseHistoryRecord purchase : list) {
                        Logging.error("PURCHASE---->", purchase.getPurchaseToken());
                        purchase_token = purchase.getPurchaseToken();
                    }
                }
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so the only exits are the redirect text and the countdown
     * that clicks it.
     */
    public void showSuccess(String msg) {
        AlertDialog.Builder dialogBuilder;
        dialogBuilder = new AlertDialog.Builder(SubscriptionCheckout.this, R.style.myDialog);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.payment_success, null);
        TextView tvSuccessText = dialogView.findViewById(R.id.tvSuccessText);
        TextView tvRedirection = dialogView.findViewById(R.id.tvRedirection);
        TextView tvTimer = dialogView.findViewById(R.id.tvTimer);
        tvSuccessText.setText(msg);
        // Opens MainActivity, forwarding "url" and the mapped "type" as "which" only when the
        // launch extras held both keys.
        tvRedirection.setOnClickListener(view -> {
            Intent intent1 = new Intent(SubscriptionCheckout.this, MainActivity.class);
            if (detailBundle != null) {
                if (detailBundle.containsKey("url") && detailBundle.containsKey("type")) {
                    intent1.putExtra("url", detailBundle.getString("url"));
                    if (detailBundle.getString("type") != null) {
                        intent1.putExtra("which", StatMethods.returnType(detailBundle.getString("type")));
                    }
                }
            }
            startActivity(intent1);
        });
        // With count at 3, the first tick after 1 s shows 3, the next shows 2, and the third shows
        // 1 and clicks the redirect, about three seconds after showing.
        runnable = () -> {
            tvTimer.setText(count + "");
            if (count == 1 || count < 1) {
                tvRedirection.performClick();
                handler.removeCallbacks(runnable);
            } else {
                count = count - 1;
                handler.postDelayed(runnable, 1000);
            }
        };
        handler.postDelayed(runnable, 1000);
        dialogBuilder.setView(dialogView);
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        // The window width comes from StatMethods.getWidth with factor 1.3 and is set after show,
        // because an AlertDialog window resets its layout when first shown.
        alertDialog.getWindow().setLayout(StatMethods.getWidth(SubscriptionCheckout.this, 1.3), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBackPress:
                onBackPressed();
                break;
            case R.id.rlWallet:
                // Row cases clear every other selection, mark their own row and set payment_mode,
                // plus the gateway code for PayU rows.
                clearSelection(true, true);
                rlWallet.setSelected(true);
                paymentGatewayMethod = "CASH";
                payment_mode = "PayU";
                break;
            case R.id.rlAmazonPremium:
                clearSelection(true, true);
                rlAmazonPremium.setSelected(true);
                payment_mode = "amazonpay";
                break;
            case R.id.rlDebitCard:
                clearSelection(true, true);
                rlDebitCard.setSelected(true);
                paymentGatewayMethod = "DC";

                // Card rows go to PayU for INR plans and to CCAVENUE for any other or missing
                // currency.
                if (plan != null && plan.getCurrency() != null
                        && plan.getCurrency().equalsIgnoreCase("INR")) {
                    payment_mode = "PayU";
                } else {
                    payment_mode = "CCAVENUE";
                }

                break;
            case R.id.rlCreditCard:
                clearSelection(true, true);
                rlCreditCard.setSelected(true);
                paymentGatewayMethod = "CC";

                if (plan != null && plan.getCurrency() != null
                        && plan.getCurrency().equalsIgnoreCase("INR")) {
                    payment_mode = "PayU";
                } else {
                    payment_mode = "CCAVENUE";
                }

                break;
            case R.id.rlGooglePlay:
                clearSelection(true, true);
                rlGooglePlay.setSelected(true);
                payment_mode = "GOOGLEPLAY";
                break;
            case R.id.rlNetBanking:
                clearSelection(true, true);
                rlNetBanking.setSelected(true);
                paymentGatewayMethod = "NB";
                payment_mode = "PayU";
                break;
            case R.id.rlQwikCilver:
                // Passing false keeps the gift-card panel as it was, so the toggle below opens or
                // closes it based on its current visibility.
                clearSelection(false,true);
                rlQwikCilver.setSelected(true);
                payment_mode = "qwikcilver";
                if(llQwikCilver.getVisibility() == View.VISIBLE) {
                    llQwikCilver.setVisibility(View.GONE);
                    ivArrowD.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.arrow_down_black_24dp));
                } else {
                    ivArrowD.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.arrow_up_black));
                    llQwikCilver.setVisibility(View.VISIBLE);
                    llQwikCilver.requestFocus();
                }
                break;
            case R.id.rlRewards:
                // The rewards row is never marked selected; it toggles its method list and sets
                // supercoinpay, and a chosen methodData is what lets continue pass.
                clearSelection(true,false);
                if(rvRewards.getVisibility() == View.VISIBLE) {
                    tvLinkorBalance.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.arrow_down_black_24dp, 0);
                    rvRewards.setVisibility(View.GONE);
                } else {
                    tvLinkorBalance.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.arrow_up_black, 0);
                    rvRewards.setVisibility(View.VISIBLE);
                }
                payment_mode = "supercoinpay";
                break;
            case R.id.tvContinuePayment:
                String cardNumber = etCardNumber.getText().toString().trim();
                String pin = etPIN.getText().toString().trim();
                CleverTapManager.getInstance().recordEvent(EventName.Payment_Page_View,null,null);

                // Continue is blocked only when no row is selected and no reward method was
                // chosen.
                if (!rlCreditCard.isSelected() && !rlDebitCard.isSelected() && !rlNetBanking.isSelected() && !rlWallet.isSelected() && !rlGooglePlay.isSelected()
                        && !rlQwikCilver.isSelected() && !rlAmazonPremium.isSelected() && !rlRewards.isSelected()) {
                    if(methodData == null) {
                        StatMethods.showToastShort(this, getString(R.string.please_select_payment_method));
                        return;
                    }
                }

                // For example, taps at 10,000 ms and 12,500 ms elapsed: the second is ignored
                // because 2,500 is under 4,000. The window starts only after the selection check
                // passes.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 4000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // Google Play needs Play services before the order is created; the order-data
                // observer then launches billing.
                if (payment_mode.equals("GOOGLEPLAY")) {
                    if (checkPlayServices()) {
                        createOrder(false);
                    } else {
                        StatMethods.showToastShort(SubscriptionCheckout.this, getString(R.string.this_device_is_not_supported));
                    }
                } else if (payment_mode.equalsIgnoreCase("amazonpay")) {
                    if (isAccesstoken) {
                        createOrder(true);
                    } else {
                        // Unlinked Amazon accounts first authorize: a fresh verifier is made per
                        // attempt, its challenge is sent, and the result returns under request
                        // code 1.
                        codeVerifier = generateCodeVerifier();
                        Intent intent = AmazonPay.getAuthorizationIntent(SubscriptionCheckout.this,
                                new CustomTabsIntent.Builder().setToolbarColor(0).build(),
                                generateCodeChallenge(codeVerifier));
                        startActivityForResult(intent, 1);
                    }
                } else if (payment_mode.equals("qwikcilver")) {
                    // The empty-field toasts do not return, so getBinVerify is still called with
                    // whatever was entered, together with the plan id.
                    if (cardNumber.equals(""))
                        StatMethods.showToastShort(this, getString(R.string.enter_valid_card));
                    if (pin.equals(""))
                        StatMethods.showToastShort(SubscriptionCheckout.this, getString(R.string.enter_valid_pin));
                    HashMap<String, Object> eventParam = new HashMap<>();
                    eventParam.put(PropertyNames.PaymentMode.toString(), payment_mode);
                    CleverTapManager.getInstance().recordvent(EventName.SubscriptionInitiate, null, null);
                    MyApplication.getInstance().trackEvent(EventCategory.SubscriptionAttempt.toString(), EventAction.Initiated.toString(), "QWIKCILVER");
                    subPresenter.getBinVerify(globalModel, cardNumber, pin, plan.getId());
                } else if(payment_mode.equals("PayU")){
                    // PayU and a linked amazonpay use createOrder(true); CCAVENUE and supercoinpay
                    // use createOrder(false) and continue in the order-data observer.
                    createOrder(true);
                } else {
                    createOrder(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Resets every row's selection and both arrows to pointing down; the flags choose whether the
     * gift-card panel and the rewards list are collapsed too.
     */
    private void clearSelection(boolean isQwikcilverHide, boolean isRewardsHide) {
        rlDebitCard.setSelected(false);
        rlCreditCard.setSelected(false);
        rlNetBanking.setSelected(false);
        rlWallet.setSelected(false);
        rlGooglePlay.setSelected(false);
        rlQwikCilver.setSelected(false);
        rlAmazonPremium.setSelected(false);
        ivArrowD.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.arrow_down_black_24dp));
        tvLinkorBalance.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.arrow_down_black_24dp, 0);

        if(isQwikcilverHide)
            llQwikCilver.setVisibility(View.GONE);
        if(isRewardsHide)
            rvRewards.setVisibility(View.GONE);
    }

    /**
     * Builds the redirect URL from the web_url resource with order, plan, user, gateway and
     * subscription dates, then opens PayUWebActivity with the same values; detailBundle is merged
     * last, so its keys replace same-named extras.
     */
    public void callPayUWebView(Subscriptions subscriptions) {
        try {
            CleverTapManager.getInstance().recordvent(EventName.SubscriptionInitiate, null,
                    orderDataJson != null ? StatMethods.convertToHashMap(orderDataJson, true, "PAY_U") : null);
            MyApplication.getInstance().trackEvent(EventCategory.SubscriptionAttempt.toString(), EventAction.Initiated.toString(), "PAYU");
            final String furl = getString(R.string.web_url) + "payu/androidtransaction?order_value=" +
                    plan.getDiscountedPrice() + "&order_id=" + subscriptions.getOrderId() + "&user_id=" +
                    StatVariables.userId + "&currency=" + plan.getCurrency() + "&validity=" + plan.getValidityDays() + "&plan_id=" +
                    plan.getId() + "&firstname=" + StatVariables.userName + "&pg=" + paymentGatewayMethod + "&subscription_start_date=" +
                    subscriptions.getSubscriptionStartDate() + "&subscription_end_date=" + subscriptions.getSubscriptionEndDate();

            Intent friendActivity = new Intent(this, PayUWebActivity.class);
            friendActivity.putExtra("userid", StatVariables.userId);
            friendActivity.putExtra("orderid", subscriptions.getOrderId());
            // The payment_mode extra is always "CC"; the real gateway code travels only as the pg
            // parameter of the URL.
            friendActivity.putExtra("payment_mode", "CC");
            friendActivity.putExtra("firstname", StatVariables.userName);
            friendActivity.putExtra("currency", plan.getCurrency());
            friendActivity.putExtra("samzocoin", plan.getSamzo_coins());
            friendActivity.putExtra("validity", plan.getValidityDays());
            friendActivity.putExtra("redirecturl", furl);
            friendActivity.putExtra("amount", plan.getDiscountedPrice());
            friendActivity.putExtra("final_plan_id", plan.getId());
            friendActivity.putExtra("plan_name", plan.getName());
            friendActivity.putExtra("promotion_applied", promotion_applied);
            friendActivity.putExtra("coupon_code", coupon_code);
            friendActivity.putExtra("isPromoApplied", isPromoApplied);
            if (detailBundle != null) {
                friendActivity.putExtras(detailBundle);
            }
            startActivity(friendActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void callSuperCoinView() {
        try {
            // A reward method must be chosen, because its pg source is part of the URL.
            if(methodData == null) {
                StatMethods.showToastShort(this, getString(R.string.please_select_payment_method));
                return;
            }
            CleverTapManager.getInstance().recordvent(EventName.SubscriptionInitiate, null, orderDataJson != null ? StatMethods.convertToHashMap(orderDataJson, true, "supercoinpay") : null);
            MyApplication.getInstance().trackEvent(EventCategory.SubscriptionAttempt.toString(), EventAction.Initiated.toString(), "supercoinpay");
            String subscriptionUrl = "https://www.video.example/flipkart/supercoin/android-init?order_value=" + plan.getDiscountedPrice() +
                    "&order_id=" + getsetOrderData.getOrderId() + "&user_id=" + StatVariables.userId +
                    "&currency=" + plan.getCurrency() + "&validity=" + getsetOrderData.getValidity() +
                    "&plan_id=" + plan.getId() + "&source=android"+"&pg_source="+methodData.getPgSource();

            // The mobile number is appended only when the profile has a non-empty email; any
            // exception reading the profile is swallowed and the URL goes out without it.
            try {
                if(userData.getUserData().getEmail() != null && !userData.getUserData().getEmail().equals(""))
                 subscriptionUrl += "&mobile=" + userData.getUserData().getMobile();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if(customer_hash != null && !customer_hash.equals("")) {
                subscriptionUrl += "&customer_hash=" + customer_hash;
            }

            Intent intent = new Intent(this, SuperCoinWebActivity.class);
            intent.putExtra("userid", StatVariables.userId);
            intent.putExtra("orderid", getsetOrderData.getOrderId());
            intent.putExtra("firstname", StatVariables.userName);
            intent.putExtra("currency", plan.getCurrency());
            intent.putExtra("samzocoin", plan.getSamzo_coins());
            intent.putExtra("validity", getsetOrderData.getValidity());
            intent.putExtra("redirecturl", subscriptionUrl);
            intent.putExtra("amount", plan.getDiscountedPrice());
            intent.putExtra("final_plan_id", plan.getId());
            intent.putExtra("plan_name", plan.getName());
            intent.putExtra("eq_usd_price", plan.getEqUsdPrice());
            intent.putExtra("promotion_applied", promotion_applied);
            intent.putExtra("coupon_code", coupon_code);
            intent.putExtra("isPromoApplied", isPromoApplied);
            if (detailBundle != null) {
                intent.putExtras(detailBundle);
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens CCWebViewActivity with order, currency, amount, handler URLs and plan details; an
     * exception anywhere, such as a missing order, ends the method without opening the screen.
     */
    public void callCCAVENUEWebView() {
        try {
            CleverTapManager.getInstance().recordvent(EventName.SubscriptionInitiate, null,
                    orderDataJson != null ? StatMethods.convertToHashMap(orderDataJson, true, "CCAVENUE") : null);
            MyApplication.getInstance().trackEvent(EventCategory.SubscriptionAttempt.toString(), EventAction.Initiated.toString(), "CCAVENUE");
            // Keeps only the text before the last 'T' of the created date, the date part of an
            // ISO-style timestamp; an empty or null date gives an empty start date.
            String startDate = (getsetOrderData.getCreatedDate() == null || getsetOrderData.getCreatedDate().equals("")) ? "" :
                    getsetOrderData.getCreatedDate().substring(0, getsetOrderData.getCreatedDate().lastIndexOf("T"));
            MyApplication.getInstance().trackEvent("Subscription Attempt", "Initiated", "CCAVAENUE");
            (new BranchEventTracking()).trackInitiatePurchase(getsetOrderData.getOrderId(), plan.getCurrency(),
                    plan.getDiscountedPrice(), MyApplication.getContext());
            Intent intent = new Intent(this, CCWebViewActivity.class);
            intent.putExtra("access_code", ServiceUtility.chkNull("YOUR_CCAVENUE_ACCESS_CODE").toString().trim());
            intent.putExtra("merchant_id", ServiceUtility.chkNull("YOUR_CCAVENUE_MERCHANT_ID").toString().trim());
            intent.putExtra("order_id", ServiceUtility.chkNull(getsetOrderData.getOrderId()).toString().trim());
            // Currency is sent as INR for INR plans and USD otherwise, while the amount is the
            // discounted price in both cases.
            if (plan.getCurrency().equalsIgnoreCase("INR")) {
                intent.putExtra("currency", ServiceUtility.chkNull("INR").toString().trim());
                intent.putExtra("amount", ServiceUtility.chkNull(plan.getDiscountedPrice()).toString().trim());
            } else {
                intent.putExtra("currency", ServiceUtility.chkNull("USD").toString().trim());
                intent.putExtra("amount", ServiceUtility.chkNull(plan.getDiscountedPrice()).toString().trim());
            }
            intent.putExtra("redirect_url", ServiceUtility.chkNull("https://cms.video.example/ccavep/ccavResponseHandler").toString().trim());
            intent.putExtra("cancel_url", ServiceUtility.chkNull("https://cms.video.example/ccavep/ccavResponseHandler").toString().trim());
            intent.putExtra("rsa_key_url", ServiceUtility.chkNull("https://cms.video.example/ccavep/GetRSA").toString().trim());
            intent.putExtra("final_plan_id", plan.getId());
            intent.putExtra("promotion_applied", isPromoApplied);
            intent.putExtra("coupon_code", coupon_code);
            intent.putExtra("isPromoApplied", isPromoApplied);
            intent.putExtra("plan_name", plan.getName());
            intent.putExtra("eq_usd_price", plan.getEqUsdPrice());
            intent.putExtra("samzocoin", plan.getSamzo_coins());
            intent.putExtra("startdate", startDate);
            intent.putExtra("validity_days", "" + plan.getValidityDays());
            if (detailBundle != null) {
                intent.putExtras(detailBundle);
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isupgrade picks the presenter call: the create-update request carries the coupon code, the
     * plain create request the discounted price. Nothing is sent when plan is null.
     */
    public void createOrder(boolean isupgrade) {
        if (plan != null) {
            if (isupgrade)
                subPresenter.getCreateUpdateOrder(globalModel, plan.getId(), payment_mode, isPromoApplied, coupon_code);
            else
                subPresenter.getCreateOrder(globalModel, plan.getId(), payment_mode, isPromoApplied, plan.getDiscountedPrice());
        }
    }

    /**
     * Any result other than SUCCESS returns false, whether or not the user could resolve it; only
     * the log text differs.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(MyApplication.getContext());
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                Logging.error("SubscriptionCheckout", "This device is supported.");
            } else {
                Logging.error("SubscriptionCheckout", "This device is not supported.");
            }
            return false;
        }
        return true;
    }


    /*
     * results of the Amazon Pay authorization and charge flows are received here
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        super.onActivityResult(requestCode, resultCode, returnIntent);
        // Check which request we're responding to
        if (requestCode == AUTH_REQUEST_CODE && resultCode != RESULT_CANCELED) {
            // Authorization result: an APayError is shown as a toast; otherwise a granted response
            // sends the auth code, client id, redirect URI and stored codeVerifier to
            // getAmazonBalance and sets isAccess so the balance observer goes on to create the
            // order.
            APayError error = APayError.fromIntent(returnIntent);
            if (error != null) {
                Toast.makeText(this, error.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                AuthorizationResponse amazonAuthResponse = AuthorizationResponse.fromIntent(returnIntent);
                if (amazonAuthResponse != null) {
                    if (amazonAuthResponse.getStatus() == AuthorizationResponse.Status.GRANTED) {
                        String authCode = amazonAuthResponse.getAuthCode();
                        String clientId = amazonAuthResponse.getClientId();
                        String redirectUri = amazonAuthResponse.getRedirectUri();
                        isAccess = true;
                        subPresenter.getAmazonBalance(globalModel, authCode, clientId, codeVerifier, redirectUri, true);
                    } else if (amazonAuthResponse.getStatus() == AuthorizationResponse.Status.DENIED) {
                        Toast.makeText(this, getResources().getString(R.string.default_error), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.default_error), Toast.LENGTH_LONG).show();
                }
            }
        }
        // Charge result: cancellation, an APayError, a missing response or a non-success status
        // all open the failure screen.
        if (requestCode == CHARGE_REQUEST_CODE) {
            if (resultCode == RESULT_CANCELED) {
                paymentCheck(false, plan.getId());
                return;
            }
            APayError error = APayError.fromIntent(returnIntent);
            if (error == null) {
                ChargeResponse chargeResponse = ChargeResponse.fromIntent(returnIntent);
                if (chargeResponse != null) {
                    if (chargeResponse.getStatus().equalsIgnoreCase("success")) {
                        purchase_token = chargeResponse.getTransactionId();
                        // The success events and dialog need an order id on subscriptionData;
                        // without one nothing further happens.
                        if (subscriptionData.getOrderId() != null) {
                            CleverTapManager.getInstance().recordvent(EventName.Charged, null, StatMethods.convertToSubscriptionHashMap(subscriptionData, purchase_token, "SUCCESS",
                                    plan.getName(), getApplicationContext(), "amazonpay", Float.parseFloat(amountCharged)));
                            CleverTapManager.getInstance().recordvent(EventName.SubscriptionSuccess, null,
                                    StatMethods.convertToSubscriptionHashMap(subscriptionData, purchase_token, "SUCCESS", plan.getName(),
                                            getApplicationContext(), "amazonpay", Float.parseFloat(amountCharged)));
                            CleverTapManager.getInstance().recordvent(EventName.SubscriptionRenewed, null,
                                    StatMethods.convertToSubscriptionHashMap(subscriptionData, purchase_token, "SUCCESS", plan.getName(),
                                            getApplicationContext(), "amazonpay", Float.parseFloat(amountCharged)));
                            (new BranchEventTracking()).trackPurchase(subscriptionData.getOrderId(),
                                    plan.getCurrency(), plan.getDiscountedPrice(), MyApplication.getContext());
                            MyApplication.getInstance().trackEvent(EventCategory.SubscriptionSuccess.toString(), EventAction.Completed.toString(), "AmazonPay-Success " + subscriptionData.getPlanId());
                            showSuccess("Your transaction of " + plan.getCurrency() + " " + plan.getDiscountedPrice() +  " is successful\n" +
                                    "towards " + getString(R.string.app_name) + " Subscription for " + plan.getName() + ".");
                        }
                    } else {
                        paymentCheck(false, plan.getId());
                    }
                } else {
                    paymentCheck(false, plan.getId());
                }
            } else {
                paymentCheck(false, plan.getId());
            }
        }
    }

    /*
     * setting up amazon pay charges
     * error handled from requestcode number 2
     * */
    private void setupAmazonCharge(String payUrl) {
        // Opens the server's pay URL through Amazon Pay in a custom tab.
        Intent intent = AmazonPay.getChargeIntent(SubscriptionCheckout.this,
                new CustomTabsIntent.Builder().setToolbarColor(0).build(), payUrl);
        startActivityForResult(intent, CHARGE_REQUEST_CODE);
    }

    /*
     * code verifier and challenge helpers for the Amazon Pay authorization flow
     * */
    private static final String SHA_256 = "SHA-256";
    /**
     * The verifier length; PKCE allows verifiers from 43 to 128 characters.
     */
    private static final int LENGTH = 128;

    /**
     * Method to generate the challenge from a verifier using "SHA-256" on the verifier string.
     */
    public static String generateCodeChallenge(String codeVerifier) {
        // SHA-256 is a required MessageDigest algorithm on Java platforms, so the catch is not
        // expected to run.
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance(SHA_256);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // The verifier's characters are all ASCII, so the default charset yields the same bytes as
        // UTF-8.
        byte[] bytes = codeVerifier.getBytes(Charset.defaultCharset());
        digest.update(bytes, 0, bytes.length);
        byte[] digestBytes = digest.digest();
        return base64UrlEncode(digestBytes);
    }

    /**
     * Helper method to Base64 url encode the challenge.
     */
    private static String base64UrlEncode(byte[] bytes) {
        // A 32-byte SHA-256 digest encodes to 43 characters plus one '=' and the newline that
        // DEFAULT adds; splitting at '=' drops both, and the replacements give the URL-safe
        // alphabet, leaving 43 characters.
        String base64 = Base64.encodeToString(bytes, android.util.Base64.DEFAULT);
        return base64.split("=")[0].replace('+', '-').replace('/', '_');
    }

    /**
     * Method to generate a 128 character verifier string, which can then be used for generating a challenge.
     * <p>
     * Characters are picked from CHARACTER_SET, excluding its last character.
     */
    public static String generateCodeVerifier() {
        // The set has 66 characters and the end bound is exclusive, so indices 0 through 64 are
        // drawn with SecureRandom, 128 times.
        char[] setOfCharacters = CHARACTER_SET.toCharArray();
        SecureRandom sr = new SecureRandom();
        return RandomStringUtils.random(LENGTH, 0, setOfCharacters.length - 1,
                false, false, setOfCharacters, sr);
    }

    /**
     * Characters allowed in a PKCE code verifier.
     */
    static final String CHARACTER_SET =
            "0123456789" +
                    "abcdefghijklmnopqrstuvwxyz" +
                    "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
                    "~-_." ;

    /**
     * Both outcomes open ResponseAction with a check_response value and finish this screen;
     * success also reports the purchase, at the actual price when isAmazonPay is set.
     */
    private void paymentCheck(boolean isSuccess, String planId) {
        if (isSuccess) {
            Toast.makeText(SubscriptionCheckout.this, "Payment Successful", Toast.LENGTH_LONG).show();
            MyApplication.getInstance().trackEvent("Subscription Success", "Completed", "amazonpay-Success " + planId);
            (new BranchEventTracking()).trackPurchase(getsetOrderData.getOrderId(), plan.getCurrency(),
                    isAmazonPay ? plan.getActualPrice() : plan.getDiscountedPrice(), SubscriptionCheckout.this);
            Intent intent = new Intent(SubscriptionCheckout.this, ResponseAction.class);
            intent.putExtra("check_response", "subscription_success");
            intent.putExtra("response_title", "");
            startActivity(intent);
            finish();
        } else {
            // Failure is always logged under the amazonpay label, whatever mode was in use.
            MyApplication.getInstance().trackEvent("Subscription Failure", "Failure", "amazonpay-Failure");
            Intent intent = new Intent(SubscriptionCheckout.this, ResponseAction.class);
            intent.putExtra("check_response", "subscription_failed");
            intent.putExtra("response_title", "");
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.getInstance().trackScreenView("Subscription Checkout");
        // Returning from PayU or Amazon checkout with an active subscription shows the
        // grace-period toast and, after 2 s, opens MainActivity with the same url and which
        // forwarding as the success dialog; this activity is not finished.
        if (StatMethods.isSubscription(this) && isCheckOutClicked) {
            StatMethods.showToastShort(this, getString(R.string.payu_graceperiod));
            new Handler().postDelayed(() -> {
                Intent intent = new Intent(this, MainActivity.class);
                if (detailBundle != null) {
                    if (detailBundle.containsKey("url") && detailBundle.containsKey("type")) {
                        intent.putExtra("url", detailBundle.getString("url"));
                        if (detailBundle.getString("type") != null) {
                            intent.putExtra("which", StatMethods.returnType(detailBundle.getString("type")));
                        }
                    }
                }
                startActivity(intent);
            }, 2000);
        }
    }
}
