package com.raltevik.epicon.ui.home.viewModel;

public final class SpotLightNewViewModelKey implements javax.inject.a_2 {
  /**
   * The key comes from the class name string, so both change together.
   */
  public static String provideKey() {
    return dagger.internal.b.d(SpotLightNewViewModelClassName.getClassName());
  }
}
