/*
 * Asks the server to resend a sign-in OTP on a background thread and reports the outcome through
 * ErrorCallback.onError on every path, success included. The uuid from the constructor's header
 * map is added to headers obtained from HashUtils for "resend_sign_in_otp", and the config's data
 * is posted. The reply's httpStatusCode field, not the connection's status, decides between
 * SUCCESS carrying the returned uuid and ERROR carrying the server's code and message. Exceptions
 * map to fixed codes.
 */
package com.payu.india.Tasks;

import android.util.Log;

import com.payu.india.Interfaces.ErrorCallback;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuResponse;
import com.payu.india.Model.PostData;
import com.payu.india.Payu.HashUtils;
import com.payu.india.Payu.NetworkUtils;
import com.payu.india.Payu.request.HttpMethod;
import com.payu.india.Payu.request.RequestBuilder;
import com.payu.india.Tasks.base.PayuAsyncTask;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class ResendOtpTask extends PayuAsyncTask<PayuConfig, String, PayuResponse> {

    /**
     * Only its "uuid" entry is read, in addHeaders.
     */
    private final HashMap<String, String> headers;
    private final ErrorCallback listener;
    private final String tag = this.getClass().getSimpleName();

    public ResendOtpTask(ErrorCallback listener, HashMap<String, String> headers) {
        this.listener = listener;
        this.headers = headers;
    }

    /**
     * Mutates and returns the map from HashUtils, adding fixed client-type and JSON content-type
     * entries and the stored uuid. The parameter shadows the field, so this.headers is needed to
     * reach the constructor's map.
     */
    private HashMap<String, String> addHeaders(HashMap<String, String> headers) {
        headers.put("clientType", "payments");
        headers.put("Content-Type", "application/json");
        headers.put("uuid",this.headers.get("uuid"));
        return headers;
    }

    @Override
    protected PayuResponse doInBackground(PayuConfig... params) {
        Log.d(tag, "doInBackground");
        PayuResponse payuResponse = new PayuResponse();
        PostData postData = new PostData();

        try {
            PayuConfig payuConfig = params[0];
            URL url;
            // Environment 2 selects the sandbox base URL and any other value the other base;
            // "otp/sdk/resend" is appended.
            switch (payuConfig.getEnvironment()) {
                case 2:
                    url = new URL("https://sandbox.payments.example/");
                    break;
                default:
                    url = new URL("https://api.payments.example/");
                    break;
            }

            HashMap<String, String> headers = addHeaders(HashUtils.getInstance().getHeaders("resend_sign_in_otp"));

            // No content type is set on the builder here; the Content-Type header comes from
            // addHeaders.
            HttpsURLConnection c = NetworkUtils.getConnection((new RequestBuilder().setMethod(HttpMethod.POST).setUrl(url + "otp/sdk/resend").setPostData(payuConfig.getData()).setHeaders(headers)).build());
            if (c != null) {
                StringBuffer sb = NetworkUtils.readResponse(c);
                JSONObject jsonObject = new JSONObject(sb.toString());

                // A missing httpStatusCode throws JSONException and gives code 5014. On a non-200
                // value, responseCode and responseMessage must both be present, or the same path
                // applies.
                int httpStatusCode = jsonObject.getInt("httpStatusCode");

                if (httpStatusCode == 200) {
                    postData.setCode(0);
                    postData.setStatus("SUCCESS");
                    postData.setResult(jsonObject.getString("uuid"));

                } else {
                    postData.setCode(jsonObject.getInt("responseCode"));
                    postData.setStatus("ERROR");
                    postData.setResult(jsonObject.getString("responseMessage"));
                }
            }
        } catch (MalformedURLException e) {
            Log.d(tag, " MalformedURLException" + e.getMessage());
            postData.setCode(5022);
            postData.setStatus("ERROR");
            postData.setResult(e.getMessage());
        } catch (ProtocolException e) {
            Log.d(tag, " ProtocolException " + e.getMessage());
            postData.setCode(5016);
            postData.setStatus("ERROR");
            postData.setResult(e.getMessage());
        } catch (IOException e) {
            Log.d(tag, " IOException " + e.getMessage());
            postData.setCode(5016);
            postData.setStatus("ERROR");
            postData.setResult(e.getMessage());
        } catch (JSONException e) {
            Log.d(tag, " JSONException " + e.getMessage());
            postData.setCode(5014);
            postData.setStatus("ERROR");
            postData.setResult(e.getMessage());
        }
        payuResponse.setResponseStatus(postData);
        return payuResponse;
    }

    /**
     * Delivers the response to onError whether it holds SUCCESS or ERROR.
     */
    @Override
    protected void onPostExecute(PayuResponse status) {
        super.onPostExecute(status);
        Log.d(tag, "Result:- " + "onPostExecute");
        listener.onError(status);
    }
}
