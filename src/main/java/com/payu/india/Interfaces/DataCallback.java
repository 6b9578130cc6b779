/*
 * A callback that receives a PayuResponse through its onData method.
 */
package com.payu.india.Interfaces;

import com.payu.india.Model.PayuResponse;

public interface DataCallback {
    void onData(PayuResponse payuResponse);
}
