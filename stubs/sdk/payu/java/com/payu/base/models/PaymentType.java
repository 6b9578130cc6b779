// Stand-in for PayU Checkout Pro (com.payu.base / com.payu.checkoutpro / com.payu.ui), whose served
// 1.8.0 lacks members the app calls; all of Checkout Pro is stood in, written from the app's calls.
package com.payu.base.models;

public enum PaymentType {
    CARD, NB, UPI, WALLET
}
