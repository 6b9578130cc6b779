/*
 * Runs one card-gateway subscription payment inside a WebView. onCreate reads the order from the
 * launching Intent and calls get_RSA_key, which POSTs the order to the rsa_key_url extra on a
 * worker thread and stores the returned key in vResponse. RenderView then encrypts amount and
 * currency into encVal, sets up the WebView and POSTs the order form to the gateway. When a page
 * that matches redirect_url finishes loading, its body text goes to processHTML through the
 * HTMLOUT bridge. processHTML reads the JSON status, then either updates the order on the server
 * and shows a success countdown or opens ResponseAction with a failure. The steps pass data
 * through fields, so vResponse must be set before RenderView runs, and currentPageUrl is shared
 * between the WebViewClient callbacks and the bridge thread.
 */
package com.raltevik.epicon.subscription;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.EventName;
import com.raltevik.epicon.getset.ErrorResponse;
import com.raltevik.epicon.getset.GetSetCCAvenue;
import com.raltevik.epicon.getset.GetSetOrderData;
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
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Activity that owns the whole payment round trip; later steps read the fields that earlier steps
 * fill, so their order matters.
 */
public class CCWebViewActivity extends Activity {

    /**
     * Launching Intent, kept so that later steps can reread extras such as currency, redirect_url,
     * access_code and merchant_id. Those extras are never copied into fields.
     */
    Intent mainIntent;
    /**
     * Encrypted amount-and-currency block that RenderView.doInBackground produces and the form
     * post sends as enc_val. It stays null when the key response is empty or contains ERROR.
     */
    String encVal;
    /**
     * Raw body of the key request. RenderView uses it as the key passed to RSAUtility.encrypt.
     */
    String vResponse;
    WebView webview;
    String loadURL;
    String orderid;
    /**
     * Order details copied from the extras. si_freq is not an extra: it is derived from
     * validity_days in RenderView.onPostExecute.
     */
    String final_plan_id,plan_name,startdate,validity_days,coupon_code,si_freq,state,amount;
    /**
     * isPromoApplied decides whether coupon_code goes into the order update sent after a
     * successful payment.
     */
    boolean isPromoApplied,promotion_applied;
    /**
     * Order taken from the application object and passed to every analytics event. It stays null
     * if the lookup in onCreate throws.
     */
    OrderData orderData;
    /**
     * Gateway tracking id from the parsed response, sent to the server as transaction_id.
     */
    String trackinId = "";
    /**
     * Defaults to 0.0, which getDoubleExtra keeps when the extra is absent.
     */
    Double eq_usd_price =0.0;
    private Bundle detailBundle;
    /**
     * Text form of eq_usd_price; for example 4.99 becomes "4.99". Every analytics call parses it
     * back with Float.parseFloat.
     */
    String amountCharged = "0.0";
    /**
     * Credit count passed to MyPresenter.getSamzoCredit once the server confirms the order update.
     */
    int samzoCoin = 0;
    String errorMsg = "";
    /**
     * Seconds left on the success dialog's countdown. The runnable counts it down from 3 to 1 and
     * never resets it.
     */
    int count = 3;
    /**
     * Created with the field initialisers on the main thread, so its ticks run on the main looper
     * and may touch views.
     */
    private Handler handler = new Handler();
    private Runnable runnable;
    /**
     * Volatile because onPageStarted and onPageFinished write it on the UI thread, while
     * processHTML reads it on the WebView's JavaScript bridge thread.
     */
    private volatile String currentPageUrl;

