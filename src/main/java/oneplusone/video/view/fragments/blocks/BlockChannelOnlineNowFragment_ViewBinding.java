/*
 * Wires the live-channel fragment to its inflated layout. The constructor looks up every required
 * view into the fragment's fields, attaches debounced click listeners that forward taps to the
 * fragment's handler methods, and reads one colour and two fullscreen icons from resources. Views
 * that carry a listener are also kept in this object's own fields so that unbind can detach them.
 * unbind nulls every view field on the fragment, removes each listener and may run only once;
 * after it, the fragment's view fields read null.
 */
package oneplusone.video.view.fragments.blocks;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;

import oneplusone.video.R;

/**
 * The fragment declares its clicks by numeric id; each viewXXXXXXXX field is named after that id
 * in hex, and the R.id names used here carry the same values (res/values/public.xml).
 */
public class BlockChannelOnlineNowFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses that null to detect a second call.
   */
  private BlockChannelOnlineNowFragment target;

  /**
   * Each of these fields holds one clicked view so that unbind can remove its listener; there are
   * eleven in all, one per click handler.
   */
  private View view7f0a04f6;

  private View view7f0a04f8;

  private View view7f0a00de;

  private View view7f0a04ef;

  private View view7f0a02f8;

  private View view7f0a02fa;

  private View view7f0a02f9;

  private View view7f0a04fc;

  private View view7f0a01b8;

  private View view7f0a01b7;

  private View view7f0a02f4;

  /**
   * Every lookup here is required: a view missing from the layout, or one of the wrong type, makes
   * Utils throw at this point, and the quoted field or method text names what failed.
   */
  public BlockChannelOnlineNowFragment_ViewBinding(final BlockChannelOnlineNowFragment target, View source) {
    this.target = target;

    // A reused reference for views that need both a listener and, for some, a field, so the raw
    // view can be kept apart from the typed field.
    View view;
    // Plain field bindings: each id is resolved in source and cast to the field's type, with no
    // listener attached.
    target.blockControllsContainer = Utils.findRequiredViewAsType(source, R.id.lock_controlls_container, "field 'blockControllsContainer'", RelativeLayout.class);
    target.blockIsNotAvailableContainer = Utils.findRequiredViewAsType(source, R.id.blocks_is_not_available_container, "field 'blockIsNotAvailableContainer'", RelativeLayout.class);
    target.blockNextBroadcastIn = Utils.findRequiredViewAsType(source, R.id.block_next_broadcast_in, "field 'blockNextBroadcastIn'", RelativeLayout.class);
    // Each assignment overwrites the fragment's field, so building a second binding would replace
    // the earlier views without unbinding them.
    target.exoPlayerOnline = Utils.findRequiredViewAsType(source, R.id.exo_player_view_online, "field 'exoPlayerOnline'", PlayerView.class);
    target.nonPlayerContentContainer = Utils.findRequiredViewAsType(source, R.id.channel_online_now_container, "field 'nonPlayerContentContainer'", LinearLayout.class);
    target.recyclerViewChannels = Utils.findRequiredViewAsType(source, R.id.channel_online_now_recycler_channels, "field 'recyclerViewChannels'", RecyclerView.class);
    target.recyclerViewPrograms = Utils.findRequiredViewAsType(source, R.id.channel_online_now_recycler_programs, "field 'recyclerViewPrograms'", RecyclerView.class);
    target.titleOnline = Utils.findRequiredViewAsType(source, R.id.channel_online_now_txt, "field 'titleOnline'", TextView.class);
    target.controllsView = Utils.findRequiredViewAsType(source, R.id.video_controlls_full_layout, "field 'controllsView'", RelativeLayout.class);
    target.progressBarPlayer = Utils.findRequiredViewAsType(source, R.id.video_online_progress_bar, "field 'progressBarPlayer'", ProgressBar.class);
    target.textViewErrorPlayer = Utils.findRequiredViewAsType(source, R.id.video_online_text_error, "field 'textViewErrorPlayer'", TextView.class);
    target.textIsNotAvailablePlayer = Utils.findRequiredViewAsType(source, R.id.video_is_not_available_text, "field 'textIsNotAvailablePlayer'", TextView.class);
    // The countdown's hours, minutes and seconds are three separate text views, so each unit is
    // set on its own.
    target.broadcastHoursCount = Utils.findRequiredViewAsType(source, R.id.hours_count, "field 'broadcastHoursCount'", TextView.class);
    target.broadcastMinutesCount = Utils.findRequiredViewAsType(source, R.id.minutes_count, "field 'broadcastMinutesCount'", TextView.class);
    target.broadcastSecondsCount = Utils.findRequiredViewAsType(source, R.id.seconds_count, "field 'broadcastSecondsCount'", TextView.class);
    target.blockLiveNotAvailable = Utils.findRequiredViewAsType(source, R.id.block_not_available_live, "field 'blockLiveNotAvailable'", RelativeLayout.class);
    target.subscriptionErrorContainer = Utils.findRequiredViewAsType(source, R.id.block_subscription_error, "field 'subscriptionErrorContainer'", RelativeLayout.class);
    target.subscriptionErrorImage = Utils.findRequiredViewAsType(source, R.id.block_subscription_error_image, "field 'subscriptionErrorImage'", ImageView.class);
    target.subscriptionErrorTitle = Utils.findRequiredViewAsType(source, R.id.block_subscription_error_title, "field 'subscriptionErrorTitle'", TextView.class);
    // Bound as MaterialButton, so a plain Button at this id would fail the type check here.
    target.subscriptionErrorButton = Utils.findRequiredViewAsType(source, R.id.block_subscription_error_button, "field 'subscriptionErrorButton'", MaterialButton.class);
    target.subscriptionErrorBottomText = Utils.findRequiredViewAsType(source, R.id.block_subscription_error_already_have, "field 'subscriptionErrorBottomText'", TextView.class);
    target.llActionButtonsContainer = Utils.findRequiredViewAsType(source, R.id.llActionButtonsContainer, "field 'llActionButtonsContainer'", LinearLayout.class);
    target.trialTimeContainer = Utils.findRequiredViewAsType(source, R.id.block_subscription_trial_time_container, "field 'trialTimeContainer'", RelativeLayout.class);
    target.trialTimeTextView = Utils.findRequiredViewAsType(source, R.id.block_subscription_trial_time_timer, "field 'trialTimeTextView'", TextView.class);
    target.btnTrialTime = Utils.findRequiredViewAsType(source, R.id.block_subscription_trial_time_button, "field 'btnTrialTime'", MaterialButton.class);
    target.tvTrialTimeMessage = Utils.findRequiredViewAsType(source, R.id.block_subscription_trial_time_message, "field 'tvTrialTimeMessage'", TextView.class);
    target.blockErrorContainer = Utils.findRequiredViewAsType(source, R.id.blocks_error_container, "field 'blockErrorContainer'", RelativeLayout.class);
    // The video title and the cast title are distinct text views, one on the player controls and
    // one on the cast controls.
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_controlls_video_title, "field 'videoTitle'", TextView.class);
    target.castTitle = Utils.findRequiredViewAsType(source, R.id.cast_controlls_video_title, "field 'castTitle'", TextView.class);
    // A view with a click handler is first found as a plain View, then cast for the field, stored
    // for unbind, and finally given a listener. Its description names both the field and the
    // method, so an error points at either one.
    view = Utils.findRequiredView(source, R.id.video_controlls_fullscreen_button, "field 'fullScreenButton' and method 'onFullScreenClick'");
    target.fullScreenButton = Utils.castView(view, R.id.video_controlls_fullscreen_button, "field 'fullScreenButton'", ImageView.class);
    view7f0a04f6 = view;
    // DebouncingOnClickListener ignores further clicks until a reset it posts to the main thread
    // has run, so a quick double tap reaches onFullScreenClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFullScreenClick();
      }
    });
    // Bound between two click views only because lookups run in this order; the order matters
    // solely for which missing view gets reported first.
    target.videoOptionsLayoutContainer = Utils.findRequiredViewAsType(source, R.id.video_options_layout_container, "field 'videoOptionsLayoutContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.video_controlls_options, "field 'optionsButton' and method 'onVideoOptionsClick'");
    target.optionsButton = Utils.castView(view, R.id.video_controlls_options, "field 'optionsButton'", ImageView.class);
    view7f0a04f8 = view;
    // Same pattern for the options button; its handler takes no arguments, so the clicked view is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoOptionsClick();
      }
    });
    target.exoPlayerOnlineContainer = Utils.findRequiredViewAsType(source, R.id.exo_player_view_online_container, "field 'exoPlayerOnlineContainer'", ConstraintLayout.class);
    target.videoControllsTimePanel = Utils.findRequiredViewAsType(source, R.id.video_controlls_time_panel, "field 'videoControllsTimePanel'", RelativeLayout.class);
    target.containerBackward = Utils.findRequiredViewAsType(source, R.id.video_controlls_backward_container, "field 'containerBackward'", RelativeLayout.class);
    target.containerForward = Utils.findRequiredViewAsType(source, R.id.video_controlls_forward_container, "field 'containerForward'", RelativeLayout.class);
    target.onAirPanel = Utils.findRequiredViewAsType(source, R.id.video_controlls_on_air_panel, "field 'onAirPanel'", LinearLayout.class);
    // Unlike the other handlers, onBackClick receives the clicked view itself.
    view = Utils.findRequiredView(source, R.id.button_back_ads, "field 'buttonBackAds' and method 'onBackClick'");
    target.buttonBackAds = Utils.castView(view, R.id.button_back_ads, "field 'buttonBackAds'", ImageView.class);
    view7f0a00de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    // The player back button forwards to onVideoBackPressed, a separate handler from onBackClick
    // above.
    view = Utils.findRequiredView(source, R.id.video_controlls_back_button, "field 'buttonBackPlayer' and method 'onVideoBackPressed'");
    target.buttonBackPlayer = Utils.castView(view, R.id.video_controlls_back_button, "field 'buttonBackPlayer'", ImageView.class);
    view7f0a04ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoBackPressed();
      }
    });
    target.videoNotAvailableInRegionText = Utils.findRequiredViewAsType(source, R.id.videoNotAvailableInRegionText, "field 'videoNotAvailableInRegionText'", TextView.class);
    // Typed as the player library's PlayerControlView, so the layout must declare that class or a
    // subclass at this id.
    target.castControllsView = Utils.findRequiredViewAsType(source, R.id.cast_control_view_online, "field 'castControllsView'", PlayerControlView.class);
    target.connectedCastText = Utils.findRequiredViewAsType(source, R.id.connected_cast_text, "field 'connectedCastText'", TextView.class);
    target.connectedCastPlaceholder = Utils.findRequiredViewAsType(source, R.id.connected_cast_placeholder, "field 'connectedCastPlaceholder'", LinearLayout.class);
    // From here on, the clicked views have no field in the fragment. Only the listener matters, so
    // each view is kept solely in this binding for unbind.
    view = Utils.findRequiredView(source, R.id.options_layout_close_img, "method 'onVideoOptionsClose'");
    view7f0a02f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoOptionsClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.options_layout_settings_img, "method 'onVideoOptionsSettingsClick'");
    view7f0a02fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoOptionsSettingsClick();
      }
    });
    // Lock and unlock are different views, one on the options panel and one on the controls, so
    // each keeps its own listener and handler.
    view = Utils.findRequiredView(source, R.id.options_layout_lock_img, "method 'onVideoOptionsLockClick'");
    view7f0a02f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoOptionsLockClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.video_controlls_unlock_image, "method 'onUnlockClick'");
    view7f0a04fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnlockClick();
      }
    });
    // The player's play and pause views are bound like any other required view, so the layout must
    // contain both; their taps go to onPlayClick and onPauseClick.
    view = Utils.findRequiredView(source, R.id.exo_play, "method 'onPlayClick'");
    view7f0a01b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.exo_pause, "method 'onPauseClick'");
    view7f0a01b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPauseClick();
      }
    });
    // The auth button forwards to onAuthClick and, like the options icons, has no field in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.online_auth_button, "method 'onAuthClick'");
    view7f0a02f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuthClick();
      }
    });

    // Resources are resolved through the layout's context, so the colour and icons follow that
    // context's theme and configuration.
    Context context = source.getContext();
    // white holds a resolved colour int, not a resource id.
    target.white = ContextCompat.getColor(context, R.color.white);
    target.imageFullScreen = ContextCompat.getDrawable(context, R.drawable.ic_fullscreen_white);
    target.imageFullScreenExit = ContextCompat.getDrawable(context, R.drawable.ic_fullscreen_exit_white);
  }

  @Override
  public void unbind() {
    BlockChannelOnlineNowFragment target = this.target;
    // A second unbind throws instead of repeating the clearing, because target is nulled just
    // after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; the colour and drawables read from resources stay on the
    // fragment.
    target.blockControllsContainer = null;
    target.blockIsNotAvailableContainer = null;
    target.blockNextBroadcastIn = null;
    target.exoPlayerOnline = null;
    target.nonPlayerContentContainer = null;
    target.recyclerViewChannels = null;
    target.recyclerViewPrograms = null;
    target.titleOnline = null;
    target.controllsView = null;
    target.progressBarPlayer = null;
    target.textViewErrorPlayer = null;
    target.textIsNotAvailablePlayer = null;
    target.broadcastHoursCount = null;
    target.broadcastMinutesCount = null;
    target.broadcastSecondsCount = null;
    target.blockLiveNotAvailable = null;
    target.subscriptionErrorContainer = null;
    target.subscriptionErrorImage = null;
    target.subscriptionErrorTitle = null;
    target.subscriptionErrorButton = null;
    target.subscriptionErrorBottomText = null;
    target.llActionButtonsContainer = null;
    target.trialTimeContainer = null;
    target.trialTimeTextView = null;
    target.btnTrialTime = null;
    target.tvTrialTimeMessage = null;
    target.blockErrorContainer = null;
    target.videoTitle = null;
    target.castTitle = null;
    target.fullScreenButton = null;
    target.videoOptionsLayoutContainer = null;
    target.optionsButton = null;
    target.exoPlayerOnlineContainer = null;
    target.videoControllsTimePanel = null;
    target.containerBackward = null;
    target.containerForward = null;
    target.onAirPanel = null;
    target.buttonBackAds = null;
    target.buttonBackPlayer = null;
    target.videoNotAvailableInRegionText = null;
    target.castControllsView = null;
    target.connectedCastText = null;
    target.connectedCastPlaceholder = null;

    // Each listener is removed before its reference is dropped, so the detached views no longer
    // hold a listener that points back at the fragment.
    view7f0a04f6.setOnClickListener(null);
    view7f0a04f6 = null;
    view7f0a04f8.setOnClickListener(null);
    view7f0a04f8 = null;
    view7f0a00de.setOnClickListener(null);
    view7f0a00de = null;
    view7f0a04ef.setOnClickListener(null);
    view7f0a04ef = null;
    view7f0a02f8.setOnClickListener(null);
    view7f0a02f8 = null;
    view7f0a02fa.setOnClickListener(null);
    view7f0a02fa = null;
    view7f0a02f9.setOnClickListener(null);
    view7f0a02f9 = null;
    view7f0a04fc.setOnClickListener(null);
    view7f0a04fc = null;
    view7f0a01b8.setOnClickListener(null);
    view7f0a01b8 = null;
    view7f0a01b7.setOnClickListener(null);
    view7f0a01b7 = null;
    view7f0a02f4.setOnClickListener(null);
    view7f0a02f4 = null;
  }
}
