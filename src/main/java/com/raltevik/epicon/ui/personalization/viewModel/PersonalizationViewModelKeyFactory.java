/*
 * Returns the PersonalizationViewModel class-name key after passing it through Dagger's non-null
 * check.
 */
package com.raltevik.epicon.ui.personalization.viewModel;

public final class PersonalizationViewModelKeyFactory {
  public static String newInstance() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(PersonalizationViewModelClassName.get());
  }
}
