/*
 * Returns the PlansSummaryViewModel class-name key after Dagger's non-null check.
 */
package com.raltevik.epicon.ui.plans.viewModel;

public final class PlansSummaryViewModelKeyFactory {
  public static String newInstance() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(PlansSummaryViewModelClassName.get());
  }
}
