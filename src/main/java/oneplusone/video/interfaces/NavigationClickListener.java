/*
 * Navigation callbacks: one receives the newly selected menu item, the other signals reselection
 * without it.
 */
package oneplusone.video.interfaces;

import android.view.MenuItem;

public interface NavigationClickListener {

    void onNavigationItemSelected(MenuItem item);

    void onNavigationItemReselected();
}
