/*
 * Static factory that builds a CreatePasswordViewModel from the given AppDataManager. It holds no
 * cache, so each call returns a new instance.
 */
package com.raltevik.epicon.ui.createPassword.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

/**
 * Creates {@link CreatePasswordViewModel} instances.
 */
public final class CreatePasswordViewModelFactory {

    public static CreatePasswordViewModel newInstance(AppDataManager remoteRepository) {
        return new CreatePasswordViewModel(remoteRepository);
    }
}
