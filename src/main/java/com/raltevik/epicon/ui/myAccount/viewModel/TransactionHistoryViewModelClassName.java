/*
 * Returns the fully qualified TransactionHistoryViewModel class name as a plain string constant.
 */
package com.raltevik.epicon.ui.myAccount.viewModel;

public final class TransactionHistoryViewModelClassName {
    public static String getClassName() {
        return "com.raltevik.epicon.ui.myAccount.viewModel.TransactionHistoryViewModel";
    }
}
