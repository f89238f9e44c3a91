/*
 * Connects a ProjectFinalActivity to its layout. The constructor finds each required view by id
 * and stores it in a field of the activity, puts click handlers on three of those views, and loads
 * drawables and strings from the view's context. unbind undoes the view part: it clears the view
 * fields and the three click listeners, so the activity no longer points at its views. Between the
 * two calls the binder keeps the target and the three clickable views in its own fields, and
 * unbind may run only once.
 */
package oneplusone.video.view.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

import oneplusone.video.R;

public class ProjectFinalActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here means the bindings are already
   * released.
   */
  private ProjectFinalActivity target;

  /**
   * The three clickable views are kept here so unbind can still reach and clear their listeners
   * after the activity's matching fields have been nulled.
   */
  private View changeFavoriteStateContainerView;

  private View purchaseButtonView;

  private View pollButtonView;

  public ProjectFinalActivity_ViewBinding(ProjectFinalActivity target) {
    // Searches from the window's decor view, so every id below must exist in the activity's
    // content, and the content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectFinalActivity_ViewBinding(final ProjectFinalActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws an exception naming the quoted field if the id is missing from
    // source or the view has another type, so dropping or retyping one of these ids in the layout
    // breaks construction instead of leaving a null field.
    target.mainContainerCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.main_container_coordinator_layout, "field 'mainContainerCoordinatorLayout'", CoordinatorLayout.class);
    // A view that also gets a click handler is first found untyped, so that one View can be cast
    // into the field, remembered for unbind and given a listener; the description names both the
    // field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.change_favorite_state_container, "field 'changeFavoriteStateContainer' and method 'hideChangeFavoriteStateContainer'");
    target.changeFavoriteStateContainer = Utils.castView(view, R.id.change_favorite_state_container, "field 'changeFavoriteStateContainer'", RelativeLayout.class);
    changeFavoriteStateContainerView = view;
    // DebouncingOnClickListener filters out quickly repeated clicks before doClick runs; here the
    // clicked view is forwarded to hideChangeFavoriteStateContainer, while the other two handlers
    // take no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideChangeFavoriteStateContainer(p0);
      }
    });
    target.changeFavoriteStateStarImg = Utils.findRequiredViewAsType(source, R.id.change_favorite_state_star_img, "field 'changeFavoriteStateStarImg'", ImageView.class);
    target.changeFavoriteStateMessageTxt = Utils.findRequiredViewAsType(source, R.id.change_favorite_state_message_txt, "field 'changeFavoriteStateMessageTxt'", TextView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.project_final_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.project_final_app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingContent = Utils.findRequiredViewAsType(source, R.id.project_final_collapsing_content, "field 'collapsingContent'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.projectTextViewTitleCollapsing = Utils.findRequiredViewAsType(source, R.id.project_title_collapsingtoolbar, "field 'projectTextViewTitleCollapsing'", TextView.class);
    target.projectTextViewTitleToolbar = Utils.findRequiredViewAsType(source, R.id.project_title_on_toolbar, "field 'projectTextViewTitleToolbar'", TextView.class);
    target.projectShortDescriptionTxt = Utils.findRequiredViewAsType(source, R.id.project_short_description, "field 'projectShortDescriptionTxt'", TextView.class);
    target.counterTxt = Utils.findRequiredViewAsType(source, R.id.counter_txt, "field 'counterTxt'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_project_final, "field 'viewPager'", ViewPager.class);
    target.placeholder = Utils.findRequiredViewAsType(source, R.id.project_final_placeholder, "field 'placeholder'", RelativeLayout.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_project_final_container, "field 'contentContainer'", LinearLayout.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.content_project_final_error_text, "field 'errorText'", TextView.class);
    target.watchBtn = Utils.findRequiredViewAsType(source, R.id.watch_btn, "field 'watchBtn'", LinearLayout.class);
    target.watchFreeBtn = Utils.findRequiredViewAsType(source, R.id.watch_free_btn, "field 'watchFreeBtn'", MaterialCardView.class);
    target.watchFreeTxt = Utils.findRequiredViewAsType(source, R.id.watch_free_text, "field 'watchFreeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.project_final_buy_button, "field 'purchaseButton' and method 'onPurchaseClick'");
    target.purchaseButton = Utils.castView(view, R.id.project_final_buy_button, "field 'purchaseButton'", MaterialCardView.class);
    purchaseButtonView = view;
    // A tap on the buy button calls onPurchaseClick with no view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPurchaseClick();
      }
    });
    target.imageBackgroundTop = Utils.findRequiredViewAsType(source, R.id.project_final_top_background_image, "field 'imageBackgroundTop'", ImageView.class);
    target.playerBackgroundTop = Utils.findRequiredViewAsType(source, R.id.project_final_top_background_player, "field 'playerBackgroundTop'", PlayerView.class);
    view = Utils.findRequiredView(source, R.id.project_final_vote_button, "field 'pollButton' and method 'onPollClick'");
    target.pollButton = Utils.castView(view, R.id.project_final_vote_button, "field 'pollButton'", FrameLayout.class);
    pollButtonView = view;
    // A tap on the vote button calls onPollClick, with the same repeat-click filtering as the
    // other two handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPollClick();
      }
    });
    target.pollButtonText = Utils.findRequiredViewAsType(source, R.id.project_final_vote_button_text, "field 'pollButtonText'", TextView.class);
    target.seriesReleaseDate = Utils.findRequiredViewAsType(source, R.id.series_release_date, "field 'seriesReleaseDate'", LinearLayout.class);
    target.purchasedInfoPanel = Utils.findRequiredViewAsType(source, R.id.purchased_info_panel, "field 'purchasedInfoPanel'", LinearLayout.class);
    target.purchaseTxt = Utils.findRequiredViewAsType(source, R.id.purchase_txt, "field 'purchaseTxt'", TextView.class);
    target.btnMakeSubParam = Utils.findRequiredViewAsType(source, R.id.sub_make_btn, "field 'btnMakeSubParam'", MaterialCardView.class);
    target.tvSubBtn = Utils.findRequiredViewAsType(source, R.id.tv_sub_btn_label, "field 'tvSubBtn'", TextView.class);
    target.btnShowMoreAboutSub = Utils.findRequiredViewAsType(source, R.id.subscription_show_more2, "field 'btnShowMoreAboutSub'", MaterialCardView.class);
    target.tvBtnShowMoreAboutSub = Utils.findRequiredViewAsType(source, R.id.tv_sub_btn_2_label, "field 'tvBtnShowMoreAboutSub'", TextView.class);
    // gradView is bound as a plain View, so no type check applies to it.
    target.gradView = Utils.findRequiredView(source, R.id.grad_view, "field 'gradView'");
    target.rlPurchaseActions = Utils.findRequiredViewAsType(source, R.id.rl_purchase, "field 'rlPurchaseActions'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_root, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.publisherAdView = Utils.findRequiredViewAsType(source, R.id.publisherAdView, "field 'publisherAdView'", PublisherAdView.class);

    // Drawables and strings are resolved once here from the source view's context; they are not
    // views, so unbind leaves them in place.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.backButton = ContextCompat.getDrawable(context, R.drawable.ic_back_white);
    target.menuFavoriteOn = ContextCompat.getDrawable(context, R.drawable.ic_favourite_menu_on);
    target.menuFavoriteOff = ContextCompat.getDrawable(context, R.drawable.ic_favourite_menu);
    target.favoriteStateMessageOnStr = res.getString(R.string.favorite_state_message_on);
    target.favoriteStateMessageOffStr = res.getString(R.string.favorite_state_message_off);
  }

  @Override
  public void unbind() {
    ProjectFinalActivity target = this.target;
    // The target is copied to a local and the field is nulled first, so a second unbind finds null
    // and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; backButton, the two menu drawables and the two message strings
    // keep the values set in the constructor.
    target.mainContainerCoordinatorLayout = null;
    target.changeFavoriteStateContainer = null;
    target.changeFavoriteStateStarImg = null;
    target.changeFavoriteStateMessageTxt = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.collapsingContent = null;
    target.toolbar = null;
    target.projectTextViewTitleCollapsing = null;
    target.projectTextViewTitleToolbar = null;
    target.projectShortDescriptionTxt = null;
    target.counterTxt = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.placeholder = null;
    target.contentContainer = null;
    target.errorText = null;
    target.watchBtn = null;
    target.watchFreeBtn = null;
    target.watchFreeTxt = null;
    target.purchaseButton = null;
    target.imageBackgroundTop = null;
    target.playerBackgroundTop = null;
    target.pollButton = null;
    target.pollButtonText = null;
    target.seriesReleaseDate = null;
    target.purchasedInfoPanel = null;
    target.purchaseTxt = null;
    target.btnMakeSubParam = null;
    target.tvSubBtn = null;
    target.btnShowMoreAboutSub = null;
    target.tvBtnShowMoreAboutSub = null;
    target.gradView = null;
    target.rlPurchaseActions = null;
    target.swipeRefreshLayout = null;
    target.publisherAdView = null;

    // Listeners are removed through the remembered views because the activity fields pointing at
    // them were just nulled; after this, a tap no longer reaches the activity.
    changeFavoriteStateContainerView.setOnClickListener(null);
    changeFavoriteStateContainerView = null;
    purchaseButtonView.setOnClickListener(null);
    purchaseButtonView = null;
    pollButtonView.setOnClickListener(null);
    pollButtonView = null;
  }
}
