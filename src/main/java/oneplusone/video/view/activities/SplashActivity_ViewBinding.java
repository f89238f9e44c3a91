/*
 * ButterKnife binding for SplashActivity. It finds two required ImageViews by id, stores them in
 * the activity's defaultSplash and commercialSplash fields, and unbind clears both fields.
 */
package oneplusone.video.view.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // With no explicit root, the window's decor view is searched, so the layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.defaultSplash = Utils.findRequiredViewAsType(source, R.id.defaultSplash, "field 'defaultSplash'", ImageView.class);
    target.commercialSplash = Utils.findRequiredViewAsType(source, R.id.commercialSplash, "field 'commercialSplash'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // The target is cleared on the first unbind, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.defaultSplash = null;
    target.commercialSplash = null;
  }
}
