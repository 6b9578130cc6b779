package com.raltevik.epicon.ui.main.viewModel;

public final class MainViewModelKeyProvider implements javax.inject.a_2 {
  public static String getKey() {
    // The key comes from the class-name literal, so the two change together.
    return dagger.internal.b.d(MainViewModelClassName.getClassName());
  }
}
