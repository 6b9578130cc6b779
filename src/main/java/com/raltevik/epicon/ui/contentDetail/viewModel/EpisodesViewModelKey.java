/*
 * Returns the EpisodesViewModel class name as a key, checked to be non-null.
 */
package com.raltevik.epicon.ui.contentDetail.viewModel;

public final class EpisodesViewModelKey {
  public static String getKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(EpisodesViewModelName.getClassName());
  }
}
