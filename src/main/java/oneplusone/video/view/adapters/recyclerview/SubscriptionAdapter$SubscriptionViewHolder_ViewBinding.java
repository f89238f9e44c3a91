/*
 * ButterKnife view binding for a subscription row holder. The constructor looks up each required
 * view by id in the inflated row and assigns it into the holder's fields; the lookup throws if a
 * view is missing or has the wrong class. unbind clears the holder reference and every field, and
 * a second unbind throws because the target is already null.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;

import oneplusone.video.R;

public class SubscriptionAdapter$SubscriptionViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private SubscriptionAdapter.SubscriptionViewHolder target;

  @UiThread
  public SubscriptionAdapter$SubscriptionViewHolder_ViewBinding(
      SubscriptionAdapter.SubscriptionViewHolder target, View source) {
    this.target = target;

    target.subscriptionItemContainer = Utils.findRequiredViewAsType(source, R.id.subscription_item_container, "field 'subscriptionItemContainer'", ConstraintLayout.class);
    target.period = Utils.findRequiredViewAsType(source, R.id.period, "field 'period'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.pricePostfix = Utils.findRequiredViewAsType(source, R.id.price_postfix, "field 'pricePostfix'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'statusText'", TextView.class);
    target.checkCircle = Utils.findRequiredViewAsType(source, R.id.check_circle, "field 'checkCircle'", MaterialCardView.class);
    target.checkCircleImage = Utils.findRequiredViewAsType(source, R.id.check_circle_image, "field 'checkCircleImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionAdapter.SubscriptionViewHolder target = this.target;
    // Guards against unbinding twice; the reference is cleared before the fields so a later call
    // fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subscriptionItemContainer = null;
    target.period = null;
    target.price = null;
    target.pricePostfix = null;
    target.totalPrice = null;
    target.discount = null;
    target.statusText = null;
    target.checkCircle = null;
    target.checkCircleImage = null;
  }
}
