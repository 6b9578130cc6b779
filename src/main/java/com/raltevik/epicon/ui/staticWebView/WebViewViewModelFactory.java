/*
 * Creates WebViewViewModel objects, asking the held AppDataManager provider for an instance on
 * every get call.
 */
package com.raltevik.epicon.ui.staticWebView;

import com.raltevik.epicon.data.remote.AppDataManager;

import javax.inject.Provider;

public final class WebViewViewModelFactory implements Provider<WebViewViewModel> {
  private final Provider<AppDataManager> dataManagerProvider;

  public WebViewViewModelFactory(Provider<AppDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public WebViewViewModel get() {
    return newInstance(dataManagerProvider.get());
  }

  /**
   * Static path for callers that already hold an AppDataManager and need no Provider.
   */
  public static WebViewViewModel newInstance(AppDataManager dataManager) {
    return new WebViewViewModel(dataManager);
  }
}
