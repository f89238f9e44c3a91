/*
 * Shows one project's detail screen: a header with a background image or looping muted video,
 * purchase, watch, subscription and poll buttons, and a tabbed pager of content blocks. onCreate
 * reads an ItemEntity or an API URL from the intent and asks ContentBlocksPresenter for blocks.
 * Each block comes back through onBlockObtained. The "block_project_info" block fills the header,
 * builds the pager and resets the shared blocksForPager list, so it has to arrive before the other
 * blocks. onRequestEnded then shows either the pager or the placeholder. Favourites are toggled at
 * once and rolled back by the presenter callbacks, purchases run from the conditions presenter to
 * the mechanism presenter, and both state restore and pull-to-refresh restart the activity.
 */
package oneplusone.video.view.activities;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.GenericTransitionOptions;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import jp.wasabeef.blurry.Blurry;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

import oneplusone.video.R;
import oneplusone.video.application.OnePlusOneApplication;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.interfaces.CaptureBlurClick;
import oneplusone.video.model.entities.PurchaseConditionsEntity;
import oneplusone.video.model.entities.blocks.BlockEntity;
import oneplusone.video.model.entities.blocks.ItemBuyEntity;
import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.presenter.BannerPresenter;
import oneplusone.video.presenter.ContentBlocksPresenter;
import oneplusone.video.presenter.FavoritesActionsPresenter;
import oneplusone.video.presenter.PurchaseConditionsPresenter;
import oneplusone.video.presenter.PurchasesMechanismPresenter;
import oneplusone.video.utils.Layout;
import oneplusone.video.utils.OnePlusOneHelper;
import oneplusone.video.utils.glideUtils.GlideApp;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.activities.view.BannerView;
import oneplusone.video.view.activities.view.FavoritesView;
import oneplusone.video.view.activities.view.PurchaseConditionsView;
import oneplusone.video.view.adapters.pager.ProjectFinalPagerAdapter;
import oneplusone.video.view.fragments.pager_blocks.BlockProjectPagerVideos;
import oneplusone.video.view.fragments.view.ContentBlocksView;

import timber.log.Timber;

/**
 * Acts as the view for four presenters: content blocks, favourites, purchase conditions and
 * banner. It also listens to app-bar collapse and swipe-refresh events; every callback below
 * updates the widgets bound in this class.
 */
