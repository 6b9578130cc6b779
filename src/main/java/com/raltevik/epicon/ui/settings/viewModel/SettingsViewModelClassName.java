/*
 * Supplies the fully qualified SettingsViewModel class name as a fixed string.
 */
package com.raltevik.epicon.ui.settings.viewModel;

public final class SettingsViewModelClassName {
  public static String getClassName() {
    return "com.raltevik.epicon.ui.settings.viewModel.SettingsViewModel";
  }
}
