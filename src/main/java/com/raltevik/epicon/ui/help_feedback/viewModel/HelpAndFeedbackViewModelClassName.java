/*
 * Supplies the help view model's fully qualified class name as a string.
 */
package com.raltevik.epicon.ui.help_feedback.viewModel;

public final class HelpAndFeedbackViewModelClassName {
  public static String get() {
    return "com.raltevik.epicon.ui.help_feedback.viewModel.HelpAndFeedbackViewModel";
  }
}
