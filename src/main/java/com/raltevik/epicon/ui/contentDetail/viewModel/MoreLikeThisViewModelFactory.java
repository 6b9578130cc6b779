/*
 * Builds a new MoreLikeThisViewModel from the given AppDataManager on every call, with nothing
 * cached.
 */
package com.raltevik.epicon.ui.contentDetail.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class MoreLikeThisViewModelFactory {
  public static MoreLikeThisViewModel create(AppDataManager appDataManager) {
    return new MoreLikeThisViewModel((appDataManager) );
  }
}
