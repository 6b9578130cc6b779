package com.raltevik.epicon.ui.exoplayer.ui;

import dagger.internal.b;

/**
 * Provides the checked class name of the view model of {@code NewVideoViewActivity}.
 */
public final class ViewModelClassNameProvider implements javax.inject.a_2 {
  /**
   * The name comes only from ViewModelClassNames, so change it there.
   */
  public static String provideClassName() {
    return b.d(ViewModelClassNames.getViewModelClassName());
  }
}
