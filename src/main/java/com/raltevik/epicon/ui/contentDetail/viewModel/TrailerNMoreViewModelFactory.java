/*
 * Builds a new TrailerNMoreViewModel from the given AppDataManager on every call, with nothing
 * cached.
 */
package com.raltevik.epicon.ui.contentDetail.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class TrailerNMoreViewModelFactory {
  public static TrailerNMoreViewModel create(AppDataManager appDataManager) {
    return new TrailerNMoreViewModel((appDataManager) );
  }
}
