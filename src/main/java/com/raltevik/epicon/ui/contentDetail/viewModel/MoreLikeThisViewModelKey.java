/*
 * Returns the MoreLikeThisViewModel class name as a key, checked to be non-null.
 */
package com.raltevik.epicon.ui.contentDetail.viewModel;

public final class MoreLikeThisViewModelKey {
  public static String getKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(MoreLikeThisViewModelName.getClassName());
  }
}
