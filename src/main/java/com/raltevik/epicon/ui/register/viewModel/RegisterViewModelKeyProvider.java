/*
 * Supplies the register view model's class name as a non-null string key.
 */
package com.raltevik.epicon.ui.register.viewModel;

public final class RegisterViewModelKeyProvider {
    public static String provideKey() {
        // checkNotNullFromProvides throws on null; getName's fixed literal always passes.
        return dagger.internal.Preconditions.checkNotNullFromProvides(RegisterViewModelName.getName());
    }
}
