/*
 * Shows the Cast framework's full-screen expanded controller and adds a toolbar menu whose item is
 * wired up as the Cast route button.
 */
package com.raltevik.epicon.ui.chromecast;

import android.view.Menu;
import android.view.View;

import com.raltevik.epicon.R;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ExpandedControlsActivity extends ExpandedControllerActivity {
    public Map<Integer, View> views;

    /**
     * Lets the base class build its menu first, then inflates the extra menu and binds the route
     * button to its item. Returning true makes the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.expanded_controller, menu);
        CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item);
        return true;
    }

    public ExpandedControlsActivity() {
        super();
        this.views = (Map)(new LinkedHashMap());
    }

}
