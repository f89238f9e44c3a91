/*
 * Shows a live TV channel block: a player area for the active channel's stream, a horizontal
 * channel picker and a vertical program list. onViewCreated reads the block data, picks the active
 * channel and chooses one of several states: a playable stream, a countdown to the next broadcast,
 * a VPN or region message, or a subscription error panel. Playback begins when the
 * VideoSourcePresenter returns a stream URL to onVideoObtained, which builds a local ExoPlayer
 * (with IMA ads when an ad URL exists) or hands the URL to the Chromecast player. Whole-block
 * reloads go through the parent ContentBlocksFragment's reloadContent, triggered by program-end
 * timers, the countdown, a failed trial ping or a channel tap. Lifecycle callbacks pause, resume
 * or re-prepare the player, and onDestroyView tears down timers, receivers, presenters and the
 * player.
 */
package oneplusone.video.view.fragments.blocks;

import androidx.appcompat.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.UriMediaSourceFactory;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.common.images.WebImage;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

import okhttp3.OkHttpClient;

import oneplusone.video.R;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.interfaces.AdsPlayingListener;
import oneplusone.video.interfaces.ExoPlayerEventListener;
import oneplusone.video.model.bus.EventModel;
import oneplusone.video.model.entities.VideoLinkEntity;
import oneplusone.video.model.entities.blocks.BlockEntity;
import oneplusone.video.model.entities.blocks.ChannelEntity;
import oneplusone.video.model.entities.blocks.ProgramEntity;
import oneplusone.video.model.entities.general.ProjectActionButton;
import oneplusone.video.model.entities.general.SubscribeOnlineErrorEntity;
import oneplusone.video.presenter.TrialPingPresenter;
import oneplusone.video.presenter.VideoSourcePresenter;
import oneplusone.video.utils.Layout;
import oneplusone.video.utils.OnePlusOneHelper;
import oneplusone.video.utils.blocksUtils.Enums;
import oneplusone.video.utils.chromecast.CastSessionManager;
import oneplusone.video.utils.exoplayer.PlayerAdsEvent;
import oneplusone.video.utils.exoplayer.PlayerCompleteEvent;
import oneplusone.video.utils.glideUtils.GlideApp;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.utils.voteUtils.DrawableHelpers;
import oneplusone.video.view.activities.AuthRegistrationActivity;
import oneplusone.video.view.activities.BaseActivity;
import oneplusone.video.view.activities.PollCommonFinalActivity;
import oneplusone.video.view.activities.PollMaskActivity;
import oneplusone.video.view.activities.PollPayedFinalActivity;
import oneplusone.video.view.activities.SecondScreenActivity;
import oneplusone.video.view.adapters.recyclerview.ChannelsHorizontalAdapter;
import oneplusone.video.view.adapters.recyclerview.ProgramsAdapter;
import oneplusone.video.view.fragments.ContentBlocksFragment;
import oneplusone.video.view.fragments.view.TrialPingView;
import oneplusone.video.view.fragments.view.VideoSourceView;

import timber.log.Timber;

/**
 * Besides being a block fragment, it acts as the presenter view for stream URLs and trial pings,
 * as the listener for ExoPlayer, ad-state and cast-session callbacks, and as the factory
 * AdsMediaSource uses to build media for ad URIs.
 */
