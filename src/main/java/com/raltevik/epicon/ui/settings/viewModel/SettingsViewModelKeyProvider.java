package com.raltevik.epicon.ui.settings.viewModel;

/**
 * The key depends only on the literal in SettingsViewModelClassName.
 */
public final class SettingsViewModelKeyProvider implements javax.inject.a_2 {
  public static String key() {
    return dagger.internal.b.d(SettingsViewModelClassName.getClassName());
  }
}
