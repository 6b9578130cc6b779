package com.raltevik.epicon.ui.contentDetail.viewModel;

public final class ContentDetailViewModelKey implements javax.inject.a_2 {
  public static String getKey() {
    // The key is derived from the Name string, so the two change together.
    return dagger.internal.b.d(ContentDetailViewModelName.getClassName());
  }
}
