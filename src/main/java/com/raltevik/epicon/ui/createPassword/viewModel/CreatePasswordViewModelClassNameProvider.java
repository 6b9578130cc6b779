/*
 * Supplies the CreatePasswordViewModel class name string, passed through Dagger's null check for
 * provided values.
 */
package com.raltevik.epicon.ui.createPassword.viewModel;

public final class CreatePasswordViewModelClassNameProvider {

    public static String provideClassName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(CreatePasswordViewModelClassName.getClassName());
    }
}
