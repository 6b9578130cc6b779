/*
 * View model for the country code screen. It passes its AppDataManager to BaseViewModel and also
 * keeps its own reference to it.
 */
package com.raltevik.epicon.ui.countryCode.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;
import com.raltevik.epicon.utils.base.BaseViewModel;

public final class CountryCodeViewModel extends BaseViewModel {

    private final AppDataManager remoteDataSource;

    public  CountryCodeViewModel(
            AppDataManager remoteDataSource) {
        super(remoteDataSource);
        this.remoteDataSource = remoteDataSource;
    }


    /**
     * Fixed tag string for this view model.
     */
    @Override
    public String getTAG() {
        return "CountryCodeViewModel";
    }
}
