/*
 * Declares the entry point that injects dependencies into a PaymentMethodActivity.
 */
package com.raltevik.epicon.ui.paymentMethod.activity;

public interface PaymentMethodActivityComponent {
    void injectPaymentMethodActivity(PaymentMethodActivity paymentMethodActivity);
}
