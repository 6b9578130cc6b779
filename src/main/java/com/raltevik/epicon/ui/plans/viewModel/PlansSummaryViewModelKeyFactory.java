package com.raltevik.epicon.ui.plans.viewModel;

public final class PlansSummaryViewModelKeyFactory implements javax.inject.a_2 {
  public static String newInstance() {
    // The key comes from the class name string, so both change together.
    return dagger.internal.b.d(PlansSummaryViewModelClassName.get());
  }
}
