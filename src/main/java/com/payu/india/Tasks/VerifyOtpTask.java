/*
 * Verifies a sign-in OTP against a remote endpoint on a background thread and reports the outcome
 * to an ErrorCallback. doInBackground chooses a base URL from the config's environment, posts the
 * config data with HashUtils headers plus two fixed ones, and reads the JSON reply through
 * NetworkUtils. A reply whose httpStatusCode is 200 yields a SUCCESS PostData carrying the token;
 * any other code copies the server's responseCode and responseMessage, and exceptions map to fixed
 * codes. onPostExecute forwards the PayuResponse to the listener without a cancellation check.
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

public class VerifyOtpTask extends PayuAsyncTask<PayuConfig, String, PayuResponse> {
    private final String tag = this.getClass().getSimpleName();
    private final ErrorCallback listener;

    public VerifyOtpTask(ErrorCallback listener) {
        this.listener = listener;
    }

    /**
     * Adds the client type and JSON content type to the map from HashUtils and returns that same
     * map, replacing any existing entry under either key.
     */
    private HashMap addHeaders(HashMap<String, String> headers) {
        headers.put("clientType", "gateway");
        headers.put("Content-Type", "application/json");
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

            HashMap<String, String> headers = HashUtils.getInstance()
                    .getHeaders("verify_sign_in_otp");

            headers = addHeaders(headers);

            RequestBuilder requestBuilder = new RequestBuilder()
                    .setMethod(HttpMethod.POST)
                    .setUrl(url + "otp/sdk/verify")
                    .setPostData(payuConfig.getData())
                    .setHeaders(headers);

            // A null connection skips parsing, leaving postData with the defaults of a fresh
            // PostData.
            HttpsURLConnection myConnection = NetworkUtils.getConnection(requestBuilder.build());

            if (myConnection != null) {
                StringBuffer response = NetworkUtils.readResponse(myConnection);
                JSONObject jsonRoot = new JSONObject(response.toString());
                // The status comes from the body's httpStatusCode field, not from the connection;
                // when the field is missing, getInt throws and the result is code 5014.
                int http_status_code = jsonRoot.getInt("httpStatusCode");
                // For example, {"httpStatusCode":200,"token":"t"} gives code 0, SUCCESS, result
                // "t"; {"httpStatusCode":401,"responseCode":7,"responseMessage":"m"} gives code 7,
                // ERROR, result "m".
                if (http_status_code == 200) {
                    postData.setCode(0);
                    postData.setStatus("SUCCESS");
                    postData.setResult(jsonRoot.getString("token"));
                } else {
                    postData.setCode(jsonRoot.getInt("responseCode"));
                    postData.setStatus("ERROR");
                    postData.setResult(jsonRoot.getString("responseMessage"));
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


    @Override
    protected void onPostExecute(PayuResponse result) {
        super.onPostExecute(result);
        Log.d(tag, " onPostExecute ");
        // Every outcome, success included, is delivered through onError.
        listener.onError(result);
    }


}
