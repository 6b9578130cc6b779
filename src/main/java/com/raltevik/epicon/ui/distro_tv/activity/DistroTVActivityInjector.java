/*
 * Injection entry point that the TV activity's generated component is cast to.
 */
package com.raltevik.epicon.ui.distro_tv.activity;

public interface DistroTVActivityInjector {
  void injectDistroTVActivity(DistroTVActivity distroTVActivity);
}
