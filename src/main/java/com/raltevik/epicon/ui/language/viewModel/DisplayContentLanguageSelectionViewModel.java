/*
 * Holds only the data manager, handing it to BaseViewModel and keeping its own reference.
 */
package com.raltevik.epicon.ui.language.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;
import com.raltevik.epicon.utils.base.BaseViewModel;

public final class DisplayContentLanguageSelectionViewModel extends BaseViewModel {

    private final AppDataManager remoteDataSource;

    public DisplayContentLanguageSelectionViewModel(AppDataManager remoteDataSource) {
        super(remoteDataSource);
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public String getTAG() {
        // Fixed name returned as this view model's tag.
        return "DisplayContentLanguageSelectionViewModel";
    }
}
