package com.raltevik.epicon.ui.help_feedback.viewModel;

public final class HelpAndFeedbackViewModelKeyProvider implements javax.inject.a_2 {
  public static String provideClassName() {
    // The key is the class-name string from HelpAndFeedbackViewModelClassName.
    return dagger.internal.b.d(HelpAndFeedbackViewModelClassName.get());
  }
}
