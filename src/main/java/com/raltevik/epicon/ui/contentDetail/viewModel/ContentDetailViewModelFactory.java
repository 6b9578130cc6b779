/*
 * Builds a new ContentDetailViewModel from the given AppDataManager on every call, with nothing
 * cached.
 */
package com.raltevik.epicon.ui.contentDetail.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class ContentDetailViewModelFactory {
  public static ContentDetailViewModel create(AppDataManager appDataManager) {
    return new ContentDetailViewModel((appDataManager) );
  }
}
