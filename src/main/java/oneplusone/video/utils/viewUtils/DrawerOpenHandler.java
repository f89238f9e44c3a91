/*
 * Wraps a DrawerCloseListener for a DrawerLayout. The open callback is passed straight through,
 * while the slide, close and state callbacks keep SimpleDrawerListener's empty defaults.
 */
package oneplusone.video.utils.viewUtils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import oneplusone.video.interfaces.DrawerCloseListener;

/**
 * Drawer listener that reports only the drawer having opened.
 */
public class DrawerOpenHandler extends DrawerLayout.SimpleDrawerListener {

    private final DrawerCloseListener listener;

    public DrawerOpenHandler(DrawerCloseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        listener.onDrawerOpened();
    }
}
