/*
 * A callback that receives a PayuResponse through its onError method.
 */
package com.payu.india.Interfaces;

import com.payu.india.Model.PayuResponse;

public interface ErrorCallback {
    void onError(PayuResponse payuResponse);
}
