package com.raltevik.epicon.ui.myAccount.viewModel;

public final class ManageProfileViewModelKey implements javax.inject.a_2 {
    public static String getKey() {
        // Derived from the class-name string, so both change when the view model moves.
        return dagger.internal.b.d(ManageProfileViewModelClassName.getClassName());
    }
}
