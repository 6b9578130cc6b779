/*
 * Builds a PaymentMethodViewModel from the given AppDataManager, creating a new instance on each
 * call.
 */
package com.raltevik.epicon.ui.paymentMethod.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class PaymentMethodViewModelFactory {
  public static PaymentMethodViewModel newInstance(AppDataManager remoteDataSource) {
    return new PaymentMethodViewModel(remoteDataSource);
  }
}
