/*
 * Contract the application component fulfils to inject a MyApplication instance.
 */
package com.raltevik.epicon.utils;

public interface MyApplication_GeneratedInjector {
  void injectMyApplication(MyApplication myApplication);
}
