/*
 * Holds the fully qualified WebViewViewModel class name as a fixed string.
 */
package com.raltevik.epicon.ui.staticWebView;

public final class WebViewViewModelClassName {
  public static String getClassName() {
    return "com.raltevik.epicon.ui.staticWebView.WebViewViewModel";
  }
}
