/*
 * A callback that receives a PayuResponse through its onStatus method.
 */
package com.payu.india.Interfaces;

import com.payu.india.Model.PayuResponse;

public interface StatusCallback {
    void onStatus(PayuResponse payuResponse);
}
