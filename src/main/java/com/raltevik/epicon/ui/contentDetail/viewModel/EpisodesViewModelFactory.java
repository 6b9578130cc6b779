/*
 * Builds a new EpisodesViewModel from the given AppDataManager on every call, with nothing cached.
 */
package com.raltevik.epicon.ui.contentDetail.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class EpisodesViewModelFactory {
  public static EpisodesViewModel create(AppDataManager appDataManager) {
    return new EpisodesViewModel((appDataManager) );
  }
}
