/*
 * Supplies the TransactionHistoryViewModel class name as a key, failing through Dagger's provides
 * check if it is null.
 */
package com.raltevik.epicon.ui.myAccount.viewModel;

public final class TransactionHistoryViewModelKey {
    public static String getKey() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(TransactionHistoryViewModelClassName.getClassName());
    }
}
