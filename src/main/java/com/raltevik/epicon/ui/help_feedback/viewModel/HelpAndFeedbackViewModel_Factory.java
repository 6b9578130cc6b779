/*
 * Builds a HelpAndFeedbackViewModel from a repository through a static call, with no other setup.
 */
package com.raltevik.epicon.ui.help_feedback.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;

public final class HelpAndFeedbackViewModel_Factory {
  public static HelpAndFeedbackViewModel newInstance(AppDataManager repository) {
    return new HelpAndFeedbackViewModel(repository);
  }
}
