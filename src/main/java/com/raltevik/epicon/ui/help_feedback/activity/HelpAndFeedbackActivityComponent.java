/*
 * Declares the injection method the help-and-feedback activity base calls.
 */
package com.raltevik.epicon.ui.help_feedback.activity;

public interface HelpAndFeedbackActivityComponent {
  void injectHelpAndFeedbackActivity(HelpAndFeedbackActivity activity);
}
