/*
 * Posts the configured data to a post-service endpoint chosen by environment, parses the JSON
 * reply and reports the result through StatusCallback.onStatus. doInBackground builds a PostData
 * status and attaches it, together with the raw JSON, to the PayuResponse. The status is SUCCESS
 * with code 0, or ERROR with a code chosen from the reply or from the exception type.
 */
package com.payu.india.Tasks;

import com.payu.india.Interfaces.StatusCallback;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuResponse;
import com.payu.india.Model.PostData;
import com.payu.india.Payu.NetworkUtils;
import com.payu.india.Tasks.base.PayuAsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class PostServiceTask extends PayuAsyncTask<PayuConfig, String, PayuResponse> {
    private StatusCallback listener;

    public PostServiceTask(StatusCallback listener) {
        this.listener = listener;
    }

    @Override
    protected PayuResponse doInBackground(PayuConfig... params) {
        InputStream is = null;
        PayuResponse payuResponse = new PayuResponse();
        PostData postData = new PostData();

        try {
            PayuConfig payuConfig = params[0];
            URL url;

            // Environments 1 and 2 share a URL, and any value outside 0 to 3 falls back to the URL
            // used for 0.
            switch (payuConfig.getEnvironment()) {
                case 3:
                    url = new URL("https://mobiledev.payments.example/merchant/postservice?form=2");
                    break;
                case 2:
                    url = new URL("https://test.payments.example/merchant/postservice?form=2");
                    break;
                case 1:
                    url = new URL("https://test.payments.example/merchant/postservice?form=2");
                    break;
                case 0:
                    url = new URL("https://info.payments.example/merchant/postservice.php?form=2");
                    break;
                default:
                    url = new URL("https://info.payments.example/merchant/postservice.php?form=2");
                    break;
            }

            // A null connection skips reading, so postData is attached with no code or status set.
            URLConnection c = NetworkUtils.getPostConnection(url.toString(),payuConfig.getData() );
            if (c != null) {
                is = c.getInputStream();
                StringBuffer sb = new StringBuffer();
                int len;
                byte[] buf = new byte[1024];
                while ((len = is.read(buf)) != -1) {
                    sb.append(new String(buf, 0, len));
                }
                JSONObject jsonObject = new JSONObject(sb.toString());

                payuResponse.setRawResponse(jsonObject);
                // result is copied before the status check, so an ERROR reply still carries the
                // server's result text.
                if (jsonObject.has("result")) {
                    postData.setResult(jsonObject.getString("result"));
                }

                // Only an explicit status of 0 is treated as failure, with code 5019; a missing
                // status key or any other number counts as success. For example, {"status":1}
                // gives SUCCESS 0, {"status":0} gives ERROR 5019, and a non-numeric status throws
                // and gives 5014.
                if(jsonObject.has("status") && jsonObject.getInt("status") == 0) {
                    postData.setCode(5019);
                    postData.setStatus("ERROR");
                } else {
                    postData.setCode(0);
                    postData.setStatus("SUCCESS");
                }
            }
        } catch (MalformedURLException e) {
            postData.setCode(5022);
            postData.setStatus("ERROR");
            postData.setResult(e.getMessage());
        } catch (ProtocolException e) {
            postData.setCode(5016);
            postData.setStatus("ERROR");
            postData.setResult(e.getMessage());
        } catch (UnsupportedEncodingException e) {
            postData.setCode(5004);
            postData.setStatus("ERROR");
            postData.setResult(e.getMessage());
        } catch (JSONException e) {
            postData.setCode(5014);
            postData.setStatus("ERROR");
            postData.setResult(e.getMessage());
        } catch (IOException e) {
            postData.setCode(5016);
            postData.setStatus("ERROR");
            postData.setResult(e.getMessage());
        } finally {
            if (is != null) {
                NetworkUtils.closeStream(is);
            }
        }
        payuResponse.setResponseStatus(postData);
        return payuResponse;
    }

    /**
     * Delivers the response, success or error, to onStatus.
     */
    @Override
    protected void onPostExecute(PayuResponse status) {
        super.onPostExecute(status);
        listener.onStatus(status);
    }
}
