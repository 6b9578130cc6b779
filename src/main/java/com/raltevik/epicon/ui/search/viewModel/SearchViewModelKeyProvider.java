/*
 * Returns the SearchViewModel class name as a key, with Dagger's non-null check on the provided
 * value.
 */
package com.raltevik.epicon.ui.search.viewModel;

public final class SearchViewModelKeyProvider {
  public static String key() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(SearchViewModelClassName.getClassName());
  }
}
