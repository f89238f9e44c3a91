package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.view.MenuItemCompat;
import androidx.mediarouter.app.MediaRouteActionProvider;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.media.MediaRouteSelector;

/**
 * Stand-in for the Google Cast framework's cast button set-up (see CastContext). The buttons get the
 * empty route selector: with no Cast device there is no route for them to find.
 */
public final class CastButtonFactory {

    private CastButtonFactory() {
    }

    /** Sets up the menu item's MediaRouteActionProvider and returns the item. */
    public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
        MenuItem item = menu.findItem(menuResourceId);
        ((MediaRouteActionProvider) MenuItemCompat.getActionProvider(item)).setRouteSelector(MediaRouteSelector.EMPTY);
        return item;
    }

    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
        button.setRouteSelector(MediaRouteSelector.EMPTY);
    }
}