    /**
     * Reads the order extras, resolves the charged amount and order data, then starts the key
     * request. Everything after that is driven by callbacks.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        webview = findViewById(R.id.webview);
        mainIntent = getIntent();

        orderid = mainIntent.getStringExtra("order_id");

        final_plan_id = mainIntent.getStringExtra("final_plan_id");
        plan_name = mainIntent.getStringExtra("plan_name");
        amount = mainIntent.getStringExtra("amount");

        coupon_code = mainIntent.getStringExtra("coupon_code");
        // The default argument is the field's own 0.0, so a missing extra leaves the amount at
        // zero.
        eq_usd_price = mainIntent.getDoubleExtra("eq_usd_price",eq_usd_price);
        isPromoApplied = mainIntent.getBooleanExtra("isPromoApplied",false);
        promotion_applied = mainIntent.getBooleanExtra("promotion_applied",false);
        startdate = mainIntent.getStringExtra("startdate");
        validity_days = mainIntent.getStringExtra("validity_days");
        samzoCoin = mainIntent.getIntExtra("samzocoin",0);

        // Keeps all extras so that showSuccess can forward the url and type entries to
        // MainActivity.
        if(getIntent().getExtras() != null){
            detailBundle = getIntent().getExtras();
        }

        try {
            // String concatenation of the Double; for example 199.0 becomes "199.0". That is the
            // form later parsed by Float.parseFloat.
            amountCharged = eq_usd_price+"";
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // The application context must be MyApplication. If the cast or the lookup throws, the
            // exception is only printed and orderData stays null.
            orderData = ((MyApplication) getApplicationContext()).getOrderData();

        } catch (Exception e) {
            e.printStackTrace();
        }
        Logging.error("convertedvalue", mainIntent.getStringExtra("access_code")+mainIntent.getStringExtra("order_id"));

        // Sends the start date and validity along with the amount, so the key request describes
        // the whole order.
        get_RSA_key(mainIntent.getStringExtra("access_code"), mainIntent.getStringExtra("order_id"),mainIntent.getStringExtra("currency"),
                mainIntent.getStringExtra("amount"), startdate, validity_days);
    }
    /**
     * Resumes the paused WebView once the activity itself has resumed.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onPostResume() {
        webview.onResume();
        super.onPostResume();
    }

    /**
     * Shows a non-cancelable success dialog. Tapping tvRedirection, or letting the countdown end,
     * opens MainActivity.
     */
    public void showSuccess(String message){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.myDialog);
        View view = getLayoutInflater().inflate(R.layout.payment_success,null);
        TextView txtMessage = view.findViewById(R.id.tvSuccessText);
        TextView txtConfirm = view.findViewById(R.id.tvRedirection);
        TextView txtTImer = view.findViewById(R.id.tvTimer);
        txtMessage.setText(message);
        txtConfirm.setOnClickListener(view12 -> {
            Intent intent = new Intent(CCWebViewActivity.this, MainActivity.class);

            // Forwards the content target only when both url and type are present. type is
            // converted by StatMethods.returnType into the which extra.
            if (detailBundle != null && detailBundle.containsKey("url") &&
                    detailBundle.containsKey("type")) {
                intent.putExtra("url", detailBundle.getString("url"));

                if (detailBundle.getString("type") != null) {
                    intent.putExtra("which", StatMethods.returnType(detailBundle.getString("type")));
                }
            }

            startActivity(intent);
        });
        txtConfirm.setText("You will be redirected in");

        // Count down once per second, then redirect
        runnable = () -> {
            txtTImer.setText(""+count);
            // With count at 3, the first tick at one second shows "3" and the second shows "2".
            // The third, at three seconds, shows "1", finds count not above 1, and clicks the
            // redirect.
            if (count > 1){
                count--;
                handler.postDelayed(runnable,1000);
            }else {
                txtConfirm.performClick();
                handler.removeCallbacks(runnable);
            }
        };

        // The first tick is delayed one second, so the dialog appears before any number is
        // written.
        handler.postDelayed(runnable,1000);


