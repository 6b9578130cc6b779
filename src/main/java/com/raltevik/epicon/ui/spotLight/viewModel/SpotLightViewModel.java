/*
 * BaseViewModel subclass that passes AppDataManager to its parent, keeps its own reference and
 * adds only a tag.
 */
package com.raltevik.epicon.ui.spotLight.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;
import com.raltevik.epicon.utils.base.BaseViewModel;

public final class SpotLightViewModel extends BaseViewModel {
  private final AppDataManager dataManager;

  public SpotLightViewModel(AppDataManager dataManager) {
    super(dataManager);
    this.dataManager=dataManager;
  }

  @Override
  public String getTAG() {
    // Taken from the class object, not from a literal.
    return SpotLightViewModel.class.getSimpleName();
  }
}
