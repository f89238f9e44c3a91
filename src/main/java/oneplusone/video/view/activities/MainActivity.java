/*
 * Hosts the app's main screen, a drawer-driven host for content fragments. At start it builds the
 * drawer from saved server menu entries plus fixed favourites, settings and profile entries, then
 * opens entry 0. Drawer taps go through onNavigationItemSelected, which shows a fragment or starts
 * another activity. Each back-stack change funnels through onBackStackChanged, which refreshes
 * currentFragment and from it the toolbar title, checked drawer item, drawer lock, allowed
 * orientation, player broadcasts and ad visibility. Presenters call back into showPopupBanner and
 * onBannerInfoObtained, and the favourites fragment drives a selection toolbar through
 * showSelection and closeSelection.
 */
package oneplusone.video.view.activities;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.interfaces.HasTitleAndMenuNumber;
import oneplusone.video.interfaces.NavigationClickListener;
import oneplusone.video.interfaces.SelectFavoritesListener;
import oneplusone.video.interfaces.SensorOrientationListener;
import oneplusone.video.model.bus.events.CloseDeletingModeEvent;
import oneplusone.video.model.entities.CachedVerifyPurchaseRequestEntity;
import oneplusone.video.model.entities.PopupEntity;
import oneplusone.video.model.entities.RateAppEntity;
import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.model.entities.slidemenu.SlideMenuItemEntity;
import oneplusone.video.presenter.BannerPresenter;
import oneplusone.video.presenter.CachedRequestsPresenter;
import oneplusone.video.presenter.DeviceRegisterPresenter;
import oneplusone.video.presenter.MainActivityPresenter;
import oneplusone.video.presenter.PopupPresenter;
import oneplusone.video.utils.CenteredImageSpan;
import oneplusone.video.utils.Layout;
import oneplusone.video.utils.OnePlusOneHelper;
import oneplusone.video.utils.glideUtils.GlideApp;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.utils.viewUtils.BadgeDrawerArrowDrawable;
import oneplusone.video.utils.viewUtils.DrawerOpenHandler;
import oneplusone.video.utils.viewUtils.NavigationSelector;
import oneplusone.video.utils.viewUtils.SensorOrientaionEvent;
import oneplusone.video.utils.voteUtils.DrawableHelpers;
import oneplusone.video.view.activities.view.BannerView;
import oneplusone.video.view.activities.view.MainActivityView;
import oneplusone.video.view.dialogs.RateAppDialog;
import oneplusone.video.view.fragments.AllFavoritesFragment;
import oneplusone.video.view.fragments.CabinetFragment;
import oneplusone.video.view.fragments.ContentBlocksFragment;
import oneplusone.video.view.fragments.FavouritesFragment;
import oneplusone.video.view.fragments.SearchBlocksFragment;
import oneplusone.video.view.fragments.view.PopupView;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Implements the navigation, back-stack, sensor, cast, presenter-view and favourites-selection
 * callbacks itself, so drawer clicks, fragment changes, accelerometer events, cast state and
 * presenter results all arrive here and act on the shared currentFragment and view fields below.
 */
