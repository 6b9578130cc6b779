/*
 * A callback that receives a PayuResponse through its onResult method.
 */
package com.payu.india.Interfaces;

import com.payu.india.Model.PayuResponse;

public interface ResultCallback {
    void onResult(PayuResponse payuResponse);
}
