/*
 * Builds a MusicViewModel by handing the AppDataManager to its constructor.
 */
package com.raltevik.epicon.ui.music.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class MusicViewModelFactory {
  public static MusicViewModel newInstance(AppDataManager appDataManager) {
    return new MusicViewModel(appDataManager);
  }
}
