/*
 * Returns that class-name string, and Dagger rejects a null value.
 */
package com.raltevik.epicon.ui.help_feedback.viewModel;

public final class HelpAndFeedbackViewModelKeyProvider {
  public static String provideClassName() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(HelpAndFeedbackViewModelClassName.get());
  }
}
