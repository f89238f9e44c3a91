/*
 * Runs a single-video playback screen that can move between videos. The launch intent carries a
 * blocks API URL, which goes to the blocks presenter. onBlockObtained fills the current, next and
 * previous BlockVideoEntity fields, and onRequestEnded then picks a route. The video is either
 * sent to a purchase or timer screen, shown as unavailable in place, or its stream URL is
 * requested from the source presenter. onVideoObtained either builds a local ExoPlayer, wrapped in
 * an IMA ads source when an ad tag is present, or hands the stream to a Cast session.
 * playerCursorPosition carries the playback position across player rebuilds, errors and Cast
 * hand-offs. Product ad cards slide in and out under control of the ads presenter, and playback
 * events are reported to gemiusManager.
 */
package oneplusone.video.view.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.mediarouter.app.MediaRouteButton;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.gemius.sdk.stream.AdData;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.audio.AudioListener;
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
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.common.images.WebImage;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.OkHttpClient;

import oneplusone.video.R;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.interfaces.AdsPlayingListener;
import oneplusone.video.interfaces.ExoPlayerEventListener;
import oneplusone.video.model.entities.blocks.videoplayer.BlockVideoEntity;
import oneplusone.video.model.entities.general.AdvertisingCard;
import oneplusone.video.presenter.ProductAdsPresenter;
import oneplusone.video.presenter.PurchasesMechanismPresenter;
import oneplusone.video.presenter.VideoPlayerBlocksPresenter;
import oneplusone.video.presenter.VideoSourcePresenter;
import oneplusone.video.utils.Layout;
import oneplusone.video.utils.OnePlusOneHelper;
import oneplusone.video.utils.SettingsContentObserver;
import oneplusone.video.utils.blocksUtils.Enums;
import oneplusone.video.utils.chromecast.ChromeCastCustomizer;
import oneplusone.video.utils.exoplayer.PlayerAdsEvent;
import oneplusone.video.utils.exoplayer.PlayerCompleteEvent;
import oneplusone.video.utils.managers.GemiusManager;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.activities.view.ProductAdsView;
import oneplusone.video.view.fragments.view.ContentVideoPlayerBlocksView;
import oneplusone.video.view.fragments.view.VideoSourceView;

import timber.log.Timber;

/**
 * Acts as the view for three presenters and as the listener for player, ad, completion and Cast
 * events. It also serves as the UriMediaSourceFactory that AdsMediaSource uses to build the media
 * sources for ad creatives, so ads load through the same data-source stack as content.
 */
