/*
 * Supplies the ExploreMidPageViewModel key, the class name string passed through Dagger's non-null
 * check.
 */
package com.raltevik.epicon.ui.explore_midpage.viewModel;

public final class ExploreMidPageViewModelKey {
  public static String getKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ExploreMidPageViewModelClassName.getClassName());
  }
}
