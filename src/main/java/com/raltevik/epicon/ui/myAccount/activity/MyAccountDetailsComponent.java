/*
 * Declares the call that injects a MyAccountDetailsActivity's dependencies.
 */
package com.raltevik.epicon.ui.myAccount.activity;

public interface MyAccountDetailsComponent {
    void injectMyAccountDetailsActivity(MyAccountDetailsActivity activity);
}
