/*
 * Declares the injection entry point the ManageProfileFragment base casts its component to.
 */
package com.raltevik.epicon.ui.myAccount.fragment;

public interface ManageProfileFragmentComponent {
    void injectManageProfileFragment(ManageProfileFragment fragment);
}
