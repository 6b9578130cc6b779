/*
 * Returns the ManageProfileViewModel class name as a key, rejecting a null value through Dagger's
 * provides check.
 */
package com.raltevik.epicon.ui.myAccount.viewModel;

public final class ManageProfileViewModelKey {
    public static String getKey() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ManageProfileViewModelClassName.getClassName());
    }
}
