package com.raltevik.epicon.ui.register.viewModel;

public final class RegisterViewModelKeyProvider implements javax.inject.a_2 {
    public static String provideKey() {
        // The key is derived only from the class name string above.
        return dagger.internal.b.d(RegisterViewModelName.getName());
    }
}