@Layout(id = R.layout.activity_video_player)
public class VideoPlayerActivity extends BaseActivity implements
        ContentVideoPlayerBlocksView,
        VideoSourceView, ProductAdsView, ExoPlayerEventListener, UriMediaSourceFactory, AdsPlayingListener,
        CastStateListener, SessionAvailabilityListener {

    /**
     * Intent extra key for the blocks API URL. When it is missing, onCreate shows a toast and
     * finishes.
     */
    public static String API_URL_KEY = "API_URL_KEY";
    /**
     * Intent extra key whose value is read into projectFinalApiUrl.
     */
    public static String PROJECT_FINAL_API_URL_KEY = "PROJECT_FINAL_API_URL_KEY";
    /**
     * Intent extra key for an integer list read into types.
     */
    public static String TYPES_KEY = "TYPES_KEY";
    /**
     * Intent extra key for an int read into currentVideoPos, which defaults to 0 when absent.
     */
    public static String CURRENT_POS_KEY = "CURRENT_POS_KEY";

    /**
     * The four countdown fields below are filled by showTimesToNextBroadcast with days, hours,
     * minutes and seconds.
     */
    @BindView(R.id.days_count)
    TextView daysTextView;
    @BindView(R.id.hours_count)
    TextView hoursTextView;
    @BindView(R.id.minutes_count)
    TextView munitesTextView;
    @BindView(R.id.seconds_count)
    TextView secondsTextView;

    @BindString(R.string.app_name)
    String appName;
    @BindView(R.id.next_broadcast_video_title)
    TextView nextBroadcastVideoTitle;

    @Inject
    VideoSourcePresenter videoSourcePresenter;
    @Inject
    VideoPlayerBlocksPresenter videoPlayerBlocksPresenter;
    @Inject
    ProductAdsPresenter productAdsPresenter;

    /**
     * OkHttp client qualified as "for_player". buildMediaSource uses it for HLS and progressive
     * loads and for DASH and SmoothStreaming manifests.
     */
    @Inject
    @Named("for_player")
    OkHttpClient okHttpClient;

    @Inject
    LayoutInflater layoutInflater;

    @Inject
    GemiusManager gemiusManager;
    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    @Inject
    PurchasesMechanismPresenter purchasesMechanismPresenter;

    @BindColor(R.color.white)
    int white;
    @BindColor(R.color.black_text)
    int black;
    @BindColor(R.color.red)
    int red;

    @BindView(R.id.simple_exo_player_view)
    PlayerView simpleExoPlayerView;
    @BindView(R.id.video_player_progress_bar)
    ProgressBar progressBarPlayer;
    /**
     * Overlay that covers the controls while the player is locked. The lock option shows it and
     * the unlocker hides it.
     */
    @BindView(R.id.lock_controlls_container)
    RelativeLayout blockControllsContainer;
    /**
     * Slide-in container for product ad cards. Alpha 0 marks it as hidden, and a positive
     * translationX parks it off screen to the right.
     */
    @BindView(R.id.mainAdsContainer)
    ConstraintLayout mainAdsContainer;
    @BindView(R.id.ll_ads_card_container)
    LinearLayout adsCardContainer;
    @BindView(R.id.video_controlls_backward_container)
    RelativeLayout containerBackward;
    @BindView(R.id.video_controlls_forward_container)
    RelativeLayout containerForward;
    @BindView(R.id.block_next_broadcast_in)
    RelativeLayout containerNextBroadcastIn;
    @BindView(R.id.next_broadcast_button_left)
    ImageButton buttonNextBroadcastLeft;
    @BindView(R.id.next_broadcast_button_right)
    ImageButton buttonNextBroadcastRight;
    @BindView(R.id.video_controlls_top_panel)
    RelativeLayout videoControllsTopPanel;
    @BindView(R.id.video_controlls_time_panel)
    RelativeLayout videoControllsTimePanel;
    @BindView(R.id.video_controlls_on_air_panel)
    LinearLayout onAirPanel;
    @BindView(R.id.exo_button_next)
    ImageButton buttonNext;
    @BindView(R.id.exo_button_previous)
    ImageButton buttonPrevious;
    @BindView(R.id.castButtonContainer)
    FrameLayout castButtonContainer;
    @BindView(R.id.castButtonContainerCastControlls)
    FrameLayout castButtonContainerCastControlls;
    @BindView(R.id.next_broadcast_buy_button_text)
    TextView buyButtonText;
    @BindView(R.id.next_broadcast_buy_button_price)
    TextView buyButtonPrice;
    @BindView(R.id.next_broadcast_buy_button)
    RelativeLayout buyButton;
    @BindView(R.id.connected_cast_placeholder)
    LinearLayout connectedCastPlaceholder;
    @BindView(R.id.connected_cast_text)
    TextView connectedCastText;
    @BindView(R.id.blocks_player_is_not_available_container)
    RelativeLayout isNotAvailableContainer;
    @BindView(R.id.video_player_is_not_available_text)
    TextView textIsNotAvailable;
    @BindView(R.id.video_controlls_full_layout)
    RelativeLayout controllsView;
    @BindView(R.id.cast_controlls_video_title)
    TextView castVideoTitle;
    @BindView(R.id.cast_button_next)
    ImageButton castButtonNext;
    @BindView(R.id.cast_button_previous)
    ImageButton castButtonPrevious;
    @BindView(R.id.video_controlls_video_title)
    TextView videoTitle;
    @BindView(R.id.video_controlls_options)
    ImageView optionsButton;
    @BindView(R.id.video_controlls_fullscreen_button)
    ImageView fullScreenButton;
    @BindView(R.id.cast_controlls_cast_button)
    MediaRouteButton castCastButton;
    @BindView(R.id.fl_close_container)
    FrameLayout closeContainer;
    @BindView(R.id.ads_remove_button)
    MaterialButton buttonRemoveAds;
    /**
     * Control view bound to castPlayer once a Cast session starts. Its visibility is reset on next
     * and previous.
     */
    @BindView(R.id.cast_control_view)
    PlayerControlView castControllsView;
    @BindView(R.id.video_controlls_cast_button)
    MediaRouteButton videoCastButton;
    @BindView(R.id.video_controlls_back_button)
    ImageView buttonBackPlayer;
    @BindView(R.id.button_back_ads)
    ImageView buttonBackAds;
    @BindView(R.id.ad_close_icon)
    ImageView cardAdCloseIcon;
    @BindView(R.id.iv_ads_image)
    ImageView cardAdImage;
    @BindView(R.id.ad_close_progress)
    ProgressBar cardAdProgress;
    @BindView(R.id.tv_ads_title)
    TextView cardAdTitle;
    @BindView(R.id.video_player_text_error)
    TextView textViewErrorPlayer;
    @BindView(R.id.blocks_player_error_container)
    RelativeLayout errorContainer;

    @BindDrawable(R.drawable.ic_fullscreen_white)
    Drawable imageFullScreen;
    @BindDrawable(R.drawable.ic_fullscreen_exit_white)
    Drawable imageFullScreenExit;

    /**
     * Options sheet that opens from the options icon and holds the quality, lock and close
     * entries.
     */
    @BindView(R.id.video_options_layout_container)
    FrameLayout videoOptionsLayoutContainer;

    /**
     * Rebuilt on each initializePlayer. The quality dialog reads its current mapped track info, so
     * that dialog needs a prepared player.
     */
    private DefaultTrackSelector trackSelector;

    /**
     * Local player, or null when none exists. refreshPlayer and releasePlayer both set it back to
     * null.
     */
    private SimpleExoPlayer videoPlayer;

    /**
     * When this is non-null at onStop, the subscription is disposed and the activity finishes.
     */
    private Disposable disposableBroadcastTimer;

    private int rendererIndex = 0;

    private String apiUrl;
    private String projectFinalApiUrl;
    private String videoStreamUrl;
    private String userAgent;
    private ArrayList<Integer> types;
    /**
     * Kept so onVideoPlayerError can re-prepare the same source without asking for a new stream
     * URL.
     */
    private MediaSource currentMediaSource;
    /**
     * Playback position in milliseconds. It survives stop and restart, errors, and switches
     * between local and Cast playback. initializePlayer seeks to it after prepare, and next and
     * previous reset it to 0.
     */
    private long playerCursorPosition = 0;

    private CastContext castContext;
    /**
     * Video height divided by width, for example 720/1280 = 0.5625. Multiplied by screenWidth, it
     * gives the pixel height of the player while an ad plays in portrait.
     */
    private double videoAspectRatio;
    /**
     * VAST ad tag with its placeholders already substituted. A non-empty value makes
     * initializePlayer wrap content in an AdsMediaSource.
     */
    private String videoAdsUrl;
    private boolean isAdsPlaying = false;
    private boolean qualityWasChangedByUser = false;
    /**
     * Becomes false when Cast setup throws. Every Cast-related path checks this flag before
     * touching castPlayer or castContext.
     */
    private boolean isChromeCastAvailable = true;

    private ImaAdsLoader adsLoader;
    private DefaultBandwidthMeter bandwidthMeter;

    private BlockVideoEntity blockCurrentVideo;
    private BlockVideoEntity blockNextVideo;
    private BlockVideoEntity blockPreviousVideo;

    private MaterialDialog errorDialog;
    private MaterialDialog purchaseAuthDialog;

    /**
     * These two fields are copied from the current item in onRequestEnded and decide whether the
     * not-available message or a placeholder screen is shown.
     */
    private boolean isVideoAvailable = true;
    private String notAvailableReason = "";

    private int colorDialogBackground;
    private int colorDialogContent;

    /**
     * Adapter that reports content completion back to this activity. It is removed from the player
     * before the player reference is dropped, so an old player cannot trigger another advance.
     */
    private PlayerCompleteEvent playerCompleteEvent;
    private PlayerAdsEvent playerAdsEvent;

    /**
     * Holds the most recent slide animation of the ad card, so showAd and hideAdCard can cancel a
     * slide that is still running.
     */
    private ObjectAnimator adsCardAnimator;
    private CastPlayer castPlayer;
    /**
     * Pixel screen size, read once in onCreate. It fills the WIDTH and HEIGHT tokens of the ad tag
     * and sizes the player during ads.
     */
    private int screenWidth;
    private int screenHeight;

    private int currentVideoPos;
    private String photoUrl;
    private String purchaseStatus = "";
    private String playerMessageTitle = "";
    private String playerShowMoreButton = "";
    private String playerShowMoreLink = "";
    /**
     * Milliseconds until the next broadcast. A value of 1000 or more, together with an unavailable
     * item, selects one of the placeholder routes.
     */
    private long nextBroadcastMillis = 0;
    /**
     * Gate for the one-second skip applied when buffering stalls mid-video. A delayed handler sets
     * it back to true.
     */
    private boolean mustToJumpOneSec = true;

    /**
     * Set from the "from_push" extra. When true, leaving in portrait first opens MainActivity.
     */
    private boolean fromPush = false;
    private String purchaseApiUrl;

    @Override
    protected void inject() {
        DaggerScreenComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("onCreate");

        // Resolves the dialog background and text colours from the current theme.
        setupColors();

        if (getIntent() != null) {
            Timber.d("getIntent() != null");
            apiUrl = getIntent().getStringExtra(API_URL_KEY);
            projectFinalApiUrl = getIntent().getStringExtra(PROJECT_FINAL_API_URL_KEY);
            fromPush = getIntent().getBooleanExtra("from_push", false);
            currentVideoPos = getIntent().getIntExtra(CURRENT_POS_KEY, 0);
            types = getIntent().getIntegerArrayListExtra(TYPES_KEY);
        }

        // With no blocks URL there is nothing to load, so the screen closes before any presenter
        // is bound or any request is made.
        if (apiUrl == null) {
            Timber.d("apiUrl = null");
            Toast.makeText(this, getString(R.string.no_video), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The dialogs must exist before any presenter callback arrives, because onErrorObtained
        // and onVideoPlayerError call errorDialog directly.
        configurateDialogs();

        // Views are attached before the first request so that presenter callbacks have a target.
        videoPlayerBlocksPresenter.setView(this);
        videoSourcePresenter.setView(this);
        productAdsPresenter.setView(this);

        // On a fresh start the blocks are fetched, and onRequestEnded routes the result. On
        // recreation the blocks come from the bundle and the code goes straight to the stream URL
        // lookup.
        if (savedInstanceState == null) {
            Timber.d("videoPlayerBlocksPresenter.getBlocks(apiUrl);");
            videoPlayerBlocksPresenter.getBlocks(apiUrl);
        } else {
            blockCurrentVideo = (BlockVideoEntity) savedInstanceState.getSerializable("blockVideoCurrent");
            Timber.d("blockCurrentVideo: " + blockCurrentVideo);
            blockNextVideo = (BlockVideoEntity) savedInstanceState.getSerializable("blockVideoNext");
            // A neighbour button is enabled only when that block exists and its status is not
            // "error". A null status counts as usable.
            buttonNext.setEnabled(blockNextVideo != null && (blockNextVideo.getStatus() == null || !blockNextVideo.getStatus().equals("error")));
            castButtonNext.setEnabled(blockNextVideo != null && (blockNextVideo.getStatus() == null || !blockNextVideo.getStatus().equals("error")));
            blockPreviousVideo = (BlockVideoEntity) savedInstanceState.getSerializable("blockVideoPrevious");
            buttonPrevious.setEnabled(blockPreviousVideo != null && (blockPreviousVideo.getStatus() == null || !blockPreviousVideo.getStatus().equals("error")));
            castButtonPrevious.setEnabled(blockPreviousVideo != null && (blockPreviousVideo.getStatus() == null || !blockPreviousVideo.getStatus().equals("error")));
            videoAdsUrl = savedInstanceState.getString("videoAdsUrlKey");
            // Saved state without a current item cannot be played, so the activity closes.
            if (blockCurrentVideo == null || blockCurrentVideo.getData() == null || blockCurrentVideo.getData().getItem() == null) {
                finish();
                return;
            }
            videoTitle.setText(blockCurrentVideo.getData().getItem().getVideoTitle());
            castVideoTitle.setText(blockCurrentVideo.getData().getItem().getVideoTitle());
            if (errorDialog != null && errorDialog.isShowing())
                errorDialog.dismiss();
            // The stream URL arrives in onVideoObtained, which then builds the player or starts
            // casting.
            videoSourcePresenter.getVideoUrl(blockCurrentVideo.getData().getItem().getVideoSource());
        }

        // User agent sent by the HTTP data sources that buildMediaSource creates.
        userAgent = Util.getUserAgent(this, appName);

        screenWidth = OnePlusOneHelper.obtainScreenWidth(this);
        screenHeight = OnePlusOneHelper.obtainScreenHeight(this);

        // Switches between sensor landscape and sensor portrait, based on the current orientation.
        fullScreenButton.setOnClickListener(view -> {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            else
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        });

        // These listener adapters are created once and attached to every player that
        // initializePlayer builds.
        playerCompleteEvent = new PlayerCompleteEvent(this);
        playerAdsEvent = new PlayerAdsEvent(this);

        // setupChromeCast must run before onStart, which reads isChromeCastAvailable and
        // subscribes to castPlayer.
        setupChromeCast();
        setupCallbacks();

        // Clips child content to the outline of the rounded backgrounds.
        adsCardContainer.setClipToOutline(true);
        closeContainer.setClipToOutline(true);
    }

    @OnClick(R.id.ad_close_icon)
    public void onCloseAdsClick() {
        // The close icon becomes visible only after userCanCloseCardAd, so taps during the skip
        // countdown are ignored.
        if (cardAdCloseIcon.getVisibility() == View.VISIBLE)
            productAdsPresenter.onCloseCardClick();
    }

    @OnClick(R.id.iv_ads_image)
    public void onAdCardClick() {
        productAdsPresenter.onCardClick();
    }

    /**
     * Watches the system settings content URI, including its descendants, from the application
     * context. Every change there is reported to gemiusManager as a volume event at the current
     * position.
     */
    private void setupCallbacks() {
        SettingsContentObserver mSettingsContentObserver = new SettingsContentObserver(new Handler());
        mSettingsContentObserver.setSettingsContentCallBack(new SettingsContentObserver.SettingsContentCallBack() {
            @Override
            public void onChange() {
                gemiusManager.eventVolume(getCurrentPosition());
            }
        });
        getApplicationContext().getContentResolver().registerContentObserver(
                android.provider.Settings.System.CONTENT_URI, true,
                mSettingsContentObserver);
    }

    /**
     * Obtains the shared CastContext, creates a CastPlayer, and styles both route buttons white.
     * Any exception, including one from obtaining the shared context, leaves the screen in
     * local-only playback.
     */
    private void setupChromeCast() {
        try {
            castContext = CastContext.getSharedInstance(this);
            castPlayer = new CastPlayer(castContext);

            CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), videoCastButton);
            CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), castCastButton);
            ChromeCastCustomizer.changeMediaRouteButtonColor(this, videoCastButton, white);
            ChromeCastCustomizer.changeMediaRouteButtonColor(this, castCastButton, white);

            // Applies the current Cast state to the button visibility right away instead of
            // waiting for the first state callback.
            onCastStateChanged(castContext.getCastState());
            isChromeCastAvailable = true;
        } catch (Exception e) {
            isChromeCastAvailable = false;
        }
    }

    /**
     * UriMediaSourceFactory hook. AdsMediaSource calls it for each ad media URI, and it reuses the
     * content source logic.
     */
    @Override
    public MediaSource createMediaSource(Uri uri) {
        return buildMediaSource(uri);
    }

    /**
     * Media types this factory declares it can build. SmoothStreaming is left out here, even
     * though buildMediaSource has a branch for it.
     */
    @Override
    public int[] getSupportedTypes() {
        return new int[]{
                C.TYPE_DASH, C.TYPE_HLS, C.TYPE_OTHER
        };
    }

    /**
     * Picks a source type from the URI with Util.inferContentType; for example, a path ending in
     * .m3u8 gives HLS and .mpd gives DASH. DASH and SmoothStreaming load manifests over OkHttp and
     * chunks through the default data source. HLS and progressive load everything over OkHttp. Any
     * other type shows a toast and returns null, and initializePlayer then stops without
     * preparing. bandwidthMeter must already exist, so the player is built first.
     */
    private MediaSource buildMediaSource(Uri uri) {
        // The final true allows redirects that switch between http and https.
        DefaultHttpDataSourceFactory defaultHttpDataSourceFactory = new DefaultHttpDataSourceFactory(
                userAgent,
                bandwidthMeter,
                DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
                DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS,
                true);

        // Serves local URI schemes directly and passes http(s) to the factory built above.
        // Bandwidth samples go to the shared meter used by adaptive track selection.
        DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(
                this,
                bandwidthMeter,
                defaultHttpDataSourceFactory);

        OkHttpDataSourceFactory okHttpDataSourceFactory = new OkHttpDataSourceFactory(
                okHttpClient,
                userAgent,
                bandwidthMeter
        );

        int type = Util.inferContentType(uri);
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(defaultDataSourceFactory), okHttpDataSourceFactory)
                        .createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(defaultDataSourceFactory), okHttpDataSourceFactory)
                        .createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(okHttpDataSourceFactory)
                        .createMediaSource(uri);
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(okHttpDataSourceFactory)
                        .createMediaSource(uri);
            default:
                Toast.makeText(this, "Unsupported video type", Toast.LENGTH_LONG).show();
                return null;
        }
    }


    /**
     * Builds content wrapped with IMA ads. It first tells gemiusManager about the ad tag and hides
     * the ad back and remove buttons until adsPlayStateChanged reports playback. videoPlayer must
     * already exist, because the loader is attached to it; initializePlayer guarantees this order.
     */
    private MediaSource buildMediaSourceWithAds(Uri uri) {
        gemiusManager.setAdData(videoAdsUrl, AdData.AdType.SPOT, 0);
        buttonBackAds.setVisibility(View.GONE);
        buttonRemoveAds.setVisibility(View.GONE);

        ImaSdkFactory sdkFactory = ImaSdkFactory.getInstance();
        ImaSdkSettings imaSdkSettings = sdkFactory.createImaSdkSettings();
        // Ad breaks start on their own, without a separate play request.
        imaSdkSettings.setAutoPlayAdBreaks(true);
        // Ads use "uk" when the stored language is UKR and "ru" for any other stored language.
        imaSdkSettings.setLanguage(sharedPreferencesManager.getLanguage() == Enums.Langs.UKR ? "uk" : "ru");

        // Allows 9 seconds both for loading the VAST response and for loading ad media.
        adsLoader = new ImaAdsLoader.Builder(this)
                .setImaSdkSettings(imaSdkSettings)
                .setMediaLoadTimeoutMs(9000)
                .setVastLoadTimeoutMs(9000)
                .setAdEventListener(adEvent -> {
                    // Of all ad events, only skips are reported, with the content position at the
                    // time.
                    if (adEvent.getType() == AdEvent.AdEventType.SKIPPED) {
                        gemiusManager.eventSkip(getCurrentPosition());
                    }
                })
                .buildForAdTag(Uri.parse(videoAdsUrl));

        // playerAdsEvent receives the ad callbacks, and onDestroy and refreshPlayer remove it
        // again.
        adsLoader.addCallback(playerAdsEvent);
        adsLoader.setPlayer(videoPlayer);

        // Combines content and ads. The ad tag serves both as the DataSpec and as the ads id, this
        // activity builds the ad media sources, and the player view supplies the overlay where ads
        // draw their UI.
        return new AdsMediaSource(buildMediaSource(uri), new DataSpec(Uri.parse(videoAdsUrl)), videoAdsUrl, this, adsLoader, simpleExoPlayerView);
    }

    /**
     * resolveAttribute follows references, so data holds the final colour int when the attribute
     * points to a colour resource.
     */
    private void setupColors() {
        TypedValue backgroundType = new TypedValue();
        Resources.Theme theme = getTheme();
        theme.resolveAttribute(R.attr.background_color, backgroundType, true);
        colorDialogBackground = backgroundType.data;
        TypedValue foregroundType = new TypedValue();
        theme.resolveAttribute(R.attr.text_color, foregroundType, true);
        colorDialogContent = foregroundType.data;
    }

    /**
     * Switches the layout between ad mode and content mode, and is ignored while finishing.
     * isPlayingAd counts as well, so a false callback while the player is still inside an ad keeps
     * ad mode. Example: an aspect ratio of 0.5625 and a screenWidth of 1080 give a player height
     * of 607 px during ads.
     */
    @Override
    public void adsPlayStateChanged(boolean playing) {
        if (!isFinishing()) {
            if (playing || videoPlayer.isPlayingAd()) {
                productAdsPresenter.videoAdsPlaying(true);
                isAdsPlaying = true;
                controllsView.setVisibility(View.GONE);
                buttonBackAds.setVisibility(View.VISIBLE);
                simpleExoPlayerView.getLayoutParams().height = (int) (videoAspectRatio * screenWidth);
            } else {
                productAdsPresenter.videoAdsPlaying(false);
                isAdsPlaying = false;
                controllsView.setVisibility(View.VISIBLE);
                buttonBackAds.setVisibility(View.GONE);
                buttonRemoveAds.setVisibility(View.GONE);
                simpleExoPlayerView.getLayoutParams().height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            }
        }
    }

    /**
     * Resumes local playback only when no Cast session exists; while casting, the local player
     * stays paused. The listener subscriptions here are undone in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!isChromeCastAvailable || castPlayer == null || !castPlayer.isCastSessionAvailable()) {
            if (videoPlayer != null)
                videoPlayer.setPlayWhenReady(true);
        }
        if (isChromeCastAvailable) {
            castPlayer.setSessionAvailabilityListener(this);
            castContext.addCastStateListener(this);
        }
    }

    /**
     * Reports a close event to gemiusManager. When not casting, it records the position and pauses
     * without releasing, so onStart resumes at the same point.
     */
    @Override
    public void onStop() {
        super.onStop();
        gemiusManager.eventClose(getCurrentPosition());
        if (!isChromeCastAvailable || castPlayer == null || !castPlayer.isCastSessionAvailable()) {
            if (videoPlayer != null) {
                playerCursorPosition = videoPlayer.getCurrentPosition();
                videoPlayer.setPlayWhenReady(false);
            }
        }
        if (isChromeCastAvailable) {
            castPlayer.setSessionAvailabilityListener(null);
            castContext.removeCastStateListener(this);
        }

        // A pending broadcast timer ends the activity as soon as the screen leaves the foreground.
        if (disposableBroadcastTimer != null) {
            disposableBroadcastTimer.dispose();
            disposableBroadcastTimer = null;
            finish();
        }
    }

    /**
     * Builds a fresh local player for videoStreamUrl, which must be set first because Uri.parse
     * rejects null. The order matters: the bandwidth meter comes before any source, the player
     * before the ads loader, and prepare before the seek.
     */
    private void initializePlayer() {

        bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();

        trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory());
        // When the high-quality preference is on, the selector forces the highest supported
        // bitrate instead of adapting.
        trackSelector.setParameters(trackSelector.getParameters().buildUpon().setForceHighestSupportedBitrate(sharedPreferencesManager.isHighQuality()).build());

        videoPlayer = ExoPlayerFactory.newSimpleInstance(this, new DefaultRenderersFactory(this), trackSelector, new DefaultLoadControl());

        // Keeps the last frame on screen while the player resets, for example between an error and
        // the retry.
        simpleExoPlayerView.setKeepContentOnPlayerReset(true);
        simpleExoPlayerView.setPlayer(videoPlayer);
        videoPlayer.setPlayWhenReady(true);

        // An empty or null ad tag skips the IMA wrapping entirely.
        if (videoAdsUrl != null && !videoAdsUrl.isEmpty()) {
            currentMediaSource = buildMediaSourceWithAds(Uri.parse(videoStreamUrl));
        } else {
            currentMediaSource = buildMediaSource(Uri.parse(videoStreamUrl));
        }

        if (currentMediaSource == null) {
            return;
        }

        // prepare resets the position, and the seek that follows restores playerCursorPosition, so
        // a restart after an error, Cast, or onCreate resumes where playback left off. Next and
        // previous set that value to 0 beforehand.
        videoPlayer.prepare(currentMediaSource, true, false);
        videoPlayer.seekTo(playerCursorPosition);

        videoPlayer.addVideoListener(new VideoListener() {
            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                // Uses floating-point division, so 1080x1920 portrait video gives 1.777 and
                // 1920x1080 gives 0.5625. The layout is then redone, because ad card placement and
                // ad height depend on this ratio.
                videoAspectRatio = (double) height * 1.0 / width;
                showElementsInOrientation(getResources().getConfiguration().orientation);
            }

            @Override
            public void onRenderedFirstFrame() {
                // Once the first frame renders, the stream URL is reported as program data and the
                // loading spinner is replaced by the controls.
                gemiusManager.setProgramData(videoStreamUrl, "", 0);
                progressBarPlayer.setVisibility(View.GONE);
                controllsView.setVisibility(View.VISIBLE);
            }
        });

        videoPlayer.addListener(playerCompleteEvent);

        videoPlayer.addAudioListener(new AudioListener() {
            @Override
            public void onVolumeChanged(float volume) {
                gemiusManager.eventVolume(getCurrentPosition());
            }

            @Override
            public void onAudioSessionIdChanged(int audioSessionId) {

            }

            @Override
            public void onAudioAttributesChanged(AudioAttributes audioAttributes) {

            }
        });

        // Shows the on-demand controls, meaning the time bar and seek areas, and hides the on-air
        // panel.
        videoControllsTimePanel.setVisibility(View.VISIBLE);
        containerBackward.setVisibility(View.VISIBLE);
        containerForward.setVisibility(View.VISIBLE);
        onAirPanel.setVisibility(View.GONE);
    }

    /**
     * The four back-style buttons share the orientation-aware back logic in onBackPressed.
     */
    @OnClick({R.id.blockButtonBack, R.id.video_controlls_back_button, R.id.close, R.id.button_back_ads})
    public void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Full teardown used by onDestroy. It stops the current ad, releases the IMA loader and the
     * player, and detaches their listeners.
     */
    private void releasePlayer() {
        if (adsLoader != null && playerAdsEvent != null) {
            adsLoader.stopAd();
            adsLoader.release();
            adsLoader.removeCallback(playerAdsEvent);
            adsLoader = null;
        }
        if (videoPlayer != null) {
            videoPlayer.stop();
            videoPlayer.release();
            if (playerCompleteEvent != null)
                videoPlayer.removeListener(playerCompleteEvent);
            videoPlayer = null;
        }
        currentMediaSource = null;
    }

    /**
     * Drops the player and the ads loader so the next initializePlayer starts fresh. stop(true)
     * also resets the player state. This runs before next and previous, and after presenter
     * errors.
     */
    private void refreshPlayer() {
        if (adsLoader != null && playerAdsEvent != null) {
            adsLoader.removeCallback(playerAdsEvent);
            adsLoader = null;
        }
        if (videoPlayer != null) {
            videoPlayer.stop(true);
            if (playerCompleteEvent != null)
                videoPlayer.removeListener(playerCompleteEvent);
            videoPlayer = null;
        }
        currentMediaSource = null;
    }

    @OnClick(R.id.video_controlls_fullscreen_button)
    public void onFullScreenClick() {
        // Switches between sensor landscape and sensor portrait, based on the current orientation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @OnClick(R.id.video_controlls_back_button)
    public void onVideoBackPressed() {
        onBackPressed();
    }

    @OnClick(R.id.video_controlls_options)
    public void onVideoOptionsClick() {
        // Hides the player controller first so it does not overlap the options sheet.
        simpleExoPlayerView.hideController();
        videoOptionsLayoutContainer.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.close_settings_layout)
    public void onVideoOptionsClose() {
        videoOptionsLayoutContainer.setVisibility(View.GONE);
    }

    /**
     * The quality picker is offered only when no Cast device is connected, because track selection
     * applies to the local player. It lists the tracks of the video renderer, labels each by
     * height (for example "720p"), and hides the option to disable video.
     */
    @OnClick(R.id.settings_layout)
    public void onVideoOptionsSettingsClick() {
        if (castContext == null || castContext.getCastState() != CastState.CONNECTED) {
            videoOptionsLayoutContainer.setVisibility(View.GONE);
            TrackSelectionDialogBuilder builder = new TrackSelectionDialogBuilder(
                    this, getString(R.string.dialog_quality_title), trackSelector, getVideoRendererType(trackSelector, videoPlayer, C.TRACK_TYPE_VIDEO));
            builder.setShowDisableOption(false);
            builder.setTrackNameProvider(format -> format.height + "p");
            AlertDialog dialog = (AlertDialog) builder.build();
            dialog.show();
            // Buttons are styled after show, because AlertDialog creates its buttons only when the
            // dialog is shown.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.black));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.black));
        }
    }

    /**
     * Returns the index of the first renderer that has mapped track groups and whose type matches
     * the requested type. Example: with renderers ordered video, audio, text, asking for the video
     * type returns 0. Returns -1 when no mapping exists yet, which happens before tracks are
     * selected, or when no renderer matches.
     */
    private int getVideoRendererType(DefaultTrackSelector trackSelector, SimpleExoPlayer player, int rendererType) {
        MappingTrackSelector.MappedTrackInfo trackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (trackInfo != null) {
            for (int i = 0; i < trackInfo.getRendererCount(); i++) {
                TrackGroupArray trackGroups = trackInfo.getTrackGroups(i);
                if (trackGroups != null && trackGroups.length > 0) {
                    int trackType = player.getRendererType(i);
                    if (trackType == rendererType) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Closes the options sheet and places the lock overlay over the controls until the unlocker is
     * tapped.
     */
    @OnClick(R.id.settings_layout_lock)
    public void onVideoOptionsLockClick() {
        videoOptionsLayoutContainer.setVisibility(View.GONE);
        blockControllsContainer.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.controll_panel_unlocker)
    public void onUnlockClick() {
        blockControllsContainer.setVisibility(View.GONE);
    }

    /**
     * Re-lays out the screen for the new orientation without recreating the activity.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int deviceOrientation = newConfig.orientation;
        showElementsInOrientation(deviceOrientation);
    }

    /**
     * Sizes the ad card first, then the player and the remove-ads button. In portrait the player
     * is full height except during ads, and the button sits 140dp above the bottom, centred. In
     * landscape the player is always full height, system UI is hidden, and the button sits at the
     * bottom-start with 16dp and 42dp margins. Any other orientation value changes only the ad
     * card.
     */
    private void showElementsInOrientation(int deviceOrientation) {
        setAdsSizes(deviceOrientation);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) buttonRemoveAds.getLayoutParams();
        switch (deviceOrientation) {
            case Configuration.ORIENTATION_PORTRAIT: {
                if (isAdsPlaying)
                    simpleExoPlayerView.getLayoutParams().height = (int) (videoAspectRatio * screenWidth);
                else
                    simpleExoPlayerView.getLayoutParams().height = ConstraintLayout.LayoutParams.MATCH_PARENT;
                fullScreenButton.setImageDrawable(imageFullScreen);
                buttonBackPlayer.setVisibility(View.VISIBLE);
                showSystemUi();
                params.setMargins(0, 0, 0, OnePlusOneHelper.dpToPx(this, 140));
                params.gravity = Gravity.BOTTOM | Gravity.CENTER;
                buttonRemoveAds.setLayoutParams(params);
                break;
            }
            case Configuration.ORIENTATION_LANDSCAPE:
                // Reported every time this method runs in landscape, including runs triggered by
                // video size changes and by next or previous.
                gemiusManager.eventFullscreen();
                simpleExoPlayerView.getLayoutParams().height = ConstraintLayout.LayoutParams.MATCH_PARENT;
                fullScreenButton.setImageDrawable(imageFullScreenExit);
                buttonBackPlayer.setVisibility(View.VISIBLE);
                hideSystemUi();
                params.setMargins(OnePlusOneHelper.dpToPx(this, 16), 0, 0, OnePlusOneHelper.dpToPx(this, 42));
                params.gravity = Gravity.BOTTOM | Gravity.START;
                buttonRemoveAds.setLayoutParams(params);
                break;
        }
    }

    /**
     * In portrait the card is 120dp and its top margin is half the visible window height minus
     * half the video height, plus 8dp. Example: a 2000 px window, a 1080 px width and a 0.5625
     * ratio give a 607 px video, so the margin is 1000 − 303 + 8dp. Landscape uses a 140dp card
     * with a 39dp margin, and any other value uses 120dp with no margin.
     */
    private void setAdsSizes(final int deviceOrientation) {
        Timber.d("setAdsSizes");
        if (adsCardContainer != null) {
            Timber.d("adsCardContainer != null");
            Resources r = getResources();
            int margin = 0;
            int size = 0;
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) adsCardContainer.getLayoutParams();
            switch (deviceOrientation) {
                case Configuration.ORIENTATION_PORTRAIT: {
                    Rect rectangle = new Rect();
                    Window window = getWindow();
                    window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
                    size = OnePlusOneHelper.getPxFromDp(r, 120);
                    int videoHeight = (int) (videoAspectRatio * screenWidth);
                    int centerToSpaceUnderVideo = ((rectangle.bottom - rectangle.top) / 2) - (videoHeight / 2);
                    int spaceBetweenCardAndVideo = 8;
                    margin = centerToSpaceUnderVideo + OnePlusOneHelper.dpToPx(this, spaceBetweenCardAndVideo);
                    break;
                }
                case Configuration.ORIENTATION_LANDSCAPE:
                    size = OnePlusOneHelper.getPxFromDp(r, 140);
                    margin = OnePlusOneHelper.getPxFromDp(r, 39);
                    break;
                default:
                    size = OnePlusOneHelper.getPxFromDp(r, 120);
                    break;
            }
            params.setMargins(0, margin, 0, 0);
            params.width = size;
            ViewGroup.LayoutParams set = cardAdImage.getLayoutParams();
            set.height = size;
            set.width = size;
            cardAdImage.setLayoutParams(set);
            adsCardContainer.setLayoutParams(params);
            // A hidden card is parked one container width to the right, so the slide in showAd
            // starts off screen.
            if (mainAdsContainer.getAlpha() == 0f)
                mainAdsContainer.setTranslationX(mainAdsContainer.getWidth());
        }
    }

    /**
     * In landscape, back only returns to portrait. In portrait it closes the screen, first opening
     * MainActivity when the screen came from a push, so the user lands inside the app.
     */
    @Override
    public void onBackPressed() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        else {
            if (fromPush) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            }
            finish();
        }
    }

    /**
     * Listeners are detached before releasePlayer tears the player and loader down. Each presenter
     * is destroyed once and its field nulled, so a repeated teardown skips it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null && playerCompleteEvent != null)
            videoPlayer.removeListener(playerCompleteEvent);
        if (adsLoader != null && playerAdsEvent != null)
            adsLoader.removeCallback(playerAdsEvent);

        if (disposableBroadcastTimer != null && !disposableBroadcastTimer.isDisposed()) {
            disposableBroadcastTimer.dispose();
            disposableBroadcastTimer = null;
        }

        playerAdsEvent = null;
        releasePlayer();
        videoPlayer = null;
        adsLoader = null;
        playerCompleteEvent = null;
        simpleExoPlayerView = null;

        blockCurrentVideo = null;
        blockNextVideo = null;
        blockPreviousVideo = null;

        if (videoSourcePresenter != null) {
            videoSourcePresenter.destroy();
            videoSourcePresenter = null;
        }
        if (videoPlayerBlocksPresenter != null) {
            videoPlayerBlocksPresenter.destroy();
            videoPlayerBlocksPresenter = null;
        }

        if (productAdsPresenter != null) {
            productAdsPresenter.destroy();
            productAdsPresenter = null;
        }

        errorDialog = null;
    }

    /**
     * The completion listener is removed first, so this player cannot signal the end again. It
     * then advances to the next video, or closes when the next block reports "error".
     * blockNextVideo must be set.
     */
    @Override
    public void onVideoEnded() {
        if (videoPlayer != null && playerCompleteEvent != null)
            videoPlayer.removeListener(playerCompleteEvent);
        simpleExoPlayerView.getLayoutParams().height = ConstraintLayout.LayoutParams.MATCH_PARENT;
        if (blockNextVideo.getStatus() != null && blockNextVideo.getStatus().equals("error"))
            finish();
        else
            goNext();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Buffering while an ad is playing makes the loader stop that ad.
        if (playWhenReady && playbackState == Player.STATE_BUFFERING && videoPlayer != null && videoPlayer.isPlayingAd()) {
            adsLoader.stopAd();
        } else if (playWhenReady && playbackState == Player.STATE_BUFFERING && videoPlayer != null && !videoPlayer.isPlayingAd() && Math.abs(videoPlayer.getCurrentPosition() - videoPlayer.getDuration()) <= 2000) {
            onVideoEnded();
        } else if (playWhenReady && playbackState == Player.STATE_BUFFERING && videoPlayer != null && !videoPlayer.isPlayingAd() && !(Math.abs(videoPlayer.getCurrentPosition() - videoPlayer.getDuration()) <= 2000) && mustToJumpOneSec) {
            // Buffering stalled mid-video: nudge playback one second forward, at most once per 1.5 s
            videoPlayer.setPlayWhenReady(false);
            // The seek stays in the current window and moves one second ahead, with playback
            // paused during the seek.
            videoPlayer.seekTo(videoPlayer.getCurrentWindowIndex(), videoPlayer.getCurrentPosition() + 1000);
            videoPlayer.setPlayWhenReady(true);
            mustToJumpOneSec = false;
            // The Handler is tied to the looper of the calling thread, so the reset runs on that
            // thread.
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                mustToJumpOneSec = true;
            }, 1500);
        }
        // The spinner appears for every buffering state. Other states call hideLoading, whose body
        // is empty, so the spinner is hidden only by the first-frame, Cast and unavailable paths.
        if (playbackState == Player.STATE_BUFFERING) {
            showLoading();
        } else {
            hideLoading();
        }
        // Maps playback states to gemiusManager events. Buffering reports a load, ended reports
        // the end, and ready while set to play reports play. Idle, and ready while paused, report
        // a pause.
        if (playbackState == Player.STATE_BUFFERING)
            gemiusManager.eventLoad(getCurrentPosition());
        else if (playbackState == Player.STATE_ENDED)
            gemiusManager.eventEnded(getCurrentPosition());
        else if (videoPlayer.getPlaybackState() == Player.STATE_READY && videoPlayer.getPlayWhenReady())
            gemiusManager.eventPlay(getCurrentPosition());
        else
            gemiusManager.eventPause(getCurrentPosition());
    }

    /**
     * Ignored while finishing. When online, it re-prepares the kept source without resetting the
     * position, or fetches a new stream URL when no source or player remains. When offline, it
     * saves the position and shows the error dialog with whatever content it last received.
     */
    @Override
    public void onVideoPlayerError(String s) {
        if (!isFinishing()) {
            errorDialog.dismiss();
            if (isThereInternetConnection()) {
                if (currentMediaSource != null && videoPlayer != null) {
                    progressBarPlayer.setVisibility(View.VISIBLE);
                    videoPlayer.prepare(currentMediaSource, false, false);
                    videoPlayer.setPlayWhenReady(true);
                } else
                    videoSourcePresenter.getVideoUrl(blockCurrentVideo.getData().getItem().getVideoSource());
            } else {
                if (videoPlayer != null)
                    playerCursorPosition = videoPlayer.getCurrentPosition();
                errorDialog.show();
            }
        }
    }

    /**
     * Routes the current item once all block requests finish. When no current item exists, nothing
     * happens.
     */
    @Override
    public void onRequestEnded() {
        if (blockCurrentVideo != null && blockCurrentVideo.getData() != null && blockCurrentVideo.getData().getItem() != null) {
            Timber.d("onRequestEnded, blockCurrentVideo.getData().getItem().toString: " + blockCurrentVideo.getData().getItem().toString());
            videoTitle.setText(blockCurrentVideo.getData().getItem().getVideoTitle());
            castVideoTitle.setText(blockCurrentVideo.getData().getItem().getVideoTitle());
            nextBroadcastVideoTitle.setText(blockCurrentVideo.getData().getItem().getVideoTitle());
            nextBroadcastMillis = blockCurrentVideo.getData().getItem().getNextBroadcastIn();
            isVideoAvailable = blockCurrentVideo.getData().getItem().isAvailable();
            notAvailableReason = blockCurrentVideo.getData().getItem().getNotAvailableReason();
            purchaseStatus = blockCurrentVideo.getData().getItem().getPurchaseStatus();
            playerMessageTitle = blockCurrentVideo.getData().getItem().getPlayerMessageTitle();
            playerShowMoreButton = blockCurrentVideo.getData().getItem().getPlayerShowMoreButton();
            playerShowMoreLink = blockCurrentVideo.getData().getItem().getPlayerShowMoreLink();
            Timber.d(
                    "purchaseStatus: " + purchaseStatus +
                            "; playerMessageTitle: " + playerMessageTitle +
                            "; playerShowMoreButton: " + playerShowMoreButton +
                            "; playerShowMoreLink: " + playerShowMoreLink
            );
            // Either group of three button fields, each a title, text colour and background
            // colour, starts the buy placeholder with every button extra. finish() does not
            // return, so the availability check below still runs afterwards.
            if ((blockCurrentVideo.getData().getItem().getBuyBundleButtonTitle() != null &&
                    blockCurrentVideo.getData().getItem().getBuyBundleButtonTextColor() != null &&
                    blockCurrentVideo.getData().getItem().getBuyBundleButtonBgColor() != null) ||
                    (blockCurrentVideo.getData().getItem().getSubAboutButtonTitle() != null &&
                    blockCurrentVideo.getData().getItem().getSubAboutButtonTextColor() != null &&
                    blockCurrentVideo.getData().getItem().getSubAboutButtonBgColor() != null)) {

                Timber.d("PARAMOUNT +");
                Intent intent = new Intent(this, VodBuyPlaceholderActivity.class);
                intent.putExtra("titleKey", blockCurrentVideo.getData().getItem().getVideoTitle());
                intent.putExtra("imageUrlKey", blockCurrentVideo.getData().getItem().getVideoPoster());
                intent.putExtra("isParamount", true);
                intent.putExtra("msgBody", blockCurrentVideo.getData().getItem().getPlayerMessageBody());
                intent.putExtra("subBuyBtnText", blockCurrentVideo.getData().getItem().getSubAboutButtonTitle());
                intent.putExtra("subBuyBtnBgColor", blockCurrentVideo.getData().getItem().getSubAboutButtonBgColor());
                intent.putExtra("subBuyBtnTextColor", blockCurrentVideo.getData().getItem().getSubAboutButtonTextColor());
                intent.putExtra("buyBtnText", blockCurrentVideo.getData().getItem().getBuyBundleButtonTitle());
                intent.putExtra("buyBtnBgColor", blockCurrentVideo.getData().getItem().getBuyBundleButtonBgColor());
                intent.putExtra("buyBtnTextColor", blockCurrentVideo.getData().getItem().getBuyBundleButtonTextColor());
                intent.putExtra("buyBtnLink", blockCurrentVideo.getData().getItem().getBuyBundleUrl());
                intent.putExtra("productId", blockCurrentVideo.getData().getItem().getProductId());
                startActivity(intent);
                finish();

            }

            // An item that is unavailable, with a broadcast at least one second away, takes one of
            // three routes. A non-empty reason is shown in place, a non-free status opens the buy
            // placeholder, and a free item opens the countdown screen. Example: 500 ms left falls
            // through to normal playback.
            if (!isVideoAvailable && nextBroadcastMillis >= 1000) {
                if (notAvailableReason != null && !notAvailableReason.isEmpty()) {
                    isNotAvailableContainer.setVisibility(View.VISIBLE);
                    textIsNotAvailable.setText(notAvailableReason);
                    buttonBackAds.setVisibility(View.VISIBLE);
                    progressBarPlayer.setVisibility(View.GONE);
                    simpleExoPlayerView.setVisibility(View.GONE);
                } else if (!purchaseStatus.equals("free")) {
                    Intent intent = new Intent(this, VodBuyPlaceholderActivity.class);
                    intent.putExtra("titleKey", blockCurrentVideo.getData().getItem().getTitle());
                    intent.putExtra("imageUrlKey", blockCurrentVideo.getData().getItem().getVideoPoster());
                    intent.putExtra("buyApiUrlKey", blockCurrentVideo.getData().getItem().getPurchaseUrl());
                    intent.putExtra("apiUrl", apiUrl);
                    // A purchased item passes its publication date and a false flag. Any other
                    // non-free status passes a true flag.
                    if (purchaseStatus.equals("purchased")) {
                        Timber.d("blockCurrentVideo.getData().getItem().getPurchasePublicationDate(): " + blockCurrentVideo.getData().getItem().getPurchasePublicationDate());
                        intent.putExtra("availableDate", blockCurrentVideo.getData().getItem().getPurchasePublicationDate());
                        intent.putExtra("flagKey", false);
                    } else {
                        intent.putExtra("flagKey", true);
                    }
                    startActivity(intent);
                    finish();
                } else {
                    Timber.d("START TIMER ACTIVITY");
                    Intent intent = new Intent(this, TimerVideoActivity.class);
                    intent.putExtra("imageUrlKey", blockCurrentVideo.getData().getItem().getVideoPoster());
                    intent.putExtra("timerMessageTitleKey", playerMessageTitle);
                    intent.putExtra("showMoreBtnTitleKey", playerShowMoreButton);
                    intent.putExtra("showMoreBtnLinkKey", playerShowMoreLink);
                    intent.putExtra("nextBroadcastInKey", nextBroadcastMillis);
                    intent.putExtra("api_url", apiUrl);
                    startActivity(intent);
                    finish();

                }
            } else {
                // Normal playback. The player view is restored, the countdown block is hidden, and
                // the stream URL is requested.
                simpleExoPlayerView.setVisibility(View.VISIBLE);
                containerNextBroadcastIn.setVisibility(View.GONE);
                videoSourcePresenter.getVideoUrl(blockCurrentVideo.getData().getItem().getVideoSource());
                videoAdsUrl = blockCurrentVideo.getData().getItem().getVideoAdsUrl();
                if (videoAdsUrl != null) {
                    // Each replace swaps every occurrence of its token. PLATFORM becomes a fixed
                    // identifier, and WIDTH and HEIGHT become the pixel screen size, for example
                    // 1080 and 2340.
                    videoAdsUrl = videoAdsUrl.replace("PLATFORM", "YOUR_AD_PLATFORM_ID");
                    videoAdsUrl = videoAdsUrl.replace("WIDTH", screenWidth + "");
                    videoAdsUrl = videoAdsUrl.replace("HEIGHT", screenHeight + "");
                }
            }
        }
    }

    /**
     * Splits a millisecond span into whole units by subtracting each larger unit before taking the
     * next one, and drops any remainder below a second. Example: 93784000 ms is 1 day, 2 hours, 3
     * minutes and 4 seconds.
     */
    private void showTimesToNextBroadcast(long diff) {
        long days = TimeUnit.MILLISECONDS.toDays(diff);
        long remainingMillisAfterDays = diff - TimeUnit.DAYS.toMillis(days);

        long hours = TimeUnit.MILLISECONDS.toHours(remainingMillisAfterDays);
        long remainingMillisAfterHours = remainingMillisAfterDays - TimeUnit.HOURS.toMillis(hours);

        long minutes = TimeUnit.MILLISECONDS.toMinutes(remainingMillisAfterHours);
        long remainingMillisAfterMinutes = remainingMillisAfterHours - TimeUnit.MINUTES.toMillis(minutes);

        long seconds = TimeUnit.MILLISECONDS.toSeconds(remainingMillisAfterMinutes);

        daysTextView.setText(String.valueOf(days));
        hoursTextView.setText(String.valueOf(hours));
        munitesTextView.setText(String.valueOf(minutes));
        secondsTextView.setText(String.valueOf(seconds));
    }

    @OnClick({R.id.block_next_broadcast_in})
    public void onNextBroadcastClick() {
        // Tapping the countdown block shows or hides the controls.
        if (controllsView.getVisibility() == View.GONE)
            controllsView.setVisibility(View.VISIBLE);
        else
            controllsView.setVisibility(View.GONE);
    }

    @Override
    public void onBlockObtained(int blockId, String position, BlockVideoEntity block) {
        // blockId: 0 - current video, 1 - next video, 2 - previous video
        switch (blockId) {
            case 0: {
                blockCurrentVideo = block;
                // Hands the item's ad cards to the presenter and puts two ad markers at 10 s and
                // 20 minutes on the Cast control bar. Both markers are flagged as not yet played.
                productAdsPresenter.setAdsCards(block.getData().getItem().getAdvertisingCard());
                castControllsView.setExtraAdGroupMarkers(new long[]{10 * 1000, 1200000L}, new boolean[]{false, false});
                break;
            }
            case 1: {
                blockNextVideo = block;
                // The same rule applies to all three buttons: enabled unless the block status is
                // "error", with a null status counting as usable. Other blockId values are
                // ignored.
                buttonNext.setEnabled(blockNextVideo.getStatus() == null || !blockNextVideo.getStatus().equals("error"));
                buttonNextBroadcastRight.setEnabled(blockNextVideo.getStatus() == null || !blockNextVideo.getStatus().equals("error"));
                castButtonNext.setEnabled(blockNextVideo.getStatus() == null || !blockNextVideo.getStatus().equals("error"));
                break;
            }
            case 2: {
                blockPreviousVideo = block;
                buttonPrevious.setEnabled(blockPreviousVideo.getStatus() == null || !blockPreviousVideo.getStatus().equals("error"));
                buttonNextBroadcastLeft.setEnabled(blockPreviousVideo.getStatus() == null || !blockPreviousVideo.getStatus().equals("error"));
                castButtonPrevious.setEnabled(blockPreviousVideo.getStatus() == null || !blockPreviousVideo.getStatus().equals("error"));
                break;
            }
        }
    }

    @Override
    public void showLoading() {
        progressBarPlayer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onErrorObtained(String error) {
        // Ignored while finishing. It saves the position before refreshPlayer drops the player, so
        // after Replay the new player resumes there. The dialog text depends on connectivity.
        if (!isFinishing()) {
            errorDialog.dismiss();
            if (videoPlayer != null)
                playerCursorPosition = videoPlayer.getCurrentPosition();
            refreshPlayer();
            if (!isThereInternetConnection()) {
                errorDialog.setContent(R.string.no_connection_message);
                errorDialog.show();
            } else {
                errorDialog.setContent(R.string.playback_error_message);
                errorDialog.show();
            }
        }
    }

    @Override
    public void onVideoObtained(String url) {
        this.videoStreamUrl = url;
        // Without a Cast session, the local player is built. With one, the local UI is hidden and
        // the stream goes to the Cast device instead.
        if (!isChromeCastAvailable || castPlayer == null || !castPlayer.isCastSessionAvailable()) {
            initializePlayer();
        } else {
            progressBarPlayer.setVisibility(View.GONE);
            simpleExoPlayerView.setVisibility(View.GONE);
            controllsView.setVisibility(View.GONE);
            onCastSessionAvailable();
        }
    }

    @Override
    public void onTracksLoaded(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {

    }

    /**
     * Cancels in-flight presenter work before loading, so responses for the old video cannot land
     * on the new one. Next and previous share this flow and differ in which block URL they load.
     * The player is dropped and the position reset, then blocks are fetched for the previous
     * block's URL. blockPreviousVideo must be set.
     */
    @OnClick({R.id.next_broadcast_button_prev, R.id.cast_button_previous, R.id.exo_button_previous})
    public void goPrev() {
        containerNextBroadcastIn.setVisibility(View.GONE);
        isNotAvailableContainer.setVisibility(View.GONE);
        if (disposableBroadcastTimer != null && !disposableBroadcastTimer.isDisposed()) {
            disposableBroadcastTimer.dispose();
            disposableBroadcastTimer = null;
        }
        videoPlayerBlocksPresenter.cancel();
        videoSourcePresenter.cancel();
        productAdsPresenter.cancel();

        refreshPlayer();
        simpleExoPlayerView.setVisibility(View.VISIBLE);

        castControllsView.setVisibility(View.GONE);

        showElementsInOrientation(getResources().getConfiguration().orientation);

        playerCursorPosition = 0L;
        qualityWasChangedByUser = false;
        apiUrl = blockPreviousVideo.getData().getUrl();
        videoPlayerBlocksPresenter.getBlocks(apiUrl);
    }

    /**
     * Also called from onVideoEnded. It cancels pending requests, drops the player, resets the
     * position to 0, and loads the blocks for the next block's URL. blockNextVideo must be set.
     */
    @OnClick({R.id.next_broadcast_button_next_1, R.id.cast_button_next, R.id.exo_button_next})
    public void goNext() {
        containerNextBroadcastIn.setVisibility(View.GONE);
        if (disposableBroadcastTimer != null && !disposableBroadcastTimer.isDisposed()) {
            disposableBroadcastTimer.dispose();
            disposableBroadcastTimer = null;
        }
        videoPlayerBlocksPresenter.cancel();
        videoSourcePresenter.cancel();
        productAdsPresenter.cancel();

        refreshPlayer();
        simpleExoPlayerView.setVisibility(View.VISIBLE);

        castControllsView.setVisibility(View.GONE);

        showElementsInOrientation(getResources().getConfiguration().orientation);

        playerCursorPosition = 0L;
        qualityWasChangedByUser = false;
        apiUrl = blockNextVideo.getData().getUrl();
        videoPlayerBlocksPresenter.getBlocks(apiUrl);
    }

    @Override
    public void adCardAnalyticsEvent(ProductAdsView.AdEventType type) {
        // Logs each ad card event to analytics under its own name, with an empty parameter bundle.
        switch (type) {
            case IMPRESSION:
                FirebaseAnalytics.getInstance(this).logEvent("IMPRESSION", new Bundle());
                break;
            case CLOSE:
                FirebaseAnalytics.getInstance(this).logEvent("CLOSE", new Bundle());
                break;
            case SKIP:
                FirebaseAnalytics.getInstance(this).logEvent("SKIP", new Bundle());
                break;
        }
    }


    @Override
    public void showAd(AdvertisingCard adsData) {
        // A slide that is still running is cancelled, so two animators never drive translationX at
        // once.
        if (adsCardAnimator != null && adsCardAnimator.isRunning()) {
            adsCardAnimator.cancel();
        }
        // Three trailing spaces leave room for an arrow icon on the second of them. Example:
        // "Sale" becomes "Sale   ", a length of 7, and the span covers [5, 6).
        SpannableString str = new SpannableString(adsData.getTitle() + "   ");
        cardAdTitle.setTransformationMethod(null);
        ImageSpan span = new ImageSpan(this, R.drawable.ic_arrow_angle, ImageSpan.ALIGN_BASELINE);
        str.setSpan(span, str.length() - 2, str.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        cardAdTitle.setText(str);
        // Each colour string must be in a form Color.parseColor accepts, such as #RRGGBB,
        // #AARRGGBB or a colour name; otherwise it throws IllegalArgumentException.
        cardAdImage.setBackgroundColor(Color.parseColor(adsData.getBackgroundImageColor()));
        // The image is requested at the view's current measured size.
        Glide.with(this)
                .load(adsData.getImageUrl())
                .override(cardAdImage.getWidth(), cardAdImage.getHeight())
                .into(cardAdImage);
        cardAdTitle.setTextColor(Color.parseColor(adsData.getTextColor()));
        cardAdTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, adsData.getFontSize());
        ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor(adsData.getBackgroundTextColor()));
        adsCardContainer.setBackgroundTintList(colorStateList);
        // The close icon stays hidden and the progress ring runs until userCanCloseCardAd swaps
        // them.
        cardAdCloseIcon.setVisibility(View.GONE);
        cardAdProgress.setVisibility(View.VISIBLE);

        // Alpha 1 marks the card as visible, so setAdsSizes no longer parks it off screen.
        mainAdsContainer.setAlpha(1);

        int widthSpec = View.MeasureSpec.makeMeasureSpec(mainAdsContainer.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mainAdsContainer.measure(widthSpec, heightSpec);
        mainAdsContainer.getMeasuredWidth();
        // Slides from the parked position back to 0 over 500 ms.
        adsCardAnimator =  ObjectAnimator.ofFloat(mainAdsContainer, View.TRANSLATION_X,  0);
        adsCardAnimator.setDuration(500);
        adsCardAnimator.start();

        // The ring drains from 100 to 0 over the skip time. Example: a skipTime of 5 gives 5000
        // ms.
        ObjectAnimator animation = ObjectAnimator.ofInt(cardAdProgress, "progress", 100, 0);
        animation.setDuration(adsData.getSkipTime() * 1000L);
        animation.start();

    }

    @Override
    public void hideAdCard() {
        // If the slide-in is still running, it is cancelled and the card is hidden at once.
        // Otherwise the card slides out by its width over 500 ms, and alpha drops to 0 at the end
        // or on cancel, which marks it as hidden.
        int width = mainAdsContainer.getWidth();
        if (adsCardAnimator != null && adsCardAnimator.isRunning()) {
            adsCardAnimator.cancel();
            mainAdsContainer.setAlpha(0);
            mainAdsContainer.setTranslationX(width);
        } else {
            adsCardAnimator =  ObjectAnimator.ofFloat(mainAdsContainer, View.TRANSLATION_X,  width);
            adsCardAnimator.setDuration(500);
            adsCardAnimator.start();

            adsCardAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }
                @Override
                public void onAnimationEnd(Animator animation) {
                    mainAdsContainer.setAlpha(0);
                    adsCardAnimator.removeAllListeners();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    mainAdsContainer.setAlpha(0);
                    mainAdsContainer.setTranslationX(width);
                    adsCardAnimator.removeAllListeners();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

        }
    }

    @Override
    public void onIntervalTick() {
        // Passes the content position in milliseconds to the ads presenter, which uses it to time
        // card display.
        if (videoPlayer != null)
            productAdsPresenter.setCurrentTime(videoPlayer.getCurrentPosition());
    }

    @Override
    public void openAdsCardUrl(Uri uri) {
        // An empty URI is ignored. Any other is opened with ACTION_VIEW.
        if (!uri.toString().isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ads_remove_button)
    public void onAdsRemoveClick() {
        Timber.d("onAdsRemoveClick");
        Intent intent = new Intent(this, SubscriptionsFinalActivity.class);
        startActivity(intent);
    }

    private void configurateDialogs() {
        Timber.d("configurateDialogs");
        // The error dialog cannot be cancelled and does not close on its own, so each button
        // handles dismissal itself.
        errorDialog = new MaterialDialog.Builder(this)
                .contentColorRes(R.color.black)
                .widgetColorRes(R.color.red)
                .backgroundColorRes(R.color.white)
                .cancelable(false)
                .autoDismiss(false)
                .content(R.string.no_connection_message)
                .positiveText(R.string.replay)
                .positiveColorRes(R.color.red)
                .onPositive((dialog, which) -> {
                    // Replay hides the controls and fetches the stream URL again, and the new
                    // player resumes at the saved position. If anything throws, for example
                    // because the current block is missing, the activity is recreated instead.
                    try {
                        dialog.dismiss();
                        controllsView.setVisibility(View.GONE);
                        qualityWasChangedByUser = false;
                        videoSourcePresenter.getVideoUrl(blockCurrentVideo.getData().getItem().getVideoSource());
                    } catch (Exception e) {
                        recreate();
                    }
                })
                .negativeText(R.string.exit)
                .negativeColor(red)
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .build();

        // Authorization dialog: its positive button opens the registration screen without
        // dismissing the dialog, and its negative button dismisses it.
        purchaseAuthDialog = new MaterialDialog.Builder(this)
                .titleColorRes(R.color.black)
                .contentColorRes(R.color.gray)
                .widgetColorRes(R.color.green_voting)
                .backgroundColorRes(R.color.white)
                .cancelable(false)
                .autoDismiss(false)
                .title(R.string.authorization_title)
                .content(R.string.purchase_dialog_auth)
                .positiveText(R.string.authorization_button)
                .positiveColorRes(R.color.green_voting)
                .onPositive((dialog, which) -> {
                    Timber.d("purchaseAuthDialog, onPositive");
                    Intent intent = new Intent(this, AuthRegistrationActivity.class);
                    startActivity(intent);
                })
                .negativeText(R.string.dialog_cancel)
                .negativeColorRes(R.color.green_voting)
                .onNegative((dialog, which) -> dialog.dismiss())
                .build();

    }

    @Override
    protected Fragment getDefaultFragment() {
        return null;
    }

    /**
     * The keys here must match those read back in onCreate and onRestoreInstanceState. The block
     * entities travel as Serializable values.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("blockVideoCurrent", blockCurrentVideo);
        outState.putSerializable("blockVideoNext", blockNextVideo);
        outState.putSerializable("blockVideoPrevious", blockPreviousVideo);
        outState.putString("apiUrlKey", apiUrl);
        outState.putString("videoAdsUrlKey", videoAdsUrl);
    }

    /**
     * Runs after onStart during recreation and re-applies the same restored state as onCreate,
     * plus the title shown next to the countdown. It expects a current block with an item.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        blockCurrentVideo = (BlockVideoEntity) savedInstanceState.getSerializable("blockVideoCurrent");
        blockNextVideo = (BlockVideoEntity) savedInstanceState.getSerializable("blockVideoNext");
        buttonNext.setEnabled(blockNextVideo != null && (blockNextVideo.getStatus() == null || !blockNextVideo.getStatus().equals("error")));
        castButtonNext.setEnabled(blockNextVideo != null && (blockNextVideo.getStatus() == null || !blockNextVideo.getStatus().equals("error")));
        blockPreviousVideo = (BlockVideoEntity) savedInstanceState.getSerializable("blockVideoPrevious");
        buttonPrevious.setEnabled(blockPreviousVideo != null && (blockPreviousVideo.getStatus() == null || !blockPreviousVideo.getStatus().equals("error")));
        castButtonPrevious.setEnabled(blockPreviousVideo != null && (blockPreviousVideo.getStatus() == null || !blockPreviousVideo.getStatus().equals("error")));
        videoAdsUrl = savedInstanceState.getString("videoAdsUrlKey");
        videoTitle.setText(blockCurrentVideo.getData().getItem().getVideoTitle());
        castVideoTitle.setText(blockCurrentVideo.getData().getItem().getVideoTitle());
        nextBroadcastVideoTitle.setText(blockCurrentVideo.getData().getItem().getVideoTitle());
    }

    @Override
    public void onCastStateChanged(int newState) {
        // Both route buttons are shown in every Cast state except NO_DEVICES_AVAILABLE.
        if (newState != CastState.NO_DEVICES_AVAILABLE) {
            videoCastButton.setVisibility(View.VISIBLE);
            castCastButton.setVisibility(View.VISIBLE);
        } else {
            videoCastButton.setVisibility(View.GONE);
            castCastButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void userCanCloseCardAd() {
        // The skip countdown has ended, so the progress ring gives way to the close icon that
        // onCloseAdsClick checks.
        cardAdProgress.setVisibility(View.GONE);
        cardAdCloseIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCastSessionAvailable() {
        // Nothing is cast until a stream URL is known. onVideoObtained calls this method again
        // once the URL arrives.
        if (videoStreamUrl == null)
            return;
        simpleExoPlayerView.setVisibility(View.GONE);
        controllsView.setVisibility(View.GONE);
        connectedCastPlaceholder.setVisibility(View.VISIBLE);
        // Saves the local position and resets the local player, so the Cast device takes over from
        // the same point.
        if (videoPlayer != null) {
            playerCursorPosition = videoPlayer.getCurrentPosition();
            videoPlayer.stop(true);
        }
        connectedCastText.setText(getString(R.string.cast_is_active, castContext.getSessionManager().getCurrentCastSession().getCastDevice().getFriendlyName()));
        // The position is cast to int milliseconds, which covers up to about 24.8 days.
        castPlayer.loadItem(new MediaQueueItem.Builder(buildMediaInfo(videoStreamUrl)).build(), (int) playerCursorPosition);
        castControllsView.setPlayer(castPlayer);
        castControllsView.show();
        FirebaseAnalytics.getInstance(this).logEvent("EVENT_CHROMECAST_ON", new Bundle());
    }

    /**
     * Reads the Cast position before showing local playback again, then requests the stream URL,
     * so initializePlayer seeks to where the Cast device stopped.
     */
    @Override
    public void onCastSessionUnavailable() {
        Timber.d("onCastSessionUnavailable");
        simpleExoPlayerView.setVisibility(View.VISIBLE);
        castControllsView.hide();
        playerCursorPosition = castPlayer.getCurrentPosition();
        connectedCastPlaceholder.setVisibility(View.GONE);
        if (videoPlayer != null)
            videoPlayer.stop(true);
        videoSourcePresenter.getVideoUrl(blockCurrentVideo.getData().getItem().getVideoSource());
        FirebaseAnalytics.getInstance(this).logEvent("EVENT_CHROMECAST_OFF", new Bundle());
    }

    /**
     * Describes the stream to the Cast receiver as a buffered HLS item titled with the app name. A
     * poster is added when its URL parses, and any failure there, such as a null poster, is
     * ignored.
     */
    private MediaInfo buildMediaInfo(String videoStreamUrl) {
        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        movieMetadata.putString(MediaMetadata.KEY_TITLE, getString(R.string.app_name));
        try {
            movieMetadata.addImage(new WebImage(Uri.parse(blockCurrentVideo.getData().getItem().getVideoPoster())));
        } catch (Exception ignored) {
        }
        return new MediaInfo.Builder(videoStreamUrl)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED).setContentType("video/m3u8")
                .setMetadata(movieMetadata)
                .build();
    }

    /**
     * Current playback position in milliseconds as an int, or 0 when no local player exists. The
     * analytics events use it.
     */
    private int getCurrentPosition() {
        return videoPlayer != null ? (int) videoPlayer.getCurrentPosition() : 0;
    }

    /**
     * Returns null instead of a configured factory, so a DRM session manager passed here is not
     * applied.
     */
    @Override
    public MediaSourceFactory setDrmSessionManager(DrmSessionManager drmSessionManager) {
        return null;
    }

    /**
     * Returns null instead of a configured factory, so the stream keys passed here are not
     * applied.
     */
    @Override
    public MediaSourceFactory setStreamKeys(List<StreamKey> list) {
        return null;
    }

}
