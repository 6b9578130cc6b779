/*
 * BaseViewModel subclass that passes AppDataManager to its parent, keeps its own reference and
 * adds only a tag.
 */
package com.raltevik.epicon.ui.staticWebView;

import com.raltevik.epicon.data.remote.AppDataManager;
import com.raltevik.epicon.utils.base.BaseViewModel;

public final class WebViewViewModel extends BaseViewModel {
  private final AppDataManager dataManager;

  public WebViewViewModel(AppDataManager dataManager) {
    super(dataManager);
    this.dataManager=dataManager;
  }

  @Override
  public String getTAG() {
    // A fixed literal, so it does not follow a rename of the class.
    return "WebViewViewModel";
  }
}
