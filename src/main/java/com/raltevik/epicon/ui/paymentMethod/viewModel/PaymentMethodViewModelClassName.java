/*
 * Supplies the fully qualified PaymentMethodViewModel class name as a string.
 */
package com.raltevik.epicon.ui.paymentMethod.viewModel;

public final class PaymentMethodViewModelClassName {
  public static String get() {
    return "com.raltevik.epicon.ui.paymentMethod.viewModel.PaymentMethodViewModel";
  }
}
