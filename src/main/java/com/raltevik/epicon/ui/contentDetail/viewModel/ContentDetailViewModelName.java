/*
 * Supplies the fully qualified ContentDetailViewModel class name as a fixed string.
 */
package com.raltevik.epicon.ui.contentDetail.viewModel;

public final class ContentDetailViewModelName {
  public static String getClassName() {
    return "com.raltevik.epicon.ui.contentDetail.viewModel.ContentDetailViewModel";
  }
}
