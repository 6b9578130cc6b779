/*
 * Returns the fully qualified DisplayContentLanguageSelectionViewModel class name as a constant
 * string for key lookup.
 */
package com.raltevik.epicon.ui.language.viewModel;

public final class DisplayContentLanguageSelectionViewModelClassName {
  public static String getClassName() {
    return "com.raltevik.epicon.ui.language.viewModel.DisplayContentLanguageSelectionViewModel";
  }
}
