// Stand-in for the missing parts of the PayU Android SDK (com.payu.india, com.payu.otpassist,
// com.payu.paymentparamhelper), which no registry serves at a version that has them. Written from
// the calls of the PayU files in the tree; nothing in it confirms a payment.
package com.payu.india.Interfaces;

import com.payu.ui.model.listeners.PayUHashGenerationListener;

import java.util.HashMap;

/** The app signs map's "signing_string" for map's "hashName" and hands the hash to the listener. */
public interface HashCallback {
    void generateHash(HashMap<String, String> map, PayUHashGenerationListener listener);
}
