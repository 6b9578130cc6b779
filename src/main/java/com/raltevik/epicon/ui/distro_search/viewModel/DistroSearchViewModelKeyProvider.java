package com.raltevik.epicon.ui.distro_search.viewModel;

public final class DistroSearchViewModelKeyProvider implements javax.inject.a_2 {
  public static String getViewModelKey() {
    // The key is derived from the class-name string and follows any change to it.
    return dagger.internal.b.d(DistroSearchViewModelClassName.getClassName());
  }
}
