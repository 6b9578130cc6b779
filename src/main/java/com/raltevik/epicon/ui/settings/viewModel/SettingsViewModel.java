/*
 * Settings view model whose only state is the AppDataManager, which it passes to BaseViewModel and
 * also keeps in its own field. It reports a fixed tag string.
 */
package com.raltevik.epicon.ui.settings.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;
import com.raltevik.epicon.utils.base.BaseViewModel;

public final class SettingsViewModel extends BaseViewModel {
    @Override
    public String getTAG() {
        return "SettingsViewModel";
    }
    private final AppDataManager remoteDataSource;
    public SettingsViewModel(AppDataManager remoteDataSource) {
        super(remoteDataSource);
        this.remoteDataSource = remoteDataSource;
    }
}