        dialog.setView(view);
        AlertDialog alertDialog = dialog.create();
        // The window is positioned before show. Its size is set only after show, because showing
        // the dialog applies its own layout.
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        alertDialog.getWindow().setLayout(StatMethods.getWidth(CCWebViewActivity.this,1.3),ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Builds a JSON body from the order values and POSTs it to the rsa_key_url extra. The response
     * decides between an error alert and RenderView.
     */
    public void get_RSA_key(final String access_code, final String order_id, final String currency,
                            final String amount, final String start_date, final String validity) {
        final OkHttpClient client = new OkHttpClient();
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("access_code", access_code);
            jsonObject.put("order_id", order_id);
            jsonObject.put("currency", currency);
            jsonObject.put("amount", amount);
            jsonObject.put("start_date", start_date);
            jsonObject.put("validity", validity);

        } catch (Exception e) {
            e.printStackTrace();
        }
        final RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        final Request request = new Request.Builder()
                .url(mainIntent.getStringExtra("rsa_key_url"))
                .post(body)
                .build();

        // OkHttp's execute blocks, and Android forbids network calls on the main thread, so the
        // request runs on its own thread. Every UI change is posted back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // Closes any loading dialog left open by the previous screen before the
                    // request starts.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            LoadingDialog.cancelLoading();
                        }
                    });

                    // A network exception skips to the catch, where it is only printed and no
                    // alert is shown.
                    Response response = client.newCall(request).execute();
                    if (response.body() != null) {
                        // string() reads and closes the body, so it is read once and kept in res.
                        final String res=response.body().string();
                        // Handles the body on the main thread. The nested runOnUiThread calls
                        // below therefore run at once, since the code is already on that thread.
                        CCWebViewActivity.this.runOnUiThread(() -> {
                            // An empty body gets a "No response" alert, and its OK button finishes
                            // the activity.
                            if (res == null || res.equals("")) {
                                CCWebViewActivity.this.runOnUiThread(() -> show_alert("No response"));
                            } else {
                                vResponse=res;

                                // A body containing "!ERROR!" is shown as the alert text. Any
                                // other body is taken as the key.
                                if (vResponse.contains("!ERROR!")) {
                                    CCWebViewActivity.this.runOnUiThread(() -> show_alert(vResponse));
                                }else {
                                    // AsyncTask.execute must be called from the main thread, which
                                    // this callback runs on.
                                    new RenderView().execute();
                                }
                            }
                        });
                    } else {
                        CCWebViewActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                show_alert("No response");
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Shows a blocking error. Pressing OK finishes the activity, because the payment cannot go on.
     */
    public void show_alert(String a){
        final AlertDialog alertDialog = new AlertDialog.Builder(CCWebViewActivity.this).create();
        alertDialog.setTitle("Error!!!");
        // The pattern is a backslash-escaped newline, which matches a literal newline, so every
        // line break is removed; for example "Bad\nkey" becomes "Badkey".
        if(a.contains("\n")){
            a=a.replaceAll("\\\n","");
        }
        alertDialog.setMessage(a);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        alertDialog.show();
    }

    /**
     * Back leaves the payment screen entirely rather than stepping back through the WebView's page
     * history.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    /**
     * Reports this screen name to analytics each time the activity becomes visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().trackScreenView("CC Avenue Web Activity");
    }
    /**
     * Dismisses the shared loading dialog only when the activity is destroyed without finishing,
     * such as on a configuration change.
     */
    @Override
    protected void onDestroy() {
        if (!CCWebViewActivity.this.isFinishing()) {

            runOnUiThread(new Runnable() {
                public void run() {
                    LoadingDialog.cancelLoading();
                }
            });
        }
        super.onDestroy();

    }
    /**
     * Excludes the whole window and its descendants from autofill. The setImportantForAutofill
     * call needs API level 26 or higher.
     */
    private void disableAutoFill(){
        getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }

    /**
     * Decides whether a loaded page is the gateway's response page. The URL must contain
     * /ccavResponseHandler anywhere, and must match redirect_url on scheme and host (both ignoring
     * case) and on port.
     */
    private boolean isResponsePage(String url) {
        String redirectUrl = mainIntent.getStringExtra("redirect_url");
        // A missing redirect_url makes every page a non-response page, so processHTML never acts.
        if (url == null || redirectUrl == null || !url.contains("/ccavResponseHandler")) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri expected = Uri.parse(redirectUrl);
        // Uri.getPort returns -1 when no port is written. So an explicit default port on one side
        // and none on the other counts as a mismatch.
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(expected.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(expected.getHost())
                && page.getPort() == expected.getPort();
    }

    /**
     * Encrypts the payment block off the main thread, then configures the WebView and POSTs the
     * order form. It runs once, started from get_RSA_key.
     */
    private class RenderView extends AsyncTask<Void, Void, Void> {
        /**
         * Already runs on the main thread; showing the loading dialog is skipped if the activity
         * is finishing.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!CCWebViewActivity.this.isFinishing()) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        LoadingDialog.showLoadingDialog(CCWebViewActivity.this, "Loading...");
                    }
                });
            }
        }

        /**
         * Builds the amount and currency pairs and encrypts them with the key in vResponse. The
         * result is stored in encVal for onPostExecute.
         */
        @SuppressLint("WrongThread")
        @Override
        protected Void doInBackground(Void... voids) {
            // Checks for any "ERROR" text, which is broader than the "!ERROR!" check in
            // get_RSA_key. If either check fails, encVal stays null.
            if (!(ServiceUtility.chkNull(vResponse).equals(""))
                    && !(ServiceUtility.chkNull(vResponse).toString().contains("ERROR"))) {
                StringBuffer vEncVal = new StringBuffer("");
                vEncVal.append(ServiceUtility.addToPostParams("amount", mainIntent.getStringExtra("amount")));
                vEncVal.append(ServiceUtility.addToPostParams("currency", mainIntent.getStringExtra("currency")));
                // The substring trims the last character appended after the currency pair before
                // encryption.
                encVal = RSAUtility.encrypt(vEncVal.substring(0, vEncVal.length() - 1), vResponse);  //encrypt amount and currency
            } else {
                // Logs the two check results as concatenated booleans, so the cause of a skipped
                // encryption can be seen.
                Logging.error("ENCERROR", (!(ServiceUtility.chkNull(vResponse).equals("")))+""+
                        !(ServiceUtility.chkNull(vResponse).toString().contains("ERROR")));
            }
            return null;
        }
        /**
         * Runs on the main thread after encryption. It sets up the bridge and page callbacks, then
         * computes the standing-instruction schedule and POSTs the form.
         */
        @SuppressLint("SetJavaScriptEnabled")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (!CCWebViewActivity.this.isFinishing()) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        LoadingDialog.cancelLoading();
                    }
                });
            }
            // JavaScript is needed for the javascript: URL that onPageFinished loads and for the
            // HTMLOUT bridge to be called.
            webview.getSettings().setJavaScriptEnabled(true);
            // Turns off form-data saving and clears anything already stored, so entered card
            // fields are not kept by the WebView.
            webview.getSettings().setSaveFormData(false);
            webview.clearFormData();

            // Bridge object exposed to page scripts. Its method runs on the WebView's bridge
            // thread, which is why view changes are wrapped in runOnUiThread.
            class MyJavaScriptInterface {

                /**
                 * Receives the response page's body text. It parses the body as JSON, maps the
                 * gateway order status to one of four outcomes, and runs the success or failure
                 * path.
                 */
                @SuppressWarnings("unused")
                @JavascriptInterface
                public void processHTML(String html)
                {
                    // Calls made while any other page is current are ignored, so only the matching
                    // response page can drive an outcome.
                    if (!isResponsePage(currentPageUrl)) {
                        return;
                    }
                    if (!CCWebViewActivity.this.isFinishing()) {

                        runOnUiThread(new Runnable() {
                            public void run() {
                                webview.setVisibility(View.GONE);
                            LoadingDialog.showLoadingDialog(CCWebViewActivity.this, "Loading...");

                            }
                        });
                    }

                    try {
                        // The body text must be a JSON object. Anything else lands in the outer
                        // catch, which only prints the stack trace.
                        JSONObject jsonObject = new JSONObject(html);
                        // An empty object counts as failure: a toast, a failed-subscription event,
                        // and ResponseAction with an empty title.
                        if(jsonObject.length() == 0){
                            LoadingDialog.cancelLoading();
                            errorMsg = "Something went wrong, Please try after sometime.";
                            StatMethods.showToastShort(CCWebViewActivity.this, errorMsg);
                            Intent intent = new Intent(CCWebViewActivity.this, ResponseAction.class);
                            intent.putExtra("check_response", "subscription_failed");
                            intent.putExtra("response_title", "");
                            startActivity(intent);
                            CleverTapManager.getInstance().recordEvent(EventName.SubscriptionFailed,null,StatMethods.convertToOrderHashMap(orderData,"","FAILED",plan_name,CCWebViewActivity.this,"CCAVENUE",Float.parseFloat(amountCharged)));
                            MyApplication.getInstance().trackEvent(EventCategory.SubscriptionFailure.toString(),EventAction.Error.toString(),amount+"CCAVAENUE-"+"Failure");
                        }else {
                            final String status;

                            LoadingDialog.cancelLoading();

                            GsonBuilder builder = new GsonBuilder();
                            Gson responseDetails = builder.create();
                            // The JSON is mapped onto GetSetCCAvenue through Gson, from which the
                            // tracking id, bank reference, card name and standing-instruction
                            // reference are read.
                            GetSetCCAvenue response = responseDetails.fromJson(jsonObject.toString(),GetSetCCAvenue.class);

                            trackinId = response.getTrackingId();
                            String bankRefNo = response.getBankRefNo();
                            String cardType = response.getCardName();
                            String siRefNo = response.getSiRefNo();
                            // Mapping, ignoring case: Failure becomes declined; Success and
                            // Awaited both become successful; Aborted becomes cancelled; any other
                            // value becomes unknown. A null order status throws into the outer
                            // catch.
                            if(response.getOrderStatus().equalsIgnoreCase("Failure")){
                                status = "TransactionDeclined!";
                            } else if(response.getOrderStatus().equalsIgnoreCase("Success") || response.getOrderStatus().equalsIgnoreCase("Awaited")){
                                status = "TransactionSuccessful!";
                            } else if(response.getOrderStatus().equalsIgnoreCase("Aborted")){
                                status = "TransactionCancelled!";
                            } else{
                                status = "Status Not Known!";
                            }
                            // On success, two charged events are recorded first, and then the
                            // order is marked complete on the server.
                            if(status.equals("TransactionSuccessful!")){


                                CleverTapManager.getInstance().recordEvent(EventName.SubscriptionCharged,null,StatMethods.convertToOrderHashMap(orderData,"","SUCCESS",plan_name,CCWebViewActivity.this,"CCAVENUE",Float.parseFloat(amountCharged)));
                                CleverTapManager.getInstance().recordEvent(EventName.Charged,null,StatMethods.convertToOrderHashMap(orderData,"","SUCCESS",plan_name,CCWebViewActivity.this,"CCAVENUE",Float.parseFloat(amountCharged)));


                                // Update payload: user, session, order id, a complete status and
                                // the gateway references. The coupon is added only when
                                // isPromoApplied is set.
                                JSONObject jsonObject1 = new JSONObject();
                                try {
                                    jsonObject1.put("user_id", StatVariables.userId);
                                    jsonObject1.put("session_id", StatVariables.sessionId);
                                    jsonObject1.put("order_id", orderid);
                                    jsonObject1.put("order_status", "complete");
                                    jsonObject1.put("transaction_id", trackinId);
                                    jsonObject1.put("payment_gateway", "CCAVENUE");
                                    jsonObject1.put("bank_ref_no", bankRefNo);
                                    jsonObject1.put("payment_mode", cardType);
                                    jsonObject1.put("subscriptionId", siRefNo);

                                    if(isPromoApplied){
                                        jsonObject1.put("coupon_applied",coupon_code);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                ApiService apiService = ((MyApplication)getApplication()).getApiService();
                                // Converts the org.json payload into a Gson JsonObject, which is
                                // the type getUpdateOrder is given.
                                JsonElement jsonElement = JsonParser.parseString(jsonObject1.toString());
                                JsonObject jsonObject2 = jsonElement.getAsJsonObject();
                                apiService.callResponse((apiService.getRetrofitInstance().getUpdateOrder(jsonObject2)), new ApiService.ApiCallbacks() {
                                    // A null server response only hides the loading view; nothing
                                    // else happens.
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        try {
                                            StatMethods.loadingView(CCWebViewActivity.this, false);
                                            if (response != null) {
                                                MyPresenter pres = new MyPresenter(CCWebViewActivity.this);
                                                // Credits are requested before the success flag is
                                                // checked.
                                                pres.getSamzoCredit(samzoCoin);
                                                GsonBuilder builder = new GsonBuilder();
                                                Gson mGson = builder.create();
                                                GetSetOrderData resp = mGson.fromJson(response.toString(), GetSetOrderData.class);

                                                RecosensePresenter recosensePresenter = new RecosensePresenter(CCWebViewActivity.this);
                                                // The user action goes to RecosensePresenter
                                                // whenever subscription data is present, even if the
                                                // success flag is false.
                                                if (resp.getSubscriptionData() != null) {
                                                    recosensePresenter.getUserActionRecosenseSub(ActionType.subscription
                                                            , resp.getSubscriptionData().getPlanAmount()
                                                            , resp.getSubscriptionData().getSubscriptionEndDate());
                                                }
                                                if (resp.getSuccess() == true) {

                                                    // Saves the new expiry date and sets the expiry flag
                                                    // when an end date comes back. Otherwise it removes
                                                    // the stored date and clears the flag.
                                                    if(resp.getSubscriptionData() != null && resp.getSubscriptionData().getSubscriptionEndDate() != null){
                                                        SharedPref.savePrefs(CCWebViewActivity.this,StatVariables.SubscriptionExpireDate,resp.getSubscriptionData().getSubscriptionEndDate());
                                                        SharedPref.saveBoolPref(CCWebViewActivity.this,StatVariables.SubscriptionExpire,true);
                                                    } else {
                                                        SharedPref.removePrefs(CCWebViewActivity.this,StatVariables.SubscriptionExpireDate);
                                                        SharedPref.saveBoolPref(CCWebViewActivity.this,StatVariables.SubscriptionExpire, false);
                                                    }

                                                    CleverTapManager.getInstance().recordEvent(EventName.Charged,null,StatMethods.convertToOrderHashMap(orderData,"","SUCCESS",plan_name,CCWebViewActivity.this,"CCAVENUE",Float.parseFloat(amountCharged)));
                                                    MyApplication.getInstance().trackEvent(EventCategory.SubscriptionSuccess.toString(),EventAction.Completed.toString(),amount+"CCAVAENUE-"+"Success "+final_plan_id);

                                                    // For example, currency INR, amount "499" and plan
                                                    // "Gold" give "Your transaction of INR 499 is
                                                    // successful", a line break, then "towards " plus
                                                    // the app name plus " Subscription for Gold."
                                                    String message = "Your transaction of "+mainIntent.getStringExtra("currency")+" "+amount+" is successful\ntowards " +
                                                            getString(R.string.app_name)+
                                                            " Subscription for "+plan_name+".";

                                                    showSuccess(message);

                                                } else {
                                                    CleverTapManager.getInstance().recordEvent(EventName.SubscriptionFailed,null,StatMethods.convertToOrderHashMap(orderData,"","FAILED",plan_name,CCWebViewActivity.this,"CCAVENUE",Float.parseFloat(amountCharged)));
                                                    MyApplication.getInstance().trackEvent(EventCategory.SubscriptionFailure.toString(),EventAction.Error.toString(),amount+"CCAVAENUE-"+"Failure");
                                                    // If the server reports the update as unsuccessful,
                                                    // the failure screen opens with an empty title, even
                                                    // though the gateway reported success.
                                                    Intent intent = new Intent(CCWebViewActivity.this, ResponseAction.class);
                                                    intent.putExtra("check_response", "subscription_failed");
                                                    intent.putExtra("response_title", "");
                                                    startActivity(intent);
                                                }

                                            }


                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // A failed update call only hides the loading view, shows the
                                    // error message and records a failure. No result screen is
                                    // opened.
                                    @Override
                                    public void onError(ErrorResponse error) {
                                        StatMethods.loadingView(CCWebViewActivity.this, false);
                                        StatMethods.showToastShort(CCWebViewActivity.this, error.getMessage());
                                        CleverTapManager.getInstance().recordEvent(EventName.SubscriptionFailed,null,StatMethods.convertToOrderHashMap(orderData,"","FAILED",plan_name,CCWebViewActivity.this,"CCAVENUE",Float.parseFloat(amountCharged)));
                                        MyApplication.getInstance().trackEvent(EventCategory.SubscriptionFailure.toString(),EventAction.Error.toString(),amount+"CCAVAENUE-"+"Failure");
                                    }
                                });
                            } else if (status.equals("TransactionDeclined!")){
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        LoadingDialog.cancelLoading();
                                        errorMsg = "Your Payment Didn't Go through. Please Try Again.";
                                        StatMethods.showToastShort(CCWebViewActivity.this, errorMsg);
                                        CleverTapManager.getInstance().recordEvent(EventName.SubscriptionFailed,null,StatMethods.convertToOrderHashMap(orderData,"","FAILED",plan_name,CCWebViewActivity.this,"CCAVENUE",Float.parseFloat(amountCharged)));
                                        MyApplication.getInstance().trackEvent(EventCategory.SubscriptionFailure.toString(),EventAction.Cancel.toString(),amount+"CCAVAENUE-"+"TransactionDeclined");
                                        Intent intent = new Intent(CCWebViewActivity.this, ResponseAction.class);
                                        intent.putExtra("check_response", "subscription_failed");
                                        intent.putExtra("response_title", "Your Payment Didn't Go through. Please Try Again.");
                                        startActivity(intent);
                                    }
                                });

                            } else if (status.equals("TransactionCancelled!")){
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        LoadingDialog.cancelLoading();
                                        errorMsg = "You Have Cancelled the Transaction. Please Try Again.";
                                        StatMethods.showToastShort(CCWebViewActivity.this, errorMsg);
                                        CleverTapManager.getInstance().recordEvent(EventName.SubscriptionFailed,null,StatMethods.convertToOrderHashMap(orderData,"","FAILED",plan_name,CCWebViewActivity.this,"CCAVENUE",Float.parseFloat(amountCharged)));
                                        MyApplication.getInstance().trackEvent(EventCategory.SubscriptionFailure.toString(),EventAction.Cancel.toString(),amount+"CCAVAENUE-"+"TransactionCancelled");
                                        Intent intent = new Intent(CCWebViewActivity.this, ResponseAction.class);
                                        intent.putExtra("check_response", "subscription_failed");
                                        intent.putExtra("response_title", "You Have Cancelled the Transaction. Please Try Again.");
                                        startActivity(intent);
                                    }
                                });

                            } else {
                                // Unknown statuses follow the same pattern with a generic error
                                // title.
                                runOnUiThread(() -> {
                                    LoadingDialog.cancelLoading();
                                    errorMsg = "Error Occured!. Please try again.";
                                    StatMethods.showToastShort(CCWebViewActivity.this, errorMsg);
                                    CleverTapManager.getInstance().recordEvent(EventName.SubscriptionFailed,null,StatMethods.convertToOrderHashMap(orderData,"","FAILED",plan_name,CCWebViewActivity.this,"CCAVENUE",Float.parseFloat(amountCharged)));
                                    MyApplication.getInstance().trackEvent(EventCategory.SubscriptionFailure.toString(),EventAction.Cancel.toString(),amount+"CCAVAENUE-"+"Failure");
                                    Intent intent = new Intent(CCWebViewActivity.this, ResponseAction.class);
                                    intent.putExtra("check_response", "subscription_failed");
                                    intent.putExtra("response_title", "Error Occured!. Please Try Again.");
                                    startActivity(intent);
                                });
                            }


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }


            /*
             * An instance of this class will be registered as a JavaScript interface
             */



            webview.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
            // The bridge is registered as HTMLOUT, the name the injected script calls, before the
            // form is posted so it exists when the response page loads. This client tracks the
            // current URL, toggles the loading dialog and triggers extraction on the response
            // page.
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Records the finished URL for processHTML's check and hides the loading
                    // dialog that onPageStarted opened.
                    super.onPageFinished(webview, url);
                    currentPageUrl = url;
                    runOnUiThread(new Runnable() {
                        public void run() {
                            LoadingDialog.cancelLoading();
                        }
                    });

                    // On the response page the WebView is hidden, so its raw text is never shown.
                    if(isResponsePage(url)){
                        runOnUiThread(new Runnable() {
                            public void run() {
                                webview.setVisibility(View.GONE);

                            }
                        });
                        // Passes the first body element's innerHTML to processHTML. The bridge
                        // name must match the one given to addJavascriptInterface.
                        webview.loadUrl("javascript:window.HTMLOUT.processHTML(document.getElementsByTagName('body')[0].innerHTML);");
                    }
                }

                // Handles load errors reported by the WebView.
                @Override
                public void onReceivedError(WebView webview, WebResourceRequest request, WebResourceError error) {
                    // Only main-frame failures end the activity with a toast. Failed sub-resources
                    // such as images are ignored.
                    if (request.isForMainFrame() && !CCWebViewActivity.this.isFinishing()) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                errorMsg = "Some Error occurred";
                                StatMethods.showToastShort(CCWebViewActivity.this, errorMsg);
                                finish();
                            }
                        });
                    }
                }

                // Records each new URL as soon as loading starts and shows the loading dialog for
                // every navigation, unless the activity is finishing.
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    currentPageUrl = url;
                    if (!CCWebViewActivity.this.isFinishing()) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                LoadingDialog.showLoadingDialog(CCWebViewActivity.this, "Loading...");
                            }
                        });
                    }

                }
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return false;
                }
            });

            try {
                // Derives the first standing-instruction date: startdate in yyyy-MM-dd, plus
                // validity_days days, reformatted as dd-MM-yyyy.
                Calendar c = Calendar.getInstance();
                String strDate = mainIntent.getStringExtra("startdate");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // A missing or malformed startdate throws into the outer catch, so no form is
                // posted.
                Date dateObj = sdf.parse(strDate);
                c.setTime(dateObj);


                try {
                    // A null or non-numeric validity_days makes parseInt throw. The early return
                    // leaves the WebView without any page.
                    c.add(Calendar.DATE, Integer.parseInt(validity_days));
                }catch (Exception e){
                    e.printStackTrace();
                    return;
                }
                Date newDate = c.getTime();
                SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
                String finalDate = sdf1.format(newDate);

                // Maps validity in days to a billing interval in months, used with the MONTH
                // frequency type. 30 gives 1, 90 gives 3, 180 gives 6, and any other value gives
                // 12.
                if(validity_days.equals("30")){
                    si_freq = "1";
                }else if(validity_days.equals("90")){
                    si_freq = "3";
                }else if(validity_days.equals("180")){
                    si_freq = "6";
                }else {
                    si_freq = "12";
                }
                Logging.error("finalDate", "onPostExecute: "+finalDate);

                String postData = "";
                // Only INR orders add the standing-instruction fields. Other currencies post just
                // the base fields, so no recurring setup is requested. A null currency extra
                // throws into the catch.
                if(mainIntent.getStringExtra("currency").equalsIgnoreCase("INR")){
                    // Each value is URL-encoded as UTF-8 to form an
                    // application/x-www-form-urlencoded body. The recurring amount equals the
                    // amount extra, and the start date is the computed finalDate. A null value,
                    // including a null encVal, makes encode throw, and no form is posted.
                    postData = "access_code" + "=" + URLEncoder.encode(mainIntent.getStringExtra("access_code"), "UTF-8")
                            + "&" + "merchant_id" + "=" + URLEncoder.encode(mainIntent.getStringExtra("merchant_id"), "UTF-8")
                            + "&" + "order_id" + "=" + URLEncoder.encode(mainIntent.getStringExtra("order_id"), "UTF-8")
                            + "&" + "redirect_url" + "=" + URLEncoder.encode(mainIntent.getStringExtra("redirect_url"), "UTF-8")
                            + "&" + "cancel_url" + "=" + URLEncoder.encode(mainIntent.getStringExtra("cancel_url"), "UTF-8")
                            + "&" + "enc_val" + "=" + URLEncoder.encode(encVal, "UTF-8")
                            + "&" + "si_type" + "=" + URLEncoder.encode("FIXED", "UTF-8")
                            + "&" + "si_is_setup_amt" + "=" + URLEncoder.encode("Y", "UTF-8")
                            + "&" + "si_start_date" + "=" + URLEncoder.encode(finalDate, "UTF-8")
                            + "&" + "si_amount" + "=" + URLEncoder.encode(mainIntent.getStringExtra("amount"), "UTF-8")
                            + "&" + "si_frequency" + "=" + URLEncoder.encode(si_freq, "UTF-8")
                            + "&" + "si_frequency_type" + "=" + URLEncoder.encode("MONTH", "UTF-8")
                            + "&" + "si_bill_cycle" + "=" + URLEncoder.encode("99", "UTF-8");
                }else{
                    // Base fields only: credentials, order id, return URLs and the encrypted
                    // block.
                    postData = "access_code" + "=" + URLEncoder.encode(mainIntent.getStringExtra("access_code"), "UTF-8")
                            + "&" + "merchant_id" + "=" + URLEncoder.encode(mainIntent.getStringExtra("merchant_id"), "UTF-8")
                            + "&" + "order_id" + "=" + URLEncoder.encode(mainIntent.getStringExtra("order_id"), "UTF-8")
                            + "&" + "redirect_url" + "=" + URLEncoder.encode(mainIntent.getStringExtra("redirect_url"), "UTF-8")
                            + "&" + "cancel_url" + "=" + URLEncoder.encode(mainIntent.getStringExtra("cancel_url"), "UTF-8")
                            + "&" + "enc_val" + "=" + URLEncoder.encode(encVal, "UTF-8");
                }
                Logging.error("postData", postData);



                // POSTs the form bytes to the gateway's transaction endpoint. From here the
                // WebView follows the gateway pages until the redirect_url response page triggers
                // processHTML.
                webview.postUrl("https://secure.ccavenue.com/transaction/initTrans", postData.getBytes());
            }catch (Exception e){
                e.printStackTrace();
            }


        }
    }
}
