package com.raltevik.epicon.ui.chromecast;

import com.raltevik.epicon.utils.ThemeableMediaRouteDialogFactory;

/**
 * The cast button's dialog factory: the route chooser and controller dialogs in the app's cast
 * themes.
 */
public class ChromecastDialogFactory extends ThemeableMediaRouteDialogFactory {
}
