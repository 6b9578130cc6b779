/*
 * Supplies the CountryCodeViewModel class name string, passed through Dagger's null check for
 * provided values.
 */
package com.raltevik.epicon.ui.countryCode.viewModel;

public final class CountryCodeViewModelClassNameProvider {

    public static String provideClassName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(CountryCodeViewModelClassName.getClassName());
    }
}
