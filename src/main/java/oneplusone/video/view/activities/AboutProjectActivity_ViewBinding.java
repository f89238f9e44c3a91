/*
 * Connects the annotated fields and click handler of AboutProjectActivity to its views and
 * resources, and clears them again on unbind. The constructor looks up each required view under
 * source, attaches a debounced listener to the share button, and loads the back drawable and the
 * share string. unbind reverses only the view fields and the listener.
 */
package oneplusone.video.view.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class AboutProjectActivity_ViewBinding implements Unbinder {
  private AboutProjectActivity target;

  /**
   * Kept so that unbind can detach the share button's listener.
   */
  private View view7f0a03f2;

  public AboutProjectActivity_ViewBinding(AboutProjectActivity target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AboutProjectActivity_ViewBinding(final AboutProjectActivity target, View source) {
    this.target = target;

    View view;
    target.aboutProjCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.about_proj_coordinator_layout, "field 'aboutProjCoordinatorLayout'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_about_project, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.share_button_about_project, "method 'onShareClick'");
    view7f0a03f2 = view;
    // DebouncingOnClickListener ignores clicks that come right after one it has just handled, so a
    // double tap shares only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShareClick(clickedView);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.backButton = ContextCompat.getDrawable(context, R.drawable.ic_back_white);
    target.shareViaStr = res.getString(R.string.share_via);
  }

  @Override
  public void unbind() {
    AboutProjectActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutProjCoordinatorLayout = null;
    target.toolbar = null;

    view7f0a03f2.setOnClickListener(null);
    view7f0a03f2 = null;
  }
}
