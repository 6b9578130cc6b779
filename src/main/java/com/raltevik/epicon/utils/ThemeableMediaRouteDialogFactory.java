/*
 * Supplies the media-route framework with dialog fragments whose controller and chooser dialogs
 * are built with this app's own styles, CastControllerDialogTheme and CastChooserDialogTheme. The
 * factory's two overrides return the nested fragment subclasses. Each fragment in turn overrides
 * its dialog-creation hook to pass the style resource into the dialog constructor.
 */
package com.raltevik.epicon.utils;

import android.content.Context;
import android.os.Bundle;

import androidx.mediarouter.app.MediaRouteChooserDialog;
import androidx.mediarouter.app.MediaRouteChooserDialogFragment;
import androidx.mediarouter.app.MediaRouteControllerDialog;
import androidx.mediarouter.app.MediaRouteControllerDialogFragment;
import androidx.mediarouter.app.MediaRouteDialogFactory;

import com.raltevik.epicon.R;

public class ThemeableMediaRouteDialogFactory extends MediaRouteDialogFactory {

    @Override
    public MediaRouteControllerDialogFragment onCreateControllerDialogFragment() {
        return new ThemeableMediaRouteControllerDialogFragment();
    }

    @Override
    public MediaRouteChooserDialogFragment onCreateChooserDialogFragment() {
        return new ThemeableMediaRouterChooserDialogFragment();
    }

    public static class ThemeableMediaRouteControllerDialogFragment
            extends MediaRouteControllerDialogFragment {
        @Override
        public MediaRouteControllerDialog onCreateControllerDialog(Context context,
                                                                   Bundle savedInstanceState) {
            // The saved state is not used; the dialog is rebuilt with the controller style each
            // time the fragment creates it.
            return new MediaRouteControllerDialog(context, R.style.CastControllerDialogTheme);
        }
    }

    /**
     * Same pattern as the controller fragment, but with the chooser style. Both nested classes are
     * public static so the fragment framework can re-instantiate them after a configuration
     * change.
     */
    public static class ThemeableMediaRouterChooserDialogFragment extends MediaRouteChooserDialogFragment {
        @Override
        public MediaRouteChooserDialog onCreateChooserDialog(Context context,
                                                             Bundle savedInstanceState) {
            return new MediaRouteChooserDialog(context, R.style.CastChooserDialogTheme);
        }
    }
}
