package com.payu.otpassist.viewmodel;

import android.os.CountDownTimer;
import android.util.Log;

import com.payu.otpassist.StringResources;

/**
 * ResendOtpTimer is a CountDownTimer implementation used for controlling the resend OTP button.
 * Timer is of 15 seconds
 */
public final class ResendOtpTimer extends CountDownTimer {
    public final OtpViewModel viewModel;

    /**
     * Creates the ResendOtpTimer instance
     */
    public ResendOtpTimer(OtpViewModel viewModel) {
        // Runs for 15000 ms with 1000 ms ticks; ticks are ignored, so only onFinish acts.
        super(15000, 1000);
        this.viewModel = viewModel;
    }


    @Override
    public void onTick(long millisUntilFinished) {
       //No use
    }


    @Override
    public void onFinish() {
        Log.v("okhttp", "Enable it");
        // The button is re-enabled only while attempts remain, but its text is reset either way.
        if (viewModel.remainingResendAttempts > 0) {
            viewModel.isResendEnabled.setValue(true);
        }
        //Update resend button text
        viewModel.resendOtpText.setValue(viewModel.context.getString(StringResources.payu_otp_resend_otp));
    }
}
