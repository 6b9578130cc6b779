package com.raltevik.epicon.ui.splash.activity;

/** A Hilt component representation for the {@link com.raltevik.epicon.ui.splash.activity.SplashActivity}. */
public interface SplashActivityComponent {
    /**
     * Injects the {@link com.raltevik.epicon.ui.splash.activity.SplashActivity} object.
     * @param splashActivity the created {@link com.raltevik.epicon.ui.splash.activity.SplashActivity} object that will be
     *     injected.
     */
    public void injectSplashActivity(SplashActivity splashActivity);

}
