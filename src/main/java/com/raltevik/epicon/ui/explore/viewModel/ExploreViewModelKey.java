/*
 * Key for ExploreViewModel: its class name, checked non-null by Dagger before return.
 */
package com.raltevik.epicon.ui.explore.viewModel;

public final class ExploreViewModelKey {
  public static String getKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ExploreViewModelClassName.getClassName());
  }
}