@Layout(id = R.layout.activity_project_final)
public class ProjectFinalActivity extends BaseActivity implements ContentBlocksView,
        AppBarLayout.OnOffsetChangedListener, PurchaseConditionsView, BannerView, SwipeRefreshLayout.OnRefreshListener, FavoritesView {

    /**
     * Intent extra holding a serialized ItemEntity; when it is present, its API URL is used and
     * its title is shown before any network reply.
     */
    public static final String PROJECT_ENTITY_INTENT_KEY = "project_entity_intent_key";
    /**
     * Fallback extra read only when no entity is passed; the screen then starts from an empty
     * ItemEntity that the info block fills in.
     */
    public static final String PROJECT_API_URL_INTENT_KEY = "project_api_url_intent_key";
    /**
     * Content type string sent with every favourites add or remove call to the presenter.
     */
    public static final String TYPE = "project";
    /**
     * Request code for the common poll screen; an OK result hides the poll button.
     */
    public static final int POLL_REQUEST_CODE = 30;
    /**
     * Request code whose OK result is handled like a verified purchase and restarts the app on the
     * main screen.
     */
    public static final int PURCHASE_REQUEST_CODE = 40;
    @BindView(R.id.sub_make_btn)
    MaterialCardView btnMakeSubParam;
    @BindView(R.id.tv_sub_btn_label)
    TextView tvSubBtn;
    @BindView(R.id.subscription_show_more2)
    MaterialCardView btnShowMoreAboutSub;
    @BindView(R.id.tv_sub_btn_2_label)
    TextView tvBtnShowMoreAboutSub;
    @BindView(R.id.rl_purchase)
    RelativeLayout rlPurchaseActions;
    @BindView(R.id.main_container_coordinator_layout)
    CoordinatorLayout mainContainerCoordinatorLayout;
    @BindDrawable(R.drawable.ic_favourite_menu_on)
    Drawable menuFavoriteOn;
    @BindDrawable(R.drawable.ic_favourite_menu)
    Drawable menuFavoriteOff;
    @BindDrawable(R.drawable.ic_back_white)
    Drawable backButton;
    @BindString(R.string.favorite_state_message_on)
    String favoriteStateMessageOnStr;
    @BindString(R.string.favorite_state_message_off)
    String favoriteStateMessageOffStr;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.watch_btn)
    LinearLayout watchBtn;
    @BindView(R.id.watch_free_btn)
    MaterialCardView watchFreeBtn;
    @BindView(R.id.watch_free_text)
    TextView watchFreeTxt;
    @BindView(R.id.purchase_txt)
    TextView purchaseTxt;
    @BindView(R.id.publisherAdView)
    PublisherAdView publisherAdView;
    @BindView(R.id.project_title_collapsingtoolbar)
    TextView projectTextViewTitleCollapsing;
    @BindView(R.id.counter_txt)
    TextView counterTxt;
    @BindView(R.id.project_title_on_toolbar)
    TextView projectTextViewTitleToolbar;
    @BindView(R.id.project_final_top_background_image)
    ImageView imageBackgroundTop;
    @BindView(R.id.content_project_final_container)
    LinearLayout contentContainer;
    @BindView(R.id.content_project_final_error_text)
    TextView errorText;
    @BindView(R.id.purchased_info_panel)
    LinearLayout purchasedInfoPanel;
    @BindView(R.id.view_pager_project_final)
    ViewPager viewPager;
    @BindView(R.id.project_final_app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.project_final_vote_button)
    FrameLayout pollButton;
    @BindView(R.id.series_release_date)
    LinearLayout seriesReleaseDate;
    @BindView(R.id.grad_view)
    View gradView;
    @BindView(R.id.project_final_top_background_player)
    PlayerView playerBackgroundTop;
    @BindView(R.id.project_final_collapsing_content)
    RelativeLayout collapsingContent;
    @BindView(R.id.project_final_placeholder)
    RelativeLayout placeholder;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.project_short_description)
    TextView projectShortDescriptionTxt;
    @BindView(R.id.change_favorite_state_container)
    RelativeLayout changeFavoriteStateContainer;
    @BindView(R.id.change_favorite_state_star_img)
    ImageView changeFavoriteStateStarImg;
    @BindView(R.id.change_favorite_state_message_txt)
    TextView changeFavoriteStateMessageTxt;
    @BindView(R.id.project_final_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.project_final_vote_button_text)
    TextView pollButtonText;
    @BindView(R.id.project_final_buy_button)
    MaterialCardView purchaseButton;
    @BindView(R.id.srl_root)
    SwipeRefreshLayout swipeRefreshLayout;

    @Inject
    ContentBlocksPresenter contentBlocksPresenter;
    @Inject
    FavoritesActionsPresenter favoritesActionsPresenter;
    @Inject
    PurchaseConditionsPresenter purchaseConditionsPresenter;
    @Inject
    PurchasesMechanismPresenter purchasesMechanismPresenter;
    @Inject
    BannerPresenter bannerPresenter;
    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    /**
     * Set while handling the info block: true when the seasons count is null or "0". It changes
     * the purchase button width and which video blocks go into the pager.
     */
    private Boolean isMovie = false;

    private ProjectFinalPagerAdapter projectFinalPagerAdapter;
    /**
     * Shared with the pager adapter by reference, so blocks added here show up after
     * notifyDataSetChanged in onRequestEnded; it is null until the info block or the first other
     * block arrives.
     */
    private ArrayList<BlockEntity> blocksForPager;
    private String title = "";
    /**
     * Star state shown in the menu and the toast-like banner; it is flipped before the server
     * answers and reverted in addedToFav/removedFromFav on failure.
     */
    private boolean isFavorite;
    private MaterialDialog progressDialog;
    /**
     * Never null after parseIntent; info-block fields are copied into it so that
     * onSaveInstanceState can hand a filled entity to the restarted activity.
     */
    private ItemEntity projectEntity;
    /**
     * Key for block loading, for reload, and for clearChatComponent in onDestroy; it is nulled
     * only after that call.
     */
    private String apiUrl;
    /**
     * Purchase endpoint taken from the info block; it stays null until that block arrives, so an
     * earlier purchase tap sends null to the presenter.
     */
    private String purchaseApiUrl;
    /**
     * Poll kind from the info block: "common", "payed" or a value starting with "mask" chooses the
     * screen in onPollClick.
     */
    private String pollType;
    private String pollApiUrl;
    private final String smallVideoForTest = "http://techslides.com/demos/sample-videos/small.mp4";
    private RelativeLayout layout;
    /**
     * True when launched with the "from_push" extra; back navigation then opens MainActivity first
     * so the user does not leave the app.
     */
    private Boolean fromPush = false;
    /**
     * First item of the info block, kept because the watch buttons and the movie filter in the
     * default block branch read it after the block is handled.
     */
    ItemEntity itemInfo;
    private boolean isRefreshing = false;

    /**
     * Set when either subscription button is configured by the info block; it then hides the
     * free-watch button after all other visibility rules have run.
     */
    private boolean needParamountSub = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Timber.d("onCreate");
        // Translucent status bar is requested before super.onCreate so the layout inflated there
        // is drawn under the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        super.onCreate(savedInstanceState);

        // On restore the activity does not rebuild its state: it finishes and starts a fresh copy
        // with the entity saved in onSaveInstanceState. Presenters are not attached on this path,
        // and the new intent carries no push flag.
        if (savedInstanceState != null) {
            finish();
            Intent intent = new Intent(this, ProjectFinalActivity.class);
            intent.putExtra(PROJECT_ENTITY_INTENT_KEY, savedInstanceState.getSerializable("projectEntityKey"));
            startActivity(intent);
        }
        else {
            swipeRefreshLayout.setOnRefreshListener(this);
            swipeRefreshLayout.setColorSchemeResources(R.color.red, R.color.red_dark, R.color.black_gray);

            // Moves the refresh spinner below the toolbar. For example, with a 168 px action bar
            // and an end offset of 200 px, the spinner travels from 168 to 84 + 200 = 284 px.
            int top = getActionBarHeightFromAttr();
            int end = swipeRefreshLayout.getProgressViewEndOffset();
            swipeRefreshLayout.setProgressViewOffset(true, top, top / 2 + end);

            // Order matters: parseIntent must run before setupBackground, which reads
            // projectEntity, and parseIntent guarantees that field is non-null.
            setupDialogs();
            setupToolbar();
            parseIntent();
            setupBackground();

            // Empty indefinite snackbar handed to the base class, which uses it to show a
            // connection-lost message.
            setupSnackBarConnLost(Snackbar.make(mainContainerCoordinatorLayout, "", Snackbar.LENGTH_INDEFINITE));
            appBarLayout.addOnOffsetChangedListener(this);

            favoritesActionsPresenter.setView(this);
            purchaseConditionsPresenter.setView(this);
            purchasesMechanismPresenter.setView(this);
            bannerPresenter.setView(this);
        }
    }

    private void setupDialogs() {
        // Indeterminate, cancelable progress dialog; it is built once here and not shown anywhere
        // in this class.
        progressDialog = new MaterialDialog.Builder(this)
                .backgroundColorRes(R.color.white)
                .contentColorRes(R.color.black)
                .widgetColorRes(R.color.red)
                .cancelable(true)
                .content(R.string.loading)
                .progress(true, 0)
                .build();
    }

    private void setupBackground() {
        // Root view that Blurry draws onto when the season picker or the schedule opens, and that
        // Blurry.delete clears in onActivityResult.
        layout = findViewById(R.id.activity_final);

        Timber.d("setupBackground ");
        // Posted so the layout params exist; the collapsing area is made the screen height minus
        // 24 dp so the header fills almost the whole first screen.
        collapsingToolbarLayout.post(() -> collapsingToolbarLayout.getLayoutParams().height =
                OnePlusOneHelper.obtainScreenHeight(this)
                        - OnePlusOneHelper.dpToPx(this, 24));

        int width = OnePlusOneHelper.obtainScreenWidth(this);
        // Image height follows a 1.57 ratio to the screen width minus 24 dp. For example, width
        // 1080 px gives (int)1695.6 = 1695, and if 24 dp is 72 px the height is 1623 px.
        int needHeight = (int) (width * 1.57) - OnePlusOneHelper.dpToPx(this, 24);

        //мы поменяли высоту уже после создания
        imageBackgroundTop.post(() -> {
            Timber.d("width: " + width + "; needHeight: " + needHeight);
            imageBackgroundTop.getLayoutParams().height = needHeight;
        });

        // The gradient overlay gets the same height so it covers the whole background image.
        gradView.post(() -> gradView.getLayoutParams().height = needHeight);

        // The player view only becomes visible and sized here; playback is prepared later in
        // setupBackgroundContent, once the info block supplies the final video URL.
        if (projectEntity.getBackgroundVideo() != null && !projectEntity.getBackgroundVideo().isEmpty()) {
            Timber.d("projectEntity.getBackgroundVideo()");
            playerBackgroundTop.setVisibility(View.VISIBLE);
            playerBackgroundTop.post(() -> playerBackgroundTop.getLayoutParams().height =
                    OnePlusOneHelper.obtainScreenHeight(this) - OnePlusOneHelper.dpToPx(this, 24)*2);
        }
    }

    private void setupBackgroundContent() {
        // Loads the preview image first so something is shown while the video buffers. It assumes
        // getImage() is non-null, which holds after the info block copies the item image.
        GlideApp.with(this)
                .load(projectEntity.getImage().getPreview())
                .into(imageBackgroundTop);

        if (projectEntity.getBackgroundVideo() != null && !projectEntity.getBackgroundVideo().isEmpty()) {

            Timber.d("setupBackgroundContent, !projectEntity.getBackgroundVideo().isEmpty()");

            // Adaptive track selection lets the player change quality as bandwidth changes.
            ExoTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();

            DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

            SimpleExoPlayer exoPlayer = ExoPlayerFactory.newSimpleInstance(
                    this, new DefaultRenderersFactory(this), trackSelector, new DefaultLoadControl());

            playerBackgroundTop.setVisibility(View.VISIBLE);
            playerBackgroundTop.setPlayer(exoPlayer);

            exoPlayer.addListener(new Player.EventListener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // When the first frame is ready, the static image fades out over 750 ms after
                    // a 250 ms delay, revealing the video underneath. The null check covers
                    // callbacks that arrive after views are unbound.
                    if (playbackState == Player.STATE_READY && imageBackgroundTop != null) {
                        imageBackgroundTop.animate()
                                .alpha(0.0f)
                                .setDuration(750L)
                                .setStartDelay(250L);
                    }
                }
            });

            // Autoplay, muted, and wrapped in LoopingMediaSource so the background repeats forever
            // without sound.
            exoPlayer.setPlayWhenReady(true);

            exoPlayer.setVolume(0);

            exoPlayer.prepare(new LoopingMediaSource(buildMediaSource(Uri.parse(projectEntity.getBackgroundVideo()))));
        }
    }

    private void parseIntent() {
        Timber.d("parseIntent");
        if (getIntent() != null) {
            // The entity path shows the title at once from intent data; the URL-only path shows
            // nothing until blocks arrive.
            projectEntity = (ItemEntity) getIntent().getSerializableExtra(PROJECT_ENTITY_INTENT_KEY);

            Timber.d("projectEntity.getPlaylistId: " + (projectEntity != null ? projectEntity.getPlaylistId() : null));

            fromPush = getIntent().getBooleanExtra("from_push", false);

            if (projectEntity != null) {
                apiUrl = projectEntity.getApiUrl();

                fillProjectMainFields(projectEntity);
            }
            else {
                apiUrl = getIntent().getStringExtra(PROJECT_API_URL_INTENT_KEY);
                projectEntity = new ItemEntity();
            }

            // The view must be attached before getBlocks so the presenter has a target for
            // onBlockObtained and onRequestEnded; the spinner is then shown until onRequestEnded
            // or onErrorObtained clears it.
            contentBlocksPresenter.setView(this);
            contentBlocksPresenter.getBlocks(apiUrl);

            swipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * Reads the theme's actionBarSize in pixels, with 0 as the default when it does not resolve.
     * The typed array is recycled because it comes from a shared pool.
     */
    private int getActionBarHeightFromAttr() {
        TypedValue typedValue = new TypedValue();
        int[] attribute = new int[]{ android.R.attr.actionBarSize };
        TypedArray array = obtainStyledAttributes(typedValue.data, attribute);
        int actionBarHeight = array.getDimensionPixelSize(0, 0);

        array.recycle();

        return actionBarHeight;
    }

    /**
     * Fills the title fields from an entity passed in the intent. The favourite flag is read from
     * local storage only for logged-out users; for logged-in users it waits for the server value
     * in the info block.
     */
    private void fillProjectMainFields(ItemEntity projectEntity) {
        Timber.d("fillProjectMainFields, projectEntity.getInFavorites: " + projectEntity.getInFavorites());

        this.projectEntity = projectEntity;
        if (projectEntity != null) {
            if (!isUserLogin()) {
                Timber.d("isUserLogin FALSE");
                isFavorite = getSharedPreferencesManager().isProjectInFavourite(projectEntity);
            }
            else {
                Timber.d("isUserLogin TRUE");
            }
            // Rebuilds the options menu so the star icon matches isFavorite.
            invalidateOptionsMenu();

            String projectTitle = projectEntity.getPlaylistTitle();
            this.title = projectTitle;

            // The same title goes into the large collapsing header and the small toolbar label;
            // onOffsetChanged fades between the two.
            projectTextViewTitleCollapsing.setText(projectTitle);
            projectTextViewTitleToolbar.setText(title);

            String bigImageUrl;
            if (projectEntity.getImage() != null) {
                bigImageUrl = projectEntity.getImage().getPreview();
            }
            else if (projectEntity.getImageProject() != null) {
                bigImageUrl = projectEntity.getImageProject().getPreview();
            }

        }
        else {
            Toast.makeText(getApplicationContext(), "no body", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The built-in title and up arrow are turned off because the custom TextViews show the title,
     * and the navigation icon routes through onBackPressed so the push-launch rule still applies.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        toolbar.setNavigationIcon(backButton);
        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });
    }

    private void setupViewPager() {
        // Creates a new empty list and a new adapter on every call. Blocks collected before the
        // info block are therefore dropped, and later blocks fill this list before onRequestEnded
        // refreshes it.
        blocksForPager = new ArrayList<>();
        projectFinalPagerAdapter = new ProjectFinalPagerAdapter(getSupportFragmentManager(), blocksForPager, projectEntity.getPurchaseUrl(), apiUrl);

        Timber.d("projectEntity.getPurchaseUrl(): " + projectEntity.getPurchaseUrl() + "; apiUrl: " + apiUrl);

        viewPager.setAdapter(projectFinalPagerAdapter);

        projectFinalPagerAdapter.notifyDataSetChanged();

        tabLayout.removeAllTabs();
        tabLayout.setupWithViewPager(viewPager);

        // Tabs are styled after layout because their views do not exist until setupWithViewPager
        // has populated them; the first tab is bold and the rest normal.
        tabLayout.post(() -> {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                if (tabLayout.getTabAt(i) != null) {
                    changeTabTypeface(tabLayout.getTabAt(i), i == 0 ? Typeface.BOLD : Typeface.NORMAL);
                }
            }
        });
    }

    /**
     * Relies on TabLayout's first child being the strip that holds one view per tab; it walks the
     * tab at this position and applies the typeface to every TextView it contains.
     */
    private void changeTabTypeface(TabLayout.Tab tab, int typeface) {
        final ViewGroup viewGroup = (ViewGroup) tabLayout.getChildAt(0);
        ViewGroup tabViewGroup = (ViewGroup) viewGroup.getChildAt(tab.getPosition());
        final int tabChildCount = tabViewGroup.getChildCount();
        for (int i = 0; i < tabChildCount; i++) {
            final View tabViewChild = tabViewGroup.getChildAt(i);
            if (tabViewChild instanceof TextView) {
                ((TextView) tabViewChild).setTypeface(Typeface.create("sans-serif", typeface));
            }
        }
    }

    /**
     * Shows the favourite banner for about 2 seconds: a 300 ms fade in, a 1400 ms hold, then a 300
     * ms fade out and GONE. The isFinishing checks stop the chained actions from touching views
     * once the screen is closing.
     */
    private void showChangeFavoriteStateContainer() {
        changeFavoriteStateStarImg.setImageDrawable(isFavorite ? menuFavoriteOn : menuFavoriteOff);
        changeFavoriteStateMessageTxt.setText(isFavorite ? favoriteStateMessageOnStr : favoriteStateMessageOffStr);
        changeFavoriteStateContainer.setAlpha(0);
        changeFavoriteStateContainer.setVisibility(View.VISIBLE);
        changeFavoriteStateContainer.animate().alpha(1).setDuration(300)
                .setStartDelay(0)
                .withEndAction(() -> {
                    if (!isFinishing()) {
                        changeFavoriteStateContainer.animate().alpha(0).setDuration(300)
                                .setStartDelay(1400)
                                .withStartAction(() -> {
                                    if (!isFinishing()) {
                                        changeFavoriteStateContainer.setAlpha(1);
                                    }
                                })
                                .withEndAction(() -> {
                                    if (!isFinishing()) {
                                        changeFavoriteStateContainer.setVisibility(View.GONE);
                                    }
                                })
                                .start();
                    }
                }).start();
    }

    public String getApiUrl() {
        return apiUrl;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Only video-list fragments get the blur hook: it blurs the root layout with radius 85
        // over 500 ms before the season picker opens, and the blur is removed when that picker
        // returns OK.
        if (fragment instanceof BlockProjectPagerVideos) {
            ((BlockProjectPagerVideos) fragment).setBlurListener(new CaptureBlurClick() {
                @Override
                public void captureCLick() {
                    Blurry.with(getApplicationContext())
                            .radius(85)
                            .animate(500)
                            .sampling(2)
                            .onto(layout);
                }
            });
        }
    }

    /**
     * Tapping the banner hides it at once; cancel also stops the pending chain, because end
     * actions of a cancelled ViewPropertyAnimator do not run.
     */
    @OnClick(R.id.change_favorite_state_container)
    public void hideChangeFavoriteStateContainer(View view) {
        view.setVisibility(View.GONE);
        changeFavoriteStateContainer.animate().cancel();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_about_show, menu);
        // The icon is chosen from isFavorite every time the menu is rebuilt, which is why every
        // change to the flag is followed by invalidateOptionsMenu.
        menu.findItem(R.id.menu_favorite).setIcon(isFavorite ? menuFavoriteOn : menuFavoriteOff);
        return true;
    }

    /**
     * Login is judged only by whether an access token is stored.
     */
    private boolean isUserLogin() {
        return getSharedPreferencesManager().getAccessToken() != null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_favorite:

                // The playlist ID is preferred, with the project ID as fallback. If both are null
                // nothing toggles, but the tap is still consumed.
                String projectId = projectEntity.getPlaylistId();

                if (projectId == null) {
                    projectId = projectEntity.getProjectId();
                }

                Timber.d("projectId: " + projectId);

                if (projectEntity != null && projectId != null) {
                    // Optimistic toggle: the icon changes before the server answers. Logged-in
                    // changes go to the presenter, whose callback reverts on failure; logged-out
                    // changes are written to shared preferences directly.
                    isFavorite = !isFavorite;
                    invalidateOptionsMenu();

                    if (isFavorite) {
                        if (isUserLogin()) {
                            favoritesActionsPresenter.addToFavorites(projectId, TYPE);
                        }
                        else {
                            getSharedPreferencesManager().addProjectToFavourite(projectEntity);
                        }

                        FirebaseAnalytics.getInstance(this).logEvent("EVENT_FAVOURITE_ADDED", new Bundle());
                    }
                    else {
                        if (isUserLogin()) {
                            favoritesActionsPresenter.removeFromFavorites(projectId, TYPE);
                        }
                        else {
                            getSharedPreferencesManager().deleteProjectFromFavourite(projectEntity);
                        }

                        FirebaseAnalytics.getInstance(this).logEvent("EVENT_FAVOURITE_REMOVED", new Bundle());
                    }
                    showChangeFavoriteStateContainer();

                    // Local broadcast so other open screens can refresh their favourite lists.
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("FAV_CHANGED_KEY"));
                }

                return true;

            case R.id.menu_search:
                Intent intent = new Intent(this, ContentFinalActivity.class);
                intent.putExtra("IS_SEARCH_SCREEN", true);
                startActivity(intent);
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    protected void inject() {
        // Builds the screen component on top of the application component and fills the @Inject
        // presenters and preferences manager.
        DaggerScreenComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected Fragment getDefaultFragment() {
        return null;
    }

    @Override
    protected boolean isAlwaysDarkTheme() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The translucent status flag is set again after showSystemUi, on API 21 and up, so
        // returning to the screen keeps the layout under the status bar.
        showSystemUi();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onBackPressed() {
        // A push-launched screen may be the only one in the task, so MainActivity is started
        // before finishing to give the user somewhere to land.
        if (fromPush) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // The ad view is destroyed before super.onDestroy while it is still attached.
        if (publisherAdView != null) {
            publisherAdView.destroy();
        }
        super.onDestroy();

        ((OnePlusOneApplication) getApplication()).clearChatComponent(apiUrl);
        System.gc();

        // Pending block requests are cancelled before the presenter is destroyed, so no callback
        // reaches this destroyed activity.
        if (contentBlocksPresenter != null) {
            contentBlocksPresenter.cancel();
            contentBlocksPresenter.destroy();
        }

        if (purchasesMechanismPresenter != null) {
            purchasesMechanismPresenter.destroy();
        }

        // Clears the list the adapter shares and tells the adapter, so the pager drops its pages
        // before the references are released.
        if (blocksForPager != null) {
            blocksForPager.clear();
            projectFinalPagerAdapter.notifyDataSetChanged();
        }

        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(this);
        }

        blocksForPager               = null;
        projectFinalPagerAdapter     = null;
        projectEntity                = null;
        contentBlocksPresenter       = null;
        apiUrl                       = null;
    }

    @OnClick(R.id.project_final_buy_button)
    public void onPurchaseClick() {
        // Disables the button for one second to absorb double taps that would start two purchase
        // flows.
        purchaseButton.setEnabled(false);
        new Handler().postDelayed(()
                -> purchaseButton.setEnabled(true), 1000);

        FirebaseAnalytics.getInstance(this).logEvent("EARLY_ACCESS_CLICK_PROJECT", new Bundle());

        String accessToken = sharedPreferencesManager.getAccessToken();

        // Without a token the user is sent to sign in, and the project URL is passed along so the
        // project can be reopened afterwards. With a token the flow continues through
        // onPurchaseConditionsObtained.
        if (accessToken == null) {
            Intent intent = new Intent(this, AuthRegistrationActivity.class);
            intent.putExtra("projectToLoadAfterAuthUrlKey", apiUrl);
            startActivity(intent);
        } else {
            purchaseConditionsPresenter.getPurchaseConditions(purchaseApiUrl);
        }
    }

    @Override
    public void onRefresh() {
        // Refresh is done by restarting the activity with the original entity extra and a fade,
        // rather than reloading in place; the swipe is enabled only when the app bar is fully
        // expanded.
        finish();
        Intent intent = new Intent(this, ProjectFinalActivity.class);
        intent.putExtra(PROJECT_ENTITY_INTENT_KEY, getIntent().getSerializableExtra(PROJECT_ENTITY_INTENT_KEY));
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @OnClick(R.id.project_final_vote_button)
    public void onPollClick() {
        Timber.d("onPollClick, pollType: " + pollType + "; PollCommonFinalActivity.apiUrlKey: pollApiUrlKey");
        // "common" polls are started for a result so an OK reply hides the poll button, "payed"
        // polls are started without a result, and "mask" polls need a logged-in user, otherwise
        // the sign-in screen opens.
        if ("common".equals(pollType)) {
            Intent intent = new Intent(this, PollCommonFinalActivity.class);
            intent.putExtra("pollApiUrlKey", pollApiUrl);
            startActivityForResult(intent, POLL_REQUEST_CODE);
        }
        else if ("payed".equals(pollType)) {
            Intent intent = new Intent(this, PollPayedFinalActivity.class);
            intent.putExtra("pollApiUrlKey", pollApiUrl);
            startActivity(intent);
        }
        else if (pollType.startsWith("mask")) {
            if (sharedPreferencesManager.getAccessToken() != null) {
                Intent intent = new Intent(this, PollMaskActivity.class);
                intent.putExtra("pollApiUrlKey", pollApiUrl);
                startActivity(intent);
            }
            else {
                startActivity(new Intent(this, AuthRegistrationActivity.class));
            }
        }
    }

    @Override
    public void onBlockObtained(int rvPosition, String blockApiUrl, BlockEntity blockEntity, int blocksCount) {
        Timber.d("onBlockObtained, blockEntity.getType(): " + blockEntity.getType() + "\nblockEntity: " + blockEntity.toString());

        // Blocks are told apart by their type string: the info block drives the whole header, and
        // every other type is collected for the pager.
        switch (blockEntity.getType()) {

            case "block_project_info":

                if (blockEntity.getData() != null) {
                    if (blockEntity.getData().getItems() != null) {
                        if (blockEntity.getData().getItems().size() > 0) {
                            // Only the first item of the info block is used; an empty or missing
                            // list leaves the header as it is.
                            itemInfo = blockEntity.getData().getItems().get(0);

                            if (itemInfo.getPlaylistAnalyticsCode() != null) {
                                FirebaseAnalytics.getInstance(this).logEvent(itemInfo.getPlaylistAnalyticsCode(), new Bundle());
                            }

                            Timber.d("itemInfo.getInFavorites: " + itemInfo.getInFavorites() + "; projectEntity.getPlaylistId: " + projectEntity.getPlaylistId());

                            if (isUserLogin()) {
                                // The server value wins for logged-in users, with null meaning not
                                // favourite. It is stored on the entity so a restarted screen
                                // keeps it.
                                isFavorite = itemInfo.getInFavorites() == null ? false : itemInfo.getInFavorites();
                                projectEntity.setInFavorites(isFavorite);

                                isFavorite = projectEntity.getInFavorites();
                            }
                            else {
                                isFavorite = getSharedPreferencesManager().isProjectInFavourite(projectEntity);
                            }

                            invalidateOptionsMenu();

                            // Copies display fields into projectEntity so that onSaveInstanceState
                            // and onRefresh pass the filled entity to the next instance.
                            projectEntity.setTitle(itemInfo.getTitle());
                            projectEntity.setPlaylistTitle(itemInfo.getPlaylistTitle());
                            projectEntity.setSubtitle(itemInfo.getSubtitle());
                            projectEntity.setPlaylistSubtitle(itemInfo.getPlaylistSubtitle());
                            projectEntity.setSchedule(itemInfo.getSchedule());

                            projectEntity.setImage(itemInfo.getImage());
                            projectEntity.setBackgroundVideo(itemInfo.getBackgroundVideo());
                            projectEntity.setPurchaseUrl(itemInfo.getPurchaseUrl());

                            // The bundle-subscription button appears only when its title and both
                            // colours are present. Color.parseColor throws
                            // IllegalArgumentException on a malformed colour string, and the
                            // regular purchase row is hidden in favour of this button.
                            if (itemInfo.getBuyBundleButtonTitle() != null
                                    && itemInfo.getBuyBundleButtonTextColor() != null
                                    && itemInfo.getBuyBundleButtonBgColor() != null) {

                                needParamountSub = true;

                                btnMakeSubParam.setVisibility(View.VISIBLE);
                                // The listener is cleared before the new one is set so a repeated
                                // info block leaves only one handler.
                                btnMakeSubParam.setOnClickListener(null);
                                btnMakeSubParam.setCardBackgroundColor(Color.parseColor(itemInfo.getBuyBundleButtonBgColor()));
                                tvSubBtn.setTextColor(Color.parseColor(itemInfo.getBuyBundleButtonTextColor()));
                                tvSubBtn.setText(itemInfo.getBuyBundleButtonTitle());
                                rlPurchaseActions.setVisibility(View.GONE);
                                btnMakeSubParam.setOnClickListener(view -> goToSubscriptions());
                            }
                            else {
                                btnMakeSubParam.setVisibility(View.GONE);
                                btnMakeSubParam.setOnClickListener(null);

                            }

                            // Same rule for the "more about subscription" button: all three fields
                            // are needed, and it opens the info variant of the subscriptions
                            // screen.
                            if (itemInfo.getSubAboutButtonTitle() != null
                                    && itemInfo.getSubAboutButtonTextColor() != null
                                    && itemInfo.getSubAboutButtonBgColor() != null) {

                                needParamountSub = true;

                                btnShowMoreAboutSub.setVisibility(View.VISIBLE);
                                btnShowMoreAboutSub.setOnClickListener(null);
                                btnShowMoreAboutSub.setCardBackgroundColor(Color.parseColor(itemInfo.getSubAboutButtonBgColor()));
                                tvBtnShowMoreAboutSub.setTextColor(Color.parseColor(itemInfo.getSubAboutButtonTextColor()));
                                tvBtnShowMoreAboutSub.setText(itemInfo.getSubAboutButtonTitle());
                                rlPurchaseActions.setVisibility(View.GONE);
                                btnShowMoreAboutSub.setOnClickListener(view -> goToParamountSubInfo());
                            }
                            else {
                                btnShowMoreAboutSub.setVisibility(View.GONE);
                                btnShowMoreAboutSub.setOnClickListener(null);

                            }

                            // The schedule row is shown only when the item has a schedule; tapping
                            // it blurs the screen and opens the schedule in TransparentActivity.
                            seriesReleaseDate.setVisibility(projectEntity.getSchedule() == null ? View.GONE : View.VISIBLE);

                            GlideApp.with(this)
                                    .load(itemInfo.getImage().getPreview())
                                    .transition(GenericTransitionOptions.with(R.anim.animation_image_appear))
                                    .placeholder(R.drawable.about_background)
                                    .error(R.drawable.about_background)
                                    .centerCrop()
                                    .into(imageBackgroundTop);

                            projectTextViewTitleCollapsing.setText(itemInfo.getPlaylistTitle());
                            projectTextViewTitleToolbar.setText(itemInfo.getPlaylistTitle());

                            Timber.d("itemInfo.playlistShortDescription(): " + itemInfo.getPlaylistShortDescription());
                            // The subtitle is rendered as HTML so tags from the server become
                            // formatted text.
                            projectShortDescriptionTxt.setText(Html.fromHtml(itemInfo.getPlaylistSubtitle()));
                            // A non-null count other than "0" marks a series. The counter shows
                            // the season and episode titles on two lines, for example "3
                            // seasons\n24 episodes", and the free-watch label joins whichever of
                            // them are non-null with a space.
                            if (itemInfo.getSeasonsCount() != null && !itemInfo.getSeasonsCount().equals("0")) {
                                isMovie = false;
                                String count = itemInfo.getSeasonButtonTitle() + "\n" + itemInfo.getEpisodeButtonTitle();

                                counterTxt.setText(count);

                                String purchaseString = itemInfo.getPurchaseLabel();

                                purchaseTxt.setText(purchaseString);

                                if (itemInfo.getSeasonButtonTitle() == null && itemInfo.getEpisodeButtonTitle() != null) {
                                    String txt = itemInfo.getEpisodeButtonTitle();
                                    watchFreeTxt.setText(txt);
                                }
                                else if (itemInfo.getSeasonButtonTitle() != null && itemInfo.getEpisodeButtonTitle() != null) {
                                    String txt =  itemInfo.getSeasonButtonTitle() + " " + itemInfo.getEpisodeButtonTitle();
                                    watchFreeTxt.setText(txt);
                                }
                                else if (itemInfo.getSeasonButtonTitle() != null && itemInfo.getEpisodeButtonTitle() == null) {
                                    String txt = itemInfo.getSeasonButtonTitle();
                                    watchFreeTxt.setText(txt);
                                }
                            }
                            else {
                                // фильм
                                counterTxt.setText(getString(R.string.watch));

                                //увеличиваем кнопку
                                ViewGroup.LayoutParams params = purchaseButton.getLayoutParams();
                                // For a movie the purchase button takes the full width, since
                                // there is no season counter beside it.
                                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                purchaseButton.setLayoutParams(params);

                                String purchaseString = itemInfo.getPurchaseLabel();

                                purchaseTxt.setText(purchaseString);
                                isMovie = true;
                            }

                            // Both watch buttons open the player with the item's API URL; they
                            // differ only in which one the purchase status makes visible.
                            watchBtn.setOnClickListener((View view) -> {
                                Timber.d("watchBtn.setOnClickListener");
                                watchVideo(itemInfo.getApiUrl());
                            });

                            watchFreeBtn.setOnClickListener((View view) -> {
                                Timber.d("watchFreeBtn.setOnClickListener");
                                watchVideo(itemInfo.getApiUrl());
                            });

                            seriesReleaseDate.setOnClickListener((View view) -> {
                                Blurry.with(getApplicationContext())
                                        .radius(50)
                                        .animate(500)
                                        .sampling(2)
                                        .onto(layout);
                                TransparentActivity.showScheduleForResult(ProjectFinalActivity.this, projectEntity.getSchedule());
                            });

                            purchaseApiUrl = itemInfo.getPurchaseUrl();

                            // "purchased" shows the owned panel and hides the buy button. "paid"
                            // shows the buy button and, for a movie, hides the watch button. Any
                            // other value leaves only the free-watch button, and null hides both
                            // the panel and the buy button.
                            String purchaseStatus = itemInfo.getPurchaseStatus();

                            if (purchaseStatus != null) {
                                switch (purchaseStatus) {
                                    case "purchased":
                                        purchasedInfoPanel.setVisibility(View.VISIBLE);
                                        purchaseButton.setVisibility(View.GONE);

                                        break;
                                    case "paid":
                                        purchasedInfoPanel.setVisibility(View.GONE);
                                        purchaseButton.setVisibility(View.VISIBLE);

                                        if (isMovie) {
                                            watchBtn.setVisibility(View.GONE);
                                        }

                                        break;

                                    default:
                                        purchasedInfoPanel.setVisibility(View.INVISIBLE);
                                        purchaseButton.setVisibility(View.GONE);
                                        watchFreeBtn.setVisibility(View.VISIBLE);
                                        watchBtn.setVisibility(View.GONE);
                                }
                            }
                            else {
                                purchasedInfoPanel.setVisibility(View.GONE);
                                purchaseButton.setVisibility(View.GONE);
                            }

                            pollApiUrl = itemInfo.getPollApiUrl();
                            pollType = itemInfo.getPollType();

                            pollButtonText.setText(itemInfo.getPollButtonTitle());

                            // Slides the poll button to translationY 0 over 500 ms; visibility is
                            // then decided by whether a poll URL exists.
                            ObjectAnimator animatorAppear = ObjectAnimator.ofFloat(pollButton, View.TRANSLATION_Y, 0);
                            animatorAppear.setDuration(500L);
                            animatorAppear.start();

                            pollButton.setVisibility(pollApiUrl != null ? View.VISIBLE : View.GONE);

                            // Without a poll button, the bottom padding reserved for it is
                            // removed.
                            if (pollButton.getVisibility() == View.GONE) {
                                mainContainerCoordinatorLayout.setPadding(0, 0, 0, 0);
                            }

                            // The pager and background video are built only now, because they need
                            // the purchase URL and background video copied from the info block
                            // just above.
                            setupViewPager();
                            setupBackgroundContent();

                            // Passes the purchase URL and project URL to the adapter so its pages
                            // can start purchases and load data.
                            if (projectFinalPagerAdapter != null) {
                                projectFinalPagerAdapter.setupPurchaseApi(purchaseApiUrl);
                                projectFinalPagerAdapter.setupApiUrl(apiUrl);
                            }

                            Timber.d("needParamountSub: " + needParamountSub);

                            // Done last so it overrides the free-watch visibility set by the
                            // purchase-status switch.
                            if (needParamountSub) {
                                watchFreeBtn.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                break;

            default:
                if (blocksForPager == null) {
                    blocksForPager = new ArrayList<>();
                }

                // Error blocks are skipped. For a movie, a videos block is kept only when the info
                // item reports more than one episode: 1 episode drops the tab, 2 keep it. Every
                // other block is kept.
                if (!blockEntity.getStatus().equals("error") && blocksForPager != null) {
                    if (blockEntity.getType().equals("block_project_videos") && isMovie) {
                        if ((blockEntity.getType().equals("block_project_videos") || isMovie) && itemInfo.getEpisodesCount() > 1) {
                            blocksForPager.add(blockEntity);
                        }
                    }
                    else {
                        blocksForPager.add(blockEntity);
                    }
                }
        }
    }

    /**
     * Opens the player screen, which loads the video by its API URL.
     */
    private void watchVideo(String url) {
        Timber.d("watchVideo, url: " + url);
        Intent intent = new Intent(this, VideoPlayerActivity.class);
        intent.putExtra(VideoPlayerActivity.API_URL_KEY, url);

        startActivity(intent);
    }

    @Override
    public void onRequestEnded() {
        swipeRefreshLayout.setRefreshing(false);

        // With at least one block, the pager is refreshed and the offscreen limit is set to the
        // page count, so every tab stays alive, and the first tab is selected. With none, the
        // placeholder replaces the content.
        if (blocksForPager != null && blocksForPager.size() > 0) {
            projectFinalPagerAdapter.notifyDataSetChanged();
            viewPager.setOffscreenPageLimit(projectFinalPagerAdapter.getCount());
            viewPager.setCurrentItem(0);
            placeholder.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
        } else {
            placeholder.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestIsLoading() {
        Timber.d("onRequestIsLoading");
    }

    @Override
    public void getPurchaseInfo(List<ItemBuyEntity> purchaseEntityList) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    /**
     * Only failures matter here: the optimistic add is undone and the star is redrawn.
     */
    @Override
    public void addedToFav(Boolean success) {
        Timber.d("addedToFav, isSuccess: " + success);

        if (!success) {
            isFavorite = false;
            invalidateOptionsMenu();
        }
    }

    /**
     * Undoes an optimistic removal when the server call fails.
     */
    @Override
    public void removedFromFav(Boolean success) {
        Timber.d("removedFromFav, isSuccess: " + success);

        if (!success) {
            isFavorite = true;
            invalidateOptionsMenu();
        }
    }

    @Override
    public void onPurchaseConditionsObtained(PurchaseConditionsEntity purchaseConditionsEntity) {
        // Next step of the purchase flow: the order-creation URL and the store product ID from the
        // conditions go to the purchase mechanism presenter.
        purchasesMechanismPresenter.createOrderUrl(
                this, purchaseConditionsEntity.getCreateOrderUrl(), purchaseConditionsEntity.getAndroidProductId());
    }

    @Override
    public void onPurchaseVerified() {
        // After a purchase the whole task is cleared and MainActivity starts fresh with the
        // project URL, so it can reopen the project with its new access state.
        finishAffinity();
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("projectToLoadUrlKey", apiUrl);
        startActivity(intent);
    }

    @Override
    public void onErrorObtained(String errorType) {
        // An order-creation failure only shows a toast and keeps the content. Any other error type
        // replaces the content with the placeholder and a server error message.
        if (errorType.equals("createOrderError")) {
            Toast.makeText(this, "Create order error", Toast.LENGTH_SHORT).show();
        }
        else {
            placeholder.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.GONE);

            swipeRefreshLayout.setRefreshing(false);
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(getString(R.string.server_responce_error));
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The toolbar title fades in over the last third of the collapse. For example, with a
        // scroll range of 900 px the threshold is 600, so an offset of -750 gives alpha (750 -
        // 600) / (900 - 600) = 0.5, and any offset up to 600 gives 0.
        if (Math.abs(verticalOffset) > appBarLayout.getTotalScrollRange() / 1.5) {
            projectTextViewTitleToolbar.setAlpha((Math.abs(verticalOffset) - (appBarLayout.getTotalScrollRange() / 1.5F)) / (appBarLayout.getTotalScrollRange() - appBarLayout.getTotalScrollRange() / 1.5F));
        }

        else {
            projectTextViewTitleToolbar.setAlpha(0);
        }

        // Pull-to-refresh works only when the app bar is fully expanded, so scrolling the header
        // up does not trigger a restart.
        swipeRefreshLayout.setEnabled(verticalOffset == 0 && !isRefreshing);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Always call the superclass so it can save the view hierarchy state
        outState.putSerializable("projectEntityKey", projectEntity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only OK results are handled. Season selection forwards the position to the adapter, with
        // 0 when the extra is missing, and then removes the blur. A poll hides its button, a
        // purchase restarts the app, and closing TransparentActivity removes the blur.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == TransparentActivity.SEASONS_RESULT) {
                if (data != null && data.getExtras() != null) {
                    int pos = data.getIntExtra("selected_season_position", 0);
                    projectFinalPagerAdapter.onSeasonSelected(pos);
                    // Posted so the blur is removed after the returning activity's layout pass,
                    // when the overlay view can be found.
                    layout.post(() -> Blurry.delete(layout));
                }
            }
            else if (requestCode == POLL_REQUEST_CODE) {
                pollButton.setVisibility(View.GONE);
            }
            else if (requestCode == PURCHASE_REQUEST_CODE) {
                onPurchaseVerified();
            }
            else if (requestCode == TransparentActivity.TRANSPARENT_ACTIVITY) {
                layout.post(() -> Blurry.delete(layout));
            }
        }
    }

    private MediaSource buildMediaSource(Uri uri) {
        // Uses HTTP with 8000 ms connect and read timeouts and allows redirects between http and
        // https. The bandwidth meter is shared with the wrapping factory so adaptive selection can
        // use its estimates.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
        DefaultHttpDataSourceFactory dataSourceFactory =
                new DefaultHttpDataSourceFactory(Util.getUserAgent(this, getString(R.string.app_name)),
                        bandwidthMeter,
                        8000,
                        8000,
                        true);

        DefaultDataSourceFactory factory = new DefaultDataSourceFactory(this, bandwidthMeter, dataSourceFactory);
        // The source type is inferred from the URI: .mpd gives DASH, .m3u8 gives HLS, .ism gives
        // SmoothStreaming, and anything else, such as .mp4, plays as a progressive file. An
        // unknown type shows a toast and returns null.
        @C.ContentType int type = Util.inferContentType(uri);
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(factory), factory)
                        .createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(factory), factory)
                        .createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(factory).createMediaSource(uri);
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(factory).createMediaSource(uri);
            default:
                Toast.makeText(this, "Unsupported video type", Toast.LENGTH_LONG).show();
                return null;
        }
    }

    @Override
    public void networkStateIsChanged(boolean isNetworkConnected) {
        super.networkStateIsChanged(isNetworkConnected);
        // When the connection comes back, blocks are requested again, but only if nothing has been
        // loaded yet.
        if (isNetworkConnected) if (blocksForPager == null || blocksForPager.size() == 0) {
            reload();
        }
    }

    private void reload() {
        contentBlocksPresenter.getBlocks(apiUrl);
    }

    @Override
    public void onBannerInfoObtained(boolean isShowBanner) {
        // The ad is requested only when the banner presenter allows it; otherwise the view is
        // destroyed and hidden.
        if (isShowBanner) {
            publisherAdView.setVisibility(View.VISIBLE);
            publisherAdView.loadAd(new PublisherAdRequest.Builder().build());
        } else {
            publisherAdView.destroy();
            publisherAdView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the subscriptions screen with the info flag set, to show details instead of purchase
     * options.
     */
    private void goToParamountSubInfo() {
        Intent intent = new Intent(this, SubscriptionsFinalActivity.class);
        intent.putExtra("PARAMOUNT_INFO", true);
        startActivity(intent);
    }

    /**
     * Opens the same subscriptions screen with the flag cleared, for the bundle purchase button.
     */
    private void goToSubscriptions() {
        Intent intent = new Intent(this, SubscriptionsFinalActivity.class);
        intent.putExtra("PARAMOUNT_INFO", false);
        startActivity(intent);
    }
}