@Layout(id = R.layout.fragment_channel_online_block)
public class BlockChannelOnlineNowFragment extends BlockFragment implements
        VideoSourceView,
        ExoPlayerEventListener,
        UriMediaSourceFactory,
        AdsPlayingListener,
        SessionAvailabilityListener,
        TrialPingView {

    /**
     * Local broadcast actions that playerStopReceiver turns into setPlayWhenReady(true) or
     * setPlayWhenReady(false); the receiver listens for both once setupVideoPlayer has registered
     * it.
     */
    public static final String PLAYER_MUST_PLAY = "PLAYER_MUST_PLAY";
    public static final String PLAYER_MUST_STOP = "PLAYER_MUST_STOP";

    /**
     * Overlay shown by the lock option in the video settings to cover the player controls;
     * onUnlockClick hides it again.
     */
    @BindView(R.id.lock_controlls_container)
    RelativeLayout blockControllsContainer;
    /**
     * Shown by setupIsAvailablePanel when the active channel has a non-empty not-available reason,
     * which is also written into textIsNotAvailablePlayer.
     */
    @BindView(R.id.blocks_is_not_available_container)
    RelativeLayout blockIsNotAvailableContainer;
    /**
     * Countdown panel used when the channel has no playable stream; its height follows the
     * orientation rules in showElementsInOrientation, as the player container's does.
     */
    @BindView(R.id.block_next_broadcast_in)
    RelativeLayout blockNextBroadcastIn;
    @BindView(R.id.exo_player_view_online)
    PlayerView exoPlayerOnline;
    /**
     * Holds the channel and program lists; showElementsInOrientation hides it in landscape so the
     * player area takes the screen.
     */
    @BindView(R.id.channel_online_now_container)
    LinearLayout nonPlayerContentContainer;
    @BindView(R.id.channel_online_now_recycler_channels)
    RecyclerView recyclerViewChannels;
    @BindView(R.id.channel_online_now_recycler_programs)
    RecyclerView recyclerViewPrograms;
    @BindView(R.id.channel_online_now_txt)
    TextView titleOnline;
    /**
     * Custom control layout over the player. It is hidden while an ad plays and swaps visibility
     * with trialTimeContainer when the trial panel is needed.
     */
    @BindView(R.id.video_controlls_full_layout)
    RelativeLayout controllsView;
    @BindView(R.id.video_online_progress_bar)
    ProgressBar progressBarPlayer;
    @BindView(R.id.video_online_text_error)
    TextView textViewErrorPlayer;
    @BindView(R.id.video_is_not_available_text)
    TextView textIsNotAvailablePlayer;
    /**
     * The hours field receives whole days converted to hours plus the remaining hours, so it can
     * exceed 23.
     */
    @BindView(R.id.hours_count)
    TextView broadcastHoursCount;
    @BindView(R.id.minutes_count)
    TextView broadcastMinutesCount;
    @BindView(R.id.seconds_count)
    TextView broadcastSecondsCount;
    @BindView(R.id.block_not_available_live)
    RelativeLayout blockLiveNotAvailable;
    /**
     * Panel filled from SubscribeOnlineErrorEntity in onViewCreated when the block data carries a
     * subscription error and the first program does not block VPN use.
     */
    @BindView(R.id.block_subscription_error)
    RelativeLayout subscriptionErrorContainer;
    @BindView(R.id.block_subscription_error_image)
    ImageView subscriptionErrorImage;
    @BindView(R.id.block_subscription_error_title)
    TextView subscriptionErrorTitle;
    @BindView(R.id.block_subscription_error_button)
    MaterialButton subscriptionErrorButton;
    @BindView(R.id.block_subscription_error_already_have)
    TextView subscriptionErrorBottomText;
    /**
     * Receives the one or two action buttons that setupActionButtons builds; other counts leave it
     * empty.
     */
    @BindView(R.id.llActionButtonsContainer)
    LinearLayout llActionButtonsContainer;

    //Trial time
    @BindView(R.id.block_subscription_trial_time_container)
    RelativeLayout trialTimeContainer;
    /**
     * Shows the remaining trial time as mm:ss, first from the parsed seconds and then from each
     * CountDownTimer tick.
     */
    @BindView(R.id.block_subscription_trial_time_timer)
    TextView trialTimeTextView;
    @BindView(R.id.block_subscription_trial_time_button)
    MaterialButton btnTrialTime;
    @BindView(R.id.block_subscription_trial_time_message)
    TextView tvTrialTimeMessage;

    //Panels
    @BindView(R.id.blocks_error_container)
    RelativeLayout blockErrorContainer;

    /**
     * Subscription behind the once-a-second next-broadcast countdown; it is disposed when the
     * countdown goes negative or in onDestroyView.
     */
    private Disposable disposableNextBroadcast;

    /**
     * Injected by inject(); the fragment registers itself as the view, and the results come back
     * through onVideoObtained, onErrorObtained, showLoading and hideLoading.
     */
    @Inject
    VideoSourcePresenter videoSourcePresenter;
    /**
     * Sends trial pings to the URL from the block data; its outcome arrives in onTrialPingMade.
     */
    @Inject
    TrialPingPresenter trialPingPresenter;
    @Inject
    ChannelsHorizontalAdapter channelsAdapter;
    @Inject
    ProgramsAdapter programsAdapter;
    @Inject
    LayoutInflater layoutInflater;
    @Inject
    SharedPreferencesManager sharedPreferencesManager;
    /**
     * Client used by OkHttpDataSourceFactory in buildMediaSource, which loads DASH and
     * SmoothStreaming manifests and every HLS and progressive request.
     */
    @Inject
    @Named("for_player")
    OkHttpClient okHttpClient;
    @BindView(R.id.video_controlls_video_title)
    TextView videoTitle;
    @BindView(R.id.cast_controlls_video_title)
    TextView castTitle;
    @BindView(R.id.video_controlls_fullscreen_button)
    ImageView fullScreenButton;
    @BindView(R.id.video_options_layout_container)
    FrameLayout videoOptionsLayoutContainer;
    @BindView(R.id.video_controlls_options)
    ImageView optionsButton;
    /**
     * Its height is recomputed from videoRatio each time the orientation or the video size
     * changes.
     */
    @BindView(R.id.exo_player_view_online_container)
    ConstraintLayout exoPlayerOnlineContainer;
    /**
     * The time panel and the seek containers below are hidden in initializePlayer, and the on-air
     * panel is shown instead, since the stream is live.
     */
    @BindView(R.id.video_controlls_time_panel)
    RelativeLayout videoControllsTimePanel;
    @BindView(R.id.video_controlls_backward_container)
    RelativeLayout containerBackward;
    @BindView(R.id.video_controlls_forward_container)
    RelativeLayout containerForward;
    @BindView(R.id.video_controlls_on_air_panel)
    LinearLayout onAirPanel;
    @BindDrawable(R.drawable.ic_fullscreen_white)
    Drawable imageFullScreen;
    @BindColor(R.color.white)
    int white;
    @BindDrawable(R.drawable.ic_fullscreen_exit_white)
    Drawable imageFullScreenExit;
    @BindView(R.id.button_back_ads)
    ImageView buttonBackAds;
    @BindView(R.id.video_controlls_back_button)
    ImageView buttonBackPlayer;
    @BindView(R.id.videoNotAvailableInRegionText)
    TextView videoNotAvailableInRegionText;
    /**
     * Bound to castPlayer in onCastSessionAvailable and hidden in onCastSessionUnavailable.
     */
    @BindView(R.id.cast_control_view_online)
    PlayerControlView castControllsView;
    @BindView(R.id.connected_cast_text)
    TextView connectedCastText;
    @BindView(R.id.connected_cast_placeholder)
    LinearLayout connectedCastPlaceholder;

    /**
     * Taken from the block data in onViewCreated; cleared, with its adapter notified, and set to
     * null in onDestroyView.
     */
    private List<ChannelEntity> channels;
    private List<ProgramEntity> programs;

    // Bottom recycler horizontal
    private LinearLayoutManager layoutManagerHorizontal;
    private LinearLayoutManager layoutManagerVertical;
    /**
     * Source address handed to videoSourcePresenter.getVideoUrl; the URL that comes back is what
     * gets played and is kept in videoStreamUrl.
     */
    private String channelSourceUrl;

    //Для Chromecast
    private CastContext castContext;
    /**
     * Created in onViewCreated next to castContext; both stay null when
     * CastContext.getSharedInstance throws, and the cast paths check for that.
     */
    private CastPlayer castPlayer;
    private CastSessionManager castSessionManager;
    private CastSession castSession;
    /**
     * Last URL delivered to onVideoObtained; used to build the local media source and the cast
     * MediaInfo, and onCastSessionAvailable does nothing while it is null.
     */
    private String videoStreamUrl;

    //Для VideoOptionsDialog
    private DefaultTrackSelector trackSelector;
    private int rendererIndex = 0;

    /**
     * Must be set through setBlockEntity before onViewCreated; with no entity or no data,
     * onViewCreated stops after setting the title.
     */
    private BlockEntity blockEntity;

    /**
     * Created afresh by each buildMediaSourceWithAds call and released, with its callback removed,
     * in releasePlayer.
     */
    private ImaAdsLoader adsLoader;
    /**
     * Kept so the player can be re-prepared after a long pause, a long time in the background or a
     * playback error without asking the presenter for a new URL.
     */
    private MediaSource currentMediaSource;

    /**
     * Both listeners are created only in the playable branch of onViewCreated, and releasePlayer
     * releases the loader and player only when they exist.
     */
    private PlayerCompleteEvent playerCompleteEvent;
    private PlayerAdsEvent playerAdsEvent;

    /**
     * Carries the delayed program-end reload posts; removeCallbacksAndMessages(null) in
     * onDestroyView cancels every pending one.
     */
    private Handler handler = new Handler();
    private MaterialDialog errorDialog;
    /**
     * Video height divided by width, starting at 9:16. Example: on a screen 1080 px wide the
     * player container gets (int)(0.5625 × 1080) = 607 px in portrait.
     */
    private double videoRatio = 9.0 / 16.0;

    private String videoAdsUrl; //Url реклами для екзопленера

    /**
     * Index of the first channel flagged active, or 0 if none is; used to scroll the channel list
     * to it.
     */
    private int selectedChannelPosition = 0;
    private ChannelEntity activeChannel;
    /**
     * Milliseconds until the next broadcast; the countdown lowers it by 1000 on each tick and
     * reloads the block once it is negative.
     */
    private long nextBroadcastInMs = 0L;
    /**
     * Set when the countdown expires while the fragment is not resumed; onStart then reloads the
     * block instead of resuming playback.
     */
    private boolean mustReloadContent = false;
    private boolean isAdsPlaying = false;
    /**
     * True from the point in onStart where this block's parent is the activity's current fragment
     * until onStop.
     */
    private boolean isOnResume;
    /**
     * Both timestamps feed the 15-second rule: after a longer pause or background stay the player
     * is re-prepared rather than just resumed.
     */
    private long timeOfLastPause = 0L;
    private long timeGoingToBackground = 0L;
    private boolean qualityWasChangedByUser = false;

    private String userAgent;
    private SimpleExoPlayer player;
    private DefaultBandwidthMeter bandwidthMeter;
    private List<VideoLinkEntity> videos;
    //Color for Dialogs
    private int colorDialogBackground;
    private int colorDialogContent;
    /**
     * True when the block data has no subscription error; onStart requests and resumes playback
     * only when it is set.
     */
    private boolean flagIsAvailable = false;

    //Trial time
    private boolean needShowTrialPanel = false;
    private CountDownTimer trialTimer;
    private Disposable trialPingTimerDisposable;

    /**
     * Ignores broadcasts while there is no player; actions other than the two constants change
     * nothing. It is unregistered and set to null in onDestroyView, after which setupVideoPlayer
     * skips registration.
     */
    private BroadcastReceiver playerStopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (player != null) {
                if (intent.getAction().equals(PLAYER_MUST_STOP)) {
                    player.setPlayWhenReady(false);
                } else if (intent.getAction().equals(PLAYER_MUST_PLAY)) {
                    player.setPlayWhenReady(true);
                }
            }
        }
    };

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them; the
     * block data arrives later through setBlockEntity.
     */
    public BlockChannelOnlineNowFragment() {
    }

    @Override
    protected void inject() {
        DaggerScreenComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    /**
     * Back button shown over ads in landscape, where the regular player controls are hidden.
     */
    @OnClick(R.id.button_back_ads)
    public void onBackClick(View view) {
        this.getActivity().onBackPressed();
    }

    @Override
    protected void setupInOnCreateView() {
    }

    @Override
    public void setBlockEntity(@NonNull BlockEntity blockEntity) {
        this.blockEntity = blockEntity;
    }

    @NonNull
    @Override
    public BlockEntity getBlockEntity() {
        return this.blockEntity;
    }

    /**
     * Tear-down order matters: the handler is cleared first so no pending program-end reload
     * reaches the parent after the view is gone, and releasePlayer runs before the remaining
     * references are dropped.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.handler.removeCallbacksAndMessages(null);
        this.blockEntity = null;
        this.releasePlayer();
        this.layoutManagerHorizontal = null;
        this.layoutManagerVertical = null;

        if (this.videos != null) {
            this.videos.clear();
        }

        if (this.channels != null) {
            this.channels.clear();
            this.channelsAdapter.notifyDataSetChanged();
        }

        if (this.programs != null) {
            this.programs.clear();
            this.programsAdapter.notifyDataSetChanged();
        }

        if (this.disposableNextBroadcast != null) {
            this.disposableNextBroadcast.dispose();
            this.disposableNextBroadcast = null;
        }

        this.channels = null;
        this.programs = null;
        this.videos = null;
        this.activeChannel = null;
        this.channelsAdapter = null;

        // Undoes the registration made in setupVideoPlayer; the field is then nulled so a later
        // setupVideoPlayer on this instance skips registering.
        if (this.playerStopReceiver != null) {
            LocalBroadcastManager.getInstance(this.getActivity()).unregisterReceiver(this.playerStopReceiver);
        }
        this.playerStopReceiver = null;

        // Destroys the stream presenter and drops it, so no further URL or error callbacks reach
        // this fragment.
        if (this.videoSourcePresenter != null) {
            this.videoSourcePresenter.destroy();
            this.videoSourcePresenter = null;
        }

        if (this.player != null && this.playerCompleteEvent != null) {
            this.player.removeListener(this.playerCompleteEvent);
            this.player = null;
        }

        if (this.adsLoader != null && this.playerAdsEvent != null) {
            this.adsLoader.removeCallback(this.playerAdsEvent);
            this.adsLoader = null;
        }

        this.currentMediaSource = null;

        // Stops the trial countdown and the periodic trial pings, which would otherwise keep
        // calling back into a destroyed view.
        if (this.trialTimer != null) {
            this.trialTimer.cancel();
            this.trialTimer = null;
        }

        if (this.trialPingTimerDisposable != null) {
            this.trialPingTimerDisposable.dispose();
            this.trialPingTimerDisposable = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Colors and the error dialog are set up before anything else, since later error callbacks
        // show errorDialog without checking it for null.
        this.setupColors();
        this.configurateDialogs();

        // Initializing for Chromecast
        try {
            // getSharedInstance throws when Cast services cannot be used on the device; the empty
            // catch leaves castContext and castPlayer null and playback then stays local.
            this.castContext = CastContext.getSharedInstance(this.getContext());
            this.castPlayer = new CastPlayer(castContext);
        } catch (Exception e) {
        }

        if (this.blockEntity != null) {
            this.titleOnline.setText(this.blockEntity.getTitle());
        }

        if (this.blockEntity == null || this.blockEntity.getData() == null) {
            return;
        }

        // With no channels nothing else is set up: no adapters, no player and flagIsAvailable
        // stays false, so onStart does nothing more.
        channels = this.blockEntity.getData().getChannels();
        if (channels == null || channels.size() == 0) {
            return;
        }

        // Picks the first channel flagged active, defaulting to index 0. Example: with [A
        // inactive, B active, C active] the active channel is B and selectedChannelPosition is 1.
        this.activeChannel = channels.get(0);
        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i).isActive()) {
                activeChannel = channels.get(i);
                selectedChannelPosition = i;

                break;
            }

        }

        // Both panels depend only on the block data and the active channel, so they are set up
        // before the availability branches below choose what else to show.
        setupTrialTimeLeftPanel();
        setupIsAvailablePanel();

        List<ProjectActionButton> actionButtons = activeChannel.getActionButtons();
        if (actionButtons != null && !actionButtons.isEmpty()) {
            setupActionButtons(actionButtons);
        }

        final int width = OnePlusOneHelper.obtainScreenWidth(getActivity());
        final int height = OnePlusOneHelper.obtainScreenHeight(getActivity());

        this.programs = this.activeChannel.getPrograms();

        this.channelSourceUrl = this.activeChannel.getChannelSource();
        this.videoAdsUrl = this.activeChannel.getAdvUrl();

        // String.replace swaps every occurrence of each placeholder, filling in a fixed platform
        // identifier and the screen size. Example: a 1080 × 2340 screen turns WIDTH into 1080 and
        // HEIGHT into 2340.
        if (this.videoAdsUrl != null) {
            this.videoAdsUrl = this.videoAdsUrl.replace("PLATFORM", "1plus1video_android");
            this.videoAdsUrl = this.videoAdsUrl.replace("WIDTH", width + "");
            this.videoAdsUrl = this.videoAdsUrl.replace("HEIGHT", height + "");
        }

        // Сколько осталось до брадкаста
        this.nextBroadcastInMs = this.activeChannel.getNextBroadcastIn();
        // Initializing bottom tabs
        this.channelsAdapter.setItems(channels);
        // A tap releases the current player and clears this listener so further taps are ignored,
        // then asks the parent to reload the block with the tapped channel's API URL.
        this.channelsAdapter.setListener(channelPosition -> {

            if (player != null) {
                player.release();
            }

            channelsAdapter.setListener(null);

            if (this.getParentFragment() instanceof ContentBlocksFragment) {
                ((ContentBlocksFragment) this.getParentFragment())
                        .reloadContent(channels.get(channelPosition).getApiUrl());
            }
        });
        this.layoutManagerHorizontal = new LinearLayoutManager(
                this.getActivity(),
                LinearLayoutManager.HORIZONTAL,
                false);
        this.recyclerViewChannels.setLayoutManager(this.layoutManagerHorizontal);
        this.recyclerViewChannels.setNestedScrollingEnabled(false);
        this.recyclerViewChannels.setAdapter(this.channelsAdapter);
        // Scrolls the channel strip so the active channel is in view; any failure is swallowed.
        try {
            if (this.recyclerViewChannels != null) {
                this.recyclerViewChannels.scrollToPosition(selectedChannelPosition);
            }

        } catch (Exception e) {
        }

        DividerItemDecoration horizontalItemDecoration = new DividerItemDecoration(
                this.getActivity(),
                LinearLayoutManager.HORIZONTAL);
        // requireNonNull throws if the divider drawable cannot be loaded.
        horizontalItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this.getActivity(), R.drawable.channels_divider)));
        this.recyclerViewChannels.addItemDecoration(horizontalItemDecoration);

        // The programs list and its adapter are set up only when the channel has programs; the
        // adapter also gets the server time from the block data.
        if (this.programs != null) {
            this.programsAdapter.setPrograms(programs);
            this.programsAdapter.setActivity(this.getActivity());
            this.programsAdapter.setServerTime(blockEntity.getData().getServerTime());
            this.layoutManagerVertical = new LinearLayoutManager(
                    this.getActivity(),
                    LinearLayoutManager.VERTICAL,
                    false);
            this.recyclerViewPrograms.setLayoutManager(this.layoutManagerVertical);
            this.recyclerViewPrograms.setNestedScrollingEnabled(false);
            this.recyclerViewPrograms.setAdapter(this.programsAdapter);
        }

        final long duration;
        final Random randomGenerator;
        final SubscribeOnlineErrorEntity subscribeError;
        subscribeError = this.blockEntity.getData().getSubscribeErrorEntity();
        // Any subscription error entity makes the block unavailable: it selects the
        // subscription-error branch here and stops onStart from requesting a stream.
        this.flagIsAvailable = subscribeError == null;
        Timber.d("flagIsAvailable: " + flagIsAvailable);
        if (flagIsAvailable) {
            // Each branch needs a first program with a non-null blockVpnUse flag; without one, no
            // player, countdown or message is set up here.
            if (activeChannel.getPrograms() != null
                    && !activeChannel.getPrograms().isEmpty()
                    && activeChannel.getPrograms().get(0).getBlockVpnUse() != null) {
                // blockVpnUse false selects playback or the countdown; true selects the VPN
                // message branch further down.
                if (!activeChannel.getPrograms().get(0).getBlockVpnUse()) {
                    this.videoSourcePresenter.setView(this);
                    randomGenerator = new Random();
                    duration = System.currentTimeMillis();

                    final long endTimeInMillis = activeChannel.getPrograms().get(0).getEndTimeInMillis();
                    randomGenerator.nextInt(3600);

                    if (this.activeChannel.getPrograms().get(0) != null) {
                        // Schedules a reload of this channel, passing endTimeInMillis straight to
                        // postDelayed as the delay.
                        handler.postDelayed(() -> {
                            if (this.getParentFragment() instanceof ContentBlocksFragment) {
                                ((ContentBlocksFragment) this.getParentFragment())
                                        .reloadContent(activeChannel.getApiUrl());
                            }
                        }, endTimeInMillis);
                    }

                    // A stream is attempted when there is a source URL and no not-available
                    // reason; otherwise the countdown to the next broadcast is shown.
                    if (this.channelSourceUrl != null
                            && (this.activeChannel.getNotAvailableReason() == null
                            || this.activeChannel.getNotAvailableReason().isEmpty())) {

                        if (this.activeChannel.getPrograms().get(0) != null) {
                            // Clears the post made just above and reposts the same reload, so one
                            // program-end reload is pending from this branch.
                            handler.removeCallbacksAndMessages(null);
                            handler.postDelayed(() -> {
                                if (this.getParentFragment() instanceof ContentBlocksFragment) {
                                    ((ContentBlocksFragment) this.getParentFragment())
                                            .reloadContent(activeChannel.getApiUrl());
                                }
                            }, endTimeInMillis);
                        }

                        // Titles and listeners are prepared here, but setupVideoPlayer only sizes
                        // the container and registers the receiver; the player itself is built in
                        // initializePlayer once the stream URL arrives.
                        this.videoTitle.setText(activeChannel.getChannelName());
                        this.castTitle.setText(activeChannel.getChannelName());
                        this.playerCompleteEvent = new PlayerCompleteEvent(this);
                        this.playerAdsEvent = new PlayerAdsEvent(this);
                        this.setupVideoPlayer();
                    } else {

                        if (this.activeChannel.getPrograms().get(0) != null) {
                            handler.removeCallbacksAndMessages(null);
                            handler.postDelayed(() -> {
                                if (this.getParentFragment() instanceof ContentBlocksFragment) {
                                    ((ContentBlocksFragment) this.getParentFragment())
                                            .reloadContent(activeChannel.getApiUrl());
                                }
                            }, endTimeInMillis);
                        }


                        // Hides the player and its spinner, shows the countdown and applies the
                        // current orientation's sizes to it.
                        this.videoNotAvailableInRegionText.setVisibility(View.GONE);
                        this.exoPlayerOnline.setVisibility(View.GONE);
                        this.progressBarPlayer.setVisibility(View.GONE);

                        // Показываем видимость таймера брадкаста
                        this.blockNextBroadcastIn.setVisibility(View.VISIBLE);
                        showElementsInOrientation(this.getResources().getConfiguration().orientation);

                        // Перезагружаем все через nextBroadcastIn
                        this.disposableNextBroadcast = Observable
                                .just(this.nextBroadcastInMs)
                                .delay(1000, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .repeat()
                                .subscribe(value -> {
                                    // delay plus repeat re-emits the value about once a second;
                                    // the emitted value is ignored and the field is read instead.
                                    // Example: from 2500 ms the ticks show 2 s, 1 s and 0 s, and
                                    // the fourth tick sees -500 and reloads.
                                    if (BlockChannelOnlineNowFragment.this.nextBroadcastInMs < 0) {
                                        if (this.disposableNextBroadcast != null) {
                                            this.disposableNextBroadcast.dispose();
                                        }

                                        // Reloads at once when the fragment is resumed; otherwise
                                        // the reload is left to onStart through mustReloadContent.
                                        if (this.isOnResume) {
                                            if (this.getParentFragment() instanceof ContentBlocksFragment) {
                                                ((ContentBlocksFragment) this.getParentFragment())
                                                        .reloadContent(activeChannel.getApiUrl());
                                            }

                                        } else {
                                            BlockChannelOnlineNowFragment.this.mustReloadContent = true;
                                        }
                                    } else {
                                        BlockChannelOnlineNowFragment.this.showTimesToNextBroadcast(BlockChannelOnlineNowFragment.this.nextBroadcastInMs);
                                    }

                                    // The decrement follows the check, so the first tick shows the
                                    // starting value; on the final tick it still runs after
                                    // dispose.
                                    BlockChannelOnlineNowFragment.this.nextBroadcastInMs -= 1000;
                                });
                    }

                    // Hidden at this point; showElementsInOrientation shows it again in landscape.
                    this.buttonBackPlayer.setVisibility(View.GONE);
                } else {
                    // VPN use is blocked for this program: no player is built, a program-end
                    // reload is scheduled and the VPN title and description are shown separated by
                    // a blank line.
                    randomGenerator = new Random();
                    duration = System.currentTimeMillis();

                    if (activeChannel.getPrograms().get(0) != null) {
                        final long endTimeInMillis = programs.get(0).getEndTimeInMillis();

                        handler.postDelayed(() -> {
                            if (this.getParentFragment() instanceof ContentBlocksFragment) {
                                ((ContentBlocksFragment) this.getParentFragment())
                                        .reloadContent(activeChannel.getApiUrl());
                            }
                        }, endTimeInMillis);
                    }

                    String vpnErrorMessage = activeChannel.getPrograms().get(0).getVpnErrorTitle() + "\n\n" +
                            activeChannel.getPrograms().get(0).getVpnErrorDescription();
                    this.videoNotAvailableInRegionText.setVisibility(View.VISIBLE);
                    this.videoNotAvailableInRegionText.setText(vpnErrorMessage);
                }
            }
        } else {
            if (activeChannel.getPrograms() != null
                    && !activeChannel.getPrograms().isEmpty()
                    && activeChannel.getPrograms().get(0).getBlockVpnUse() != null) {
                // Subscription-error branch: when VPN use is allowed the subscription panel is
                // filled in, otherwise the VPN message is shown instead.
                randomGenerator = new Random();
                duration = System.currentTimeMillis();
                if (!activeChannel.getPrograms().get(0).getBlockVpnUse()) {

                    if (activeChannel.getPrograms().get(0) != null) {
                        final long endTimeInMillis = programs.get(0).getEndTimeInMillis();

                        handler.postDelayed(() -> {
                            if (this.getParentFragment() instanceof ContentBlocksFragment) {
                                ((ContentBlocksFragment) this.getParentFragment())
                                        .reloadContent(activeChannel.getApiUrl());
                            }
                        }, endTimeInMillis);
                    }

                    this.videoNotAvailableInRegionText.setVisibility(View.GONE);
                    this.exoPlayerOnline.setVisibility(View.GONE);
                    this.subscriptionErrorContainer.setVisibility(View.VISIBLE);

                    // The panel background is loaded with Glide when a non-empty image address is
                    // given; otherwise the layout's own image stays.
                    if (subscribeError.getBackground() != null && !subscribeError.getBackground().isEmpty()) {
                        GlideApp.with(this.getActivity()).load(subscribeError.getBackground()).into(this.subscriptionErrorImage);
                    }

                    this.subscriptionErrorTitle.setText(subscribeError.getTitle());

                    this.subscriptionErrorButton.setText(subscribeError.getButtonTitle());
                    // Color.parseColor expects strings such as #RRGGBB and throws
                    // IllegalArgumentException on anything it cannot parse.
                    this.subscriptionErrorButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(subscribeError.getButtonMainColor())));
                    this.subscriptionErrorButton.setRippleColor(ColorStateList.valueOf(Color.parseColor(subscribeError.getButtonActiveColor())));
                    // Tapping the button copies its own title to the clipboard under the label
                    // promocode.
                    this.subscriptionErrorButton.setOnClickListener(v -> {
                        ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("promocode", subscribeError.getButtonTitle());
                        if (clipboard != null) {
                            clipboard.setPrimaryClip(clip);
                        }
                    });

                    // The whole link title becomes one clickable span; BetterLinkMovementMethod
                    // makes it respond to taps, and the URL opens only if some activity can handle
                    // it.
                    SpannableString linkTitle = new SpannableString(subscribeError.getLinkTitle());
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            Uri uri = Uri.parse(subscribeError.getLinkUrl());
                            if (uri != null) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
                                    startActivity(intent);
                                }
                            }
                        }
                    };
                    linkTitle.setSpan(clickableSpan, 0, linkTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    this.subscriptionErrorBottomText.setMovementMethod(BetterLinkMovementMethod.getInstance());
                    this.subscriptionErrorBottomText.setText(linkTitle);

                } else {

                    if (activeChannel.getPrograms().get(0) != null) {
                        final long endTimeInMillis = programs.get(0).getEndTimeInMillis();

                        handler.postDelayed(() -> {
                            if (this.getParentFragment() instanceof ContentBlocksFragment) {
                                ((ContentBlocksFragment) this.getParentFragment())
                                        .reloadContent(activeChannel.getApiUrl());
                            }
                        }, endTimeInMillis);
                    }

                    // VPN is blocked as well, so the subscription panel is hidden again and the
                    // VPN message is shown in its place.
                    this.exoPlayerOnline.setVisibility(View.GONE);
                    this.subscriptionErrorContainer.setVisibility(View.GONE);
                    Log.e("TAG", activeChannel.getPrograms().get(0).getVpnErrorDescription());
                    String vpnErrorMessage = activeChannel.getPrograms().get(0).getVpnErrorTitle() + "\n\n" +
                            activeChannel.getPrograms().get(0).getVpnErrorDescription();
                    this.videoNotAvailableInRegionText.setVisibility(View.VISIBLE);
                    this.videoNotAvailableInRegionText.setText(vpnErrorMessage);
                }
            }
        }
    }

    /**
     * Opens the second-screen activity with the numeric id parsed from the action button's API
     * URL.
     */
    private void openSecondScreen(int secondScreenId) {
        final Intent secondScreenIntent = new Intent(requireContext(), SecondScreenActivity.class);
        secondScreenIntent.putExtra("secondScreenId", secondScreenId);
        startActivity(secondScreenIntent);
    }

    /**
     * pollType "common" opens the common poll screen; any other value, including "payed", opens
     * the paid one. Both get the same poll URL and title extras.
     */
    private void openOldPoll(String pollType, String pollUrl, String pollTitle) {
        final Intent openPollContainerIntent;

        if ("common".equals(pollType)) {
            openPollContainerIntent = new Intent(getActivity(), PollCommonFinalActivity.class);
            openPollContainerIntent.putExtra("pollApiUrlKey", pollUrl);
            openPollContainerIntent.putExtra("pollTitleKey", pollTitle);
        } else {
            openPollContainerIntent = new Intent(getActivity(), PollPayedFinalActivity.class);
            openPollContainerIntent.putExtra("pollApiUrlKey", pollUrl);
            openPollContainerIntent.putExtra("pollTitleKey", pollTitle);

        }

        startActivity(openPollContainerIntent);
    }

    /**
     * Signed-in users get the mask poll screen; others are sent to the auth screen with the
     * channel's API URL and the login and register titles from the block data.
     */
    private void openMaskPoll(boolean isAuthorized, String pollUrl, String pollTitle) {
        if (isAuthorized) {
            final Intent openPollContainerIntent = new Intent(getActivity(), PollMaskActivity.class);
            openPollContainerIntent.putExtra("pollApiUrlKey", pollUrl);
            openPollContainerIntent.putExtra("pollTitleKey", pollTitle);

            startActivity(openPollContainerIntent);
        } else {
            Intent intent = new Intent(getActivity(), AuthRegistrationActivity.class);
            intent.putExtra("onlineUrlForLoading", activeChannel.getApiUrl());
            intent.putExtra("login_title", blockEntity.getData().getLoginTitle());
            intent.putExtra("register_title", blockEntity.getData().getRegisterTitle());
            startActivity(intent);
        }
    }

    /**
     * One button fills the row; two buttons get an 18 dp spacer between them, added after index 0.
     * Any other count adds nothing.
     */
    private void setupActionButtons(List<ProjectActionButton> actionButtonsList) {
        if (actionButtonsList.size() == 1) {
            RelativeLayout actionButton = createActionButton(actionButtonsList.get(0), onActionClickListener, 0);
            llActionButtonsContainer.addView(actionButton);
        } else if (actionButtonsList.size() == 2) {
            for (int i = 0; i < actionButtonsList.size(); i++) {
                RelativeLayout actionButton = createActionButton(actionButtonsList.get(i), onActionClickListener, i);
                llActionButtonsContainer.addView(actionButton);

                if (i % 2 == 0) {
                    View v = new View(requireContext());
                    v.setLayoutParams(new LinearLayout.LayoutParams(OnePlusOneHelper.getPxFromDp(getResources(), 18), 1));
                    llActionButtonsContainer.addView(v);
                }
            }
        }
    }

    /**
     * Width 0 with weight 1 makes the buttons share the row equally at 36 dp height. The tag
     * stores the index so onActionClickListener can look the button up in activeChannel's action
     * list.
     */
    private RelativeLayout createActionButton(
            ProjectActionButton item,
            final View.OnClickListener clickListener,
            int position) {
        RelativeLayout resultLayout = new RelativeLayout(requireContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, OnePlusOneHelper.getPxFromDp(getResources(), 36));
        params.weight = 1f;
        resultLayout.setLayoutParams(params);

        Drawable background = DrawableHelpers.getRippleDrawable(
                Color.parseColor(item.getMainColor()),
                Color.parseColor(item.getActiveColor()),
                18);

        resultLayout.setBackground(background);
        resultLayout.setClickable(true);
        resultLayout.setFocusable(true);

        TextView buttonTextView = new TextView(requireContext());
        buttonTextView.setText(item.getText());

        RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        buttonTextView.setLayoutParams(textViewParams);
        buttonTextView.setEllipsize(TextUtils.TruncateAt.END);
        buttonTextView.setGravity(4);
        buttonTextView.setTextColor(Color.WHITE);
        buttonTextView.setTextSize(16f);
        buttonTextView.setText(item.getText());

        resultLayout.addView(buttonTextView);

        resultLayout.setTag(position);
        resultLayout.setOnClickListener(clickListener);

        return resultLayout;
    }

    /**
     * A user counts as signed in when an access token is stored. Unknown button types and poll
     * types that are neither old nor mask-prefixed do nothing.
     */
    private final View.OnClickListener onActionClickListener = v -> {
        final int tag = (int) v.getTag();
        final ProjectActionButton actionButton = activeChannel.getActionButtons().get(tag);
        final String accessToken = sharedPreferencesManager.getAccessToken();
        final boolean isAuthorized = accessToken != null;

        if (actionButton.getType().equals("second_screen")) {
            if (isAuthorized) {
                // The id is the last path segment of the API URL. Example: a URL ending in
                // /second_screen/42 gives 42; a non-numeric segment makes parseInt throw
                // NumberFormatException.
                final int secondScreenId = Integer.parseInt(actionButton.getApiUrl().substring(actionButton.getApiUrl().lastIndexOf("/") + 1));
                openSecondScreen(secondScreenId);
            } else {
                Intent intent = new Intent(requireContext(), AuthRegistrationActivity.class);
                startActivity(intent);
            }
        } else if (actionButton.getType().equals("poll")) {
            final boolean isCommonPoll = "common".equals(actionButton.getPollType());
            final boolean isPayedPoll = "payed".equals(actionButton.getPollType());
            final boolean isOldPoll = isCommonPoll || isPayedPoll;
            if (isOldPoll) {
                openOldPoll(actionButton.getPollType(), actionButton.getApiUrl(), actionButton.getText());
            } else if (actionButton.getPollType().startsWith("mask")) {
                openMaskPoll(isAuthorized, actionButton.getApiUrl(), actionButton.getText());
            }
        }
    };

    /**
     * Reads two theme attributes into the dialog color fields; the same TypedValue is reused, so
     * each data value is copied out right after its resolve.
     */
    private void setupColors() {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getActivity().getTheme();
        theme.resolveAttribute(R.attr.background_color, typedValue, true);
        this.colorDialogBackground = typedValue.data;
        theme.resolveAttribute(R.attr.text_color, typedValue, true);
        this.colorDialogContent = typedValue.data;
    }

    /**
     * Sizes the player container from videoRatio, builds the user agent used by every data source
     * and registers playerStopReceiver for both player actions.
     */
    private void setupVideoPlayer() {
        this.exoPlayerOnlineContainer.getLayoutParams().height = (int) (this.videoRatio * OnePlusOneHelper.obtainScreenWidth(this.getActivity()));
        this.userAgent = Util.getUserAgent(this.getActivity(), this.getString(R.string.app_name));
        if (this.playerStopReceiver != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(PLAYER_MUST_STOP);
            filter.addAction(PLAYER_MUST_PLAY);
            LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(playerStopReceiver, filter);
        }
    }

    private void setupTrialTimeLeftPanel() {
        Timber.d("setupTrialTimeLeftPanel, blockEntity.getData().getTrialTimeLeft(): " + blockEntity.getData().getTrialTimeLeft());
        // A trial time of "0" means there is no trial, and the panel is left alone. Any parse or
        // color error later on hides the container and leaves needShowTrialPanel false.
        if (!blockEntity.getData().getTrialTimeLeft().equals("0")) {
            try {
                int trialTimeLeft = Integer.parseInt(blockEntity.getData().getTrialTimeLeft());
                int trialPingPeriod = Integer.parseInt(blockEntity.getData().getTrialPingPeriod());
                String trialPingUrl = blockEntity.getData().getTrialPingUrl();

                Timber.d("setupTrialTimeLeftPanel, trialTimeLeft: " + trialTimeLeft);

                // Splits the seconds into minutes and seconds for the initial mm:ss text. Example:
                // 125 seconds gives 2 minutes and 5 seconds, shown as 02:05.
                int minutesLeft = trialTimeLeft / 60;
                int secondsLeft = trialTimeLeft - ((trialTimeLeft / 60) * 60);

                btnTrialTime.setText(blockEntity.getData().getTrialButtonLabel());
                btnTrialTime.setOnClickListener(view -> {
                    Uri uri = Uri.parse(blockEntity.getData().getTrialButtonUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
                        startActivity(intent);
                    }
                });
                btnTrialTime.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(blockEntity.getData().getTrialButtonMainColor())));
                btnTrialTime.setRippleColor(ColorStateList.valueOf(Color.parseColor(blockEntity.getData().getTrialButtonActiveColor())));
                tvTrialTimeMessage.setText(blockEntity.getData().getTrialTitle());
                trialPingPresenter.setView(this);


                trialTimeTextView.setText((minutesLeft < 10 ? "0" + minutesLeft : minutesLeft) + ":" +
                        (secondsLeft < 10 ? "0" + secondsLeft : secondsLeft));

                needShowTrialPanel = true;

                if (trialTimeLeft > 0)
                    trialTimer = new CountDownTimer(trialTimeLeft * 1000L, 1000L) {

                        public void onTick(long millisUntilFinished) {
                            final long trialMinutes = (millisUntilFinished / 1000) / 60;
                            final long trialSeconds = (millisUntilFinished / 1000) - (((millisUntilFinished / 1000) / 60) * 60);

                            Timber.d("setupTrialTimeLeftPanel, minutesLeft: " + trialMinutes);

                            trialTimeTextView.setText((trialMinutes < 10 ? "0" + trialMinutes : trialMinutes) + ":" +
                                    (trialSeconds < 10 ? "0" + trialSeconds : trialSeconds));

                        }

                        // When the trial runs out, the periodic pings stop and one final ping is
                        // sent; a failed ping makes onTrialPingMade reload the block.
                        public void onFinish() {
                            if (trialTimer != null) {
                                trialTimer.cancel();
                                trialTimer = null;
                            }

                            if (getParentFragment() instanceof ContentBlocksFragment) {
                                if (trialPingTimerDisposable != null) {
                                    trialPingTimerDisposable.dispose();
                                    trialPingTimerDisposable = null;
                                }

                                trialPingPresenter.pingTrial(trialPingUrl);
                            }
                        }
                    }.start();

                // interval waits one full period before the first ping and then repeats. Example:
                // a period of 30 pings at 30 s, 60 s and so on, with results handled on the main
                // thread.
                if (trialPingPeriod > 0 && trialPingUrl != null) {
                    trialPingTimerDisposable = Observable
                            .interval(trialPingPeriod, trialPingPeriod, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(time -> trialPingPresenter.pingTrial(trialPingUrl));
                }

            } catch (Exception e) {
                trialTimeContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * An empty or null reason leaves the not-available panel in its layout state.
     */
    private void setupIsAvailablePanel() {
        if (activeChannel.getNotAvailableReason() != null
                && !activeChannel.getNotAvailableReason().isEmpty()) {

            blockIsNotAvailableContainer.setVisibility(View.VISIBLE);
            textIsNotAvailablePlayer.setText(activeChannel.getNotAvailableReason());
        }
    }

    /**
     * Util.inferContentType picks the source type from the URI. DASH and SmoothStreaming load
     * chunks through the default HTTP stack (20 s connect and read timeouts, cross-protocol
     * redirects allowed) and manifests through OkHttp; HLS and progressive use OkHttp throughout.
     * Other types show a toast and return null.
     */
    private MediaSource buildMediaSource(Uri uri) {
        DefaultHttpDataSourceFactory defaultHttpDataSourceFactory = new DefaultHttpDataSourceFactory(this.userAgent, this.bandwidthMeter, 20000, 20000, true);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this.getActivity(), this.bandwidthMeter, defaultHttpDataSourceFactory);
        OkHttpDataSourceFactory okHttpDataSourceFactory = new OkHttpDataSourceFactory(okHttpClient, this.userAgent, this.bandwidthMeter);
        int type = Util.inferContentType(uri);
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(dataSourceFactory),
                        okHttpDataSourceFactory)
                        .createMediaSource(uri);

            case C.TYPE_SS:
                return new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(dataSourceFactory),
                        okHttpDataSourceFactory)
                        .createMediaSource(uri);

            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(okHttpDataSourceFactory).createMediaSource(uri);

            case C.TYPE_OTHER:

                return new ProgressiveMediaSource.Factory(okHttpDataSourceFactory).createMediaSource(uri);
            default:
                Toast.makeText(this.getActivity(), "Unsupported video type", Toast.LENGTH_LONG).show();
                return null;
        }
    }

    /**
     * Needs the player to exist, since the ad loader is attached to it before preparing;
     * initializePlayer creates the player first. Ads use Ukrainian when the saved language is UKR
     * and Russian otherwise, with 9-second media and VAST timeouts.
     */
    private MediaSource buildMediaSourceWithAds(Uri uri) {
        ImaSdkSettings imaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings();
        imaSdkSettings.setAutoPlayAdBreaks(true);

        String language = this.sharedPreferencesManager.getLanguage() == Enums.Langs.UKR
                ? "uk"
                : "ru";
        imaSdkSettings.setLanguage(language);

        this.adsLoader = new ImaAdsLoader.Builder(this.getActivity())
                .setImaSdkSettings(imaSdkSettings)
                .setMediaLoadTimeoutMs(9000)
                .setVastLoadTimeoutMs(9000)
                .buildForAdTag(Uri.parse(this.videoAdsUrl));

        this.adsLoader.addCallback(this.playerAdsEvent);
        this.adsLoader.setPlayer(this.player);
        // Wraps the content source so IMA ads play around it. The ad tag URL serves as the
        // DataSpec and as the ads id, this fragment builds ad media sources and the player view
        // hosts the ad UI.
        return new AdsMediaSource(
                this.buildMediaSource(uri),
                new DataSpec(Uri.parse(this.videoAdsUrl)),
                this.videoAdsUrl,
                this,
                this.adsLoader,
                this.exoPlayerOnline);
    }

    /**
     * Ads count as finished only when the callback and player.isPlayingAd() both say none is
     * playing. Then the controls return, or the trial panel replaces them; during an ad both are
     * hidden and the back button shows in landscape.
     */
    @Override
    public void adsPlayStateChanged(boolean isAdPlaying) {
        if (this.isAdded()) {
            if (!isAdPlaying && !this.player.isPlayingAd()) {
                this.isAdsPlaying = false;
                this.controllsView.setVisibility(View.VISIBLE);
                this.buttonBackAds.setVisibility(View.GONE);

                if (this.needShowTrialPanel) {
                    this.trialTimeContainer.setVisibility(View.VISIBLE);
                    this.controllsView.setVisibility(View.GONE);
                }

            } else {
                this.isAdsPlaying = true;
                this.controllsView.setVisibility(View.GONE);
                if (BlockChannelOnlineNowFragment.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                    this.buttonBackAds.setVisibility(View.VISIBLE);

                this.trialTimeContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requests the opposite orientation; when the activity handles orientation changes itself,
     * onConfigurationChanged then resizes the layout.
     */
    @OnClick(R.id.video_controlls_fullscreen_button)
    public void onFullScreenClick() {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @OnClick(R.id.video_controlls_back_button)
    public void onVideoBackPressed() {
        this.getActivity().onBackPressed();
    }

    /**
     * Hides the ExoPlayer controller first so the options overlay is not covered by it.
     */
    @OnClick(R.id.video_controlls_options)
    public void onVideoOptionsClick() {
        this.exoPlayerOnline.hideController();
        this.videoOptionsLayoutContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Закрытие диалога с настройками видео
     */
    @OnClick(R.id.options_layout_close_img)
    public void onVideoOptionsClose() {
        this.videoOptionsLayoutContainer.setVisibility(View.GONE);
    }

    @OnClick(R.id.options_layout_settings_img)
    public void onVideoOptionsSettingsClick() {
        // Quality selection is offered only for local playback, not while a cast session is
        // connected.
        if (castContext == null || castContext.getCastState() != CastState.CONNECTED) {
            this.videoOptionsLayoutContainer.setVisibility(View.GONE);

            TrackSelectionDialogBuilder trackSelectionDialogBuilder = new TrackSelectionDialogBuilder(
                    this.getActivity(),
                    this.getString(R.string.dialog_quality_title),
                    this.trackSelector,
                    this.getVideoRendererType(this.trackSelector, this.player, C.TRACK_TYPE_VIDEO)
            );
            trackSelectionDialogBuilder.setShowDisableOption(false);
            // Tracks are listed by video height. Example: a 1280x720 format appears as 720p.
            trackSelectionDialogBuilder.setTrackNameProvider(format -> format.height + "p");
            final AlertDialog dialog = (AlertDialog) trackSelectionDialogBuilder.build();
            dialog.show();
            // The dialog buttons are recolored after show(), because AlertDialog only creates its
            // buttons once it is shown.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(ContextCompat.getColor(this.getActivity(), R.color.transparent));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this.getActivity(), R.color.black));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(ContextCompat.getColor(this.getActivity(), R.color.transparent));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this.getActivity(), R.color.black));
        }
    }

    /**
     * Returns the index of the first renderer that has track groups and matches the requested
     * type, or -1. Example: renderers ordered video, audio, text with video tracks loaded give 0
     * for TRACK_TYPE_VIDEO.
     */
    private int getVideoRendererType(final DefaultTrackSelector trackSelector, final SimpleExoPlayer simpleExoPlayer, final int rendererType) {
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); ++i) {
            TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(i);
            if (trackGroups != null && trackGroups.length > 0 && simpleExoPlayer.getRendererType(i) == rendererType) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Блокировка экрана во время просмотра видео
     */
    @OnClick(R.id.options_layout_lock_img)
    public void onVideoOptionsLockClick() {
        this.videoOptionsLayoutContainer.setVisibility(View.GONE);
        this.blockControllsContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Разблокировка экрана во время просмотра видео
     */
    @OnClick(R.id.video_controlls_unlock_image)
    public void onUnlockClick() {
        this.optionsButton.setVisibility(View.VISIBLE);
        this.blockControllsContainer.setVisibility(View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.showElementsInOrientation(newConfig.orientation);
    }

    /**
     * Portrait sizes the player, countdown, not-available and subscription panels to videoRatio ×
     * screen width and shows the lists; landscape gives them the helper's screen width and shows
     * the back buttons. Other orientation values change nothing.
     */
    private void showElementsInOrientation(int orientation) {
        switch (orientation) {
            // Портретная ориентация
            case Configuration.ORIENTATION_PORTRAIT: {
                this.nonPlayerContentContainer.setVisibility(View.VISIBLE);
                this.exoPlayerOnlineContainer.getLayoutParams().height = (int) (this.videoRatio * OnePlusOneHelper.obtainScreenWidth(this.getActivity()));
                this.blockNextBroadcastIn.getLayoutParams().height = (int) (this.videoRatio * OnePlusOneHelper.obtainScreenWidth(this.getActivity()));
                this.blockLiveNotAvailable.getLayoutParams().height = (int) (this.videoRatio * OnePlusOneHelper.obtainScreenWidth(this.getActivity()));
                this.subscriptionErrorContainer.getLayoutParams().height = (int) (this.videoRatio * OnePlusOneHelper.obtainScreenWidth(this.getActivity()));
                this.fullScreenButton.setImageDrawable(this.imageFullScreen);
                this.buttonBackPlayer.setVisibility(View.GONE);
                this.buttonBackAds.setVisibility(View.GONE);
                break;
            }
            // Ландшафтная ориентация
            case Configuration.ORIENTATION_LANDSCAPE: {
                this.nonPlayerContentContainer.setVisibility(View.GONE);
                this.exoPlayerOnlineContainer.getLayoutParams().height = OnePlusOneHelper.obtainScreenWidth(this.getActivity());
                this.blockNextBroadcastIn.getLayoutParams().height = OnePlusOneHelper.obtainScreenWidth(this.getActivity());
                this.blockLiveNotAvailable.getLayoutParams().height = OnePlusOneHelper.obtainScreenWidth(this.getActivity());
                this.subscriptionErrorContainer.getLayoutParams().height = OnePlusOneHelper.obtainScreenWidth(this.getActivity());
                this.fullScreenButton.setImageDrawable(this.imageFullScreenExit);
                this.buttonBackPlayer.setVisibility(View.VISIBLE);
                if (this.isAdsPlaying)
                    this.buttonBackAds.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override
    public void onVideoObtained(@NonNull String url) {
        // Casts when a cast session is available, otherwise builds a new local player; in both
        // cases the URL is kept for later cast handoffs.
        this.videoStreamUrl = url;

        if (this.castPlayer != null && this.castPlayer.isCastSessionAvailable()) {
            this.progressBarPlayer.setVisibility(View.GONE);
            this.exoPlayerOnline.setVisibility(View.INVISIBLE);
            this.controllsView.setVisibility(View.GONE);

            this.onCastSessionAvailable();
        } else {
            this.initializePlayer();
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
        this.progressBarPlayer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onErrorObtained(@NonNull String error) {
        // Skipped while the activity is finishing. The player is released so a retry from the
        // dialog builds a new one, and the dialog text depends on connectivity.
        if (!this.requireActivity().isFinishing()) {
            this.errorDialog.dismiss();
            this.releasePlayer();
            if (!this.isThereInternetConnection()) {
                this.errorDialog.setContent(R.string.no_connection_message);
                this.errorDialog.show();
            } else {
                this.errorDialog.setContent(R.string.playback_error_message);
                this.errorDialog.show();
            }
        }
    }

    @OnClick(R.id.exo_play)
    public void onPlayClick() {
        // After more than 15 s of pause the source is re-prepared from its default position.
        // Example: a pause at t = 0 and play at t = 20 s gives 20000 > 15000, so it reloads;
        // shorter pauses just resume.
        if (Math.abs(this.timeOfLastPause - System.currentTimeMillis()) > 15000) {
            this.progressBarPlayer.setVisibility(View.VISIBLE);
            this.player.prepare(currentMediaSource, true, false);
        }
        this.player.setPlayWhenReady(true);
    }

    @OnClick(R.id.exo_pause)
    public void onPauseClick() {
        this.player.setPlayWhenReady(false);
        this.timeOfLastPause = System.currentTimeMillis();
    }

    private void initializePlayer() {
        // The bandwidth meter feeds both the adaptive track selection and the data sources built
        // in buildMediaSource, so it must exist before the media source is built.
        this.bandwidthMeter = new DefaultBandwidthMeter.Builder(this.getActivity()).build();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        this.trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        // When the user prefers high quality, the selector is forced to the highest supported
        // bitrate instead of adapting.
        DefaultTrackSelector.Parameters parameters = this.trackSelector
                .getParameters()
                .buildUpon()
                .setForceHighestSupportedBitrate(this.sharedPreferencesManager.isHighQuality())
                .build();
        this.trackSelector.setParameters(parameters);

        this.player = ExoPlayerFactory.newSimpleInstance(
                this.getActivity(),
                new DefaultRenderersFactory(this.getActivity()),
                this.trackSelector,
                new DefaultLoadControl());

        this.exoPlayerOnline.setPlayer(this.player);

        // A non-empty ad URL wraps the stream in an AdsMediaSource; otherwise the plain source is
        // used.
        if (this.videoAdsUrl != null && !this.videoAdsUrl.isEmpty()) {
            this.currentMediaSource = this.buildMediaSourceWithAds(Uri.parse(this.videoStreamUrl));
        } else {
            this.currentMediaSource = this.buildMediaSource(Uri.parse(this.videoStreamUrl));
        }

        // Prepared without resetting position or state, and set to start as soon as it is ready.
        this.player.prepare(this.currentMediaSource, false, false);
        this.player.setPlayWhenReady(true);

        this.player.addVideoListener(this.videoListener);
        this.player.addListener(this.playerCompleteEvent);

        this.videoControllsTimePanel.setVisibility(View.GONE);
        this.containerBackward.setVisibility(View.GONE);
        this.containerForward.setVisibility(View.GONE);
        this.onAirPanel.setVisibility(View.VISIBLE);

        // While the trial panel is needed and no ad plays, hiding the controller shows the trial
        // panel and showing it hides the panel; controllsView always takes the opposite
        // visibility.
        exoPlayerOnline.setControllerVisibilityListener(visibility -> {
            if (isAdded()) {
                if (needShowTrialPanel
                        && (player != null && !player.isPlayingAd())) {
                    trialTimeContainer.setVisibility(visibility == View.GONE ? View.VISIBLE : View.GONE);
                    controllsView.setVisibility(trialTimeContainer.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                }
            }
        });

    }

    private VideoListener videoListener = new VideoListener() {
        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                                       float pixelWidthHeightRatio) {
            // Stores height divided by width and resizes the layout. Example: a 1280x720 stream
            // gives 0.5625, the 16:9 ratio.
            videoRatio = (double) height * 1.f / width;
            showElementsInOrientation(BlockChannelOnlineNowFragment.this.getResources().getConfiguration().orientation);
        }

        @Override
        public void onRenderedFirstFrame() {
            // The first frame ends loading. If a cast session is already connected, local playback
            // stops and the placeholder names the cast device.
            controllsView.setVisibility(View.VISIBLE);
            progressBarPlayer.setVisibility(View.GONE);

            // Cast session is connected: stop local playback and show the cast placeholder
            if (castContext != null && castContext.getCastState() == CastState.CONNECTED) {
                player.stop(true);

                connectedCastText.setText(
                        getString(
                                R.string.cast_is_active,
                                castContext.getSessionManager().getCurrentCastSession().getCastDevice().getFriendlyName()
                        )
                );
                connectedCastPlaceholder.setVisibility(View.VISIBLE);
                progressBarPlayer.setVisibility(View.GONE);
            } else {
                connectedCastPlaceholder.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Records when the app went to the background for onStart's 15-second check, pauses local
     * playback and detaches the cast listener.
     */
    @Override
    public void onStop() {
        super.onStop();
        this.isOnResume = false;
        this.timeGoingToBackground = System.currentTimeMillis();
        if (this.player != null) {
            this.player.setPlayWhenReady(false);
        }

        if (castPlayer != null) {
            castPlayer.setSessionAvailabilityListener(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Local playback is paused only when no cast session is available, so casting carries on;
        // the cast listener is detached until onResume.
        if (this.castPlayer == null || !this.castPlayer.isCastSessionAvailable()) {
            if (this.player != null) {
                this.player.setPlayWhenReady(false);
            }
        }

        if (castPlayer != null) {
            castPlayer.setSessionAvailabilityListener(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Mirrors onPause: local playback resumes only when not casting, and the cast listener is
        // attached again.
        if (this.castPlayer == null || !this.castPlayer.isCastSessionAvailable()) {
            if (this.player != null) {
                this.player.setPlayWhenReady(true);
            }
        }

        if (castPlayer != null) {
            castPlayer.setSessionAvailabilityListener(this);
        }
    }

    /**
     * Stops and releases the ad loader, then releases the player and removes its listeners. Each
     * part runs only when its event listener exists, which is true only in the playable branch.
     */
    private void releasePlayer() {
        if (this.adsLoader != null && this.playerAdsEvent != null) {
            this.adsLoader.stopAd();
            this.adsLoader.release();
            this.adsLoader.removeCallback(this.playerAdsEvent);
            this.adsLoader = null;
        }

        if (this.player != null && this.playerCompleteEvent != null) {
            this.player.release();
            this.player.removeListener(this.playerCompleteEvent);
            this.player.removeVideoListener(videoListener);
            this.player = null;
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // When the player wants to play but is buffering during an ad, the ad is resumed through
        // the loader.
        if (playWhenReady && playbackState == Player.STATE_BUFFERING) {
            if (this.player != null && this.player.isPlayingAd()) {
                this.adsLoader.resumeAd();
            }
        }
    }

    @Override
    public void onTracksLoaded(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onVideoEnded() {
    }


    @Override
    public void onVideoPlayerError(String error) {
        // Without a connection the dialog is shown with its current text. Otherwise an existing
        // source is re-prepared from its default position; with no source or player a new URL is
        // requested.
        if (this.isAdded()) {
            this.errorDialog.dismiss();
            if (!this.isThereInternetConnection()) {
                this.errorDialog.show();
            } else {
                if (this.currentMediaSource != null && this.player != null) {
                    this.progressBarPlayer.setVisibility(View.VISIBLE);
                    this.player.prepare(this.currentMediaSource, true, false);
                    this.player.setPlayWhenReady(true);
                } else {
                    this.videoSourcePresenter.getVideoUrl(this.channelSourceUrl);
                }
            }
        }
    }

    /**
     * ping success - trial period has not expired,
     * ping fail - trial period expired - reload the channel content
     *
     * @param trialPingMade boolean
     */
    @Override
    public void onTrialPingMade(boolean trialPingMade) {
        if (!trialPingMade) {
            if (this.getParentFragment() instanceof ContentBlocksFragment) {
                ((ContentBlocksFragment) this.getParentFragment())
                        .reloadContent(activeChannel.getApiUrl());
            }
        }
    }

    /**
     * Configurate the dialog. Set it's main components
     */
    private void configurateDialogs() {
        // The dialog is not cancelable and does not dismiss itself, so each button dismisses it.
        // Retry hides the controls, asks for a fresh stream URL and resets the quality flag; exit
        // goes back.
        this.errorDialog = new MaterialDialog.Builder(this.requireActivity())
                .contentColorRes(R.color.black)
                .widgetColorRes(R.color.red)
                .backgroundColorRes(R.color.white)
                .cancelable(false)
                .autoDismiss(false)
                .content(R.string.no_connection_message)
                .positiveText(R.string.replay)
                .positiveColorRes(R.color.red)
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    if (controllsView != null) {
                        controllsView.setVisibility(View.GONE);
                    }

                    videoSourcePresenter.getVideoUrl(channelSourceUrl);
                    qualityWasChangedByUser = false;
                })
                .negativeText(R.string.exit)
                .negativeColorRes(R.color.red)
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                    requireActivity().onBackPressed();
                })
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The cast listener is attached even for unavailable blocks; everything else requires
        // flagIsAvailable.
        if (this.castPlayer != null) {
            this.castPlayer.setSessionAvailabilityListener(this);
        }

        if (this.flagIsAvailable) {
            this.videoSourcePresenter.setView(this);

            if (this.getActivity() instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) this.getActivity();

                // Stops here unless the activity is a BaseActivity whose current fragment is this
                // block's parent, so the block does no more while its parent is not current.
                if (!activity.getCurrentFragment().equals(this.getParentFragment())) {
                    return;
                }
            } else {
                return;
            }

            this.isOnResume = true;

            // A countdown that expired while stopped reloads the block now, after the trial timers
            // are stopped.
            if (this.mustReloadContent) {
                if (this.trialTimer != null) {
                    this.trialTimer.cancel();
                    this.trialTimer = null;
                }

                if (this.trialPingTimerDisposable != null) {
                    this.trialPingTimerDisposable.dispose();
                    this.trialPingTimerDisposable = null;
                }

                if (this.getParentFragment() instanceof ContentBlocksFragment) {
                    ((ContentBlocksFragment) this.getParentFragment())
                            .reloadContent(activeChannel.getApiUrl());
                }
            } else {
                if (this.player != null) {

                    // Same 15-second rule as onPlayClick, measured from onStop. Example: 40 s in
                    // the background re-prepares the source; 5 s just resumes.
                    if (Math.abs(System.currentTimeMillis() - this.timeGoingToBackground) > 15000) {
                        this.progressBarPlayer.setVisibility(View.VISIBLE);
                        this.player.prepare(this.currentMediaSource, true, false);
                    }
                    this.player.setPlayWhenReady(true);
                } else if (!this.isThereInternetConnection()) {
                    if (!this.errorDialog.isShowing()) {
                        this.errorDialog.setContent(R.string.no_connection_message);
                        this.errorDialog.show();
                    }
                } else {
                    if (this.errorDialog.isShowing()) {
                        this.errorDialog.dismiss();
                    }
                    // The stream is requested only when the channel has a source URL and no
                    // not-available reason, the same test onViewCreated uses.
                    if (this.channelSourceUrl != null
                            && (this.activeChannel.getNotAvailableReason() == null
                            || this.activeChannel.getNotAvailableReason().isEmpty())) {
                        this.videoSourcePresenter.getVideoUrl(this.channelSourceUrl);
                    }
                }
            }
        }
    }

    /**
     * Splits the remaining time into whole days, hours, minutes and seconds, taking each unit out
     * before computing the next, so hours stay in 0–23; the days are shown added to the hours.
     * Example: 3,725,000 ms gives 0 days, 1 hour, 2 minutes and 5 seconds.
     */
    private void showTimesToNextBroadcast(long nextBroadcastInMs) {
        final long days = TimeUnit.MILLISECONDS.toDays(nextBroadcastInMs);
        nextBroadcastInMs -= TimeUnit.DAYS.toMillis(days);
        final long hours = TimeUnit.MILLISECONDS.toHours(nextBroadcastInMs);
        nextBroadcastInMs -= TimeUnit.HOURS.toMillis(hours);
        final long minutes = TimeUnit.MILLISECONDS.toMinutes(nextBroadcastInMs);
        nextBroadcastInMs -= TimeUnit.MINUTES.toMillis(minutes);
        final long seconds = TimeUnit.MILLISECONDS.toSeconds(nextBroadcastInMs);
        this.broadcastHoursCount.setText(String.valueOf(TimeUnit.DAYS.toHours(days) + hours));
        this.broadcastMinutesCount.setText(String.valueOf(minutes));
        this.broadcastSecondsCount.setText(String.valueOf(seconds));
    }

    /**
     * Called by AdsMediaSource for ad media URIs; builds them like the main stream.
     */
    @Override
    public MediaSource createMediaSource(Uri uri) {
        return this.buildMediaSource(uri);
    }

    /**
     * Declares the content types this factory builds for ads: DASH, HLS and everything else
     * handled as progressive.
     */
    @Override
    public int[] getSupportedTypes() {
        return new int[]{
                C.TYPE_DASH,
                C.TYPE_HLS,
                C.TYPE_OTHER
        };
    }

    @Override
    public MediaSourceFactory setDrmSessionManager(@Nullable DrmSessionManager drmSessionManager) {
        return null;
    }

    @Override
    public MediaSourceFactory setStreamKeys(@Nullable List<StreamKey> streamKeys) {
        return null;
    }

    /**
     * Opens the auth screen with the channel's API URL and titles, and also asks it to show the
     * buy-without-login option.
     */
    @OnClick(R.id.online_auth_button)
    public void onAuthClick() {
        Intent intent = new Intent(getActivity(), AuthRegistrationActivity.class);
        intent.putExtra("onlineUrlForLoading", activeChannel.getApiUrl());
        intent.putExtra("login_title", blockEntity.getData().getLoginTitle());
        intent.putExtra("register_title", blockEntity.getData().getRegisterTitle());
        intent.putExtra("needToShowBuyWithoutAuthKey", true);
        startActivity(intent);
    }

    /**
     * Does nothing until a stream URL exists. It then stops and hides local playback, names the
     * connected device, loads the live item at position 0 on the cast player and logs a Firebase
     * event.
     */
    @Override
    public void onCastSessionAvailable() {
        if (this.videoStreamUrl == null) {
            return;
        }

        this.exoPlayerOnline.setVisibility(View.INVISIBLE);
        this.controllsView.setVisibility(View.GONE);
        this.connectedCastPlaceholder.setVisibility(View.VISIBLE);

        if (this.player != null) {
            this.player.stop(true);
        }

        this.connectedCastText.setText(
                getString(
                        R.string.cast_is_active,
                        castContext.getSessionManager().getCurrentCastSession().getCastDevice().getFriendlyName()
                )
        );

        MediaQueueItem item = new MediaQueueItem.Builder(this.buildMediaInfo(this.videoStreamUrl))
                .build();
        this.castPlayer.loadItem(item, 0);

        this.castControllsView.setPlayer(this.castPlayer);
        this.castControllsView.show();

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity());
        mFirebaseAnalytics.logEvent("EVENT_CHROMECAST_ON", new Bundle());
    }

    /**
     * Restores the local view and stops the player, then asks for a fresh URL; since no session is
     * available anymore, onVideoObtained builds a local player.
     */
    @Override
    public void onCastSessionUnavailable() {
        this.exoPlayerOnline.setVisibility(View.VISIBLE);
        this.castControllsView.hide();
        this.connectedCastPlaceholder.setVisibility(View.GONE);

        if (this.player != null) {
            this.player.stop(true);
        }

        this.videoSourcePresenter.getVideoUrl(this.channelSourceUrl);

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity());
        mFirebaseAnalytics.logEvent("EVENT_CHROMECAST_OFF", new Bundle());
    }

    /**
     * Describes the stream as live HLS with duration -1, since live streams have no fixed length,
     * titled with the app name. A failure to attach the image is ignored.
     */
    private MediaInfo buildMediaInfo(String url) {
        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        movieMetadata.putString(MediaMetadata.KEY_TITLE, this.getString(R.string.app_name));

        try {
            movieMetadata.addImage(new WebImage(Uri.parse(this.videoStreamUrl)));
        } catch (Exception e) {
        }

        return new MediaInfo.Builder(url)
                .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
                .setContentType("video/m3u8")
                .setMetadata(movieMetadata)
                .setStreamDuration(-1)
                .build();
    }

    /**
     * Marker type with no members of its own that implements EventModel.
     */
    public static class FragmentToRefreshEvent implements EventModel {
    }
}
