/*
 * Connects MainActivity's layout views and two resources to its fields. The constructor looks up
 * each view by id in a root view, checks its type and stores it on the activity. It then reads the
 * red color and the double-back-to-exit string through that view's context. unbind reverses the
 * view assignments and can run once per binding object.
 */
package oneplusone.video.view.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import oneplusone.video.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null, and that null also serves as the
   * already-unbound flag.
   */
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view has to be
    // set before this runs or the lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the tree or the view is not of the
    // given class. The quoted field name is only used in that exception's message.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_main, "field 'appBarLayout'", AppBarLayout.class);
    target.appBarLayoutContainer = Utils.findRequiredViewAsType(source, R.id.app_bar_main_container, "field 'appBarLayoutContainer'", FrameLayout.class);
    target.mainContainerCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.main_container_coordinator_layout, "field 'mainContainerCoordinatorLayout'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarImage = Utils.findRequiredViewAsType(source, R.id.toolbar_image, "field 'toolbarImage'", ImageView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout_main, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view_main, "field 'navigationView'", NavigationView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", MaterialSearchView.class);
    target.publisherAdView = Utils.findRequiredViewAsType(source, R.id.publisherAdView, "field 'publisherAdView'", PublisherAdView.class);
    target.popupViewStub = Utils.findRequiredViewAsType(source, R.id.popupViewStub, "field 'popupViewStub'", ViewStub.class);
    target.llFavSelectionTb = Utils.findRequiredViewAsType(source, R.id.ll_fav_selection, "field 'llFavSelectionTb'", LinearLayout.class);
    target.closeFavDeleteMode = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'closeFavDeleteMode'", ImageButton.class);
    target.selectAllBtn = Utils.findRequiredViewAsType(source, R.id.btn_select_all, "field 'selectAllBtn'", ImageButton.class);
    target.tvSelectionTitle = Utils.findRequiredViewAsType(source, R.id.tv_sel_title, "field 'tvSelectionTitle'", TextView.class);
    // The color is read through ContextCompat so the call works on every API level. Both values
    // are resolved from the source view's context, not from the target.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.red = ContextCompat.getColor(context, R.color.red);
    target.doubleClickForExitStr = res.getString(R.string.double_back_click_to_exit);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are cleared; red and doubleClickForExitStr keep their values.
    target.appBarLayout = null;
    target.appBarLayoutContainer = null;
    target.mainContainerCoordinatorLayout = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.toolbarImage = null;
    target.drawerLayout = null;
    target.navigationView = null;
    target.searchView = null;
    target.publisherAdView = null;
    target.popupViewStub = null;
    target.llFavSelectionTb = null;
    target.closeFavDeleteMode = null;
    target.selectAllBtn = null;
    target.tvSelectionTitle = null;
  }
}
