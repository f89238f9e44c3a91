/*
 * Connects a SubscriptionFragment's twenty-two @BindView fields to views in its inflated layout
 * and later releases them. The constructor resolves each id under source and stores the view in
 * the matching field. unbind clears the same fields, so the fragment holds no views afterwards,
 * and a binding can be unbound only once.
 */
package oneplusone.video.view.fragments.subscription;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import oneplusone.video.R;

public class SubscriptionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment currently bound. It is null once unbind has run, which is how a repeated unbind
   * is detected.
   */
  private SubscriptionFragment target;

  public SubscriptionFragment_ViewBinding(SubscriptionFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view is not of the requested
    // class, and the message names the field. A layout missing any one of these ids therefore
    // makes the whole binding fail.
    target.subscriptionShowMore = Utils.findRequiredViewAsType(source, R.id.subscription_show_more, "field 'subscriptionShowMore'", MaterialButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_subscriptions, "field 'recyclerView'", RecyclerView.class);
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.subscription_text_back_button, "field 'imageBack'", ImageView.class);
    target.swipeRefreshSubscriptions = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_subscriptions, "field 'swipeRefreshSubscriptions'", SwipeRefreshLayout.class);
    target.subscriptionGeneralContainer = Utils.findRequiredViewAsType(source, R.id.subscription_general_container, "field 'subscriptionGeneralContainer'", LinearLayout.class);
    // The TextViews are resolved by the same rule; a view whose class is a TextView subclass also
    // passes the type check.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.subscription_general_title, "field 'titleText'", TextView.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.subscription_general_description, "field 'descriptionText'", TextView.class);
    // buyButton and subBuyBtn are bound as MaterialCardView rather than as buttons, so the layout
    // must use that view type for these ids.
    target.buyButton = Utils.findRequiredViewAsType(source, R.id.subscription_general_buy_button, "field 'buyButton'", MaterialCardView.class);
    target.epilogueText = Utils.findRequiredViewAsType(source, R.id.subscription_gen_epiloque, "field 'epilogueText'", TextView.class);
    target.buyText = Utils.findRequiredViewAsType(source, R.id.subscription_general_buy_text, "field 'buyText'", TextView.class);
    target.noButtonText = Utils.findRequiredViewAsType(source, R.id.subscription_no_button_text, "field 'noButtonText'", TextView.class);
    target.llSubscriptionCard = Utils.findRequiredViewAsType(source, R.id.ll_subscription_card, "field 'llSubscriptionCard'", LinearLayout.class);
    target.btnAboutParamount = Utils.findRequiredViewAsType(source, R.id.btn_about_paramount, "field 'btnAboutParamount'", MaterialButton.class);
    target.llParSubCard = Utils.findRequiredViewAsType(source, R.id.ll_par_sub_card, "field 'llParSubCard'", LinearLayout.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
    target.subDescription = Utils.findRequiredViewAsType(source, R.id.sub_description, "field 'subDescription'", TextView.class);
    target.subBuyBtn = Utils.findRequiredViewAsType(source, R.id.sub_buy_button, "field 'subBuyBtn'", MaterialCardView.class);
    target.subBuyText = Utils.findRequiredViewAsType(source, R.id.sub_buy_text, "field 'subBuyText'", TextView.class);
    target.subParamountNoBtnText = Utils.findRequiredViewAsType(source, R.id.sub_paramount_no_button_text, "field 'subParamountNoBtnText'", TextView.class);
    target.subPrice = Utils.findRequiredViewAsType(source, R.id.sub_price, "field 'subPrice'", TextView.class);
    target.subPriceText = Utils.findRequiredViewAsType(source, R.id.sub_price_text, "field 'subPriceText'", TextView.class);
    target.tvEpilogue = Utils.findRequiredViewAsType(source, R.id.tv_epiloque, "field 'tvEpilogue'", TextView.class);
  }

  @Override
  public void unbind() {
    SubscriptionFragment target = this.target;
    // target is read and cleared before any field, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same twenty-two fields set in the constructor are cleared, so the fragment no longer
    // references views of the released layout.
    target.subscriptionShowMore = null;
    target.recyclerView = null;
    target.imageBack = null;
    target.swipeRefreshSubscriptions = null;
    target.subscriptionGeneralContainer = null;
    target.titleText = null;
    target.descriptionText = null;
    target.buyButton = null;
    target.epilogueText = null;
    target.buyText = null;
    target.noButtonText = null;
    target.llSubscriptionCard = null;
    target.btnAboutParamount = null;
    target.llParSubCard = null;
    target.subTitle = null;
    target.subDescription = null;
    target.subBuyBtn = null;
    target.subBuyText = null;
    target.subParamountNoBtnText = null;
    target.subPrice = null;
    target.subPriceText = null;
    target.tvEpilogue = null;
  }
}
