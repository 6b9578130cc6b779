/*
 * Hosts a web payment page whose URL comes in the launching Intent, and watches for the page whose
 * URL contains "supercoinpay/androidresponse". When that page loads, it is hidden and injected
 * JavaScript passes its body to MyJavaScriptInterface.processHTML. That method parses the body as
 * JSON. A status of "true" sends an order-update request built from the Intent extras and the
 * global user and session ids, and the server reply decides between saving subscription prefs plus
 * a success dialog with a countdown redirect, or a failure screen. Every failure path records
 * analytics events, and most open ResponseAction with "subscription_failed". A shared
 * LoadingDialog is shown when each page starts and cancelled when a page finishes, fails or its
 * response is processed.
 */
package com.raltevik.epicon.subscription;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.EventName;
import com.raltevik.epicon.getset.ErrorResponse;
import com.raltevik.epicon.getset.GetSetOrderData;
import com.raltevik.epicon.getset.GetSetSuperCoin;
import com.raltevik.epicon.getset.OrderData;
import com.raltevik.epicon.googleevents.EventAction;
import com.raltevik.epicon.googleevents.EventCategory;
import com.raltevik.epicon.main.MainActivity;
import com.raltevik.epicon.main.MyPresenter;
import com.raltevik.epicon.recosense.ActionType;
import com.raltevik.epicon.recosense.RecosensePresenter;
import com.raltevik.epicon.service.ApiService;
import com.raltevik.epicon.utils.LoadingDialog;
import com.raltevik.epicon.utils.Logging;
import com.raltevik.epicon.utils.SharedPref;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

/**
 * Activity state is filled once from Intent extras in onCreate and then read by the WebView
 * callbacks, the JavaScript interface and the order-update callbacks.
 */
public class SuperCoinWebActivity extends Activity {

    private WebView webView = null;
    private ProgressBar progressBar;

    private String plan_name = "";
    private String currency = "";
    private int samzoCoin = 0;
    /**
     * Read from the "eq_usd_price" extra, keeping 0.0 when the extra is absent; its text form
     * becomes amountCharged.
     */
    private double eq_usd_price = 0.0;
    /**
     * Text of eq_usd_price that is parsed back with Float.parseFloat for every analytics map; for
     * example 4.99 becomes "4.99", and a missing extra gives "0.0".
     */
    private String amountCharged = "0.0";

    private String status = "";
    private String bank_ref_no = "";

    /**
     * Sent as order_id in the order-update request.
     */
    String orderid;
    /**
     * Used in analytics labels, such as 99.0 giving "99.0supercoinpay-Failure", and in the success
     * text when the server returns no subscription data.
     */
    double amount;

    String loadURL;

    String final_plan_id;
    boolean promotion_applied;
    String coupon_code;
    /**
     * Taken from the application object; it stays null if that lookup throws, and it is passed
     * as-is to convertToOrderHashMap on failure paths.
     */
    private OrderData orderData;
    /**
     * Filled by onReceivedError or the empty-response branch; the non-"true" status branch uses it
     * as the failure screen title, so it is empty there unless one of those ran first.
     */
    private String errorMsg = "";

