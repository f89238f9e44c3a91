/*
 * Fetches a list of subscription-info blocks through the injected presenter and turns each block
 * into a view stacked in a vertical container, choosing a layout from the block's template name
 * and its position among blocks of the same template. The second "default" block carries a muted,
 * looping-free video player whose playback the scroll listener resumes or pauses as the player
 * scrolls into or out of view. The presenter must get this fragment as its view before the fetch
 * is started, and showLoading clears the container so a refresh replaces the old blocks instead of
 * appending to them. The single player is paused in onPause and onStop and released when the view
 * is destroyed or a new video block is built.
 */
package oneplusone.video.view.fragments.subscription;

import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.google.android.material.card.MaterialCardView;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.OkHttpClient;

import oneplusone.video.R;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.interfaces.ExoPlayerEventListener;
import oneplusone.video.model.entities.blocks.BlockDataEntity;
import oneplusone.video.model.entities.blocks.BlockTemplateEntity;
import oneplusone.video.presenter.ParamountSubscriptionPresenter;
import oneplusone.video.utils.Layout;
import oneplusone.video.utils.exoplayer.PlayerCompleteEvent;
import oneplusone.video.utils.glideUtils.GlideApp;
import oneplusone.video.view.activities.SubscriptionsFinalActivity;
import oneplusone.video.view.activities.view.ParamountSubscriptionView;
import oneplusone.video.view.fragments.BaseFragment;

import timber.log.Timber;

/**
 * Screen that renders the subscription blocks, acting as the presenter's view callback, the
 * pull-to-refresh listener and the player event sink for PlayerCompleteEvent.
 */
