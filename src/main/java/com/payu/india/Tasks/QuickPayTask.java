/*
 * Fetches a user's saved payment options and recommended tiles from a remote endpoint on a
 * background thread, then hands the parsed result to an ErrorCallback. doInBackground picks a base
 * URL from the config's environment and posts the config data as JSON with headers from HashUtils.
 * It reads the whole reply and feeds each saved-option array and the tiles array through the
 * private parsers into one PayuResponse. In every non-cancelled path a PostData status record is
 * attached to that response, carrying a success code, a server-reported error or a code chosen by
 * exception type. onPostExecute then passes the response to the listener unless the task was
 * cancelled.
 */
package com.payu.india.Tasks;

import android.util.Log;

import com.payu.india.Interfaces.ErrorCallback;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuResponse;
import com.payu.india.Model.PostData;
import com.payu.india.Model.QuickPay.QuickPaySavedOption;
import com.payu.india.Model.QuickPay.RecommendedOptions;
import com.payu.india.Payu.HashUtils;
import com.payu.india.Payu.NetworkUtils;
import com.payu.india.Payu.request.HttpMethod;
import com.payu.india.Payu.request.RequestBuilder;
import com.payu.india.Tasks.base.PayuAsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuickPayTask extends PayuAsyncTask<PayuConfig, String, PayuResponse> {
    private final String tag = this.getClass().getSimpleName();
    private final ErrorCallback listener;

    public QuickPayTask(ErrorCallback listener) {
        this.listener = listener;
    }

    /**
     * Converts each tile object into a RecommendedOptions and appends it to the given list, which
     * is also the return value. The try sits inside the loop, so an element that is not a JSON
     * object is logged and skipped while the rest still parse; missing fields become empty strings
     * or false through the opt getters.
     */
    private ArrayList<RecommendedOptions> parseRecommendedOptions(JSONArray tilesArray, ArrayList<RecommendedOptions> recommendedOptions) {

        int respLength = tilesArray.length();
        for (int i = 0; i < respLength; i++) {
            try {
                RecommendedOptions carouselOption = new RecommendedOptions();
                JSONObject obj = tilesArray.getJSONObject(i);
                // optString yields an empty string for a missing key, so toLowerCase never sees
                // null; NetworkUtils maps the lower-cased mode to an int type constant.
                String paymentMode = obj.optString("paymentMode").toLowerCase();
                int constant = NetworkUtils.getPaymentTypeConstant(paymentMode);
                carouselOption.setPaymentType(constant);
                carouselOption.setIbiboCode(obj.optString("ibiboCode"));
                carouselOption.setAction(obj.optString("action"));
                carouselOption.setTag(obj.optString("tag"));
                carouselOption.setUserInfo(obj.optString("userInfo"));
                carouselOption.setPaymentInfo(obj.optString("paymentInfo"));
                carouselOption.setEligibilityCheck(obj.optBoolean("eligibilityCheck"));
                carouselOption.setEligibleAmount(obj.optString("eligibleAmount"));
                carouselOption.setTitle(obj.optString("title"));
                carouselOption.setMsg(obj.optString("msg"));
                recommendedOptions.add(carouselOption);
            } catch (JSONException e) {
                Log.d(tag, " JSONException" + e.getMessage());
            }
        }
        return recommendedOptions;
    }

    /**
     * Appends one QuickPaySavedOption per array element to the shared list, each tagged with the
     * given type key. Here the try wraps the whole loop, so the first non-object element ends
     * parsing of that array; entries added before it stay in the list.
     */
    private void parseSavedOptions(JSONArray sOptionsArray, ArrayList<QuickPaySavedOption> savedOptions, String type) {

        int respLength = sOptionsArray.length();
        try {
            for (int i = 0; i < respLength; i++) {
                QuickPaySavedOption qSOption = new QuickPaySavedOption();
                JSONObject obj = sOptionsArray.getJSONObject(i);
                // optInt gives 0 for an absent or non-numeric pgId, so the stored id is then the
                // string "0".
                qSOption.setPgId(String.valueOf(obj.optInt("pgId")));
                qSOption.setPgTitle(obj.optString("pgTitle"));
                qSOption.setPgDetails(obj.optString("pgDetails"));
                qSOption.setIbiboCode(obj.optString("ibiboCode"));
                qSOption.setUserCredentials(obj.optString("userCredentials"));
                qSOption.setPgDisplay(obj.optBoolean("pgDisplay"));
                qSOption.setPgUp(obj.optBoolean("pgUP"));
                qSOption.setTokenTxn(obj.optBoolean("tokenTxn"));
                qSOption.setPhoneNumber(obj.optString("phoneNumber"));
                qSOption.setPaymentType(type);
                savedOptions.add(qSOption);
            }
        } catch (JSONException e) {
            Log.d(tag, " JSONException" + e.getMessage());
        }


    }


    @Override
    protected PayuResponse doInBackground(PayuConfig... params) {
        Log.d(tag, "doInBackground");

        PayuResponse payuResponse;

        payuResponse = new PayuResponse();

        PostData postData = new PostData();
        URL url;
        InputStream responseStream = null;

        try {
            // Only the first config is used; callers must pass at least one, since an empty array
            // throws ArrayIndexOutOfBoundsException, which none of the catches below handle.
            PayuConfig payuConfig = params[0];
            // Environment 2 selects the second base URL; 0 and every other value use the first.
            switch (payuConfig.getEnvironment()) {
                case 0:
                    url = new URL("https://api.gateway.example/");
                    break;
                case 2:
                    url = new URL("https://sandbox.gateway.example/");
                    break;
                default:
                    url = new URL("https://api.gateway.example/");
                    break;
            }
            HttpsURLConnection myConnection;

            HashMap<String, String> headers = HashUtils.getInstance()
                    .getHeaders("quickPayEvent");

            RequestBuilder requestBuilder = new RequestBuilder()
                    .setMethod(HttpMethod.POST)
                    .setUrl(url + "recommendation/v1/fetch")
                    .setPostData(payuConfig.getData())
                    .setHeaders(headers)
                    .setContentType("application/json");

            // When getConnection returns null nothing is read, and postData keeps the defaults of
            // a fresh PostData, which is still attached to the response below.
            myConnection = NetworkUtils.getConnection(requestBuilder.build());

            if (myConnection != null) {
                responseStream = myConnection.getInputStream();
                StringBuilder response = new StringBuilder();
                byte[] respBuffer = new byte[1024];
                int readLen;
                // Reads in 1024-byte chunks until read returns -1 at end of stream, appending only
                // the bytes actually read.
                while ((readLen = responseStream.read(respBuffer)) != -1) {
                    response.append(new String(respBuffer, 0, readLen));
                }
                JSONObject jsonRoot = new JSONObject(response.toString());
                // Both result and savedPaymentOptions are required: if either is missing,
                // getJSONObject throws and the reply is reported through the JSONException branch
                // with code 5014, even when the body also carries an error status.
                JSONObject result = jsonRoot.getJSONObject("result");
                JSONObject savedOptions = result.getJSONObject("savedPaymentOptions");
                ArrayList<QuickPaySavedOption> quickPaySavedOptions = new ArrayList<>();

                // Each type is parsed only when hasOptions finds a non-empty array, and all types
                // append to one list in this fixed order: cc, dc, nb, upi, bnpl, cashcard.
                if (hasOptions(savedOptions, "cc"))
                    parseSavedOptions(savedOptions.getJSONArray("cc"), quickPaySavedOptions, "cc");

                if (hasOptions(savedOptions, "dc"))
                    parseSavedOptions(savedOptions.getJSONArray("dc"), quickPaySavedOptions, "dc");

                if (hasOptions(savedOptions, "nb"))
                    parseSavedOptions(savedOptions.getJSONArray("nb"), quickPaySavedOptions, "nb");

                if (hasOptions(savedOptions, "upi"))
                    parseSavedOptions(savedOptions.getJSONArray("upi"), quickPaySavedOptions, "upi");

                // Lower-casing here makes both the JSON key looked up and the stored payment type
                // "bnpl".
                if (hasOptions(savedOptions, "BNPL".toLowerCase()))
                    parseSavedOptions(savedOptions.getJSONArray("BNPL".toLowerCase()), quickPaySavedOptions, "BNPL".toLowerCase());

                if (hasOptions(savedOptions, "cashcard"))
                    parseSavedOptions(savedOptions.getJSONArray("cashcard"), quickPaySavedOptions, "cashcard");

                payuResponse.setQuickPaySavedOptions(quickPaySavedOptions);
                // Tiles are optional; without them the recommended options are never set on the
                // response.
                if (result.has("tiles")) {
                    ArrayList<RecommendedOptions> recommendedOptions = parseRecommendedOptions(result.getJSONArray("tiles"), new ArrayList<>());
                    payuResponse.setRecommendedOptions(recommendedOptions);
                }
                Log.d(tag, " payuResponse successfully parsed");

                // a status of "0" reports an error; a missing or other status counts as success
                if (jsonRoot.has("status") && jsonRoot.getString("status").contentEquals("0")) {
                    // For example, a body with status "0" and msg "x" yields code 5019, status
                    // ERROR and result "x", while the options parsed above stay on the response; a
                    // missing msg throws instead and the catch overwrites the code with 5014.
                    postData = new PostData();
                    postData.setCode(5019);
                    postData.setStatus("ERROR");
                    postData.setResult(jsonRoot.getString("msg"));
                } else {
                    postData.setCode(0);
                    postData.setResult("Data fetched successfully");
                    postData.setStatus("SUCCESS");
                }

                NetworkUtils.closeStream(responseStream);
            }

        } catch (MalformedURLException e) {
            Log.d(tag, " MalformedURLException" + e.getMessage());
            postData.setCode(5022);
            postData.setStatus("ERROR");
            postData.setResult(e.getMessage());
        } catch (IOException e) {
            Log.d(tag, " MalformedURLException" + e.getMessage());
            postData.setCode(5016);
            postData.setStatus("ERROR");
            postData.setResult(e.getMessage());
        } catch (JSONException e) {
            Log.d(tag, " JSONException" + e.getMessage());
            postData.setCode(5014);
            postData.setStatus("ERROR");
            postData.setResult(e.getMessage());
        }
        finally {
            if (responseStream != null) {
                NetworkUtils.closeStream(responseStream);
            }
        }
        // Cancellation is checked only after the request has finished; a cancelled task returns
        // null without attaching any status.
        if (isCancelled()) {
            // this task has been cancelled...
            return null;
        }
        payuResponse.setResponseStatus(postData);

        return payuResponse;
    }

    @Override
    protected void onPostExecute(PayuResponse result) {
        super.onPostExecute(result);
        Log.d(tag, " onPostExecute " + result);
        if (this.isCancelled()) {
            // this task has been cancelled...
            return;
        }
        Log.d(tag, " onPostExecute QuickPayTask not cancelled" + result);
        // Successful and failed fetches alike reach the listener through onError; the PostData
        // status on the response is what tells them apart.
        listener.onError(result);
    }

    /**
     * True only when the key exists, holds a JSON array (optJSONArray returns null for any other
     * value) and that array is non-empty, so the caller's getJSONArray cannot throw for a missing
     * key or wrong type.
     */
    private boolean hasOptions(JSONObject savedOptions, String paymentType) {
        return savedOptions.has(paymentType) && savedOptions.optJSONArray(paymentType) != null && savedOptions.optJSONArray(paymentType).length() != 0;
    }

}
