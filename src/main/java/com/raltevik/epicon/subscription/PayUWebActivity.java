/*
 * Runs a hosted payment page inside a WebView and turns the gateway's final answer into analytics
 * events and a result screen. onCreate reads the order, plan and price extras and loads the
 * redirect URL, showing a loading dialog between each page start and finish. When a page whose URL
 * holds the response path finishes, injected script hides it and hands its body text to the
 * JavaScript bridge. The bridge's processHTML parses that text as JSON and maps its status. Known
 * statuses lead to showSuccess, which counts down and opens MainActivity; other outcomes open
 * ResponseAction with a failure title.
 */
package com.raltevik.epicon.subscription;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.raltevik.epicon.getset.GetSetPayUResponse;
import com.raltevik.epicon.getset.Subscriptions;
import com.raltevik.epicon.googleevents.EventAction;
import com.raltevik.epicon.googleevents.EventCategory;
import com.raltevik.epicon.main.MainActivity;
import com.raltevik.epicon.utils.LoadingDialog;
import com.raltevik.epicon.utils.Logging;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.viewmodel.GlobalModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Objects;

import org.json.JSONObject;

public class PayUWebActivity extends Activity {

    private ProgressBar progressBar;
    private Runnable runnable;
    private WebView webView = null;
    String loadURL;
    String userid;
    String orderid;
    double amount;
    boolean promotion_applied;
    String final_plan_id;
    String coupon_code;
    private String plan_name = "";
    private String currency = "";
    private String trackinId = "";
    /**
     * Holds all launch extras so the success redirect can forward "url" and "type" to
     * MainActivity.
     */
    private Bundle detailBundle;
    private SubscriptionPresenter subPresenter;
    private GlobalModel globalModel;
    private Subscriptions subscriptions;
    private int samzoCoin = 0;
    private double eq_usd_price = 0.0;
    /**
     * Text form of eq_usd_price set in onCreate; every analytics call parses it back with
     * Float.parseFloat, so it has to stay numeric text.
     */
    private String amountCharged = "0.0";
    private String status = "";
    private String bank_ref_no = "";
    private String payment_mode = "";
    private String errorMsg = "";
    String state;
    boolean isPromoApplied;
    /**
     * Seconds shown by the success countdown; it starts at 3 and only the countdown runnable
     * changes it, by decrementing.
     */
    int count = 3;
    private TextView tvRedirect;
    /**
     * Built while the activity is constructed on the main thread, so countdown steps posted to it
     * run on the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        userid = getIntent().getStringExtra("userid");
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
        if (getIntent().getExtras() != null) {
            detailBundle = getIntent().getExtras();
        }
        try {
            // Double-to-string concatenation: 4.99 gives "4.99", and the 0.0 default gives "0.0".
            amountCharged = eq_usd_price + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            subscriptions = ((MyApplication) getApplicationContext()).getSubscriptions();
        } catch (Exception e) {
            e.printStackTrace();
        }
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setBuiltInZoomControls(true);
        webView.requestFocusFromTouch();
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
        // Exposes the bridge to page script as window.HTMLOUT; this name has to match the script
        // injected in onPageFinished.
        webView.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(webView, url);
                if (!isFinishing())
                    runOnUiThread(LoadingDialog::cancelLoading);
                Logging.debug("iamcalled", url);
                // Only the gateway's response page is captured; the injected script hides its body
                // and passes the innerHTML to processHTML, which expects that text to be a JSON
                // object.
                if (url.contains("payumoney/androidresponse")) {
                    runOnUiThread(() -> webView.setVisibility(View.GONE));
                    // Hide the response page and pass its body text back through the JS interface
                    webView.loadUrl("javascript:document.getElementsByTagName('body')[0].style.display='none';window.HTMLOUT.processHTML(document.getElementsByTagName('body')[0].innerHTML);");
                }
            }


            // Pairs with onPageFinished: every navigation shows the loading dialog and every
            // finished page cancels it.
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (!isFinishing()) {
                    runOnUiThread(() -> LoadingDialog.showLoadingDialog(PayUWebActivity.this, "Loading..."));
                }
            }

            // Any error WebView reports here ends the payment screen after a toast, with errorMsg
            // holding the error's text.
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError err) {
                if (!isFinishing())
                    runOnUiThread(() -> {
                        errorMsg = "Some Error occurred " + err;
                        Logging.error("payuerror", errorMsg);
                        StatMethods.showToastShort(PayUWebActivity.this, errorMsg);
                        finish();
                    });
            }
        });
        // Starts the flow at the URL passed as the "redirecturl" extra.
        webView.loadUrl(loadURL);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the payment pages' history first and leaves the activity only when
        // there is nothing to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows a non-cancelable dialog with the given text and a countdown; tapping the redirect
     * text, or the countdown reaching 1, opens MainActivity.
     */
    public void showSuccess(String record) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.myDialog);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.payment_success, null);
        TextView tvSuccessText = view.findViewById(R.id.tvSuccessText);
        TextView tvRedirection = view.findViewById(R.id.tvRedirection);
        TextView tvTimer = view.findViewById(R.id.tvTimer);
        tvSuccessText.setText(record);
        tvRedirection.setOnClickListener(view1 -> {
            Intent intent = new Intent(PayUWebActivity.this, MainActivity.class);
            // Both "url" and "type" must be among the launch extras; "type" is mapped through
            // StatMethods.returnType and sent as "which".
            if (detailBundle != null && detailBundle.containsKey("url") && detailBundle.containsKey("type")) {
                intent.putExtra("url", detailBundle.getString("url"));
                if (detailBundle.getString("type") != null) {
                    intent.putExtra("which", StatMethods.returnType(detailBundle.getString("type")));
                }
            }
            startActivity(intent);
        });
        tvRedirection.setText("You will be redirected in");
        // Count down once per second, then redirect
        runnable = () -> {
            tvTimer.setText(String.valueOf(count));
            if (count == 1 || count < 1) {
                tvRedirection.performClick();
                handler.removeCallbacks(runnable);
            } else {
                count--;
                handler.postDelayed(runnable, 1000);
            }
        };
        handler.postDelayed(runnable, 1000);

        dialog.setView(view);
        AlertDialog alertDialog = dialog.create();
        // requireNonNull throws at once if the dialog has no window, before setGravity is reached.
        Objects.requireNonNull(alertDialog.getWindow()).setGravity(Gravity.CENTER);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        // show throws BadTokenException when the activity's window is no longer valid; catching it
        // skips the dialog, while the countdown posted above still runs and still redirects.
        try {
            alertDialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
        alertDialog.getWindow().setLayout(StatMethods.getWidth(this, 1.3), ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is cancelled here only when the activity is destroyed without
        // finishing, such as on a configuration change.
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoadingDialog.cancelLoading();
                }
            });

        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().trackScreenView("PayU web Activity");
    }

    /**
     * Bridge object called from page script; its methods run on a WebView thread, not the UI
     * thread, so view changes are posted with runOnUiThread.
     */
    class MyJavaScriptInterface {

        @JavascriptInterface
        public void processHTML(final String html) {
            runOnUiThread(() -> {
                webView.setVisibility(View.GONE);
                LoadingDialog.showLoadingDialog(PayUWebActivity.this, "Loading...");
            });
            try {
                // The body text must be a JSON object; any other text throws JSONException, which
                // the final catch only prints.
                JSONObject jsonObj = new JSONObject(html);
                // An empty object {} counts as a failure: ResponseAction gets an empty title, so
                // it shows its default failure heading.
                if (jsonObj.length() == 0) {
                    LoadingDialog.cancelLoading();
                    errorMsg = "Something went wrong, Please try after sometime.";
                    StatMethods.showToastShort(PayUWebActivity.this, errorMsg);
                    Intent intent = new Intent(PayUWebActivity.this, ResponseAction.class);
                    intent.putExtra("check_response", "subscription_failed");
                    intent.putExtra("response_title", "");
                    startActivity(intent);
                    CleverTapManager.getInstance().recordEvent(EventName.SubscriptionFailed, null, StatMethods.convertToSubscriptionHashMap(subscriptions, "", "FAILED", plan_name, PayUWebActivity.this, "PAY_U", Float.parseFloat(amountCharged)));
                    MyApplication.getInstance().trackEvent(EventCategory.SubscriptionFailure.toString(), EventAction.Error.toString(), amount + "PAYU-Failure");
                } else {
                    LoadingDialog.cancelLoading();
                    Gson gson = new GsonBuilder().create();
                    // The object is written back to text so Gson can map the gateway fields onto
                    // GetSetPayUResponse.
                    GetSetPayUResponse response = gson.fromJson(jsonObj.toString(), GetSetPayUResponse.class);
                    trackinId = response.getTxnid();
                    bank_ref_no = response.getBankRefNum();
                    payment_mode = response.getMode();
                    // Maps the gateway's lowercase status to a label; any other value becomes
                    // "Status Not Known!", and a null status makes the string switch throw
                    // NullPointerException, which ends in the catch.
                    switch (response.getStatus()) {
                        case "success":
                            status = "PAYMENT_SUCCESS!";
                            break;
                        case "failure":
                            status = "PAYMENT_FAILED!";
                            break;
                        case "pending":
                            status = "PAYMENT_PENDING!";
                            break;
                        default:
                            status = "Status Not Known!";
                            break;
                    }

                    if (status.equals("PAYMENT_SUCCESS!") || status.equals("PAYMENT_PENDING!") || status.equals("PAYMENT_FAILED!")) {
                        runOnUiThread(() -> {
                            if (status.equals("PAYMENT_PENDING!") || status.equals("PAYMENT_FAILED!")) {
                                CleverTapManager.getInstance().recordEvent(EventName.GPSubscriptionSuccess, null, StatMethods.convertToSubscriptionHashMap(subscriptions, trackinId, "failed", plan_name, PayUWebActivity.this, "PAY_U", Float.parseFloat(amountCharged)));
                                MyApplication.getInstance().trackEvent("Subscription Failure", "Error", "payu-Failure");
                            } else {
                                // A success records SubscriptionCharged, Charged and
                                // SubscriptionSuccess with the same map, then a tracked event
                                // whose label joins the amount and final_plan_id.
                                CleverTapManager.getInstance().recordEvent(EventName.SubscriptionCharged, null, StatMethods.convertToSubscriptionHashMap(subscriptions, "", "SUCCESS", plan_name, PayUWebActivity.this, "PAY_U", Float.parseFloat(amountCharged)));
                                CleverTapManager.getInstance().recordEvent(EventName.Charged, null, StatMethods.convertToSubscriptionHashMap(subscriptions, "", "SUCCESS", plan_name, PayUWebActivity.this, "PAY_U", Float.parseFloat(amountCharged)));
                                CleverTapManager.getInstance().recordEvent(EventName.SubscriptionSuccess, null, StatMethods.convertToSubscriptionHashMap(subscriptions, "", "SUCCESS", plan_name, PayUWebActivity.this, "PAY_U", Float.parseFloat(amountCharged)));
                                MyApplication.getInstance().trackEvent(EventCategory.SubscriptionSuccess.toString(), EventAction.Completed.toString(), amount + "payu-Success " + final_plan_id);
                            }

                            // With currency "INR", amount 499.0 and plan "Gold", this reads "Your
                            // transaction of INR 499.0 is successful", a line break, then "towards
                            // <app name> Subscription for Gold."; the double keeps its ".0".
                            String record = "Your transaction of " + currency + " "+ amount + " is successful\ntowards " + getString(R.string.app_name) + " Subscription for " + plan_name + ".";
                            showSuccess(record);

                        });


                    } else if (status.equals("PAYMENT_FAILED!")) {
                        LoadingDialog.cancelLoading();
                        runOnUiThread(() -> {
                            if (status.equals("PAYMENT_FAILED!")) {
                                CleverTapManager.getInstance().recordEvent(EventName.SubscriptionFailed, null, StatMethods.convertToSubscriptionHashMap(subscriptions, "", "FAILED", plan_name, PayUWebActivity.this, "PAY_U", Float.parseFloat(amountCharged)));
                                MyApplication.getInstance().trackEvent(EventCategory.SubscriptionFailure.toString(), EventAction.Cancel.toString(), amount + "PAYU-Failure");
                                String message = "You Have Cancelled The Transaction. Try Again";
                                Intent intent = new Intent(PayUWebActivity.this, ResponseAction.class);
                                intent.putExtra("check_response", "subscription_failed");
                                intent.putExtra("response_title", message);
                                startActivity(intent);

                            }
                        });

                    } else {
                        // Reached only for "Status Not Known!", because the first branch covers
                        // every mapped status; the user gets a toast and the failure screen.
                        runOnUiThread(() -> {
                            LoadingDialog.cancelLoading();
                            String message = "";
                            if (status.equals("PAYMENT_FAILED!")) {
                                message = "You Have Cancelled The Transaction. Please Try Again";
                            } else {
                                message = "Something went wrong, Please try after sometime.";
                            }
                            StatMethods.showToastShort(PayUWebActivity.this, message);
                            CleverTapManager.getInstance().recordEvent(EventName.SubscriptionFailed, null, StatMethods.convertToSubscriptionHashMap(subscriptions, "", "FAILED", plan_name, PayUWebActivity.this, "PAY_U", Float.parseFloat(amountCharged)));
                            MyApplication.getInstance().trackEvent(EventCategory.SubscriptionFailure.toString(), EventAction.Cancel.toString(), amount + "PAYU-Failure");
                            Intent intent = new Intent(PayUWebActivity.this, ResponseAction.class);
                            intent.putExtra("check_response", "subscription_failed");
                            intent.putExtra("response_title", message);
                            startActivity(intent);
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
