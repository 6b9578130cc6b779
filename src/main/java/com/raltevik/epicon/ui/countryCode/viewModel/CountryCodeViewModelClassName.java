/*
 * Returns the fully qualified name of CountryCodeViewModel, built by joining its package and
 * simple name.
 */
package com.raltevik.epicon.ui.countryCode.viewModel;

public final class CountryCodeViewModelClassName {
    public static String getClassName() {
        return "com.raltevik.epicon.ui.countryCode.viewModel" + ".CountryCodeViewModel";
    }
}
