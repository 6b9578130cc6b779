package com.raltevik.epicon.ui.paymentMethod.viewModel;

public final class PaymentMethodViewModelKeyFactory implements javax.inject.a_2 {
  public static String newInstance() {
    // The key comes from the class name string, so both change together.
    return dagger.internal.b.d(PaymentMethodViewModelClassName.get());
  }
}
