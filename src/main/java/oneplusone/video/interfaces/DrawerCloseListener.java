/*
 * Single no-argument callback, onDrawerOpened, for a navigation drawer event.
 */
package oneplusone.video.interfaces;

public interface DrawerCloseListener {
   void onDrawerOpened();
}
