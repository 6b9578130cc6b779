/*
 * Static factory that builds a CountryCodeViewModel from the given AppDataManager. It holds no
 * cache, so each call returns a new instance.
 */
package com.raltevik.epicon.ui.countryCode.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

/**
 * Creates {@link CountryCodeViewModel} instances.
 */
public final class CountryCodeViewModelFactory {

    public static CountryCodeViewModel newInstance(AppDataManager remoteDataSource) {
        return new CountryCodeViewModel(remoteDataSource);
    }
}
