/*
 * Supplies the fully qualified PlansSummaryViewModel class name as a string.
 */
package com.raltevik.epicon.ui.plans.viewModel;

public final class PlansSummaryViewModelClassName {
  public static String get() {
    return "com.raltevik.epicon.ui.plans.viewModel.PlansSummaryViewModel";
  }
}
