/*
 * Declares a single method that receives a LibraryFragment for injection.
 */
package com.raltevik.epicon.ui.library.activity;

public interface LibraryFragmentComponent {
  void injectLibraryFragment(LibraryFragment fragment);
}
