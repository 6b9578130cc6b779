/*
 * Fetches subscription plans, creates and updates orders, and runs the gift-card and wallet
 * payment requests, then puts each parsed result into a field of the shared GlobalModel. Most
 * methods build an org.json body with the user and session ids from StatVariables and show the
 * loading view. They turn the body into a Gson JsonObject, pass the Retrofit Call to
 * ApiService.callResponse, and in the callbacks hide the loading view and parse the JSON with
 * Gson. The gift-card methods form a chain: getBinVerify calls getQwikBalance, which calls
 * getQwikRedeem, each only after the previous response has success true. The loading view opened
 * by getBinVerify stays up across the chain.
 */
package com.raltevik.epicon.subscription;

import android.app.Activity;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.getset.AmazonAuthResponse;
import com.raltevik.epicon.getset.Data;
import com.raltevik.epicon.getset.ErrorResponse;
import com.raltevik.epicon.getset.GetSetAmazonPay;
import com.raltevik.epicon.getset.GetSetOrderData;
import com.raltevik.epicon.getset.GetSetPlans;
import com.raltevik.epicon.getset.GetSetUserData;
import com.raltevik.epicon.service.ApiService;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.viewmodel.GlobalModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * One presenter serves one activity. The activity is used for the loading view, toasts, strings
 * and application lookup, and the ApiService runs every request.
 */
public class SubscriptionPresenter {
    /**
     * Also used to hide the loading view inside async callbacks, so it must outlive the requests
     * started here.
     */
    private Activity activity;
    /**
     * The app-wide instance from MyApplication, or a new one built from the activity if that
     * lookup fails.
     */
    private ApiService apiService;

    /**
     * The activity is assigned first so it is set even if the cast fails. A ClassCastException or
     * any other failure falls back to a fresh ApiService, so apiService is set on both paths.
     */
    public SubscriptionPresenter(Activity activity){
        try {
            this.activity = activity;
            MyApplication myApplication = (MyApplication) activity.getApplication();
            apiService = myApplication.getApiService();
        }catch (Exception e){
            apiService = new ApiService(activity);
            e.printStackTrace();
        }
    }

