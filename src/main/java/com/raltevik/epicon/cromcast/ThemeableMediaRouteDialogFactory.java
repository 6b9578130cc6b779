/*
 * Gives the media route chooser and controller dialogs the app's own themes. A MediaRouter button
 * given this factory asks it for a dialog fragment. Each fragment then builds its dialog with
 * CastChooserDialogTheme or CastControllerDialogTheme, so changing the look means editing those
 * styles rather than this code.
 */
package com.raltevik.epicon.cromcast;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.mediarouter.app.MediaRouteChooserDialog;
import androidx.mediarouter.app.MediaRouteChooserDialogFragment;
import androidx.mediarouter.app.MediaRouteControllerDialog;
import androidx.mediarouter.app.MediaRouteControllerDialogFragment;
import androidx.mediarouter.app.MediaRouteDialogFactory;

import com.raltevik.epicon.R;

public class ThemeableMediaRouteDialogFactory extends MediaRouteDialogFactory {
    @NonNull
    @Override
    public MediaRouteChooserDialogFragment onCreateChooserDialogFragment() {
        // Returns a new fragment on each call; the theme is applied only later, when the fragment
        // builds its dialog.
        return new ThemeableMediaRouterChooserDialogFragment();
    }

    @NonNull
    @Override
    public MediaRouteControllerDialogFragment onCreateControllerDialogFragment() {
        return new ThemeableMediaRouteControllerDialogFragment();
    }

    // Classes are public static as to allow for FragmentManager to recreate them
    public static class ThemeableMediaRouteControllerDialogFragment
            extends MediaRouteControllerDialogFragment {
        @NonNull
        @Override
        public MediaRouteControllerDialog onCreateControllerDialog(@NonNull Context context,
                                                                   Bundle savedInstanceState) {
            // Called by the fragment when it creates its dialog; the saved state is not used,
            // because the theme is the only change made here.
            return new MediaRouteControllerDialog(context, R.style.CastControllerDialogTheme);
        }
    }

    public static class ThemeableMediaRouterChooserDialogFragment
            extends MediaRouteChooserDialogFragment {
        @NonNull
        @Override
        public MediaRouteChooserDialog onCreateChooserDialog(@NonNull Context context,
                                                             Bundle savedInstanceState) {
            // Same pattern as the controller fragment, with the chooser style applied to the
            // device list dialog.
            return new MediaRouteChooserDialog(context, R.style.CastChooserDialogTheme);
        }
    }
}
