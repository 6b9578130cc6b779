// Stand-in for the missing parts of the PayU Android SDK (com.payu.india, com.payu.otpassist,
// com.payu.paymentparamhelper), which no registry serves at a version that has them. Written from
// the calls of the PayU files in the tree; nothing in it confirms a payment.
package com.payu.india.Tasks;

import com.payu.india.Interfaces.DataCallback;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuResponse;
import com.payu.india.Tasks.base.PayuAsyncTask;

/** Asks PayU's post service about one IFSC code. */
public class FetchIfscTask extends PayuAsyncTask<String, String, PayuResponse> {

    private final DataCallback callback;

    public FetchIfscTask(DataCallback callback) {
        this.callback = callback;
    }

    @Override
    protected PayuResponse doInBackground(String... ifsc) {
        PayuConfig config = new PayuConfig();
        config.setData("ifsc=" + ifsc[0]);
        return new PostServiceTask(null).doInBackground(config);
    }

    @Override
    protected void onPostExecute(PayuResponse response) {
        callback.onData(response);
    }
}
