/*
 * Returns the SettingsViewModel class name as a key, with Dagger's non-null check on the provided
 * value.
 */
package com.raltevik.epicon.ui.settings.viewModel;

public final class SettingsViewModelKeyProvider {
  public static String key() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(SettingsViewModelClassName.getClassName());
  }
}
