/*
 * Injector entry point that SettingsFragmentBase.inject calls on the generated component.
 */
package com.raltevik.epicon.ui.settings.fragment;

public abstract interface SettingsFragmentComponent {
  public abstract void injectSettingsFragment(SettingsFragment settingsFragment);
}