@Layout(id = R.layout.fragment_subscription_paramount_info)
public class ParamountSubscriptionInfoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ParamountSubscriptionView, ExoPlayerEventListener {
    /**
     * Used to inflate every block layout; each is inflated without a parent, so the root layout_
     * attributes in the XML are dropped and the container's default layout params apply when the
     * view is added.
     */
    @Inject
    LayoutInflater layoutInflater;
    /**
     * Vertical host for all rendered blocks, in the order the blocks arrive; emptied by
     * showLoading before each fetch.
     */
    @BindView(R.id.parSubInfoContainer)
    LinearLayout llInfoContainer;
    @BindView(R.id.swipe_refresh_subscriptions_info)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.nestedScroll)
    NestedScrollView scrollView;
    @BindView(R.id.iv_btn_back)
    ImageView ivBack;
    @Inject
    ParamountSubscriptionPresenter subscriptionPresenter;
    /**
     * At most one player exists at a time, created only for the second "default" block when it has
     * a non-empty video URL, and set to null again by releasePlayer.
     */
    private SimpleExoPlayer player;
    private DefaultBandwidthMeter bandwidthMeter;
    /**
     * The named qualifier picks the client meant for playback; it loads DASH and SmoothStreaming
     * manifests and the whole of HLS and progressive streams in buildMediaSource.
     */
    @Inject
    @Named("for_player") OkHttpClient okHttpClient;
    private MediaSource currentMediaSource;
    /**
     * Built once in setupInOnCreateView and read by buildMediaSource, so it must be set before any
     * block data is rendered.
     */
    private String userAgent;
    /**
     * Points at the player view of the second "default" block; the scroll listener does nothing
     * while it is null.
     */
    private PlayerView playerView = null;
    private PlayerCompleteEvent playerCompleteEvent;
    /**
     * Shared between the mute button and each rebuild of the video block, so the chosen icon
     * survives a pull-to-refresh within the same fragment instance.
     */
    private boolean isVolumeOff = true;

    @Override
    protected void setupInOnCreateView() {
        setupSwipeRefresh();
        // Computed before the fetch starts so buildMediaSource has a user agent when the first
        // response is rendered.
        userAgent = Util.getUserAgent(requireActivity(), getString(R.string.app_name));
        // The view must be attached before the request is made, otherwise the presenter has
        // nowhere to deliver showLoading, the data or the error.
        subscriptionPresenter.setView(this);
        subscriptionPresenter.getParamountSubscriptionInfo();
        ivBack.setOnClickListener(view -> requireActivity().onBackPressed());
        // Listener handed to each new player so playback end comes back through onVideoEnded.
        playerCompleteEvent = new PlayerCompleteEvent(this);
        // Reused buffer: getLocalVisibleRect overwrites it on every scroll event with the part of
        // the player view currently on screen, in the player view's own coordinates.
        final Rect scrollBounds = new Rect();
        scrollView.getHitRect(scrollBounds);
        // View.setOnScrollChangeListener exists only from API 23, so on older devices no
        // scroll-driven play or pause happens and the video is never started automatically.
        if (Build.VERSION.SDK_INT >= 23) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    // Nothing to control until the video block has been rendered with a playable
                    // URL.
                    if (playerView != null && player != null) {
                        // getLocalVisibleRect returns false once no pixel of the player view is on
                        // screen, which is the only case that pauses.
                        if (playerView.getLocalVisibleRect(scrollBounds)) {
                            // The visible height equal to the full view height marks the view as
                            // fully shown; a player view 400 px tall with 150 px showing gives a
                            // visible height of 150 and takes the partial branch, which also
                            // resumes playback.
                            if (playerView.getLocalVisibleRect(scrollBounds) && scrollBounds.height() >=
                                    playerView.getHeight()) {
                                // has fully scrolled into view
                                if (!player.isPlaying()) {
                                    // Playback only ever starts here, because a new player is
                                    // prepared without setPlayWhenReady(true).
                                    player.setPlayWhenReady(true);
                                }
                            } else {
                                // is in partial view
                                if (!player.isPlaying()) {
                                    player.setPlayWhenReady(true);
                                }
                            }
                        } else {
                            // is not visible (has completely gone off screen)
                            if (player.isPlaying()) {
                                // Pausing keeps the prepared media and position, so scrolling back
                                // resumes where it stopped.
                                player.setPlayWhenReady(false);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void inject() {
        // Fills the @Inject fields; setupInOnCreateView relies on the presenter and inflater, so
        // injection has to run before it.
        DaggerScreenComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
    }

    @Override
    public void onRefresh() {
        // Reloads the same data; showLoading then clears the container so the result replaces what
        // was shown.
        subscriptionPresenter.getParamountSubscriptionInfo();
    }

    @Override
    public void onParamountSubscriptionInfoObtained(BlockDataEntity blockDataEntity) {
        Timber.d("onParamountSubscriptionInfoObtained");
        // Posting to the main looper makes all view work below run on the UI thread whichever
        // thread the presenter calls back on.
        Handler handler = new Handler(requireContext().getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                // A null block list renders nothing, leaving the container as showLoading left it,
                // empty.
                if (blockDataEntity.getBlocks() != null) {
                    // Both counters are 1-based and count blocks of their own template only, so a
                    // list welcome, default, default, buy_paramount, default, buy_paramount
                    // renders default layout 1, the video layout, default layout 3, the first buy
                    // block, and skips the second buy block.
                    int defaultCnt = 1;
                    int buySubCnt = 1;
                    for (BlockTemplateEntity blTemplateEntity : blockDataEntity.getBlocks()) {
                        Timber.d("blTemplateEntity.getTemplate: " + blTemplateEntity.getTemplate() + "; defaultCnt: " + defaultCnt + "; buySubCnt: " + buySubCnt);
                        // Templates other than the three cases below fall through the switch and
                        // add no view.
                        switch (blTemplateEntity.getTemplate()) {
                            case "welcome":
                                // The welcome block shows background, logo, title, text and an
                                // optional buy-bundle button.
                                View wellcomeView = layoutInflater.inflate(R.layout.layout_par_bl_welcome, null);
                                ImageView bgImageView = wellcomeView.findViewById(R.id.iv_wellcome_bg);
                                ImageView logoImageView = wellcomeView.findViewById(R.id.iv_logo);
                                TextView titleTextView = wellcomeView.findViewById(R.id.tv_welcome_title);
                                TextView messageTextView = wellcomeView.findViewById(R.id.tv_welcome_text);
                                MaterialCardView buyBundleButton = wellcomeView.findViewById(R.id.subscription_welcome_buy_button);
                                TextView buyBundleTitle = wellcomeView.findViewById(R.id.subscription_welcome_buy_text);
                                Timber.d("blTemplateEntity.getData().getBackground(): " + blTemplateEntity.getData().getBackground());
                                // If the background URL fails to load, the bundled
                                // subscription_main drawable is shown instead; dontTransform keeps
                                // the image unscaled by Glide.
                                GlideApp.with(requireContext()).
                                        load(blTemplateEntity.getData().getBackground()).dontAnimate().dontTransform()
                                        .error(R.drawable.subscription_main)
                                        .into(bgImageView);
                                GlideApp.with(requireContext())
                                        .load(blTemplateEntity.getData().getLogo())
                                        .into(logoImageView);
                                titleTextView.setText(blTemplateEntity.getData().getTitle());
                                messageTextView.setText(blTemplateEntity.getData().getText());
                                // The button is shown only when title, URL and both colours are
                                // all present; any missing one hides it and clears its listener.
                                if (blTemplateEntity.getData().getBuy_bundle_button_title() != null
                                        && blTemplateEntity.getData().getBuy_bundle_url() != null
                                        && blTemplateEntity.getData().getBuy_bundle_button_text_color() != null
                                        && blTemplateEntity.getData().getBuy_bundle_button_bg_color() != null) {
                                    buyBundleButton.setVisibility(View.VISIBLE);
                                    // An empty colour string keeps the layout's default colour; a
                                    // non-empty one goes through Color.parseColor, which throws
                                    // IllegalArgumentException for text it cannot parse, such as a
                                    // name it does not know.
                                    if (!blTemplateEntity.getData().getBuy_bundle_button_bg_color().isEmpty()) {
                                        buyBundleButton.setCardBackgroundColor(Color.parseColor(blTemplateEntity.getData().getBuy_bundle_button_bg_color()));
                                    }
                                    buyBundleTitle.setText(blTemplateEntity.getData().getBuy_bundle_button_title());
                                    if (!blTemplateEntity.getData().getBuy_bundle_button_text_color().isEmpty()) {
                                        buyBundleTitle.setTextColor(Color.parseColor(blTemplateEntity.getData().getBuy_bundle_button_text_color()));
                                    }
                                    buyBundleButton.setOnClickListener(null);
                                    // The click acts only when the block has a non-empty product
                                    // id, and casts the host activity, so this fragment must be
                                    // hosted by SubscriptionsFinalActivity or the cast throws.
                                    buyBundleButton.setOnClickListener(view -> {
                                        if (blTemplateEntity.getData().getProductId() != null && !blTemplateEntity.getData().getProductId().isEmpty()) {
                                            ((SubscriptionsFinalActivity) requireActivity()).createParamountOder(blTemplateEntity.getData().getProductId(),
                                                    blTemplateEntity.getData().getBuy_bundle_url());
                                        }
                                    });
                                } else {
                                    buyBundleButton.setVisibility(View.GONE);
                                    buyBundleButton.setOnClickListener(null);
                                }
                                llInfoContainer.addView(wellcomeView);
                                break;
                            case "default":
                                // defaultCnt picks the layout: 1 gives the image block, 2 the
                                // video block, and every later "default" block uses layout 3.
                                switch (defaultCnt) {
                                    case 1:
                                        View layoutDefault1 = layoutInflater.inflate(R.layout.layout_par_bl_default1, null);
                                        LinearLayout defaultBlockLayout1 = layoutDefault1.findViewById(R.id.block_default1);
                                        ImageView defaultImage1 = layoutDefault1.findViewById(R.id.iv_default1);
                                        TextView defaultTitle1 = layoutDefault1.findViewById(R.id.tv_default1_title);
                                        TextView defaultText1 = layoutDefault1.findViewById(R.id.tv_default1_text);
                                        defaultTitle1.setText(blTemplateEntity.getData().getTitle());
                                        defaultText1.setText(blTemplateEntity.getData().getText());
                                        GlideApp.with(requireContext()).
                                                load(blTemplateEntity.getData().getImage())
                                                .into(defaultImage1);
                                        // Only the exact string "light" gives white background
                                        // with black text; any other theme value gets the darker
                                        // background with white text.
                                        if (blTemplateEntity.getData().getTheme().equals("light")) {
                                            defaultBlockLayout1.setBackgroundColor(ContextCompat.getColor(requireContext(),
                                                    R.color.white));
                                            defaultTitle1.setTextColor(ContextCompat.getColor(requireContext(),
                                                    R.color.black));
                                            defaultText1.setTextColor(ContextCompat.getColor(requireContext(),
                                                    R.color.black));
                                        } else {
                                            defaultBlockLayout1.setBackgroundColor(ContextCompat.getColor(requireContext(),
                                                    R.color.tv_channel_item_background_light));
                                            defaultTitle1.setTextColor(ContextCompat.getColor(requireContext(),
                                                    R.color.white));
                                            defaultText1.setTextColor(ContextCompat.getColor(requireContext(),
                                                    R.color.white));
                                        }
                                        llInfoContainer.addView(layoutDefault1);
                                        break;
                                    case 2:
                                        View layoutDefault2 = layoutInflater.inflate(R.layout.layout_par_bl_default2, null);
                                        LinearLayout defaultBlockLayout2 = layoutDefault2.findViewById(R.id.block_default2);
                                        ImageView muteButton = layoutDefault2.findViewById(R.id.iv_mute);
                                        // Must run before playerView is assigned below, because
                                        // releasePlayer also sets playerView to null and would
                                        // otherwise wipe the new reference.
                                        releasePlayer();
                                        playerView = layoutDefault2.findViewById(R.id.simple_exo_player_view);
                                        TextView defaultTitle2 = layoutDefault2.findViewById(R.id.tv_default2_title);
                                        TextView defaultText2 = layoutDefault2.findViewById(R.id.tv_default2_text);
                                        defaultTitle2.setText(blTemplateEntity.getData().getTitle());
                                        defaultText2.setText(blTemplateEntity.getData().getText());
                                        // The icon follows the remembered mute state even though
                                        // the new player is always created at zero volume further
                                        // down.
                                        if (isVolumeOff) {
                                            muteButton.setImageResource(R.drawable.ic_volume_off);
                                        } else {
                                            muteButton.setImageResource(R.drawable.ic_volume_on);
                                        }
                                        // Without a non-empty URL no player is built, the player
                                        // view stays empty, and the mute button only flips the
                                        // icon and flag.
                                        if (blTemplateEntity.getData().getVideo() != null && !blTemplateEntity.getData().getVideo().isEmpty()) {
                                            AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
                                            DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);
                                            // Forces the track selector to pick the highest
                                            // bitrate the device supports instead of adapting to
                                            // measured bandwidth.
                                            trackSelector.setParameters(trackSelector.getParameters().buildUpon().setForceHighestSupportedBitrate(true).build());
                                            player = ExoPlayerFactory.newSimpleInstance(requireActivity(), new DefaultRenderersFactory(requireActivity()),
                                                    trackSelector, new DefaultLoadControl());
                                            playerView.setPlayer(player);
                                            currentMediaSource = buildMediaSource(Uri.parse(blTemplateEntity.getData().getVideo()));
                                            // The two false arguments keep the player's position
                                            // and state rather than resetting them; with
                                            // playWhenReady left at its default false, the media
                                            // is buffered but not played.
                                            player.prepare(currentMediaSource, false, false);
                                            player.addVideoListener(videoListener);
                                            player.addListener(playerCompleteEvent);
                                            // Starts muted; the mute button is the only place that
                                            // raises the volume.
                                            player.setVolume(0f);
                                        }
                                        // Toggles isVolumeOff, applies volume 1 or 0 to the
                                        // current player when one exists, then redraws the icon
                                        // from the new flag.
                                        muteButton.setOnClickListener(view -> {
                                            if (isVolumeOff) {
                                                if (player != null) {
                                                    player.setVolume(1f);
                                                }
                                                isVolumeOff = false;
                                            } else {
                                                if (player != null) {
                                                    player.setVolume(0f);
                                                }
                                                isVolumeOff = true;
                                            }

                                            if (isVolumeOff) {
                                                muteButton.setImageResource(R.drawable.ic_volume_off);
                                            } else {
                                                muteButton.setImageResource(R.drawable.ic_volume_on);
                                            }
                                        });
                                        // The video block's text is black in both themes; only its
                                        // background follows the theme.
                                        defaultTitle2.setTextColor(ContextCompat.getColor(requireContext(),
                                                R.color.black));
                                        defaultText2.setTextColor(ContextCompat.getColor(requireContext(),
                                                R.color.black));
                                        if (blTemplateEntity.getData().getTheme().equals("light")) {
                                            defaultBlockLayout2.setBackgroundColor(ContextCompat.getColor(requireContext(),
                                                    R.color.white));
                                        } else {
                                            defaultBlockLayout2.setBackgroundColor(ContextCompat.getColor(requireContext(),
                                                    R.color.tv_channel_item_background_light));
                                        }
                                        llInfoContainer.addView(layoutDefault2);
                                        break;
                                    default:
                                        // Every "default" block after the second reuses this image
                                        // layout, so there is no limit on how many are shown.
                                        View layoutDefault3 = layoutInflater.inflate(R.layout.layout_par_bl_default3, null);
                                        LinearLayout defaultBlockLayout3 = layoutDefault3.findViewById(R.id.block_default3);
                                        ImageView defaultImage3 = layoutDefault3.findViewById(R.id.iv_default3);
                                        TextView defaultTitle3 = layoutDefault3.findViewById(R.id.tv_default3_title);
                                        TextView defaultText3 = layoutDefault3.findViewById(R.id.tv_default3_text);
                                        defaultTitle3.setText(blTemplateEntity.getData().getTitle());
                                        defaultText3.setText(blTemplateEntity.getData().getText());
                                        GlideApp.with(requireContext())
                                                .load(blTemplateEntity.getData().getImage())
                                                .into(defaultImage3);
                                        if (blTemplateEntity.getData().getTheme().equals("light")) {
                                            defaultBlockLayout3.setBackgroundColor(ContextCompat.getColor(requireContext(),
                                                    R.color.white));
                                            defaultTitle3.setTextColor(ContextCompat.getColor(requireContext(),
                                                    R.color.black));
                                            defaultText3.setTextColor(ContextCompat.getColor(requireContext(),
                                                    R.color.black));
                                        } else {
                                            defaultBlockLayout3.setBackgroundColor(ContextCompat.getColor(requireContext(),
                                                    R.color.tv_channel_item_background_light));
                                            defaultTitle3.setTextColor(ContextCompat.getColor(requireContext(),
                                                    R.color.white));
                                            defaultText3.setTextColor(ContextCompat.getColor(requireContext(),
                                                    R.color.white));
                                        }
                                        llInfoContainer.addView(layoutDefault3);
                                        break;
                                }
                                // Counted after the layout is chosen, so the first block sees 1
                                // and the next sees 2.
                                defaultCnt++;
                                break;
                            case "buy_paramount":
                                // Only the first "buy_paramount" block is rendered; later ones are
                                // counted and skipped.
                                if (buySubCnt == 1) {
                                    View layoutBuyPar = layoutInflater.inflate(R.layout.layout_par_bl_buy_par, null);
                                    LinearLayout buyPar = layoutBuyPar.findViewById(R.id.block_buy_paramount);
                                    TextView additionalText = layoutBuyPar.findViewById(R.id.subscription_additional_description);
                                    TextView additionalTitle = layoutBuyPar.findViewById(R.id.subscription_additional_title);
                                    MaterialCardView buyParamountButton = layoutBuyPar.findViewById(R.id.subscription_general_buy_button);
                                    TextView buyParamountText = layoutBuyPar.findViewById(R.id.subscription_general_buy_text);
                                    TextView infoFooterText = layoutBuyPar.findViewById(R.id.buy_paramount2_text);
                                    additionalTitle.setText(blTemplateEntity.getData().getTitle());
                                    additionalText.setText(blTemplateEntity.getData().getText());
                                    // Same four-field rule as the welcome button: all must be
                                    // non-null for the button to appear.
                                    if (blTemplateEntity.getData().getBuy_bundle_button_title() != null
                                            && blTemplateEntity.getData().getBuy_bundle_url() != null
                                            && blTemplateEntity.getData().getBuy_bundle_button_text_color() != null
                                            && blTemplateEntity.getData().getBuy_bundle_button_bg_color() != null) {
                                        buyParamountButton.setVisibility(View.VISIBLE);
                                        if (!blTemplateEntity.getData().getBuy_bundle_button_bg_color().isEmpty()) {
                                            buyParamountButton.setCardBackgroundColor(Color.parseColor(blTemplateEntity.getData().getBuy_bundle_button_bg_color()));
                                        }
                                        buyParamountText.setText(blTemplateEntity.getData().getBuy_bundle_button_title());
                                        if (!blTemplateEntity.getData().getBuy_bundle_button_text_color().isEmpty()) {
                                            buyParamountText.setTextColor(Color.parseColor(blTemplateEntity.getData().getBuy_bundle_button_text_color()));
                                        }
                                        buyParamountButton.setOnClickListener(null);
                                        buyParamountButton.setOnClickListener(view -> {
                                            if (blTemplateEntity.getData().getProductId() != null && !blTemplateEntity.getData().getProductId().isEmpty()) {
                                                ((SubscriptionsFinalActivity) requireActivity())
                                                        .createParamountOder(blTemplateEntity.getData().getProductId(),
                                                                blTemplateEntity.getData().getBuy_bundle_url());
                                            }
                                        });
                                    } else {
                                        buyParamountButton.setVisibility(View.GONE);
                                        buyParamountButton.setOnClickListener(null);
                                    }
                                    // The footer text comes from the whole response, not from the
                                    // block, and is hidden when null or empty.
                                    if (blockDataEntity.getFooterText() != null && !blockDataEntity.getFooterText().isEmpty()) {
                                        infoFooterText.setVisibility(View.VISIBLE);
                                        infoFooterText.setText(blockDataEntity.getFooterText());
                                    } else {
                                        infoFooterText.setVisibility(View.GONE);
                                    }
                                    llInfoContainer.addView(layoutBuyPar);
                                }
                                buySubCnt++;
                                break;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void showLoading() {
        // Posting to the refresh layout queues the spinner change on the UI thread; removing the
        // views right away means the new blocks never mix with stale ones.
        swipeRefresh.post(() -> swipeRefresh.setRefreshing(true));
        llInfoContainer.removeAllViews();
    }

    @Override
    public void hideLoading() {
        // Stops the spinner without touching the container, so rendered blocks stay visible.
        swipeRefresh.post(() -> swipeRefresh.setRefreshing(false));
    }

    @Override
    public void onErrorObtained(String errorMessage) {
        // The spinner is stopped first so an error never leaves the refresh indicator running.
        swipeRefresh.post(() -> swipeRefresh.setRefreshing(false));
        // A null message means the presenter had no text to show, so the toast falls back to a
        // connection error when the device is offline and a server error otherwise.
        if (errorMessage == null) {
            if (isThereInternetConnection()) {
                Toast.makeText(requireContext(), getString(R.string.server_responce_error), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(requireContext(), getString(R.string.internet_conn_error), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    private void setupSwipeRefresh() {
        // Three colours cycle in the refresh spinner; this fragment is the only refresh listener.
        swipeRefresh.setColorSchemeResources(R.color.red, R.color.red_dark, R.color.black_gray);
        swipeRefresh.setOnRefreshListener(this);
    }

    private MediaSource buildMediaSource(Uri uri) {
        // Connect and read timeouts are both 20000 ms, and true allows redirects between http and
        // https.
        DefaultHttpDataSourceFactory defaultHttpDataSourceFactory = new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter,
                20000,
                20000, true);
        // DefaultDataSourceFactory delegates network URIs to the HTTP factory above and handles
        // local and asset URIs itself; it is used only for DASH and SmoothStreaming chunks.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getActivity(), bandwidthMeter, defaultHttpDataSourceFactory);
        OkHttpDataSourceFactory okHttpDataSourceFactory = new OkHttpDataSourceFactory(okHttpClient, userAgent, bandwidthMeter);
        // The type is inferred from the URI path: a path ending in .mpd gives DASH, .m3u8 gives
        // HLS, .ism or .isml gives SmoothStreaming, and anything else, such as .mp4, is loaded as
        // a progressive stream.
        switch (Util.inferContentType(uri)) {
            case C.TYPE_DASH:
                // For DASH and SmoothStreaming the OkHttp factory fetches the manifest while the
                // chunk source factory fetches media segments.
                return new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(dataSourceFactory), okHttpDataSourceFactory).createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(dataSourceFactory), okHttpDataSourceFactory).createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(okHttpDataSourceFactory).createMediaSource(uri);
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(okHttpDataSourceFactory).createMediaSource(uri);
            default:
                // Shows a toast and returns null to the caller.
                Toast.makeText(getActivity(), "Unsupported video type", Toast.LENGTH_LONG).show();
                return null;
        }
    }

    @Override
    public void onVideoEnded() {
        // Only logs; the player is neither reset nor released when the video ends.
        Timber.d("onVideoEnded");
    }

    @Override
    public void onStop() {
        // Pauses without releasing so the prepared video can be resumed when the player view is
        // scrolled back into view.
        super.onStop();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the running request and tears down the presenter before the views it would
        // update are gone.
        if (subscriptionPresenter != null) {
            subscriptionPresenter.cancel();
            subscriptionPresenter.destroy();
        }
        subscriptionPresenter = null;
        // Cleared before releasePlayer, which also nulls it, so the scroll listener sees no view
        // once the view hierarchy is destroyed.
        playerView = null;
        // Frees the player's decoders and network resources and drops its listeners.
        releasePlayer();
        // Reached only when releasePlayer left a player in place, which happens when
        // playerCompleteEvent is null.
        if (player != null && playerCompleteEvent != null) {
            player.removeListener(playerCompleteEvent);
            player = null;
        }
        // Drops the last reference to the prepared source so it can be collected with the player.
        currentMediaSource = null;
    }

    @Override
    public void onTracksLoaded(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        //stub
    }

    @Override
    public void onVideoPlayerError(String errorMessage) {
        //stub
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        //stub
    }

    /**
     * Both the player and the completion listener must exist for anything to happen; release comes
     * first, then the listeners are detached and the field is cleared so a later call is a no-op.
     */
    private void releasePlayer() {
        if (player != null && playerCompleteEvent != null) {
            player.release();
            playerView = null;
            player.removeListener(playerCompleteEvent);
            player.removeVideoListener(videoListener);
            player = null;
        }
    }

    /**
     * Empty callbacks, registered on each new player and removed again in releasePlayer.
     */
    private VideoListener videoListener = new VideoListener() {
        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

        }

        @Override
        public void onRenderedFirstFrame() {

        }
    };

    @Override
    public void onResume() {
        // Nothing restarts playback here; the video resumes only when a scroll event finds the
        // player view on screen.
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here as well as in onStop stops audio as soon as the fragment loses focus,
        // before it is fully hidden.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }
}
