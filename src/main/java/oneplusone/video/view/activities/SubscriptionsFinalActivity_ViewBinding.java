/*
 * ButterKnife binding for SubscriptionsFinalActivity. It looks up the fragment container and the
 * change-rate confirmation overlay views by id and casts each one to its declared type, so a
 * missing view or a wrong type fails immediately instead of later. unbind clears every bound field
 * once and throws on a second call.
 */
package oneplusone.video.view.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import oneplusone.video.R;

public class SubscriptionsFinalActivity_ViewBinding implements Unbinder {
  private SubscriptionsFinalActivity target;

  public SubscriptionsFinalActivity_ViewBinding(SubscriptionsFinalActivity target) {
    // Binds against the window's decor view, so the activity's content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SubscriptionsFinalActivity_ViewBinding(SubscriptionsFinalActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type. The string names the
    // field in that error message.
    target.container = Utils.findRequiredViewAsType(source, R.id.subscription_container, "field 'container'", FrameLayout.class);
    target.changeRateConfirmContainer = Utils.findRequiredViewAsType(source, R.id.changeRateConfirmContainer, "field 'changeRateConfirmContainer'", RelativeLayout.class);
    target.changeRateConfirmTitle = Utils.findRequiredViewAsType(source, R.id.changeRateConfirmTitle, "field 'changeRateConfirmTitle'", TextView.class);
    target.changeRateConfirmMessage = Utils.findRequiredViewAsType(source, R.id.changeRateConfirmMessage, "field 'changeRateConfirmMessage'", TextView.class);
    // The confirm button is a MaterialButton and the cancel control is a MaterialCardView,
    // matching the field types the activity declares.
    target.changeRateConfirmButtonOk = Utils.findRequiredViewAsType(source, R.id.changeRateConfirmButtonOk, "field 'changeRateConfirmButtonOk'", MaterialButton.class);
    target.changeRateConfirmButtonCancel = Utils.findRequiredViewAsType(source, R.id.changeRateConfirmButtonCancel, "field 'changeRateConfirmButtonCancel'", MaterialCardView.class);
  }

  @Override
  public void unbind() {
    SubscriptionsFinalActivity target = this.target;
    // This guard makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any click on the overlay or a back press that touches these fields would
    // dereference null.
    target.container = null;
    target.changeRateConfirmContainer = null;
    target.changeRateConfirmTitle = null;
    target.changeRateConfirmMessage = null;
    target.changeRateConfirmButtonOk = null;
    target.changeRateConfirmButtonCancel = null;
  }
}
