/*
 * Builds a new view model around the given AppDataManager on every call, keeping nothing between
 * calls.
 */
package com.raltevik.epicon.ui.exoplayer.ui;

import com.raltevik.epicon.data.remote.AppDataManager;

/**
 * Creates {@link NewVideoViewActivityViewModel} instances for Hilt.
 */
public final class NewVideoViewActivityViewModelFactory {
  public static NewVideoViewActivityViewModel newInstance(
      AppDataManager repository) {
    return new NewVideoViewActivityViewModel(repository);
  }
}
