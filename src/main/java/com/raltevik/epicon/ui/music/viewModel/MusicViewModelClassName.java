/*
 * Returns MusicViewModel's fully qualified class name, which the key provider checks for null.
 */
package com.raltevik.epicon.ui.music.viewModel;

public final class MusicViewModelClassName {
  public static String getClassName() {
    return "com.raltevik.epicon.ui.music.viewModel.MusicViewModel";
  }
}
