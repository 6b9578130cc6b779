package com.raltevik.epicon.ui.countryCode.dialogFragment;

/**
 * Injects the dependencies of a {@link CountryCodeDialogFragment}.
 */
public interface CountryCodeDialogFragmentInjector {

    /**
     * generatedComponent() must return an object implementing this, or injectOnce throws
     * ClassCastException.
     */
    void injectCountryCodeDialogFragment(CountryCodeDialogFragment countryCodeDialogFragment);

}
