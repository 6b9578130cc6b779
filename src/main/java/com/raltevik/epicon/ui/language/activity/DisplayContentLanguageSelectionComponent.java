package com.raltevik.epicon.ui.language.activity;

/**
 * DisplayContentLanguageSelectionActivityBase casts its generated component to this type before injecting.
 */
public interface DisplayContentLanguageSelectionComponent {
  void injectDisplayContentLanguageSelectionActivity(DisplayContentLanguageSelectionActivity activity);
}
