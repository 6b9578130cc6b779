/*
 * Returns the search view model's class name, passed through Dagger's non-null check for provided
 * values.
 */
package com.raltevik.epicon.ui.distro_search.viewModel;

public final class DistroSearchViewModelKeyProvider {
  public static String getViewModelKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(DistroSearchViewModelClassName.getClassName());
  }
}
