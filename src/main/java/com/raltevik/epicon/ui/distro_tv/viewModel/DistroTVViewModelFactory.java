/*
 * Static factory that builds a DistroTVViewModel from the AppDataManager it is given.
 */
package com.raltevik.epicon.ui.distro_tv.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class DistroTVViewModelFactory {

  public static DistroTVViewModel newInstance(AppDataManager appDataManager) {
    return new DistroTVViewModel(appDataManager);
  }
}
