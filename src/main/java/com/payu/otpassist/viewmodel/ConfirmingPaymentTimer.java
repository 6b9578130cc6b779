/*
 * Waits ten seconds, ignoring its one-second ticks, then swaps the confirming-payment text for the
 * delayed-confirmation string.
 */
package com.payu.otpassist.viewmodel;

import android.os.CountDownTimer;

import com.payu.otpassist.StringResources;

public final class ConfirmingPaymentTimer extends CountDownTimer {
    public final OtpViewModel viewModel;

    /**
     * Creates the ConfirmingPaymentTimer instance
     */
    public ConfirmingPaymentTimer(OtpViewModel viewModel) {
        super(10000, 1000);
        this.viewModel = viewModel;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        //No use
    }

    @Override
    public void onFinish() {
        // The flag is checked only at the end, so a confirmation that finished within the ten
        // seconds leaves the text unchanged.
        if (viewModel.isPaymentConfirming) {
            viewModel.confirmingPaymentText.setValue(viewModel.context.getString(StringResources.payu_confirming_your_payment_with_delay));
        }
    }
}
