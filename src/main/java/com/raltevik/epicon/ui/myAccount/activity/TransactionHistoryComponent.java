/*
 * Declares the call that injects a TransactionHistoryActivity's dependencies.
 */
package com.raltevik.epicon.ui.myAccount.activity;

public interface TransactionHistoryComponent {

    void injectTransactionHistoryActivity(TransactionHistoryActivity activity);
}
