/*
 * Creates a ChildPinViewModel by passing the given AppDataManager directly to its constructor.
 */
package com.raltevik.epicon.ui.childPin.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class ChildPinViewModel_Factory {
  public static ChildPinViewModel newInstance(AppDataManager appDataManager) {
    return new ChildPinViewModel(appDataManager);
  }
}
