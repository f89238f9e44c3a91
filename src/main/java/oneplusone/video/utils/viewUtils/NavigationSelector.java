package oneplusone.video.utils.viewUtils;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import oneplusone.video.interfaces.NavigationClickListener;

/**
 * Passes drawer menu clicks on as a new selection or, for the item already checked, a reselection,
 * and closes the drawer.
 */
public class NavigationSelector implements NavigationView.OnNavigationItemSelectedListener {

    private final DrawerLayout drawerLayout;
    private final NavigationClickListener listener;

    public NavigationSelector(DrawerLayout drawerLayout, NavigationClickListener listener) {
        this.drawerLayout = drawerLayout;
        this.listener = listener;
    }

    /**
     * Returns false so the menu leaves the check marks alone: the listener sets them itself, also
     * for items that open another screen and keep the current one checked.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (item.isChecked()) {
            listener.onNavigationItemReselected();
        } else {
            listener.onNavigationItemSelected(item);
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        return false;
    }
}
