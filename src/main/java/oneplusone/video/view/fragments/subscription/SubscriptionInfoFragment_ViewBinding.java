/*
 * Binds the fragment's view fields to child views of a root view and releases them again. The
 * constructor looks up each id in source and assigns the result to the matching field, failing
 * with an exception if a required view is absent or of the wrong type. unbind nulls the same
 * fields and clears target, so calling it a second time throws IllegalStateException.
 */
package oneplusone.video.view.fragments.subscription;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;

import oneplusone.video.R;

public class SubscriptionInfoFragment_ViewBinding implements Unbinder {
  private SubscriptionInfoFragment target;

  /**
   * Each description string names the field, so a failed lookup reports which binding broke.
   */
  public SubscriptionInfoFragment_ViewBinding(SubscriptionInfoFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_subscriptions, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_subscriptions_info, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.subscriptionsInfoContainer = Utils.findRequiredViewAsType(source, R.id.subscriptions_info_container, "field 'subscriptionsInfoContainer'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.subscription_general_title, "field 'titleText'", TextView.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.subscription_general_description, "field 'descriptionText'", TextView.class);
    target.buyButton = Utils.findRequiredViewAsType(source, R.id.subscription_general_buy_button, "field 'buyButton'", MaterialCardView.class);
    target.epilogueText = Utils.findRequiredViewAsType(source, R.id.subscription_gen_epiloque, "field 'epilogueText'", TextView.class);
    target.buyText = Utils.findRequiredViewAsType(source, R.id.subscription_general_buy_text, "field 'buyText'", TextView.class);
    target.subscriptionAdditionalContainer = Utils.findRequiredViewAsType(source, R.id.subscription_additional_container, "field 'subscriptionAdditionalContainer'", LinearLayout.class);
    target.titleAdditionalText = Utils.findRequiredViewAsType(source, R.id.subscription_additional_title, "field 'titleAdditionalText'", TextView.class);
    target.descriptionAdditionalText = Utils.findRequiredViewAsType(source, R.id.subscription_additional_description, "field 'descriptionAdditionalText'", TextView.class);
    // The divider is a plain View, so it is looked up without a type check.
    target.subscriptionsDivider = Utils.findRequiredView(source, R.id.subscriptions_divider, "field 'subscriptionsDivider'");
    target.noButtonText = Utils.findRequiredViewAsType(source, R.id.subscription_no_button_text, "field 'noButtonText'", TextView.class);
  }

  @Override
  public void unbind() {
    SubscriptionInfoFragment target = this.target;
    // target is the only record that a binding is live; once it is null, a repeated unbind is
    // rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the object counts as unbound even if nulling a field
    // fails.
    this.target = null;

    // After this point, fragment code that reads any of these fields gets null until a new binding
    // assigns them again.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.subscriptionsInfoContainer = null;
    target.titleText = null;
    target.descriptionText = null;
    target.buyButton = null;
    target.epilogueText = null;
    target.buyText = null;
    target.subscriptionAdditionalContainer = null;
    target.titleAdditionalText = null;
    target.descriptionAdditionalText = null;
    target.subscriptionsDivider = null;
    target.noButtonText = null;
  }
}
