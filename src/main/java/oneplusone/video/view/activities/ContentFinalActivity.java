/*
 * Shows either a list of content blocks for one API URL or a search screen, depending on the
 * launching intent, under a toolbar with a search view, a cast button and an ad banner. onCreate
 * copies the intent extras into fields, then builds the toolbar and search listeners, then places
 * the first fragment. After that, every fragment swap goes through onBackStackChanged, which
 * refreshes currentFragment and decides whether sensor rotation is allowed. Accelerometer and cast
 * callbacks can unlock rotation or toggle the cast item. Orientation changes hide or restore the
 * app bar, system bars and banner, using the presenter's last banner answer.
 */
package oneplusone.video.view.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.interfaces.SensorOrientationListener;
import oneplusone.video.presenter.BannerPresenter;
import oneplusone.video.utils.Layout;
import oneplusone.video.utils.viewUtils.SensorOrientaionEvent;
import oneplusone.video.view.activities.view.BannerView;
import oneplusone.video.view.fragments.ContentBlocksFragment;
import oneplusone.video.view.fragments.SearchBlocksFragment;

import timber.log.Timber;

@Layout(id = R.layout.activity_content_final)
public class ContentFinalActivity extends BaseActivity implements FragmentManager.OnBackStackChangedListener,
        SensorOrientationListener, CastStateListener, BannerView {

    /**
     * Intent extra keys read by parseIntent. Callers pass the title, the API URL and the three
     * flags under these names.
     */
    public static final String TITLE_KEY = "TITLE_KEY";
    public static final String API_URL_KEY = "API_URL_KEY";
    public static final String IS_PARAMOUNT = "IS_PARAMOUNT";
    public static final String IS_CATEGORY = "IS_CATEGORY";
    public static final String IS_SEARCH_SCREEN = "IS_SEARCH_SCREEN";
    /**
     * Screen settings copied from the intent by parseIntent and written to the saved-state bundle.
     * fromPush comes from the "from_push" extra and is not part of the saved state.
     */
    private String titleScreen, apiUrl;
    private boolean isSearchScreen, isParamount = false, isCategory = false, fromPush = false;
    /**
     * Cast button item created in onCreateOptionsMenu. It is null until the menu exists, which is
     * why onCastStateChanged checks it.
     */
    private MenuItem chromecastMenuItem;
    /**
     * Set only on the normal onCreate path. They stay null when onCreate takes the restart path,
     * and onDestroy checks for that before unregistering.
     */
    private SensorManager sensorManager;
    private SensorOrientaionEvent sensorOrientaionEvent;


    @BindString(R.string.double_back_click_to_exit)
    String doubleClickForExitStr;
    @BindDrawable(R.drawable.ic_back_white)
    Drawable backArrowImage;
    @BindColor(R.color.red)
    int red;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_category_final)
    Toolbar toolbar;
    @BindView(R.id.search_view)
    MaterialSearchView searchView;
    @BindView(R.id.category_container_coordinator_layout)
    CoordinatorLayout mainContainerCoordinatorLayout;
    @BindView(R.id.app_bar_content_container)
    FrameLayout appBarLayoutContainer;
    @BindView(R.id.appbar_category_final)
    AppBarLayout appBarLayout;
    @BindView(R.id.contantFinalPublisherAdView)
    PublisherAdView publisherAdView;
    /**
     * Gets this activity as its BannerView in onCreate.
     */
    @Inject
    BannerPresenter bannerPresenter;

    /**
     * Last answer from onBannerInfoObtained. It is false until then, so a switch to portrait
     * before the presenter answers keeps the banner hidden.
     */
    private boolean shouldShowBanner;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("CONTENT FINAL ACTIVITY, onCreate");
        // Resize mode lets the layout shrink above the soft keyboard while the search view is in
        // use.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (savedInstanceState != null) {
            // Restart the screen from the saved state instead of restoring it in place
            finish();
            // The saved values go back under the intent keys so the new instance's parseIntent
            // reads them; for example "apiUrlKey" becomes API_URL_KEY. None of the else-branch
            // setup runs for this finishing instance, so its sensor, cast and presenter wiring
            // stay unset.
            Intent intent = new Intent(this, ContentFinalActivity.class);
            intent.putExtra(TITLE_KEY, savedInstanceState.getString("titleKey"));
            intent.putExtra(API_URL_KEY, savedInstanceState.getString("apiUrlKey"));
            intent.putExtra(IS_SEARCH_SCREEN, savedInstanceState.getBoolean("isSearchKey"));
            intent.putExtra(IS_PARAMOUNT, savedInstanceState.getBoolean("isParamount", false));
            intent.putExtra(IS_CATEGORY, savedInstanceState.getBoolean("isCategory", false));
            startActivity(intent);
        } else {
            // If the cast context cannot be obtained, the exception is dropped and castContext
            // stays null. onStart, onStop and onCreateOptionsMenu all check for that.
            try {
                castContext = CastContext.getSharedInstance(this);
            }catch (Exception e) {
            }
            // parseIntent must run first, because the toolbar title, the search flag and the
            // fragment arguments all come from the fields it sets. The search listeners must exist
            // before showContent may open the search view.
            parseIntent();
            initSearchView();
            setupToolbar();
            showContent();
            // From here on, every back stack change refreshes currentFragment and the rotation
            // lock.
            fragmentManager.addOnBackStackChangedListener(this);
            setupSnackBarConnLost(Snackbar.make(mainContainerCoordinatorLayout, "", Snackbar.LENGTH_INDEFINITE));
            sensorOrientaionEvent = new SensorOrientaionEvent(this);
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            // SensorOrientaionEvent gets this activity in its constructor.
            // onSensorOrientationChanged is the callback this activity implements for it.
            sensorManager.registerListener(sensorOrientaionEvent, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_GAME);
            bannerPresenter.setView(this);
        }
    }

    /**
     * A missing boolean extra reads as false and a missing string as null, so the title may be
     * blank and the fragment URL null.
     */
    private void parseIntent() {
        if (getIntent() != null) {
            Timber.d("parseIntent, getIntent().getBooleanExtra(IS_PARAMOUNT, false): " + getIntent().getBooleanExtra(IS_PARAMOUNT, false));
            isParamount = getIntent().getBooleanExtra(IS_PARAMOUNT, false);
            isCategory = getIntent().getBooleanExtra(IS_CATEGORY, false);
            apiUrl = getIntent().getStringExtra(API_URL_KEY);
            titleScreen = getIntent().getStringExtra(TITLE_KEY);
            isSearchScreen = getIntent().getBooleanExtra(IS_SEARCH_SCREEN, false);
            fromPush = getIntent().getBooleanExtra("from_push", false);
        }
    }

    /**
     * Ties the search view to the fragment container. Opening search shows a SearchBlocksFragment,
     * submitting forwards the query to it, and closing either pops it or, on a search-only screen,
     * calls onBackPressed.
     */
    private void initSearchView() {
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The query reaches the fragment only when a SearchBlocksFragment is current;
                // otherwise submit just hides the keyboard. Returning true marks the submit as
                // handled.
                if (currentFragment instanceof SearchBlocksFragment) {
                    ((SearchBlocksFragment) currentFragment).setQuery(query);
                }
                hideKeyboard();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing does nothing here; queries are only acted on when submitted.
                return false;
            }
        });
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
                showFragment(R.id.fragments_container_content_final, new SearchBlocksFragment(), false);
            }

            @Override
            public void onSearchViewClosed() {
                // On a normal screen only a search fragment on top is popped, so the content list
                // underneath stays. On a search-only screen onBackPressed is called, which
                // finishes the activity when in portrait.
                if (!isSearchScreen) {
                    if (currentFragment instanceof SearchBlocksFragment) {
                        fragmentManager.popBackStack();
                    }
                } else {
                    onBackPressed();
                }
            }
        });
    }

    /**
     * The action bar's own title and up arrow are turned off. The custom back icon calls
     * onBackPressed, and a separate title view shows titleScreen.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toolbar.setNavigationIcon(backArrowImage);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        toolbarTitle.setText(titleScreen);
        // Tapping the title scrolls a content list back to its top. While the search fragment is
        // current, the tap does nothing.
        toolbarTitle.setOnClickListener(v -> {
            if (currentFragment instanceof ContentBlocksFragment) {
                ((ContentBlocksFragment) currentFragment).scrollToTop();
            }
        });
    }

    /**
     * Chooses the first screen. It is either a ContentBlocksFragment given the URL and flags from
     * the intent, or the opened search view, whose shown callback then adds the
     * SearchBlocksFragment.
     */
    private void showContent() {
        Timber.d("showContent");
        if (!isSearchScreen) {
            ContentBlocksFragment fragment = new ContentBlocksFragment();
            fragment.setContentUrl(apiUrl);
            fragment.setParamount(isParamount);
            fragment.setIsCategory(isCategory);
            showFragment(R.id.fragments_container_content_final, fragment, false);
        } else {
            searchView.showSearch(false);
        }
    }

    /**
     * Links the search menu item to the search view and creates the cast button. The current cast
     * state is applied at once so the button's visibility is correct before any change is
     * reported.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_content_final, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        searchView.setMenuItem(item);
        chromecastMenuItem = CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu, R.id.media_route_content_menu_item);
        if (castContext != null) {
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
        DaggerScreenComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
    }

    /**
     * BannerView callbacks that have no effect on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onErrorObtained(String errorMessage) {

    }

    /**
     * Back is handled in layers. In landscape it only forces portrait and stops. A search-only
     * screen finishes. An open search is closed. With one back stack entry or none the screen
     * finishes, opening MainActivity first when launched from a push; with two entries the stack
     * pops to the first.
     */
    @Override
    public void onBackPressed() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // SENSOR_PORTRAIT lets the sensor choose either portrait direction but rules out
            // landscape.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            return;
        }
        if (isSearchScreen) {
            finish();
        } else {
            if (searchView.isSearchOpen()) {
                searchView.closeSearch();
            } else {
                if (fragmentManager.getBackStackEntryCount() <= 1) {
                    if (fromPush) {
                        startActivity(new Intent(this, MainActivity.class));
                    }
                    finish();
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showSystemUi();
    }

    /**
     * Stops sensor updates and releases the ad first. It then clears fragment references, the URL,
     * the title and the search view's children, and calls the base teardown last.
     */
    @Override
    protected void onDestroy() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorOrientaionEvent);
        }
        if (publisherAdView != null) {
            publisherAdView.destroy();
        }
        if(fragmentManager != null){
            fragmentManager = null;
        }
        previousFragment = null;
        currentFragment = null;
        apiUrl = null;
        titleScreen = null;
        if(searchView != null){
            searchView.removeAllViews();
        }
        searchView = null;
        super.onDestroy();
    }

    /**
     * A bare ContentBlocksFragment with no URL or flags set.
     */
    @Override
    protected ContentBlocksFragment getDefaultFragment() {
        return new ContentBlocksFragment();
    }

    /**
     * Every back stack change locks portrait and sends PLAYER_MUST_STOP through
     * LocalBroadcastManager to receivers in this app. Only a current ContentBlocksFragment whose
     * canMakeRotation is true unlocks sensor rotation again.
     */
    @Override
    public void onBackStackChanged() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("PLAYER_MUST_STOP"));
        // currentFragment must be refreshed here, because the search, title, sensor and back
        // handlers all branch on it.
        currentFragment = fragmentManager.findFragmentById(R.id.fragments_container_content_final);
        if (currentFragment != null && currentFragment instanceof ContentBlocksFragment) {
            if (((ContentBlocksFragment) currentFragment).canMakeRotation())
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    /**
     * Only ever unlocks rotation. When the device is not flat, the screen is portrait and the
     * current content fragment allows it, the lock becomes SENSOR so landscape can follow. Locking
     * back to portrait is done by onBackStackChanged and onBackPressed.
     */
    @Override
    public void onSensorOrientationChanged(boolean isFlat) {
        if (!isFlat) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (currentFragment != null && currentFragment instanceof ContentBlocksFragment) {
                    if (((ContentBlocksFragment) currentFragment).canMakeRotation()) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        showElementsInOrientation(config.orientation);
    }

    /**
     * Landscape collapses and hides the app bar and hides the system bars and banner. Portrait
     * restores them, showing the banner only if shouldShowBanner is true. Any other orientation
     * value changes nothing.
     */
    private void showElementsInOrientation(int configOrientation) {
        switch (configOrientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                appBarLayout.setExpanded(false, true);
                appBarLayoutContainer.setVisibility(View.GONE);
                hideSystemUi();
                publisherAdView.setVisibility(View.GONE);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                appBarLayout.setExpanded(true, true);
                appBarLayoutContainer.setVisibility(View.VISIBLE);
                showSystemUi();
                publisherAdView.setVisibility(shouldShowBanner ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * These keys must match the ones onCreate reads when restarting. They differ from the intent
     * extra keys, for example "titleKey" versus TITLE_KEY.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("titleKey", titleScreen);
        outState.putString("apiUrlKey", apiUrl);
        outState.putBoolean("isSearchKey", isSearchScreen);
        outState.putBoolean("isParamount", isParamount);
        outState.putBoolean("isCategory", isCategory);
    }

    /**
     * Null when the lookup in onCreate failed or onCreate took the restart path.
     */
    private CastContext castContext;

    /**
     * Cast state updates are only received between onStart and onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (castContext != null) {
            castContext.addCastStateListener(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (castContext != null) {
            castContext.removeCastStateListener(this);
        }
    }

    /**
     * The cast button is hidden only when no devices are available; any other state, including a
     * connected one, shows it.
     */
    @Override
    public void onCastStateChanged(int state) {
        if (chromecastMenuItem != null) {
            chromecastMenuItem.setVisible(state != CastState.NO_DEVICES_AVAILABLE);
        }
    }

    @Override
    public void onBannerInfoObtained(boolean showBanner) {
        // Stored first, so a later switch to portrait in showElementsInOrientation uses this
        // answer.
        shouldShowBanner = showBanner;
        // True shows the ad (kept hidden in landscape) and loads a new request on each call. False
        // destroys the ad view and hides it.
        if (showBanner) {
            publisherAdView.setVisibility(getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);
            publisherAdView.loadAd(new PublisherAdRequest.Builder().build());
        } else {
            publisherAdView.destroy();
            publisherAdView.setVisibility(View.GONE);
        }
    }
}