    private TextView tvRedirect;
    /**
     * Holds all launch extras; showSuccess forwards its "url" and "type" entries to MainActivity.
     */
    private Bundle detailBundle;
    boolean isPromoApplied;
    /**
     * Countdown value shown in the success dialog. It starts at 3 and is decremented by runnable
     * but never reset.
     */
    int count = 3;
    /**
     * Created with the activity on the main thread, so the countdown runnable runs on the UI
     * thread and may update views directly.
     */
    private Handler handler = new Handler();
    /**
     * Kept in a field so the lambda can repost and remove itself by reference.
     */
    private Runnable runnable;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progressBar);

        orderid = getIntent().getStringExtra("orderid");
        amount = getIntent().getDoubleExtra("amount", 0);
        loadURL = getIntent().getStringExtra("redirecturl");

        final_plan_id = getIntent().getStringExtra("final_plan_id");
        currency = getIntent().getStringExtra("currency");
        plan_name = getIntent().getStringExtra("plan_name");
        promotion_applied = getIntent().getBooleanExtra("promotion_applied", false);
        coupon_code = getIntent().getStringExtra("coupon_code");
        samzoCoin = getIntent().getIntExtra("samzocoin", 0);
        eq_usd_price = getIntent().getDoubleExtra("eq_usd_price", eq_usd_price);
        isPromoApplied = getIntent().getBooleanExtra("isPromoApplied", false);
        // getExtras() is null when the Intent has no extras; detailBundle then stays null and the
        // redirect adds no extras.
        if (getIntent().getExtras() != null)
            detailBundle = getIntent().getExtras();

        try {
            // String concatenation of a double, so 2.5 gives "2.5".
            amountCharged = eq_usd_price + "";
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            orderData = ((MyApplication) getApplicationContext()).getOrderData();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        webView.requestFocusFromTouch();

        // This plain client is replaced by the client set on webView further down.
        webView.setWebViewClient(new WebViewClient());

        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // Progress runs 0–100; the bar hides only at exactly 100 and reappears for any
                // later load.
                progressBar.setProgress(progress);
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });

        // Registered under "HTMLOUT" so the script injected in onPageFinished can call
        // window.HTMLOUT.processHTML.
        webView.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(webView, url);
                // Skips touching the loading dialog once the activity is finishing.
                if (!SuperCoinWebActivity.this.isFinishing()) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.cancelLoading();
                        }
                    });
                }
                Logging.debug("iamcalled", url);
                // Substring match, so any URL containing this path, with or without a query,
                // triggers the hand-off.
                if (url.contains("supercoinpay/androidresponse")) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.setVisibility(View.GONE);
                        }
                    });
                    // Hide the response page and hand its body to the JS interface
                    webView.loadUrl("javascript:document.getElementsByTagName('body')[0].style.display='none';window.HTMLOUT.processHTML(document.getElementsByTagName('body')[0].innerHTML);");
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (!SuperCoinWebActivity.this.isFinishing()) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.showLoadingDialog(SuperCoinWebActivity.this, "Loading...");
                        }
                    });
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failures of sub-resources such as images or scripts are ignored; only a
                // main-frame failure closes the screen.
                if (!request.isForMainFrame()) {
                    return;
                }
                if (!SuperCoinWebActivity.this.isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The message includes the WebResourceError's string form, then the
                            // activity finishes.
                            errorMsg = "Some Error occurred " + error;
                            StatMethods.showToastShort(SuperCoinWebActivity.this, errorMsg);
                            finish();
                        }
                    });
                }
            }
        });
        webView.loadUrl(loadURL);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back through web history first and leaves the activity only when
        // there is no history.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a non-cancelable dialog with the given text and starts a per-second countdown that
     * ends by clicking the redirect label, which opens MainActivity. With count at 3, the digits
     * 3, 2 and 1 appear one second apart, and the redirect fires about three seconds after the
     * dialog opens.
     */
    public void showSuccess(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.myDialog);
        View view = getLayoutInflater().inflate(R.layout.payment_success, null);

        TextView tvText = view.findViewById(R.id.tvSuccessText);
        TextView tvRedirection = view.findViewById(R.id.tvRedirection);
        TextView tvTimer = view.findViewById(R.id.tvTimer);
        tvText.setText(text);
        tvRedirection.setOnClickListener(v -> {

            Intent i = new Intent(this, MainActivity.class);

            // Both "url" and "type" must be present for any extra to be forwarded; "which" is
            // added only when the type string is non-null.
            if (detailBundle != null && detailBundle.containsKey("url") && detailBundle.containsKey("type")) {
                i.putExtra("url", detailBundle.getString("url"));
                if (detailBundle.getString("type") != null)
                    i.putExtra("which", StatMethods.returnType(detailBundle.getString("type")));
            }
            startActivity(i);
        });
        tvRedirection.setText("You will be redirected in");

        // Countdown once per second, then redirect
        runnable = () -> {
            tvTimer.setText(count + "");
            // Trace with count 3: it shows 3 and drops to 2, shows 2 and drops to 1, then shows 1
            // and takes the else branch. A count of 0 or less also goes straight to the redirect.
            if (count != 1 && count >= 1) {
                count--;
                handler.postDelayed(runnable, 1000);
            } else {
                // Reuses the click listener so the timed and manual redirects build the same
                // Intent.
                tvRedirection.performClick();
                handler.removeCallbacks(runnable);
            }
        };
        handler.postDelayed(runnable, 1000);
        builder.setView(view);

        AlertDialog dialog = builder.create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        // With both settings false, the dialog can close only through the redirect.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The width comes from StatMethods.getWidth with factor 1.3, and the height wraps the
        // content. It is applied after show().
        dialog.getWindow().setLayout(StatMethods.getWidth(this, 1.3), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onBackPressed() {
        // Same history rule as onKeyDown, for devices that deliver back through onBackPressed.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is cancelled here only when the activity is destroyed without
        // finishing.
        if (!isFinishing()) {

            runOnUiThread(() -> LoadingDialog.cancelLoading());

        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen name to the app's screen tracking each time the activity resumes.
        MyApplication.getInstance().trackScreenView("SuperCoin web Activity");
    }

    /**
     * Bridge object exposed to page JavaScript. Its single method turns the response page body
     * into an order outcome.
     */
    class MyJavaScriptInterface {

        @JavascriptInterface
        public void processHTML(String html) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.setVisibility(View.GONE);
                    LoadingDialog.showLoadingDialog(SuperCoinWebActivity.this, "Loading...");
                }
            });

            try {
                JSONObject jsonObject = new JSONObject(html);

                // An empty object such as "{}" counts as a failed payment: a toast is shown, the
                // failure screen opens and failure events are recorded.
                if (jsonObject.length() == 0) {

                    LoadingDialog.cancelLoading();
                    errorMsg = "Something went wrong, Please try after sometime.";
                    StatMethods.showToastShort(SuperCoinWebActivity.this, errorMsg);
                    Intent resultPage = new Intent(SuperCoinWebActivity.this, ResponseAction.class);
                    resultPage.putExtra("check_response", "subscription_failed");
                    resultPage.putExtra("response_title", "");
                    startActivity(resultPage);
                    CleverTapManager.getInstance().recordEvent(EventName.SubscriptionFailed, null,
                            StatMethods.convertToOrderHashMap(orderData, "", "FAILED", plan_name, SuperCoinWebActivity.this, "supercoinpay", Float.parseFloat(amountCharged)));
                    MyApplication.getInstance().trackEvent(EventCategory.SubscriptionFailure.toString(),
                            EventAction.Error.toString(), amount + "supercoinpay-Failure");
                } else {
                    LoadingDialog.cancelLoading();
                    GsonBuilder builder = new GsonBuilder();
                    Gson gson = builder.create();
                    // The org.json object is turned back into text so Gson can map it onto
                    // GetSetSuperCoin.
                    GetSetSuperCoin superCoinResponse = gson.fromJson(jsonObject.toString(), GetSetSuperCoin.class);
                    // The status is compared as the exact string "true", so any other value, such
                    // as "false", takes the cancel branch below.
                    if (superCoinResponse.getStatus().equals("true")) {
                        JSONObject jsonObjectUpdateOrder = new JSONObject();
                        try {
                            // User and session ids come from global StatVariables and must already
                            // be set when the payment finishes.
                            jsonObjectUpdateOrder.put("user_id", StatVariables.userId);
                            jsonObjectUpdateOrder.put("session_id", StatVariables.sessionId);
                            jsonObjectUpdateOrder.put("order_id", orderid);
                            jsonObjectUpdateOrder.put("order_status", "complete");
                            // The transaction id reported by the payment response is stored
                            // against the order.
                            jsonObjectUpdateOrder.put("transaction_id", superCoinResponse.getTwidTransactionId());
                            jsonObjectUpdateOrder.put("payment_mode", "supercoinpay");
                            // The coupon is sent only when the "isPromoApplied" extra was true;
                            // the promotion_applied extra is not consulted here.
                            if (isPromoApplied) {
                                jsonObjectUpdateOrder.put("coupon_applied", coupon_code);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Shows the app's loading view for the network call; both callbacks turn
                        // it off.
                        StatMethods.loadingView(SuperCoinWebActivity.this, true);
                        ApiService apiClient = ((MyApplication) getApplication()).getApiService();
                        // The request is converted to a Gson JsonObject via its text form, since
                        // getUpdateOrder takes Gson types.
                        JsonObject jsonObject1 = JsonParser.parseString(jsonObjectUpdateOrder.toString()).getAsJsonObject();

                        apiClient.callResponse(apiClient.getRetrofitInstance().getUpdateOrder(jsonObject1), new ApiService.ApiCallbacks() {

                            @Override
                            public void onResponse(JSONObject res) {
                                try {
                                    StatMethods.loadingView(SuperCoinWebActivity.this, false);
                                    if (res != null) {
                                        // Runs for any non-null reply, before the success flag is
                                        // checked, passing the coin count from the Intent.
                                        new MyPresenter(SuperCoinWebActivity.this).getSamzoCredit(samzoCoin);
                                        GsonBuilder builder = new GsonBuilder();
                                        Gson gson = builder.create();
                                        GetSetOrderData getSetOrderData = gson.fromJson(res.toString(), GetSetOrderData.class);
                                        if (getSetOrderData.getSubscriptionData() != null) {
                                            // Recommendation tracking also runs before the success
                                            // check, whenever subscription data is present.
                                            new RecosensePresenter(SuperCoinWebActivity.this).getUserActionRecosenseSub(ActionType.subscription, getSetOrderData.getSubscriptionData().getPlanAmount(), getSetOrderData.getSubscriptionData().getSubscriptionEndDate()
                                            );
                                        }
                                        if (getSetOrderData.getSuccess()) {
                                            // A known end date is saved with the expire flag set
                                            // to true; without one, the stored date is removed and
                                            // the flag is set to false.
                                            if (getSetOrderData.getSubscriptionData() != null && getSetOrderData.getSubscriptionData().getSubscriptionEndDate() != null) {
                                                SharedPref.savePrefs(SuperCoinWebActivity.this, StatVariables.SubscriptionExpireDate, getSetOrderData.getSubscriptionData().getSubscriptionEndDate());
                                                SharedPref.saveBoolPref(SuperCoinWebActivity.this, StatVariables.SubscriptionExpire, true);
                                            } else {
                                                SharedPref.removePrefs(SuperCoinWebActivity.this, StatVariables.SubscriptionExpireDate);
                                                SharedPref.saveBoolPref(SuperCoinWebActivity.this, StatVariables.SubscriptionExpire, false);
                                            }
                                            // The charged and success analytics events fire only
                                            // when subscription data exists; all three use the
                                            // same map built from the server data.
                                            if (getSetOrderData.getSubscriptionData() != null) {
                                            CleverTapManager.getInstance().recordvent(EventName.SubscriptionCharged, null,
                                                    StatMethods.convertToSubscriptionHashMap(getSetOrderData.getSubscriptionData(), getSetOrderData.getSubscriptionData().getTransactionId(), "SUCCESS", getSetOrderData.getSubscriptionData().getPlanName(), getApplicationContext(), "supercoinpay", Float.parseFloat(amountCharged)));
                                            CleverTapManager.getInstance().recordvent(EventName.Charged, null,
                                                    StatMethods.convertToSubscriptionHashMap(getSetOrderData.getSubscriptionData(), getSetOrderData.getSubscriptionData().getTransactionId(), "SUCCESS", getSetOrderData.getSubscriptionData().getPlanName(), getApplicationContext(), "supercoinpay", Float.parseFloat(amountCharged)));
                                            CleverTapManager.getInstance().recordvent(EventName.SubscriptionSuccess, null,
                                                    StatMethods.convertToSubscriptionHashMap(getSetOrderData.getSubscriptionData(), getSetOrderData.getSubscriptionData().getTransactionId(), "SUCCESS", getSetOrderData.getSubscriptionData().getPlanName(), getApplicationContext(), "supercoinpay", Float.parseFloat(amountCharged)));
                                            MyApplication.getInstance().trackEvent(EventCategory.SubscriptionSuccess.toString(),
                                                    EventAction.Completed.toString(), getSetOrderData.getSubscriptionData().getPlanAmount() + "supercoinpay-Success " + final_plan_id);
                                            }
                                            // Prefers the server's plan amount and name. For
                                            // example, currency "INR" and plan amount 99 give
                                            // "Your transaction of INR 99 is successful". Without
                                            // subscription data, the Intent's amount and plan_name
                                            // are used instead.
                                            String successText = getSetOrderData.getSubscriptionData() != null
                                                    ? "Your transaction of " + currency + " " + getSetOrderData.getSubscriptionData().getPlanAmount() + " is successful\n" +
                                                    "towards " + getString(R.string.app_name) + " Subscription for " + getSetOrderData.getSubscriptionData().getPlanName() + "."
                                                    : "Your transaction of " + currency + " " + amount + " is successful\n" +
                                                    "towards " + getString(R.string.app_name) + " Subscription for " + plan_name + ".";
                                            showSuccess(successText);
                                        } else {
                                            // A reply whose success flag is false is recorded as
                                            // failed and opens the failure screen with an empty
                                            // title.
                                            CleverTapManager.getInstance().recordEvent(EventName.SubscriptionFailed, null,
                                                    StatMethods.convertToOrderHashMap(orderData, "", "FAILED", plan_name, SuperCoinWebActivity.this, "supercoinpay", Float.parseFloat(amountCharged)));
                                            MyApplication.getInstance().trackEvent(EventCategory.SubscriptionFailure.toString(),
                                                    EventAction.Error.toString(), amount + "supercoinpay-Failure");
                                            Intent resultPage = new Intent(SuperCoinWebActivity.this, ResponseAction.class);
                                            resultPage.putExtra("check_response", "subscription_failed");
                                            resultPage.putExtra("response_title", "");
                                            startActivity(resultPage);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(ErrorResponse res) {
                                // Unlike the other failure paths, no ResponseAction screen is
                                // opened; only a toast with the server message is shown and
                                // failure events are recorded.
                                StatMethods.loadingView(SuperCoinWebActivity.this, false);
                                StatMethods.showToastShort(SuperCoinWebActivity.this, res.getMessage());
                                CleverTapManager.getInstance().recordEvent(EventName.SubscriptionFailed, null,
                                        StatMethods.convertToOrderHashMap(orderData, "", "FAILED", plan_name, SuperCoinWebActivity.this, "supercoinpay", Float.parseFloat(amountCharged)));
                                MyApplication.getInstance().trackEvent(EventCategory.SubscriptionFailure.toString(),
                                        EventAction.Error.toString(), amount + "supercoinpay-Failure");
                            }
                        });

                    } else {
                        // A non-"true" status is recorded with the Cancel action rather than
                        // Error, and the failure screen uses errorMsg as its title.
                        CleverTapManager.getInstance().recordEvent(EventName.SubscriptionFailed, null,
                                StatMethods.convertToOrderHashMap(orderData, "", "FAILED", plan_name, SuperCoinWebActivity.this, "supercoinpay", Float.parseFloat(amountCharged)));
                        MyApplication.getInstance().trackEvent(EventCategory.SubscriptionFailure.toString(),
                                EventAction.Cancel.toString(), amount + "supercoinpay-Failure");
                        Intent resultPage = new Intent(SuperCoinWebActivity.this, ResponseAction.class);
                        resultPage.putExtra("check_response", "subscription_failed");
                        resultPage.putExtra("response_title", errorMsg);
                        startActivity(resultPage);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
