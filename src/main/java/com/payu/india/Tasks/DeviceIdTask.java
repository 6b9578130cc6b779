/*
 * Posts the request data held in a PayuConfig to the device-details endpoint on a background
 * thread and wraps the outcome in a PayuResponse. The base URL follows the config's environment,
 * and the request is signed with the hash stored under "fetch_device_id". A reply with status 1
 * becomes SUCCESS with code 0, and any other reply or a caught exception becomes ERROR.
 */
package com.payu.india.Tasks;

import android.util.Log;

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

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceIdTask extends PayuAsyncTask<PayuConfig, String, PayuResponse> {

    private final String tag = getClass().getSimpleName();

    @Override
    protected PayuResponse doInBackground(PayuConfig... postParams) {
        PostData postData = new PostData();
        PayuResponse payuResponse = new PayuResponse();
        URL url = null;
        try {
            // Only the first config is read.
            PayuConfig payuConfig = postParams[0];
            int environment = payuConfig.getEnvironment();
            // Environment 2 selects the sandbox base, while 0 and any other value use the
            // production base.
            switch(environment) {
                case 0:
                    url = new URL("https://api.payment.example/");
                    break;
                case 2:
                    url = new URL("https://sandbox.payment.example/");
                    break;
                default:
                    url = new URL("https://api.payment.example/");
            }
            // The hash is looked up by name, so SignedTaskRequester stores it with storeHashes
            // before it starts this task.
            HttpsURLConnection connection = NetworkUtils.getConnection(new RequestBuilder()
                    .setMethod(HttpMethod.POST)
                    .setUrl(url + "fems/sdk/v1/device-details")
                    .setPostData(payuConfig.getData())
                    .setHash(HashUtils.getInstance().getHash("fetch_device_id"))
                    .setContentType("application/json")
                    .build());
            // With no connection, postData is left unset, so the attached status has neither a
            // code nor a status.
            if (connection != null) {
                StringBuffer response = NetworkUtils.readResponse(connection);
                JSONObject jsonResponse = new JSONObject(response.toString());
                // The raw JSON is kept even when its status marks an error.
                payuResponse.setRawResponse(jsonResponse);

                String status = "status";
                if (jsonResponse.has(status) && jsonResponse.optInt(status) == 1) {
                    int code = 0;
                    postData.setCode(code);
                    postData.setStatus("SUCCESS");
                } else {
                    postData.setResult("Invalid GAID Request");
                    postData.setStatus("ERROR");
                }
            }
        } catch (MalformedURLException e) {
            // MalformedURLException and ProtocolException both subclass IOException, so their
            // catches must come before the IOException one or the code will not compile.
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
    protected void onPostExecute(PayuResponse payuResponse) {
        // The task holds no callback, so the result goes no further than the base class's
        // handling.
        super.onPostExecute(payuResponse);
    }

}
