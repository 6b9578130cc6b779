package com.raltevik.epicon.ui.search.viewModel;

/**
 * The key depends only on the literal in SearchViewModelClassName.
 */
public final class SearchViewModelKeyProvider implements javax.inject.a_2 {
  public static String key() {
    return dagger.internal.b.d(SearchViewModelClassName.getClassName());
  }
}
