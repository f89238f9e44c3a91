/*
 * Lets an implementer hold and expose a MenuItem through a getter and setter.
 */
package oneplusone.video.interfaces;

import android.view.MenuItem;

public interface HasTitleAndMenuNumber {
    MenuItem getMenuItem();
    void setMenuItem(MenuItem menuItem);
}
