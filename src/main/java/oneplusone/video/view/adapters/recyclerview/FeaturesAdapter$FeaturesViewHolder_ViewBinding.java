/*
 * Finds the single feature text view in a feature row, stores it on the holder and clears it again
 * in unbind. The constructor throws if subscription_feature_text is missing or is not a TextView,
 * and a second unbind throws because the target is already null.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class FeaturesAdapter$FeaturesViewHolder_ViewBinding implements Unbinder {
  private FeaturesAdapter.FeaturesViewHolder target;

  @UiThread
  public FeaturesAdapter$FeaturesViewHolder_ViewBinding(FeaturesAdapter.FeaturesViewHolder target,
      View source) {
    this.target = target;

    target.featureText = Utils.findRequiredViewAsType(source, R.id.subscription_feature_text, "field 'featureText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturesAdapter.FeaturesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.featureText = null;
  }
}
