/*
 * Builds podcast detail view models from an AppDataManager.
 */
package com.raltevik.epicon.ui.podcast.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class PodcastDetailViewModelProvider {
    public static PodcastDetailViewModel newInstance(AppDataManager appDataManager) {
        // Nothing is cached: each call builds a new view model around the manager it is given.
        return new PodcastDetailViewModel(appDataManager);
    }
}
