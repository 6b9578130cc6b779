package com.raltevik.epicon.ui.exoplayer.ui;

/**
 * Provides the class name of the Hilt view model used by {@code NewVideoViewActivity}.
 */
public final class ViewModelClassNames {
  /**
   * Must equal the view model's fully qualified name; update it if the class moves.
   */
  public static String getViewModelClassName() {
    return "com.raltevik.epicon.ui.exoplayer.ui.NewVideoViewActivityViewModel";
  }
}
