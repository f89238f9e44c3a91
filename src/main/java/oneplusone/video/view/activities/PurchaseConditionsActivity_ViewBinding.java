/*
 * Binds PurchaseConditionsActivity's view fields to views found by id under a root view, using
 * ButterKnife's Utils lookups, and wires the buy button to onPurchaseClick. The one-argument
 * constructor uses the activity window's decor view as the root, and the two-argument one accepts
 * any root that contains those ids. Each required lookup throws if its id is absent or the view
 * has another type, naming the field in the message. unbind reverses this: it nulls the view
 * fields, detaches the click listener and may be called only once.
 */
package oneplusone.video.view.activities;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import oneplusone.video.R;

public class PurchaseConditionsActivity_ViewBinding implements Unbinder {
  private PurchaseConditionsActivity target;

  /**
   * Holds the buy button view so unbind can still remove its click listener after the activity's
   * field has been cleared.
   */
  private View view7f0a037b;

  @UiThread
  public PurchaseConditionsActivity_ViewBinding(PurchaseConditionsActivity target) {
    // The decor view holds the ids only after the activity's content view is set, so this must run
    // after that or a lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseConditionsActivity_ViewBinding(final PurchaseConditionsActivity target,
      View source) {
    this.target = target;

    View view;
    target.purchaseConditionsAppBarLayout = Utils.findRequiredViewAsType(source, R.id.purchase_conditions_app_bar, "field 'purchaseConditionsAppBarLayout'", AppBarLayout.class);
    target.purchaseConditionsToolbar = Utils.findRequiredViewAsType(source, R.id.purchase_conditions_toolbar, "field 'purchaseConditionsToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.purchase_conditions_toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imageViewTop = Utils.findRequiredViewAsType(source, R.id.purchase_conditions_top_background_image, "field 'imageViewTop'", ImageView.class);
    target.textViewTopTitle = Utils.findRequiredViewAsType(source, R.id.purchase_conditions_top_title, "field 'textViewTopTitle'", TextView.class);
    target.textViewTopMessage = Utils.findRequiredViewAsType(source, R.id.purchase_conditions_top_message, "field 'textViewTopMessage'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.purchase_conditions_progress, "field 'progressBar'", ProgressBar.class);
    target.purchaseLabel = Utils.findRequiredViewAsType(source, R.id.purchase_conditions_label, "field 'purchaseLabel'", TextView.class);
    // Looked up untyped first because the same view serves both the field and the click binding,
    // and castView then checks that it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.purchase_conditions_buy_button, "field 'purchaseConditionsBuyButton' and method 'onPurchaseClick'");
    target.purchaseConditionsBuyButton = Utils.castView(view, R.id.purchase_conditions_buy_button, "field 'purchaseConditionsBuyButton'", RelativeLayout.class);
    view7f0a037b = view;
    // DebouncingOnClickListener ignores clicks that follow too closely after an accepted one, so a
    // fast double tap reaches onPurchaseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPurchaseClick();
      }
    });
    target.purchaseButtonText = Utils.findRequiredViewAsType(source, R.id.purchase_conditions_buy_button_text, "field 'purchaseButtonText'", TextView.class);
    target.purchaseButtonPrice = Utils.findRequiredViewAsType(source, R.id.purchase_conditions_buy_button_price, "field 'purchaseButtonPrice'", TextView.class);
    // The drawable is resolved through the root view's context, so that context's theme applies to
    // it.
    Context context = source.getContext();
    target.backButton = ContextCompat.getDrawable(context, R.drawable.ic_back_white);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseConditionsActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here and does not silently do
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the backButton drawable keeps its value.
    target.purchaseConditionsAppBarLayout = null;
    target.purchaseConditionsToolbar = null;
    target.toolbarTitle = null;
    target.imageViewTop = null;
    target.textViewTopTitle = null;
    target.textViewTopMessage = null;
    target.progressBar = null;
    target.purchaseLabel = null;
    target.purchaseConditionsBuyButton = null;
    target.purchaseButtonText = null;
    target.purchaseButtonPrice = null;

    // Removing the listener drops the anonymous class's reference to the activity, which the
    // button view would otherwise keep holding.
    view7f0a037b.setOnClickListener(null);
    view7f0a037b = null;
  }
}
