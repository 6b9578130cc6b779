package com.raltevik.epicon.ui.countryCode.viewModel;

public final class CountryCodeViewModelClassNameProvider implements javax.inject.a_2 {

    /**
     * Its value originates in CountryCodeViewModelClassName.getClassName.
     */
    public static String provideClassName() {
        return dagger.internal.b.d(CountryCodeViewModelClassName.getClassName());
    }
}
