/*
 * Returns MainViewModel's class name as its key, throwing if it were null.
 */
package com.raltevik.epicon.ui.main.viewModel;

public final class MainViewModelKeyProvider {
  public static String getKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(MainViewModelClassName.getClassName());
  }
}
