/*
 * Returns the PaymentMethodViewModel class-name key after passing it through Dagger's non-null
 * check.
 */
package com.raltevik.epicon.ui.paymentMethod.viewModel;

public final class PaymentMethodViewModelKeyFactory {
  public static String newInstance() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(PaymentMethodViewModelClassName.get());
  }
}
