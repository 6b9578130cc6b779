/*
 * Holds the OTP screen's state in public fields that the timers read and write directly. The
 * values the screen observes are LiveData, set with postValue so they can be updated from any
 * thread; if several posts land before the main thread runs, only the latest is delivered.
 */
package com.payu.otpassist.viewmodel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of the OTP screen that the timers in this package read and update. Stands in for the
 * PayU OTP Assist view model, written from those timers' calls.
 */
public final class OtpViewModel extends ViewModel {

    public final Context context;
    public final MutableLiveData<String> confirmingPaymentText = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isResendEnabled = new MutableLiveData<>(false);
    public final MutableLiveData<String> resendOtpText = new MutableLiveData<>();
    public final MutableLiveData<String> error = new MutableLiveData<>();
    public boolean isPaymentConfirming;
    public String paymentId;
    public int remainingResendAttempts;

    public OtpViewModel(Context context) {
        // Only the application context is kept, so the view model does not hold an activity past
        // its life.
        this.context = context.getApplicationContext();
    }

    /** Ends the OTP session: no payment is confirming any more and no resend is offered. */
    public void cleanUp() {
        isPaymentConfirming = false;
        remainingResendAttempts = 0;
        // postValue because cleanUp may run off the main thread.
        isResendEnabled.postValue(false);
    }

    public void reportError(String code, String message, String api) {
        Log.e("OtpViewModel", api + " failed: " + code + " " + message);
        // Observers get only the message; code and api go only to the log.
        error.postValue(message);
    }

    public void logApiRequest(String url, String request, String requestType) {
        Log.d("OtpViewModel", requestType + " -> " + url + " " + request);
    }
}
