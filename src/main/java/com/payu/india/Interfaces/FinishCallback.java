/*
 * A callback that receives a PayuResponse through its onFinish method.
 */
package com.payu.india.Interfaces;

import com.payu.india.Model.PayuResponse;

public interface FinishCallback {

    void onFinish(PayuResponse payuResponse);
}
