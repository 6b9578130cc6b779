/*
 * Builds register view models from an AppDataManager.
 */
package com.raltevik.epicon.ui.register.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class RegisterViewModelProvider {
    public static RegisterViewModel newInstance(AppDataManager appDataManager) {
        // Nothing is cached: every call constructs a new view model around the given manager.
        return new RegisterViewModel(appDataManager);
    }
}
