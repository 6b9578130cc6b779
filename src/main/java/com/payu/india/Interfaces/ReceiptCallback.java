/*
 * A callback that receives a PayuResponse through its onReceipt method.
 */
package com.payu.india.Interfaces;

import com.payu.india.Model.PayuResponse;

public interface ReceiptCallback {
    void onReceipt(PayuResponse payuResponse);
}
