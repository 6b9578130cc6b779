/*
 * Declares the call ManageProfileActivityBase casts its component to for injection.
 */
package com.raltevik.epicon.ui.manageProfile.activity;

public interface ManageProfileActivityInjector {
    void injectManageProfileActivity(ManageProfileActivity manageProfileActivity);
}
