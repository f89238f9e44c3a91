/*
 * Binds a VideoPlayerActivity to the views of its layout and wires its click handlers. The
 * constructor finds each required view by resource id under a root view, casts it to the field's
 * type and stores it in a field of the target activity. For clickable views it installs a
 * debouncing listener that forwards the tap to a method on the target, and keeps the view in a
 * field here so unbind can detach it. After the views are bound, the constructor reads colors, two
 * drawables and the app name string into target fields. unbind may run only once: it nulls the
 * target's view fields, removes every listener and drops its references.
 */
package oneplusone.video.view.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.mediarouter.app.MediaRouteButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;

import oneplusone.video.R;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it stays set until unbind, and null here is the marker
   * unbind checks to reject a second call.
   */
  private VideoPlayerActivity target;

  /**
   * Holds the view that has a listener so unbind can clear that listener. Each View field below
   * does the same for one clickable view, including the views that have no field on the target.
   */
  private View optionsButtonView;

  private View fullScreenButtonView;

  private View backButtonView;

  private View previousButtonView;

  private View nextButtonView;

  private View castPreviousButtonView;

  private View castNextButtonView;

  /**
   * Back button on the ads screen; unlike the main back button it only calls onBackClick.
   */
  private View backAdsButtonView;

  private View nextBroadcastInView;

  private View nextBroadcastLeftButtonView;

  private View nextBroadcastRightButtonView;

  private View removeAdsButtonView;

  private View closeAdsView;

  private View adsCardContainerView;

  private View nextBroadcastBackView;

  /**
   * The cast back button and the next-broadcast back button are bound only for clicks, so these
   * fields are the only references this class keeps to them.
   */
  private View castBackButtonView;

  private View optionsCloseView;

  private View optionsSettingsView;

  private View optionsLockView;

  private View unlockView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window
   * hierarchy; the activity's layout must already be in the window, or the required-view lookups
   * fail.
   */
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds every field and listener in one pass. Any missing id, or a view of the wrong class,
   * makes the Utils lookups throw, which stops binding partway through.
   */
  public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each view that gets both a field and a listener, so the same
    // View object is stored on the target, in a holder field here, and given its listener.
    View view;
    // The quoted description is used only to build the error message when the view is missing or
    // has the wrong type; it does not affect the lookup.
    target.simpleExoPlayerView = Utils.findRequiredViewAsType(source, R.id.simple_exo_player_view, "field 'simpleExoPlayerView'", PlayerView.class);
    target.castControllsView = Utils.findRequiredViewAsType(source, R.id.cast_control_view, "field 'castControllsView'", PlayerControlView.class);
    target.controllsView = Utils.findRequiredViewAsType(source, R.id.video_controlls_full_layout, "field 'controllsView'", RelativeLayout.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_controlls_video_title, "field 'videoTitle'", TextView.class);
    target.castVideoTitle = Utils.findRequiredViewAsType(source, R.id.cast_controlls_video_title, "field 'castVideoTitle'", TextView.class);
    // findRequiredView plus castView is the two-step form used when the view also needs a
    // listener. The plain View is kept for the listener and the cast result goes to the typed
    // target field.
    view = Utils.findRequiredView(source, R.id.video_controlls_options, "field 'optionsButton' and method 'onVideoOptionsClick'");
    target.optionsButton = Utils.castView(view, R.id.video_controlls_options, "field 'optionsButton'", ImageView.class);
    optionsButtonView = view;
    // ButterKnife's debouncing listener ignores a tap that arrives while clicks are briefly
    // disabled after a previous one, so a quick double tap triggers onVideoOptionsClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoOptionsClick();
      }
    });
    target.videoControllsTimePanel = Utils.findRequiredViewAsType(source, R.id.video_controlls_time_panel, "field 'videoControllsTimePanel'", RelativeLayout.class);
    target.containerBackward = Utils.findRequiredViewAsType(source, R.id.video_controlls_backward_container, "field 'containerBackward'", RelativeLayout.class);
    target.containerForward = Utils.findRequiredViewAsType(source, R.id.video_controlls_forward_container, "field 'containerForward'", RelativeLayout.class);
    target.onAirPanel = Utils.findRequiredViewAsType(source, R.id.video_controlls_on_air_panel, "field 'onAirPanel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.video_controlls_fullscreen_button, "field 'fullScreenButton' and method 'onFullScreenClick'");
    target.fullScreenButton = Utils.castView(view, R.id.video_controlls_fullscreen_button, "field 'fullScreenButton'", ImageView.class);
    fullScreenButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFullScreenClick();
      }
    });
    target.progressBarPlayer = Utils.findRequiredViewAsType(source, R.id.video_player_progress_bar, "field 'progressBarPlayer'", ProgressBar.class);
    target.videoControllsTopPanel = Utils.findRequiredViewAsType(source, R.id.video_controlls_top_panel, "field 'videoControllsTopPanel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.video_controlls_back_button, "field 'buttonBackPlayer', method 'onBackClick', and method 'onVideoBackPressed'");
    target.buttonBackPlayer = Utils.castView(view, R.id.video_controlls_back_button, "field 'buttonBackPlayer'", ImageView.class);
    backButtonView = view;
    // One tap runs two target methods in a fixed order: onBackClick gets the clicked view first,
    // then onVideoBackPressed runs. Changing the order changes which handler sees the state first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
        target.onVideoBackPressed();
      }
    });
    target.videoOptionsLayoutContainer = Utils.findRequiredViewAsType(source, R.id.video_options_layout_container, "field 'videoOptionsLayoutContainer'", FrameLayout.class);
    target.blockControllsContainer = Utils.findRequiredViewAsType(source, R.id.lock_controlls_container, "field 'blockControllsContainer'", RelativeLayout.class);
    // Previous and next are wired from three places (player controls, cast controls and the
    // next-broadcast arrows). Each pair calls the same goPrev and goNext, so navigation works the
    // same whichever control is visible.
    view = Utils.findRequiredView(source, R.id.exo_button_previous, "field 'buttonPrevious' and method 'goPrev'");
    target.buttonPrevious = Utils.castView(view, R.id.exo_button_previous, "field 'buttonPrevious'", ImageButton.class);
    previousButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPrev();
      }
    });
    view = Utils.findRequiredView(source, R.id.exo_button_next, "field 'buttonNext' and method 'goNext'");
    target.buttonNext = Utils.castView(view, R.id.exo_button_next, "field 'buttonNext'", ImageButton.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNext();
      }
    });
    // Cast control counterpart of the previous button; it has its own holder field so its listener
    // can be cleared separately.
    view = Utils.findRequiredView(source, R.id.cast_button_previous, "field 'castButtonPrevious' and method 'goPrev'");
    target.castButtonPrevious = Utils.castView(view, R.id.cast_button_previous, "field 'castButtonPrevious'", ImageButton.class);
    castPreviousButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPrev();
      }
    });
    view = Utils.findRequiredView(source, R.id.cast_button_next, "field 'castButtonNext' and method 'goNext'");
    target.castButtonNext = Utils.castView(view, R.id.cast_button_next, "field 'castButtonNext'", ImageButton.class);
    castNextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNext();
      }
    });
    // Ads back button passes the view to onBackClick but, unlike the player back button, does not
    // also call onVideoBackPressed.
    view = Utils.findRequiredView(source, R.id.button_back_ads, "field 'buttonBackAds' and method 'onBackClick'");
    target.buttonBackAds = Utils.castView(view, R.id.button_back_ads, "field 'buttonBackAds'", ImageView.class);
    backAdsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    target.castButtonContainer = Utils.findRequiredViewAsType(source, R.id.castButtonContainer, "field 'castButtonContainer'", FrameLayout.class);
    target.castButtonContainerCastControlls = Utils.findRequiredViewAsType(source, R.id.castButtonContainerCastControlls, "field 'castButtonContainerCastControlls'", FrameLayout.class);
    target.connectedCastPlaceholder = Utils.findRequiredViewAsType(source, R.id.connected_cast_placeholder, "field 'connectedCastPlaceholder'", LinearLayout.class);
    target.connectedCastText = Utils.findRequiredViewAsType(source, R.id.connected_cast_text, "field 'connectedCastText'", TextView.class);
    // Four countdown text views (days, hours, minutes, seconds) are bound as plain fields with no
    // listeners; the field name munitesTextView is used as it stands.
    target.daysTextView = Utils.findRequiredViewAsType(source, R.id.days_count, "field 'daysTextView'", TextView.class);
    target.hoursTextView = Utils.findRequiredViewAsType(source, R.id.hours_count, "field 'hoursTextView'", TextView.class);
    target.munitesTextView = Utils.findRequiredViewAsType(source, R.id.minutes_count, "field 'munitesTextView'", TextView.class);
    target.secondsTextView = Utils.findRequiredViewAsType(source, R.id.seconds_count, "field 'secondsTextView'", TextView.class);
    // The whole next-broadcast block is clickable, while its left and right arrows have their own
    // listeners bound just after.
    view = Utils.findRequiredView(source, R.id.block_next_broadcast_in, "field 'containerNextBroadcastIn' and method 'onNextBroadcastClick'");
    target.containerNextBroadcastIn = Utils.castView(view, R.id.block_next_broadcast_in, "field 'containerNextBroadcastIn'", RelativeLayout.class);
    nextBroadcastInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextBroadcastClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_broadcast_button_left, "field 'buttonNextBroadcastLeft' and method 'goPrev'");
    target.buttonNextBroadcastLeft = Utils.castView(view, R.id.next_broadcast_button_left, "field 'buttonNextBroadcastLeft'", ImageButton.class);
    nextBroadcastLeftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPrev();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_broadcast_button_right, "field 'buttonNextBroadcastRight' and method 'goNext'");
    target.buttonNextBroadcastRight = Utils.castView(view, R.id.next_broadcast_button_right, "field 'buttonNextBroadcastRight'", ImageButton.class);
    nextBroadcastRightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNext();
      }
    });
    target.nextBroadcastVideoTitle = Utils.findRequiredViewAsType(source, R.id.next_broadcast_video_title, "field 'nextBroadcastVideoTitle'", TextView.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.blocks_player_error_container, "field 'errorContainer'", RelativeLayout.class);
    target.textViewErrorPlayer = Utils.findRequiredViewAsType(source, R.id.video_player_text_error, "field 'textViewErrorPlayer'", TextView.class);
    target.isNotAvailableContainer = Utils.findRequiredViewAsType(source, R.id.blocks_player_is_not_available_container, "field 'isNotAvailableContainer'", RelativeLayout.class);
    target.textIsNotAvailable = Utils.findRequiredViewAsType(source, R.id.video_player_is_not_available_text, "field 'textIsNotAvailable'", TextView.class);
    // The buy button is bound only as a RelativeLayout field and gets no listener here, so any
    // click handling for it must be set up by the activity itself.
    target.buyButton = Utils.findRequiredViewAsType(source, R.id.next_broadcast_buy_button, "field 'buyButton'", RelativeLayout.class);
    target.buyButtonText = Utils.findRequiredViewAsType(source, R.id.next_broadcast_buy_button_text, "field 'buyButtonText'", TextView.class);
    target.buyButtonPrice = Utils.findRequiredViewAsType(source, R.id.next_broadcast_buy_button_price, "field 'buyButtonPrice'", TextView.class);
    // The remove-ads view must be a MaterialButton; castView throws if the layout uses another
    // class for this id.
    view = Utils.findRequiredView(source, R.id.ads_remove_button, "field 'buttonRemoveAds' and method 'onAdsRemoveClick'");
    target.buttonRemoveAds = Utils.castView(view, R.id.ads_remove_button, "field 'buttonRemoveAds'", MaterialButton.class);
    removeAdsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdsRemoveClick();
      }
    });
    // Media route buttons are stored as fields for the player controls and the cast controls; they
    // get no listeners here.
    target.videoCastButton = Utils.findRequiredViewAsType(source, R.id.video_controlls_cast_button, "field 'videoCastButton'", MediaRouteButton.class);
    target.castCastButton = Utils.findRequiredViewAsType(source, R.id.cast_controlls_cast_button, "field 'castCastButton'", MediaRouteButton.class);
    target.cardAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ads_title, "field 'cardAdTitle'", TextView.class);
    // Close control for the ad card forwards to onCloseAdsClick, while a tap on the card container
    // goes to onAdCardClick.
    view = Utils.findRequiredView(source, R.id.fl_close_container, "field 'closeContainer' and method 'onCloseAdsClick'");
    target.closeContainer = Utils.castView(view, R.id.fl_close_container, "field 'closeContainer'", FrameLayout.class);
    closeAdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseAdsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ads_card_container, "field 'adsCardContainer' and method 'onAdCardClick'");
    target.adsCardContainer = Utils.castView(view, R.id.ll_ads_card_container, "field 'adsCardContainer'", LinearLayout.class);
    adsCardContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdCardClick();
      }
    });
    target.cardAdCloseIcon = Utils.findRequiredViewAsType(source, R.id.ad_close_icon, "field 'cardAdCloseIcon'", ImageView.class);
    target.cardAdProgress = Utils.findRequiredViewAsType(source, R.id.ad_close_progress, "field 'cardAdProgress'", ProgressBar.class);
    target.mainAdsContainer = Utils.findRequiredViewAsType(source, R.id.mainAdsContainer, "field 'mainAdsContainer'", ConstraintLayout.class);
    target.cardAdImage = Utils.findRequiredViewAsType(source, R.id.iv_ads_image, "field 'cardAdImage'", ImageView.class);
    // Views bound only for a click have no typed cast and no target field; the description names
    // just the method, for the error message.
    view = Utils.findRequiredView(source, R.id.next_broadcast_button_back, "method 'onBackClick'");
    nextBroadcastBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cast_controlls_back_button, "method 'onBackClick'");
    castBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    // The three option-panel icons (close, settings, lock) each forward to their own handler and
    // take no arguments.
    view = Utils.findRequiredView(source, R.id.options_layout_close_img, "method 'onVideoOptionsClose'");
    optionsCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoOptionsClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.options_layout_settings_img, "method 'onVideoOptionsSettingsClick'");
    optionsSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoOptionsSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.options_layout_lock_img, "method 'onVideoOptionsLockClick'");
    optionsLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoOptionsLockClick();
      }
    });
    // Unlock image calls onUnlockClick, which pairs with the lock handler bound just above.
    view = Utils.findRequiredView(source, R.id.video_controlls_unlock_image, "method 'onUnlockClick'");
    unlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnlockClick();
      }
    });

    // Resources come from the root view's context, so colors and drawables resolve against that
    // context and its theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors are stored as resolved ARGB ints rather than resource ids, so the target can pass
    // them straight to setters.
    target.red = ContextCompat.getColor(context, R.color.red);
    target.black = ContextCompat.getColor(context, R.color.black_text);
    target.white = ContextCompat.getColor(context, R.color.white);
    // The two fullscreen icons are loaded once here; unbind does not clear them or the color and
    // string fields, so they stay on the target after unbinding.
    target.imageFullScreen = ContextCompat.getDrawable(context, R.drawable.ic_fullscreen_white);
    target.imageFullScreenExit = ContextCompat.getDrawable(context, R.drawable.ic_fullscreen_exit_white);
    target.appName = res.getString(R.string.app_name);
  }

  /**
   * Reverses the constructor. It clears the target's view fields first, then detaches each
   * listener and drops the holder fields, so neither the activity nor the view tree keeps the
   * other alive through this object.
   */
  @Override
  public void unbind() {
    VideoPlayerActivity target = this.target;
    // A second call finds target already null and throws instead of doing the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, through the local copy taken above, so
    // the guard sees the cleared state even if a later step throws.
    this.target = null;

    // Only view fields are nulled; the colors, drawables and appName set at the end of the
    // constructor stay on the target.
    target.simpleExoPlayerView = null;
    target.castControllsView = null;
    target.controllsView = null;
    target.videoTitle = null;
    target.castVideoTitle = null;
    target.optionsButton = null;
    target.videoControllsTimePanel = null;
    target.containerBackward = null;
    target.containerForward = null;
    target.onAirPanel = null;
    target.fullScreenButton = null;
    target.progressBarPlayer = null;
    target.videoControllsTopPanel = null;
    target.buttonBackPlayer = null;
    target.videoOptionsLayoutContainer = null;
    target.blockControllsContainer = null;
    target.buttonPrevious = null;
    target.buttonNext = null;
    target.castButtonPrevious = null;
    target.castButtonNext = null;
    target.buttonBackAds = null;
    target.castButtonContainer = null;
    target.castButtonContainerCastControlls = null;
    target.connectedCastPlaceholder = null;
    target.connectedCastText = null;
    target.daysTextView = null;
    target.hoursTextView = null;
    target.munitesTextView = null;
    target.secondsTextView = null;
    target.containerNextBroadcastIn = null;
    target.buttonNextBroadcastLeft = null;
    target.buttonNextBroadcastRight = null;
    target.nextBroadcastVideoTitle = null;
    target.errorContainer = null;
    target.textViewErrorPlayer = null;
    target.isNotAvailableContainer = null;
    target.textIsNotAvailable = null;
    target.buyButton = null;
    target.buyButtonText = null;
    target.buyButtonPrice = null;
    target.buttonRemoveAds = null;
    target.videoCastButton = null;
    target.castCastButton = null;
    target.cardAdTitle = null;
    target.closeContainer = null;
    target.adsCardContainer = null;
    target.cardAdCloseIcon = null;
    target.cardAdProgress = null;
    target.mainAdsContainer = null;
    target.cardAdImage = null;

    // Each listener is removed before its holder field is nulled, because the anonymous listener
    // holds a reference to the target activity.
    optionsButtonView.setOnClickListener(null);
    optionsButtonView = null;
    fullScreenButtonView.setOnClickListener(null);
    fullScreenButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    previousButtonView.setOnClickListener(null);
    previousButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    castPreviousButtonView.setOnClickListener(null);
    castPreviousButtonView = null;
    castNextButtonView.setOnClickListener(null);
    castNextButtonView = null;
    backAdsButtonView.setOnClickListener(null);
    backAdsButtonView = null;
    nextBroadcastInView.setOnClickListener(null);
    nextBroadcastInView = null;
    nextBroadcastLeftButtonView.setOnClickListener(null);
    nextBroadcastLeftButtonView = null;
    nextBroadcastRightButtonView.setOnClickListener(null);
    nextBroadcastRightButtonView = null;
    removeAdsButtonView.setOnClickListener(null);
    removeAdsButtonView = null;
    closeAdsView.setOnClickListener(null);
    closeAdsView = null;
    adsCardContainerView.setOnClickListener(null);
    adsCardContainerView = null;
    // The back and option views that have no target field are cleared here the same way, since
    // this is the only place their listeners can be detached.
    nextBroadcastBackView.setOnClickListener(null);
    nextBroadcastBackView = null;
    castBackButtonView.setOnClickListener(null);
    castBackButtonView = null;
    optionsCloseView.setOnClickListener(null);
    optionsCloseView = null;
    optionsSettingsView.setOnClickListener(null);
    optionsSettingsView = null;
    optionsLockView.setOnClickListener(null);
    optionsLockView = null;
    unlockView.setOnClickListener(null);
    unlockView = null;
  }
}