@Layout(id = R.layout.activity_main)
public class MainActivity extends BaseActivity implements NavigationClickListener,
        FragmentManager.OnBackStackChangedListener, SensorOrientationListener, CastStateListener, MainActivityView, BannerView, PopupView, SelectFavoritesListener, AllFavoritesFragment.AllFavoritesListener {

    /**
     * Supplies the saved drawer entries read in setupToolbarAndSlideMenu; cancelled, destroyed and
     * nulled in onDestroy.
     */
    @Inject
    MainActivityPresenter presenter;

    @Inject
    CachedRequestsPresenter cachedRequestsPresenter;

    @Inject
    PopupPresenter popupPresenter;

    @Inject
    BannerPresenter bannerPresenter;

    /**
     * Receives the Firebase instance token together with the device's ANDROID_ID once the
     * instance-id task succeeds in onCreate; destroyed in onDestroy.
     */
    @Inject
    DeviceRegisterPresenter deviceRegisterPresenter;

    /**
     * Text of the toast shown on the first back press at the root fragment.
     */
    @BindString(R.string.double_back_click_to_exit)
    String doubleClickForExitStr;

    @BindView(R.id.toolbar_main)
    Toolbar toolbar;

    @BindView(R.id.search_view)
    MaterialSearchView searchView;

    @BindView(R.id.drawer_layout_main)
    DrawerLayout drawerLayout;

    @BindView(R.id.nav_view_main)
    NavigationView navigationView;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.toolbar_image)
    ImageView toolbarImage;

    @BindView(R.id.appbar_main)
    AppBarLayout appBarLayout;

    @BindView(R.id.app_bar_main_container)
    FrameLayout appBarLayoutContainer;

    @BindView(R.id.main_container_coordinator_layout)
    CoordinatorLayout mainContainerCoordinatorLayout;

    /**
     * Ad banner whose visibility depends on shouldShowBanner, the screen orientation and whether
     * the cabinet fragment is showing.
     */
    @BindView(R.id.publisherAdView)
    PublisherAdView publisherAdView;

    /**
     * A ViewStub can be inflated only once, so showPopupBanner can succeed at most once per
     * activity instance.
     */
    @BindView(R.id.popupViewStub)
    ViewStub popupViewStub;

    //Selection section Toolbar
    @BindView(R.id.ll_fav_selection)
    LinearLayout llFavSelectionTb;
    /**
     * Shows the number of selected favourites passed to showSelection.
     */
    @BindView(R.id.tv_sel_title)
    TextView tvSelectionTitle;
    /**
     * Its click listener both posts the close event and ends selection mode; closeSelection reuses
     * it through performClick.
     */
    @BindView(R.id.btn_close)
    ImageButton closeFavDeleteMode;
    @BindView(R.id.btn_select_all)
    ImageButton selectAllBtn;

    @BindColor(R.color.red)
    int red;

    /**
     * Intent extra holding a project URL; when present, parseIntent opens that project on top of
     * this screen.
     */
    public static final String projectToLoadUrlKey = "projectToLoadUrlKey";
    /**
     * Boolean intent extra, read with default false; honoured only when no project URL extra is
     * present.
     */
    public static final String needToShowSubsKey = "needToShowSubsKey";

    /**
     * Drawer entries from the presenter; a server entry's position in this list equals the order
     * of its drawer item, which is how selected items are mapped back to their URL.
     */
    private List<SlideMenuItemEntity> menuItemsFromServer;
    /**
     * Its arrow drawable is burgerBadgeDrawable; obtainNavigationIcon also drives it directly
     * through onDrawerSlide.
     */
    private ActionBarDrawerToggle toggle;
    /**
     * Stays null when CastContext.getSharedInstance throws in onCreate; every use checks for null,
     * so cast features are then simply skipped.
     */
    private CastContext castContext;
    /**
     * Set in onCreateOptionsMenu; null until the options menu exists, which onCastStateChanged
     * checks.
     */
    private MenuItem chromecastMenuItem;
    private SensorOrientaionEvent sensorOrientaionEvent;
    private SensorManager sensorManager;
    /**
     * Burger icon with a badge, enabled only when at least one server entry is online.
     */
    private BadgeDrawerArrowDrawable burgerBadgeDrawable;
    /**
     * True for 2000 ms after the first back press at the root; a second press inside that window
     * finishes the activity.
     */
    private boolean backButtonPressedOnce = false;
    private boolean rateScreenAlwaysShown = false;
    /**
     * Set by startSelectionMode and cleared by finishSelectionMode; onBackPressed reads it.
     */
    boolean isInSelectionMode = false;
    /**
     * Last value from onBannerInfoObtained; false until the banner presenter reports, so the ad
     * stays hidden before then.
     */
    private boolean shouldShowBanner;
    /**
     * True between onResume and onPause.
     */
    private boolean isOnResume = false;
    /**
     * Theme colours resolved once in setupColors.
     */
    private int colorDialogBackground;
    private int colorDialogContent;

    /**
     * A non-null savedInstanceState makes the activity finish and start a fresh instance instead
     * of restoring; the return skips all setup, so this instance never wires its views or
     * registers listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the soft keyboard resize the window, which keeps content above the keyboard while
        // searching.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        if (savedInstanceState != null) {
            finish();
            startActivity(new Intent(this, MainActivity.class));
            return;
        } else {
            try {
                // Any failure is swallowed and castContext stays null, so the screen still starts
                // without cast support.
                castContext = CastContext.getSharedInstance(this);
            } catch (Exception e) {
            }

            setupColors();
            initSearchView();
            // Registered before setupToolbarAndSlideMenu shows the first fragment, so that first
            // change already reaches onBackStackChanged.
            fragmentManager.addOnBackStackChangedListener(this);

            setupToolbarAndSlideMenu();

            updateAppStartsCounter();
            rateDialog();

            // An empty, indefinite snackbar anchored on the coordinator layout is handed to the
            // base class for the lost-connection message.
            setupSnackBarConnLost(Snackbar.make(mainContainerCoordinatorLayout, "", Snackbar.LENGTH_INDEFINITE));

            sensorOrientaionEvent = new SensorOrientaionEvent(this);
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            // Accelerometer readings at game rate feed SensorOrientaionEvent, which reports to
            // onSensorOrientationChanged; the listener is unregistered in onDestroy.
            sensorManager.registerListener(sensorOrientaionEvent, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);

            // Runs after the drawer has opened entry 0, so a project or subscriptions screen from
            // the intent opens on top of the main screen.
            parseIntent();

            sendCachedRequests();

            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            firebaseAnalytics.logEvent("EVENT_MAIN_ACTIVITY_START", new Bundle());

            // Asynchronous; the device id is stored and registration sent only on success, and no
            // failure listener is attached, so a failed lookup just skips registration.
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                        @Override
                        public void onSuccess(InstanceIdResult instanceIdResult) {
                            getSharedPreferencesManager().setDeviceId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                            deviceRegisterPresenter.registerDevice(instanceIdResult.getToken(), Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                        }
                    });

            // Views are attached before showBannerAsNeeded, because the popup presenter may call
            // showPopupBanner back on this activity.
            bannerPresenter.setView(this);
            popupPresenter.setView(this);
            popupPresenter.showBannerAsNeeded();
        }
    }

    /**
     * One TypedValue is reused, so each data value is copied into its field before the next
     * resolveAttribute overwrites it.
     */
    private void setupColors() {
        TypedValue value = new TypedValue();
        Resources.Theme theme = this.getTheme();

        theme.resolveAttribute(R.attr.background_color, value, true);
        colorDialogBackground = value.data;

        theme.resolveAttribute(R.attr.text_color, value, true);
        colorDialogContent = value.data;
    }

    /**
     * Builds the promotional popup from a PopupEntity and shows it above the whole window once its
     * image has loaded.
     */
    @Override
    public void showPopupBanner(PopupEntity popup) {
        View popupView = popupViewStub.inflate();

        ImageView ivPopup = popupView.findViewById(R.id.ivPopup);
        TextView tvPopupTitle = popupView.findViewById(R.id.tvPopupTitle);
        TextView tvPopupDescription = popupView.findViewById(R.id.tvPopupDescription);
        // Caps the description at a quarter-ish of the screen on shorter screens and a third on
        // taller ones, e.g. height 1920 gives 1920 / 4.5 = 426 px, height 2400 gives 2400 / 3 =
        // 800 px.
        tvPopupDescription.setMaxHeight((int)((OnePlusOneHelper.obtainScreenHeight(this) <= 1920) ? (OnePlusOneHelper.obtainScreenHeight(this) / 4.5F) :  (OnePlusOneHelper.obtainScreenHeight(this) / 3.0F)));
        MaterialButton btnPopup = popupView.findViewById(R.id.btnPopup);
        ImageView ivClosePopup = popupView.findViewById(R.id.ivClosePopup);

        tvPopupTitle.setText(popup.getTitle());
        tvPopupDescription.setText(popup.getSubTitle());
        btnPopup.setText(popup.getButtonText());
        // The entity's colours come without a leading '#', which is prepended here;
        // Color.parseColor throws IllegalArgumentException if the result is not a valid colour
        // string.
        btnPopup.setBackground(DrawableHelpers.getRippleDrawable(Color.parseColor("#" + popup.getButtonColor()),
                Color.parseColor("#" + popup.getButtonActiveColor()), 25));

        // The popup becomes VISIBLE only in onResourceReady; returning false from both callbacks
        // lets Glide still apply the image or error to ivPopup as usual.
        Glide.with(popupView)
                .load(popup.getImage())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        popupView.setVisibility(View.VISIBLE);
                        Timber.d("On resource ready");
                        return false;
                    }
                })
                .into(ivPopup);

        // Every close path only hides the popup; it stays in the decor view for the rest of the
        // activity's life.
        ivClosePopup.setOnClickListener(view -> popupView.setVisibility(View.GONE));

        // The presenter handles the action before the popup is hidden.
        btnPopup.setOnClickListener(view -> {
            popupPresenter.onActionButtonClick();
            popupView.setVisibility(View.GONE);
        });

        // A tap anywhere on the popup, outside its buttons, also dismisses it.
        popupView.setOnClickListener(v -> popupView.setVisibility(View.GONE));

        // Kept INVISIBLE, not GONE, until the image arrives.
        popupView.setVisibility(View.INVISIBLE);
        // A view can have only one parent, so it is removed from the coordinator layout before
        // being added to the decor view, where it overlays the toolbar and drawer as well.
        mainContainerCoordinatorLayout.removeView(popupView);
        ((ViewGroup)getWindow().getDecorView()).addView(popupView);
    }

    /**
     * Without an access token the user is sent to sign-in instead of the second screen.
     */
    @Override
    public void openSecondScreen(int screenId) {
        if (getSharedPreferencesManager().getAccessToken() == null) {
            startActivity(new Intent(this, AuthRegistrationActivity.class));
        } else {
            Intent intent = new Intent(this, SecondScreenActivity.class);
            intent.putExtra("secondScreenId", screenId);
            startActivity(intent);
        }
    }

    @Override
    public void openProject(String projectUrl) {
        Intent intent = new Intent(this, ProjectFinalActivity.class);
        intent.putExtra("project_api_url_intent_key", projectUrl);
        startActivity(intent);
    }

    /**
     * Query text reaches the search fragment only on submit; opening the search view shows that
     * fragment and closing it pops it off again.
     */
    private void initSearchView() {
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Ignored when the current fragment is not the search fragment; the keyboard is
                // hidden and the submit consumed either way.
                if (currentFragment instanceof SearchBlocksFragment) ((SearchBlocksFragment) currentFragment).setQuery(query);
                hideKeyboard();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
                showFragment(R.id.fragments_container, new SearchBlocksFragment(), false);
            }

            @Override
            public void onSearchViewClosed() {
                // Pops only when the search fragment is on top, so closing search from another
                // screen leaves the back stack alone.
                if (MainActivity.this.currentFragment instanceof SearchBlocksFragment) fragmentManager.popBackStack();
            }
        });
    }

    /**
     * Sets up the toolbar, drawer toggle and click handlers, fills the drawer from saved entries
     * plus fixed ones and opens the first item.
     */
    private void setupToolbarAndSlideMenu() {
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // Opening the drawer expands a collapsed app bar.
        drawerLayout.addDrawerListener(new DrawerOpenHandler(() -> appBarLayout.setExpanded(true, true)));
        navigationView.setNavigationItemSelectedListener(new NavigationSelector(drawerLayout, this));

        toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        burgerBadgeDrawable = new BadgeDrawerArrowDrawable(getSupportActionBar().getThemedContext());
        toggle.setDrawerArrowDrawable(burgerBadgeDrawable);
        // Badge starts off and is switched on below only if an online entry is found.
        burgerBadgeDrawable.setEnabled(false);

        drawerLayout.addDrawerListener(toggle);

        // When the drawer is locked closed (search fragment or landscape) the navigation icon
        // behaves as back instead of opening the drawer.
        toolbar.setNavigationOnClickListener(view -> {
            if (drawerLayout.getDrawerLockMode(Gravity.START) != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
                hideKeyboard();
                drawerLayout.openDrawer(GravityCompat.START);
            } else
                onBackPressed();
        });

        // Tapping the title scrolls the current list to the top; fragments other than content
        // blocks and favourites ignore it.
        toolbarTitle.setOnClickListener(view -> {
            if (currentFragment instanceof ContentBlocksFragment) {
                ((ContentBlocksFragment)currentFragment).scrollToTop();
            } else if (currentFragment instanceof FavouritesFragment) {
                ((FavouritesFragment)currentFragment).scrollToTop();
            }
        });

        toolbarImage.setOnClickListener(view -> {
            if (currentFragment instanceof ContentBlocksFragment) {
                ((ContentBlocksFragment)currentFragment).scrollToTop();
            }
        });

        // Each server entry gets id = its index and order = its index, except entries whose URL
        // contains "second_screen", which get id 103; e.g. entries [home, news, second_screen] get
        // ids 0, 1, 103 with orders 0, 1, 2. Routing goes by id, while the list is indexed by
        // order.
        menuItemsFromServer = presenter.getSavedMenuItems();

        for (int i = 0; i < menuItemsFromServer.size(); i++) {
            int menuId = (menuItemsFromServer.get(i).getUrl().contains("second_screen")) ? 103 : i;

            // Online entries get a red dot after their title.
            CharSequence title = menuItemsFromServer.get(i).isOnline() ? setRedDot(menuItemsFromServer.get(i).getTitle()) : menuItemsFromServer.get(i).getTitle();

            // Held in a one-element final array so the asynchronous icon callback below can reach
            // the item.
            final MenuItem[] item = {navigationView.getMenu()
                    .add(R.id.group_one, menuId, i, title)
            };

            item[0].setCheckable(true);

            if (menuItemsFromServer.get(i).isOnline()) {
                burgerBadgeDrawable.setEnabled(true);
            }

            Timber.d("menuItemsFromServer.get(i).getIconEntitity().getIcon(): " + menuItemsFromServer.get(i).getIconEntitity().getIcon());

            // Icons load asynchronously and are set on the item when ready; an item keeps no icon
            // if loading fails.
            GlideApp.with(this)
                    .load(menuItemsFromServer.get(i).getIconEntitity().getIcon())
                    .into(new SimpleTarget<Drawable>() {
                          @Override
                          public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                              item[0].setIcon(resource);
                          }
                      });
        }

        // Fixed entries follow the server ones with ids 100, 101, 102 and order = current menu
        // size, so order still equals position; with 3 server entries they get orders 3, 4, 5.
        MenuItem favourites = navigationView
                .getMenu()
                .add(R.id.group_one, 100, navigationView.getMenu().size(), R.string.menu_favourite);
        favourites.setCheckable(true);
        favourites.setIcon(R.drawable.ic_favourite_menu);

        MenuItem settings = navigationView
                .getMenu()
                .add(R.id.group_one, 101, navigationView.getMenu().size(), R.string.menu_settings);
        settings.setCheckable(true);
        settings.setIcon(R.drawable.ic_settings_menu);

        MenuItem profile = navigationView
                .getMenu()
                .add(R.id.group_one, 102, navigationView.getMenu().size(), R.string.menu_profile);
        profile.setCheckable(true);
        profile.setIcon(R.drawable.ic_profile_menu);

        // Checks and opens the first drawer item; with no server entries that item is favourites
        // (id 100).
        navigationView.getMenu().getItem(0).setChecked(true);
        onNavigationItemSelected(navigationView.getMenu().getItem(0));

        setupSelectionModeBtns();
    }

    /**
     * Appends three spaces to the title and puts a 4 dp red-dot image span on the last one; e.g.
     * "News" becomes "News   " (length 7) with the span over index 6 to 7.
     */
    private Spannable setRedDot(String title) {
        Drawable d = ResourcesCompat.getDrawable(getResources(), R.drawable.red_dot, null);
        int dotSize = OnePlusOneHelper.getPxFromDp(getResources(), 4);
        d.setBounds(0, 0, dotSize, dotSize);
        CenteredImageSpan span = new CenteredImageSpan(d, ImageSpan.ALIGN_BASELINE);
        Spannable spannable = new SpannableString(title + "   ");
        spannable.setSpan(span, spannable.length() - 1, spannable.length(), 0);
        return spannable;
    }

    /**
     * A project URL extra takes precedence; the subscriptions screen opens only when no URL is
     * given and the flag is true.
     */
    private void parseIntent() {
        if (getIntent() != null) {
            String projectToLoadUrl = getIntent().getStringExtra(MainActivity.projectToLoadUrlKey);
            boolean needToShowSubs = getIntent().getBooleanExtra(MainActivity.needToShowSubsKey, false);

            if (projectToLoadUrl != null) {
                Intent intent = new Intent(this, ProjectFinalActivity.class);
                intent.putExtra("project_entity_intent_key", new ItemEntity(projectToLoadUrl));
                startActivity(intent);
            } else if (needToShowSubs) {
                startActivity(new Intent(this, SubscriptionsFinalActivity.class));
            }
        }
    }

    /**
     * Decrements the stored start counter once per launch, but only once the stored time has
     * passed and while it is above zero; e.g. count 3 becomes 2, and 0 stays 0.
     */
    private void updateAppStartsCounter() {
        SharedPreferencesManager sharedPreferencesManager = getSharedPreferencesManager();
        long rateTimeToStart = sharedPreferencesManager.getRateTimeToStart();
        long rateAppStartsCounter = sharedPreferencesManager.getRateAppStartsCount();

        if (System.currentTimeMillis() >= rateTimeToStart && rateAppStartsCounter > 0) {
            sharedPreferencesManager.setRateAppStartsCount(rateAppStartsCounter - 1);
        }
    }

    /**
     * Resends each stored purchase-verification request; a null list sends nothing.
     */
    private void sendCachedRequests() {
        List<CachedVerifyPurchaseRequestEntity> cachedRequests = getSharedPreferencesManager().getCachedRequests();
        if (cachedRequests != null) {
            for (CachedVerifyPurchaseRequestEntity cached : cachedRequests) {
                cachedRequestsPresenter.sendCachedRequest(cached);
            }
        }
    }

    /**
     * Records this start in the rate-app state, shows the rating dialog when it asks to, and saves
     * the state.
     */
    private void rateDialog() {
        //Rate app
        RateAppEntity rateApp = getSharedPreferencesManager().getRateApp();
        // Each launch adds an event before the show check.
        rateApp.addEvent();

        if (rateApp.isNeedToShow()) {
            RateAppDialog rateAppDialog = RateAppDialog.newInstance(new RateAppDialog.RateCallback() {
                @Override
                public void rated() {
                    // Both callbacks save the updated entity again, overwriting the copy saved at
                    // the end of this method.
                    rateApp.rated();
                    getSharedPreferencesManager().setRateApp(rateApp);
                }

                @Override
                public void later() {
                    rateApp.rateLater();
                    getSharedPreferencesManager().setRateApp(rateApp);
                }
            });
            rateAppDialog.show(fragmentManager, RateAppDialog.class.getName());
        }

        // Saved right away, so the new event persists even if the dialog is closed without either
        // callback.
        getSharedPreferencesManager().setRateApp(rateApp);
    }

    /**
     * Routes by item id: 100 favourites, 101 settings, 102 profile, 103 second screen, anything
     * else a server content entry.
     */
    @Override
    public void onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 100: {
                // Fragments get their drawer item so onBackStackChanged can read back its order
                // and title.
                AllFavoritesFragment allFavoritesFragment = new AllFavoritesFragment();

                allFavoritesFragment.setMenuItem(item);
                showFragment(R.id.fragments_container, allFavoritesFragment, true);
                break;
            }
            case 101: {
                startActivity(new Intent(this, SettingsActivity.class));
                // Settings is an activity, not a fragment, so the check goes back to the current
                // fragment's item; this needs currentFragment to implement HasTitleAndMenuNumber.
                navigationView.getMenu().getItem(((HasTitleAndMenuNumber) currentFragment).getMenuItem().getOrder()).setChecked(true);
                break;
            }
            case 102: {
                CabinetFragment cabinetFragment = new CabinetFragment();
                cabinetFragment.setMenuItem(item);
                showFragment(R.id.fragments_container, cabinetFragment, true);
                navigationView.getMenu().getItem(((HasTitleAndMenuNumber) currentFragment).getMenuItem().getOrder()).setChecked(true);
                break;
            }
            case 103: {
                // Same sign-in rule as openSecondScreen; afterwards the check returns to the
                // current fragment's item.
                if (getSharedPreferencesManager().getAccessToken() == null) {
                    startActivity(new Intent(this, AuthRegistrationActivity.class));
                } else {
                    Intent intent = new Intent(this, SecondScreenActivity.class);
                    menuItemsFromServer.get(item.getOrder()).getUrl();
                    startActivity(intent);
                }
                navigationView.getMenu().getItem(((HasTitleAndMenuNumber) currentFragment).getMenuItem().getOrder()).setChecked(true);
                break;
            }
            default: {
                ContentBlocksFragment blocksFragment = new ContentBlocksFragment();
                blocksFragment.setMenuItem(item);
                // The content URL comes from the server entry at the item's order, which matches
                // its list index.
                blocksFragment.setContentUrl(menuItemsFromServer.get(item.getOrder()).getUrl());
                showFragment(R.id.fragments_container, blocksFragment, true);
                break;
            }
        }
    }

    /**
     * Inflates the toolbar menu, hooks the search item to the search view and adds the cast
     * button.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        MenuItem serachItem = menu.findItem(R.id.action_search);
        searchView.setMenuItem(serachItem);

        chromecastMenuItem = CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu, R.id.media_route_main_menu_item);

        if (castContext != null) {
            // The cast item only exists after this inflation, so the current cast state is applied
            // here.
            onCastStateChanged(castContext.getCastState());
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void inject() {
        DaggerScreenComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    /**
     * Rebuilds all fragment-dependent UI state after each back-stack change.
     */
    @Override
    public void onBackStackChanged() {
        // Portrait is forced first; only a rotatable content fragment unlocks full sensor rotation
        // further down.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        // Every player is told to stop; a content fragment with a player is told to play again
        // below.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("PLAYER_MUST_STOP"));

        this.currentFragment = fragmentManager.findFragmentById(R.id.fragments_container);
        if (currentFragment != null){
            if (currentFragment instanceof SearchBlocksFragment) {
                // The drawer is locked while searching, which also turns the navigation icon into
                // a back button.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.START);
            } else {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.START);
            }

            if (currentFragment.isAdded() && currentFragment instanceof HasTitleAndMenuNumber) {
                MenuItem menuItem = ((HasTitleAndMenuNumber) currentFragment).getMenuItem();

                // Relies on the item's order equalling its position in the drawer menu.
                navigationView.getMenu().getItem(menuItem.getOrder()).setChecked(true);

                String title = menuItem.getTitle().toString();

                // The first entry, order 0, shows the toolbar image instead of a text title.
                if (menuItem.getOrder() == 0) {
                    toolbarTitle.setVisibility(View.GONE);
                    toolbarImage.setVisibility(View.VISIBLE);
                } else {
                    toolbarTitle.setText(title);
                    toolbarTitle.setVisibility(View.VISIBLE);
                    toolbarImage.setVisibility(View.GONE);
                }
            }

            if (currentFragment instanceof ContentBlocksFragment && ((ContentBlocksFragment) currentFragment).canMakeRotation()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }

        if (currentFragment != null && currentFragment instanceof ContentBlocksFragment && ((ContentBlocksFragment) currentFragment).hasVideoPlayer()) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("PLAYER_MUST_PLAY"));
        }

        // Ads are always hidden on the cabinet fragment; elsewhere they follow shouldShowBanner.
        if (currentFragment != null && currentFragment instanceof  CabinetFragment) publisherAdView.setVisibility(View.GONE);
        else publisherAdView.setVisibility(shouldShowBanner ? View.VISIBLE : View.GONE) ;
    }

    /**
     * Handles back in priority order: landscape, open search, open drawer, back stack, then double
     * press to exit.
     */
    @Override
    public void onBackPressed() {
        // Ends selection mode but does not return, so the same press still goes through the checks
        // below.
        if (isInSelectionMode) {
            finishSelectionMode();
        }

        // In landscape, back only returns to portrait.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            return;
        }

        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
            return;
        }

        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }

        // With one entry or fewer left the root fragment stays and the double-press exit rule
        // applies.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {
            if (backButtonPressedOnce) {
                finish();
                return;
            }

            Toast.makeText(MainActivity.this, doubleClickForExitStr, Toast.LENGTH_SHORT).show();
            backButtonPressedOnce = true;

            // Clears the flag on the main thread 2000 ms later; e.g. a second press after 1.5 s
            // exits, one after 2.5 s shows the toast again.
            Observable.empty()
                    .delay(2000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(() -> backButtonPressedOnce = false)
                    .subscribe();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The system bars are shown again on each resume.
        showSystemUi();
        isOnResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isOnResume = false;
    }

    /**
     * Releases the ad view, listeners, presenters and fragment references before the base
     * teardown.
     */
    @Override
    protected void onDestroy() {
        if (publisherAdView != null) {
            publisherAdView.destroy();
        }
        if (fragmentManager != null) {
            // The listener is removed before the manager reference is dropped.
            fragmentManager.removeOnBackStackChangedListener(this);
            fragmentManager = null;
        }

        if (presenter != null) {
            presenter.cancel();
            presenter.destroy();
            presenter = null;
        }

        this.previousFragment = null;
        this.currentFragment = null;

        if (sensorManager != null && sensorOrientaionEvent != null) {
            sensorManager.unregisterListener(sensorOrientaionEvent);
        }

        sensorManager = null;
        sensorOrientaionEvent = null;

        deviceRegisterPresenter.destroy();

        super.onDestroy();
    }

    /**
     * Supplies a content fragment as the base class's default.
     */
    @Override
    protected ContentBlocksFragment getDefaultFragment() {
        return new ContentBlocksFragment();
    }

    /**
     * Unlocks full rotation only when the device rotation lock is off, the screen is portrait and
     * the current content fragment allows rotation.
     */
    @Override
    public void onSensorOrientationChanged(boolean isRotationLocked) {
        if (!isRotationLocked && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && currentFragment != null
                && currentFragment instanceof ContentBlocksFragment && ((ContentBlocksFragment) currentFragment).canMakeRotation()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    /**
     * Handled here, so the layout is adjusted in place for the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        showElementsInOrientation(newConfig.orientation);
    }

    /**
     * Portrait restores the app bar, drawer, system bars and banner; landscape hides them all and
     * locks the drawer.
     */
    private void showElementsInOrientation(int orientation) {
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT: {
                appBarLayout.setExpanded(true, true);
                appBarLayoutContainer.setVisibility(View.VISIBLE);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.START);
                showSystemUi();
                publisherAdView.setVisibility(shouldShowBanner ? View.VISIBLE : View.GONE);
                break;
            }
            case Configuration.ORIENTATION_LANDSCAPE: {
                appBarLayout.setExpanded(false, true);
                appBarLayoutContainer.setVisibility(View.GONE);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.START);
                hideSystemUi();
                publisherAdView.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * start 0 locks the drawer closed, any other start unlocks it; when the lock mode already
     * matches it returns without animating. Otherwise it animates the toggle's slide offset from
     * start to end over 500 ms, e.g. 0 to 1 turns the burger into an arrow.
     */
    private void obtainNavigationIcon(int start, int end) {
        if (start == 0) {
            if (drawerLayout.getDrawerLockMode(GravityCompat.START) == DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
                return;
            } else {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.START);
            }
        } else {
            if (drawerLayout.getDrawerLockMode(GravityCompat.START) == DrawerLayout.LOCK_MODE_UNLOCKED) {
                return;
            } else {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.START);
            }
        }

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            float slideOffset = (float) valueAnimator1.getAnimatedValue();
            toggle.onDrawerSlide(drawerLayout, slideOffset);
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(500);
        valueAnimator.start();
    }

    /*CHROMECAST*/
    @Override
    protected void onStart() {
        // The cast listener is added here and removed in onStop, so cast changes only arrive while
        // the activity is started.
        super.onStart();
        if (castContext != null) castContext.addCastStateListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (castContext != null) castContext.removeCastStateListener(this);
    }

    @Override
    public void onCastStateChanged(int newState) {
        if (chromecastMenuItem != null) {
            // The cast button is hidden while no cast devices are available.
            chromecastMenuItem.setVisible(newState != CastState.NO_DEVICES_AVAILABLE);
        }
    }

    /*Banner*/
    @Override
    public void onBannerInfoObtained(boolean shouldShowBanner) {
        // The ad is loaded even in landscape but stays hidden until portrait; a false value
        // destroys the ad view.
        this.shouldShowBanner = shouldShowBanner;

        if (shouldShowBanner) {
            publisherAdView.setVisibility(getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            publisherAdView.loadAd(adRequest);
        } else {
            publisherAdView.destroy();
            publisherAdView.setVisibility(View.GONE);
        }
    }

    /*AllFavoritesFragment*/
    @Override
    public void showSelection(int selectionSize) {
        // Each call re-enters selection mode and updates the count text.
        Timber.d("showSelection, cnt: " + selectionSize);
        startSelectionMode();
        tvSelectionTitle.setText(getString(R.string.chosen_cnt_elements, selectionSize));
    }

    @Override
    public void closeSelection() {
        Timber.d("closeSelection, isInSelectionMode: " + isInSelectionMode);
        // Goes through the close button, so the close event is posted and selection mode ends
        // exactly as on a user tap.
        closeFavDeleteMode.performClick();
    }

    @Override
    public void setListIconSelected(boolean isSelected) {
        Timber.d("setListIconSelected, isSelected: " + isSelected);
        selectAllBtn.setSelected(isSelected);
    }

    /**
     * Swaps the normal toolbar container for the selection bar and tints the status bar.
     */
    private void startSelectionMode() {
        isInSelectionMode = true;
        OnePlusOneHelper.toggleStatusBarColor(this, R.color.online_item_background_dark);

        appBarLayoutContainer.setVisibility(View.GONE);
        llFavSelectionTb.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses startSelectionMode: restores the status bar colour, toolbar container and hides the
     * selection bar.
     */
    private void finishSelectionMode() {
        isInSelectionMode = false;
        OnePlusOneHelper.toggleStatusBarColor(this, R.color.colorPrimaryDark);

        appBarLayoutContainer.setVisibility(View.VISIBLE);
        llFavSelectionTb.setVisibility(View.GONE);
    }

    /**
     * Both buttons talk to the favourites fragment through EventBus; only close also leaves
     * selection mode.
     */
    private void setupSelectionModeBtns() {
        selectAllBtn.setSelected(false);
        closeFavDeleteMode.setOnClickListener(view -> {
            Timber.d("CLOSE");
            EventBus.getDefault().post(new CloseDeletingModeEvent(CloseDeletingModeEvent.CLOSE_EVENT));
            finishSelectionMode();
        });
        selectAllBtn.setOnClickListener(view -> {
            Timber.d("selectAllBtn");
            EventBus.getDefault().post(new CloseDeletingModeEvent(CloseDeletingModeEvent.SELECT_ALL_EVENT));
        });
    }

    /**
     * Required by the navigation listener; reselecting an item does nothing here.
     */
    @Override
    public void onNavigationItemReselected() {

    }

    /**
     * Required by the presenter views; loading and errors show nothing on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onErrorObtained(String message) {

    }
}
