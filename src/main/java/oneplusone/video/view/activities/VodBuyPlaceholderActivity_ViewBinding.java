/*
 * Finds the placeholder activity's views inside a root view, stores them in the activity's fields,
 * and attaches click listeners that forward the buy and back buttons to the activity's handlers.
 * The one-argument constructor passes the window's decor view as the root to the two-argument
 * constructor, which does all the lookups. unbind clears those fields and detaches both listeners,
 * and each binding allows it only once.
 */
package oneplusone.video.view.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import oneplusone.video.R;

public class VodBuyPlaceholderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value here marks the bindings as already cleared.
   */
  private VodBuyPlaceholderActivity target;

  /**
   * Keeps the buy button view so unbind can remove its click listener.
   */
  private View view7f0a051d;

  /**
   * Keeps the back button view for the same reason; the activity has no field for it.
   */
  private View view7f0a051c;

  /**
   * Searches the whole window's decor view, so the activity's layout must already be set, or the
   * required lookups below throw.
   */
  @UiThread
  public VodBuyPlaceholderActivity_ViewBinding(VodBuyPlaceholderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VodBuyPlaceholderActivity_ViewBinding(final VodBuyPlaceholderActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another class; the quoted
    // text names the field in that error.
    target.vodPlaceholderTitle = Utils.findRequiredViewAsType(source, R.id.vod_placeholder_title, "field 'vodPlaceholderTitle'", TextView.class);
    target.vodPlaceholderImage = Utils.findRequiredViewAsType(source, R.id.vod_placeholder_image, "field 'vodPlaceholderImage'", ImageView.class);
    target.tvPurchaseLabel = Utils.findRequiredViewAsType(source, R.id.tv_purchase_label, "field 'tvPurchaseLabel'", TextView.class);
    target.vodPlaceholderNotAvailablePanel = Utils.findRequiredViewAsType(source, R.id.vod_placeholder_not_available_panel, "field 'vodPlaceholderNotAvailablePanel'", LinearLayout.class);
    target.vodPlaceholderNotAvailableText = Utils.findRequiredViewAsType(source, R.id.vod_placeholder_not_available_text, "field 'vodPlaceholderNotAvailableText'", TextView.class);
    target.vodPlaceholderBuyPanel = Utils.findRequiredViewAsType(source, R.id.vod_placeholder_buy_panel, "field 'vodPlaceholderBuyPanel'", LinearLayout.class);
    target.vodPlaceholderBuyTextSmall = Utils.findRequiredViewAsType(source, R.id.vod_placeholder_buy_text_small, "field 'vodPlaceholderBuyTextSmall'", TextView.class);
    target.vodPlaceholderBuyTextBig = Utils.findRequiredViewAsType(source, R.id.vod_placeholder_buy_text_big, "field 'vodPlaceholderBuyTextBig'", TextView.class);
    // The field names here differ from their layout ids (buyParamBtn uses sub_make_btn,
    // buyParamBtnText uses tv_sub_btn_label), so renaming either side means changing this line.
    target.buyParamBtn = Utils.findRequiredViewAsType(source, R.id.sub_make_btn, "field 'buyParamBtn'", MaterialCardView.class);
    target.buyParamBtnText = Utils.findRequiredViewAsType(source, R.id.tv_sub_btn_label, "field 'buyParamBtnText'", TextView.class);
    target.showMoreParamBtn = Utils.findRequiredViewAsType(source, R.id.subscription_show_more, "field 'showMoreParamBtn'", MaterialButton.class);
    // The buy button is found once, cast for the field, and then reused for the listener; the
    // description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.vod_placeholder_buy_button, "field 'buyBtnHolder' and method 'onBuyButtonClick'");
    target.buyBtnHolder = Utils.castView(view, R.id.vod_placeholder_buy_button, "field 'buyBtnHolder'", MaterialCardView.class);
    view7f0a051d = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // calls onBuyButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyButtonClick();
      }
    });
    // Only a listener is bound here; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.vod_placeholder_back_button, "method 'onBackButtonClick'");
    view7f0a051c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    VodBuyPlaceholderActivity target = this.target;
    // A second unbind call fails here instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vodPlaceholderTitle = null;
    target.vodPlaceholderImage = null;
    target.tvPurchaseLabel = null;
    target.vodPlaceholderNotAvailablePanel = null;
    target.vodPlaceholderNotAvailableText = null;
    target.vodPlaceholderBuyPanel = null;
    target.vodPlaceholderBuyTextSmall = null;
    target.vodPlaceholderBuyTextBig = null;
    target.buyParamBtn = null;
    target.buyParamBtnText = null;
    target.showMoreParamBtn = null;
    target.buyBtnHolder = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the activity.
    view7f0a051d.setOnClickListener(null);
    view7f0a051d = null;
    view7f0a051c.setOnClickListener(null);
    view7f0a051c = null;
  }
}
