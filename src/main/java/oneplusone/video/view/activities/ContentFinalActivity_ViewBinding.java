/*
 * Fills the activity's Butter Knife fields. The constructor finds each required view in the source
 * view, which defaults to the window's decor view, and casts it to the field's type. It then loads
 * the color, drawable and string from resources. unbind clears the view fields and the stored
 * target; the resource fields stay set.
 */
package oneplusone.video.view.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import oneplusone.video.R;

public class ContentFinalActivity_ViewBinding implements Unbinder {
  private ContentFinalActivity target;

  public ContentFinalActivity_ViewBinding(ContentFinalActivity target) {
    // Binding against the decor view requires the activity's layout to be set on the window
    // already.
    this(target, target.getWindow().getDecorView());
  }

  public ContentFinalActivity_ViewBinding(ContentFinalActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the field in the message. Binding therefore fails at once rather than leaving a
    // null view field.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_category_final, "field 'appBarLayout'", AppBarLayout.class);
    target.appBarLayoutContainer = Utils.findRequiredViewAsType(source, R.id.app_bar_content_container, "field 'appBarLayoutContainer'", FrameLayout.class);
    target.mainContainerCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.category_container_coordinator_layout, "field 'mainContainerCoordinatorLayout'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_category_final, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", MaterialSearchView.class);
    target.publisherAdView = Utils.findRequiredViewAsType(source, R.id.contantFinalPublisherAdView, "field 'publisherAdView'", PublisherAdView.class);

    // Resources come from the source view's context, so they follow that context's configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.red = ContextCompat.getColor(context, R.color.red);
    target.backArrowImage = ContextCompat.getDrawable(context, R.drawable.ic_back_white);
    target.doubleClickForExitStr = res.getString(R.string.double_back_click_to_exit);
  }

  @Override
  public void unbind() {
    ContentFinalActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.appBarLayoutContainer = null;
    target.mainContainerCoordinatorLayout = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.searchView = null;
    target.publisherAdView = null;
  }
}
