/*
 * Empty class with no members, so it declares no bindings.
 */
package com.raltevik.epicon.ui.distro_tv.activity;

public final class DistroTVActivityModule {
}
