package com.raltevik.epicon.ui.createPassword.viewModel;

public final class CreatePasswordViewModelClassNameProvider implements javax.inject.a_2 {

    /**
     * Its value originates in CreatePasswordViewModelClassName.getClassName.
     */
    public static String provideClassName() {
        return dagger.internal.b.d(CreatePasswordViewModelClassName.getClassName());
    }
}