    /**
     * Sends no body. One response fills two model fields, the plans and the images taken from the
     * same parsed object.
     */
    public void getPlans(final GlobalModel globalModel){
        StatMethods.loadingView(activity,true);
        apiService.callResponse(apiService.getRetrofitInstance().getPlans(), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject jsResponse) {
                try {
                    StatMethods.loadingView(activity,false);
                    Gson gson = new GsonBuilder().create();
                    // Parsing runs after the loading view is hidden, so a Gson failure is only
                    // printed and leaves both fields as they were.
                    GetSetPlans data = gson.fromJson(jsResponse.toString(),GetSetPlans.class);
                    globalModel.getPlans().setValue(data);
                    // Images come from data.getImages(), so they always match the plans just
                    // posted.
                    globalModel.getImages().setValue(data.getImages());
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                // Failures only show a toast here; nothing goes to the model's error field, unlike
                // most other methods.
                StatMethods.loadingView(activity,false);
                StatMethods.showToastShort(activity,errorResponse.getMessage());
            }
        });
    }

    /**
     * The discounted result goes to the same plans field as getPlans, so observers of that field
     * redraw with the coupon prices; images are not touched.
     */
    public void getDiscountedPlans(final GlobalModel globalModel, String customerCouponCode){
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("user_id",StatVariables.userId);
            jsonObject.put("session_id",StatVariables.sessionId);
            // With org.json, putting a null value removes the key, so a null coupon sends a body
            // with only user_id and session_id.
            jsonObject.put("coupon_code",customerCouponCode);
        }catch (Exception e){
            e.printStackTrace();
        }

        StatMethods.loadingView(activity,true);

        // The body is serialised and parsed again because the Retrofit methods take a Gson
        // JsonObject, not an org.json JSONObject.
        String jsonString = jsonObject.toString();
        Call<JsonObject> call = apiService.getRetrofitInstance().getDiscountedPlans(JsonParser.parseString(jsonString).getAsJsonObject());
        apiService.callResponse(call, new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject jsResponse) {
                StatMethods.loadingView(activity,false);
                Gson gson = new GsonBuilder().create();
                GetSetPlans data = gson.fromJson(jsResponse.toString(),GetSetPlans.class);
                globalModel.getPlans().setValue(data);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                StatMethods.loadingView(activity,false);
                // The error is posted to the model and also shown as a toast.
                globalModel.getSetError().setValue(errorResponse);
                StatMethods.showToastShort(activity,errorResponse.getMessage());
            }
        });
    }

    /**
     * Builds and sends the order-creation request and puts the parsed GetSetOrderData into the
     * set-order-data field, which is separate from the update-order field.
     */
    public void getCreateOrder(final GlobalModel globalModel, String planId, String paymentGateway, boolean isGoogleRestore, double planPrice){
        JSONObject jsonObject = new JSONObject();

        try {
            // The restore label is folded into the plain gateway name. For example, "GOOGLEPLAY
            // Restore-Initiated" is sent as "GOOGLEPLAY", and other values pass through unchanged.
            // paymentGateway must not be null: equals would throw before any key is added, and the
            // body would go out as {}.
            if(paymentGateway.equals("GOOGLEPLAY Restore-Initiated")){
                paymentGateway = "GOOGLEPLAY";
            }
            jsonObject.put("user_id",StatVariables.userId);
            jsonObject.put("session_id",StatVariables.sessionId);
            jsonObject.put("plan_id",planId);
            // Stored as a JSON number, for example 199.0 for a price of 199.
            jsonObject.put("order_value",planPrice);
            jsonObject.put("payment_gateway",paymentGateway);
        }catch (Exception e){
            e.printStackTrace();
        }

        StatMethods.loadingView(activity,true);
        String jsonString = jsonObject.toString();

        Call<JsonObject> call = apiService.getRetrofitInstance().getCreateOrder(JsonParser.parseString(jsonString).getAsJsonObject());
        apiService.callResponse(call, new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject jsResponse) {
                StatMethods.loadingView(activity,false);
                Gson gson = new GsonBuilder().create();
                GetSetOrderData data = gson.fromJson(jsResponse.toString(), GetSetOrderData.class);
                // Order creation fills getSetOrderData, while update and redeem responses fill
                // getUpdateOrder, so observers can tell a new order from a finished one.
                globalModel.getSetOrderData().setValue(data);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                StatMethods.loadingView(activity,false);
                globalModel.getSetError().setValue(errorResponse);
            }
        });
    }

    /**
     * Its response goes to the same update-order field as getUpdateOrder and getQwikRedeem, so one
     * observer handles all three.
     */
    public void getCreateUpdateOrder(final GlobalModel globalModel, String planId, String paymentGateway, boolean couponApplied, String coupon_applied){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id",StatVariables.userId);
            jsonObject.put("session_id",StatVariables.sessionId);
            jsonObject.put("plan_id",planId);
            jsonObject.put("payment_gateway",paymentGateway);

            // The coupon key is added only when the flag is true. For example, (false, "SAVE10")
            // sends no coupon, and (true, "SAVE10") sends coupon_applied "SAVE10".
            if(couponApplied){
                jsonObject.put("coupon_applied",coupon_applied);
            }            
        }catch (Exception e){
            e.printStackTrace();
        }

        StatMethods.loadingView(activity,true);
        String jsonString = jsonObject.toString();

        Call<JsonObject> call = apiService.getRetrofitInstance().getCreateUpdateOrder(JsonParser.parseString(jsonString).getAsJsonObject());
        apiService.callResponse(call, new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject jsResponse) {
                StatMethods.loadingView(activity,false);
                Gson gson = new GsonBuilder().create();
                GetSetOrderData data = gson.fromJson(jsResponse.toString(), GetSetOrderData.class);
                globalModel.getUpdateOrder().setValue(data);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                StatMethods.loadingView(activity,false);
                globalModel.getSetError().setValue(errorResponse);
            }
        });        
    }

    /**
     * planId is not added to the body. The payment token goes under a key chosen by the payment
     * mode.
     */
    public void getUpdateOrder(final GlobalModel globalModel, String orderId, String orderStatus, String googleToken,
                        String paymentMode, int planId, String coupon_applied){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id",StatVariables.userId);
            jsonObject.put("session_id",StatVariables.sessionId);
            jsonObject.put("order_status",orderStatus);
            jsonObject.put("order_id",orderId);
            // The match ignores case, so "googleplay" also sends the token as android_receipt; any
            // other mode, for example a wallet, sends it as transaction_id.
            if(paymentMode.equalsIgnoreCase("GOOGLEPLAY")){
                jsonObject.put("android_receipt", googleToken);
            } else {
                jsonObject.put("transaction_id", googleToken);
            }
            // The empty string means no coupon. coupon_applied must be non-null, or the call
            // throws here and payment_gateway is never added.
            if(!coupon_applied.equals("")){
                jsonObject.put("coupon_applied",coupon_applied);
            }
            jsonObject.put("payment_gateway", paymentMode);
        }catch (Exception e){
            e.printStackTrace();
        }
        StatMethods.loadingView(activity,true);
        String jsonString = jsonObject.toString();


        apiService.callResponse(apiService.getRetrofitInstance().getUpdateOrder(JsonParser.parseString(jsonString).getAsJsonObject()), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject jsResponse) {
                // The response is parsed only when it is non-null.
                if(jsResponse != null){
                    StatMethods.loadingView(activity,false);
                    Gson gson = new GsonBuilder().create();
                    GetSetOrderData data = gson.fromJson(jsResponse.toString(), GetSetOrderData.class);
                    globalModel.getUpdateOrder().setValue(data);
                }
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                StatMethods.loadingView(activity,false);
                globalModel.getSetError().setValue(errorResponse);
            }
        });
    }

    /**
     * balance is sent as given, a string, and amount as a JSON number, so 49.5 goes out as 49.5.
     */
    public void getAmazonOrder(final GlobalModel globalModel, String orderId, String balance, double price){
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("user_id",StatVariables.userId);
            jsonObject.put("session_id",StatVariables.sessionId);
            jsonObject.put("balance",balance);
            jsonObject.put("order_id",orderId);
            jsonObject.put("amount",price);
        }catch (Exception e){
            e.printStackTrace();
        }

        StatMethods.loadingView(activity,true);
        String jsonString = jsonObject.toString();

        Call<JsonObject> call = apiService.getRetrofitInstance().getAmazonOrder(JsonParser.parseString(jsonString).getAsJsonObject());
        apiService.callResponse(call, new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject jsResponse) {
                StatMethods.loadingView(activity,false);
                Gson gson = new GsonBuilder().create();
                GetSetAmazonPay data = gson.fromJson(jsResponse.toString(), GetSetAmazonPay.class);
                // Parsed as GetSetAmazonPay, not GetSetOrderData, into its own model field.
                globalModel.getAmazonOrder().setValue(data);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                StatMethods.loadingView(activity,false);
                globalModel.getSetError().setValue(errorResponse);
            }
        });
    }

    /**
     * When hasListener is false, only user_id and session_id are sent and the other four arguments
     * are ignored. When true, the auth code, client id, verifier and redirect URI are added as
     * well.
     */
    public void getAmazonBalance(final GlobalModel globalModel, String authCode, String resisterClient, String verifierOrString, String redirectUri, boolean hasListener){
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("user_id",StatVariables.userId);
            jsonObject.put("session_id",StatVariables.sessionId);
            if(hasListener) {
                jsonObject.put("client_id", resisterClient);
                jsonObject.put("code", authCode);
                jsonObject.put("code_verifier", verifierOrString);
                jsonObject.put("redirect_uri", redirectUri);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        StatMethods.loadingView(activity,true);

        String jsonString = jsonObject.toString();
        Call<JsonObject> call = apiService.getRetrofitInstance().getAmazonBalance(JsonParser.parseString(jsonString).getAsJsonObject());
        apiService.callResponse(call, new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject response) {
                StatMethods.loadingView(activity,false);
                Gson gson = new GsonBuilder().create();
                AmazonAuthResponse authResponse = gson.fromJson(response.toString(),AmazonAuthResponse.class);
                // The parsed AmazonAuthResponse goes to the amazon-balance field; errors go to the
                // shared error field.
                globalModel.getAmazonBalance().setValue(authResponse);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                StatMethods.loadingView(activity,false);
                globalModel.getSetError().setValue(errorResponse);
            }
        });
    }

    /**
     * Uses the ids passed in rather than the values in StatVariables, so the caller chooses whose
     * profile is loaded. The loading view is shown on every call.
     */
    public void getViewProfile(final GlobalModel globalModel, String userId, String sessionId, boolean showProgress){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id",userId);
            jsonObject.put("session_id",sessionId);
        }catch (Exception e){
            e.printStackTrace();
        }

        StatMethods.loadingView(activity,true);
        String jsonString = jsonObject.toString();

        Call<JsonObject> call = apiService.getRetrofitInstance().getViewProfile(JsonParser.parseString(jsonString).getAsJsonObject());
        apiService.callResponse(call, new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject jsResponse) {
                StatMethods.loadingView(activity,false);
                Gson gson = new GsonBuilder().create();
                GetSetUserData data = gson.fromJson(jsResponse.toString(), GetSetUserData.class);
                // The same user object is stored in the model for observers and on the application
                // object through setUserData on the next line.
                globalModel.getUserLiveData().setValue(data);
                ((MyApplication)activity.getApplicationContext()).setUserData(data);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                StatMethods.loadingView(activity,false);
                // Like getPlans, a failure only shows a toast and nothing reaches the model.
                StatMethods.showToastShort(activity,errorResponse.getMessage());
            }
        });

    }

    /**
     * Only the card number and plan id are sent here. The pin is held in the callback and passed
     * on to the balance step. The loading view shown here stays up while the chain succeeds.
     */
    public void getBinVerify(final GlobalModel globalModel, String cardNumber, String pin, String planId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("card_number",cardNumber);
            jsonObject.put("plan_id",planId);
        }catch (Exception e){
            e.printStackTrace();
        }

        StatMethods.loadingView(activity,true);
        String jsonString = jsonObject.toString();

        // The Retrofit method takes a full URL, so this request goes to that address rather than a
        // path on the instance's base URL.
        Call<JsonObject> call = apiService.getRetrofitInstance().getQwikVerify("https://njsapi.service.example/giftcard/getbinverfy", JsonParser.parseString(jsonString).getAsJsonObject());
        apiService.callResponse(call, new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject jsResponse) {
                try {
                    // On success true, the chain moves on without hiding the loading view. On
                    // success false, the loading view is hidden and the server's message is shown,
                    // or default_error when there is no message.
                    if(jsResponse.has("success")){
                        if(jsResponse.optBoolean("success")){
                            getQwikBalance(globalModel, cardNumber, pin, planId);
                        }
                        else{
                            if(jsResponse.has("message")){
                                StatMethods.loadingView(activity,false);
                                StatMethods.showToastLong(activity, jsResponse.optString("message"));
                            }
                            else{
                                StatMethods.loadingView(activity,false);
                                StatMethods.showToastLong(activity,activity.getString(R.string.default_error));
                            }
                        }
                    }
                } catch (Exception e){
                    // Any exception while reading the response hides the loading view so the
                    // screen is not left blocked.
                    StatMethods.loadingView(activity,false);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                StatMethods.loadingView(activity,false);
                StatMethods.showToastShort(activity,errorResponse.getMessage());
            }
        });
    }

    /**
     * Does not show the loading view itself; it relies on the one opened by getBinVerify. It sends
     * the user and session ids with the card number and pin.
     */
    public void getQwikBalance(final GlobalModel globalModel, String card_number, String card_pin, String plan_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id",StatVariables.userId);
            jsonObject.put("session_id",StatVariables.sessionId);
            jsonObject.put("card_number",card_number);
            jsonObject.put("card_pin",card_pin);
        }catch (Exception e){
            e.printStackTrace();
        }
        String jsonString = jsonObject.toString();

        // Like the verify step, a full URL is passed to Retrofit.
        Call<JsonObject> call = apiService.getRetrofitInstance().getQwikBalance("https://njsapi.service.example/giftcard/balance", JsonParser.parseString(jsonString).getAsJsonObject());
        apiService.callResponse(call, new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject jsResponse) {
                try {
                    if(jsResponse.has("success")){
                        if(jsResponse.optBoolean("success")){
                            // The same card, pin and plan are passed on, so the redeem step needs
                            // no state besides its arguments.
                            getQwikRedeem(globalModel, card_number, card_pin, plan_id);
                        }
                        else{
                            if(jsResponse.has("message")){
                                // Every failure path in this step hides the loading view before
                                // showing a long toast.
                                StatMethods.loadingView(activity,false);
                                StatMethods.showToastLong(activity, jsResponse.optString("message"));
                            }
                            else{
                                StatMethods.loadingView(activity,false);
                                StatMethods.showToastLong(activity,activity.getString(R.string.default_error));
                            }
                        }
                    }
                } catch (Exception e){
                    StatMethods.loadingView(activity,false);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                StatMethods.loadingView(activity,false);
                StatMethods.showToastShort(activity,errorResponse.getMessage());
            }
        });

    }

    /**
     * Last step of the gift-card chain; this body is the only one in the chain that adds plan_id
     * together with the pin.
     */
    public void getQwikRedeem(final GlobalModel globalModel, String card_number, String card_pin, String plan_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id",StatVariables.userId);
            jsonObject.put("session_id",StatVariables.sessionId);
            jsonObject.put("card_number",card_number);
            jsonObject.put("card_pin",card_pin);
            jsonObject.put("plan_id",plan_id);
        }catch (Exception e){
            e.printStackTrace();
        }
        String jsonString = jsonObject.toString();

        Call<JsonObject> call = apiService.getRetrofitInstance().getQwikRedeem("https://njsapi.service.example/giftcard/redeem", JsonParser.parseString(jsonString).getAsJsonObject());
        apiService.callResponse(call, new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject jsResponse) {
                // Hidden at the start of the response handler because no further request follows
                // from here.
                StatMethods.loadingView(activity,false);
                try {
                    if(jsResponse.has("success")){
                        if(jsResponse.optBoolean("success")){
                            Gson gson = new GsonBuilder().create();
                            GetSetOrderData data = gson.fromJson(jsResponse.toString(), GetSetOrderData.class);
                            // A successful redeem fills the update-order field, so the screen
                            // finishes it the same way as a paid order from getUpdateOrder.
                            globalModel.getUpdateOrder().setValue(data);
                        }
                        else{
                            if(jsResponse.has("message")){
                                // On success false, the server message is shown, or default_error
                                // when the response has no message.
                                StatMethods.showToastLong(activity, jsResponse.optString("message"));
                            }
                            else{
                                StatMethods.showToastLong(activity,activity.getString(R.string.default_error));
                            }
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                StatMethods.loadingView(activity,false);
                StatMethods.showToastShort(activity,errorResponse.getMessage());
            }
        });
    }

    /**
     * Sends the brand key and the access token from StatVariables as request headers, and reads
     * the endpoint from StatVariables.twidPaymentMethods.
     */
    public void getTwidPaymentMethods(final GlobalModel globalModel, String customerHash) {
        HashMap<String, String> heMap = new HashMap<>();
        heMap.put("brand-key", StatVariables.brand_key);
        heMap.put("access-token",StatVariables.access_token_twid);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customer_hash",customerHash);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Starts as an empty Gson object, so an empty hash sends {}. For example, "" gives {} and
        // "abc" gives {"customer_hash":"abc"}. customerHash must not be null.
        JsonObject jsonObject1 = new JsonObject();

        String jsonString = "";
        if(!customerHash.equals("")){
            jsonString = jsonObject.toString();
            jsonObject1 =  JsonParser.parseString(jsonString).getAsJsonObject();
        }
        StatMethods.loadingView(activity,true);
        // Headers and body travel separately: heMap holds the headers and jsonObject1 is the body.
        Call<JsonObject> call = apiService.getRetrofitInstance().getTwidPaymentMethods(StatVariables.twidPaymentMethods, heMap, jsonObject1);
        apiService.callResponse(call, new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject jsResponse) {
                try {
                    StatMethods.loadingView(activity,false);
                    Gson gson = new GsonBuilder().create();
                    // Parsed as Data into the dataTwid field. A parse failure is only printed, and
                    // the loading view has already been hidden.
                    Data data = gson.fromJson(jsResponse.toString(),Data.class);
                    globalModel.getDataTwid().setValue(data);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                StatMethods.loadingView(activity,false);
                StatMethods.showToastShort(activity,errorResponse.getMessage());
            }
        });

    }
}
