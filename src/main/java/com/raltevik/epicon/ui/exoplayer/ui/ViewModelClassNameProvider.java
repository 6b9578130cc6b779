package com.raltevik.epicon.ui.exoplayer.ui;

import dagger.internal.Preconditions;

/**
 * Provides the checked class name of the view model of {@code NewVideoViewActivity}.
 */
public final class ViewModelClassNameProvider {
  /**
   * The name comes only from ViewModelClassNames, so change it there.
   */
  public static String provideClassName() {
    return Preconditions.checkNotNullFromProvides(ViewModelClassNames.getViewModelClassName());
  }
}
