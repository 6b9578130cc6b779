/*
 * Supplies the fully qualified PersonalizationViewModel class name as a plain string.
 */
package com.raltevik.epicon.ui.personalization.viewModel;

public final class PersonalizationViewModelClassName {
  public static String get() {
    return "com.raltevik.epicon.ui.personalization.viewModel.PersonalizationViewModel";
  }
}
