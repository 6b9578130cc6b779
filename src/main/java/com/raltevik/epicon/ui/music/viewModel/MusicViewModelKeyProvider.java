package com.raltevik.epicon.ui.music.viewModel;

/**
 * The key comes from MusicViewModelClassName, so the two must stay in step.
 */
public final class MusicViewModelKeyProvider {
  // Key under which the view model is registered, checked for null.
  public static String getKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(MusicViewModelClassName.getClassName());
  }
}
