/*
 * Empty class with no members, fields or bindings of its own.
 */
package com.raltevik.epicon.ui.splash.activity;

public final class SplashActivityModule {
}
