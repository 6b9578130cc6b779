/*
 * A callback that receives a PayuResponse through its onResponse method.
 */
package com.payu.india.Interfaces;

import com.payu.india.Model.PayuResponse;

public interface PayuResponseCallback {
    void onResponse(PayuResponse payuResponse);
}
