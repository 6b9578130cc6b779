/*
 * Returns the DisplayContentLanguageSelectionViewModel class name string, passed through Dagger's
 * non-null check before use.
 */
package com.raltevik.epicon.ui.language.viewModel;

public final class DisplayContentLanguageSelectionViewModelKey {
  public static String provideKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(DisplayContentLanguageSelectionViewModelClassName
        .getClassName());
  }
}
