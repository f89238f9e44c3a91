/*
 * Shows one or more second-screen pages for a screen id taken from the launch intent. onCreate
 * hands the activity to the injected presenter and asks it for screens. The presenter answers
 * through the view callbacks, which build a tabbed pager when there is more than one item and
 * otherwise add a single fragment to a frame. tabCount is set from that result and counted down as
 * each page reports it has loaded; at zero pull-to-refresh is switched off. showSubscribeScreen
 * replaces the content with an inflated subscribe panel whose buttons are handled by
 * InfoSubscribeStub.
 */
package oneplusone.video.view.activities;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.application.OnePlusOneApplication;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.model.entities.SecondScreenListItem;
import oneplusone.video.presenter.SecondScreenListPresenter;
import oneplusone.video.utils.Layout;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.activities.view.SecondScreenListView;
import oneplusone.video.view.adapters.pager.SecondScreenPagerAdapter;
import oneplusone.video.view.fragments.SecondScreenFragment;

@Layout(id = R.layout.activity_second_screen)
public class SecondScreenActivity extends BaseActivity implements
        SecondScreenListView,
        SecondScreenFragment.CurrentSecondScreenLoaded,
        SwipeRefreshLayout.OnRefreshListener {


    /**
     * Intent extra key for the screen id; a missing extra reads as -1, both at start and on
     * refresh.
     */
    public static final String SECOND_SCREEN_ID = "secondScreenId";
    public static final String WITH_BOTTOM_PADDING = "with_bottom_padding";

    @Inject
    SecondScreenListPresenter secondScreenListPresenter;

    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    @BindView(R.id.appBar)
    AppBarLayout appBarLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.stubView)
    ViewStub subscribeInfoStub;

    @BindView(R.id.tvEmptyListHolder)
    TextView tvEmptyListHolder;

    @BindView(R.id.srl_root)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.tvTrialTimer)
    TextView tvTrialTimer;

    @BindView(R.id.flContainer)
    FrameLayout frameContainer;

    @BindView(R.id.secondScreenTabsContainer)
    LinearLayout secondScreenTabsContainer;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.secondScreenTabs)
    ViewPager secondScreenTabs;

    @BindView(R.id.llUserNotSubscribed)
    LinearLayout llUserNotSubscribed;

    /**
     * Set once the ViewStub has been inflated; it holds the click handlers of that panel.
     */
    InfoSubscribeStub stub = null;


    private SecondScreenPagerAdapter secondScreenPagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view must be set before lookForScreens so the presenter's callbacks have somewhere
        // to go.
        secondScreenListPresenter.setView(this);
        setupToolbar();
        int screenId = getIntent().getIntExtra(SECOND_SCREEN_ID, -1);

        secondScreenListPresenter.lookForScreens(screenId);
        swipeRefreshLayout.setColorSchemeResources(R.color.red, R.color.red_dark, R.color.black_gray);

        int actionBarHeight = getActionBarHeightFromAttr();
        // Starts the spinner below the toolbar and pushes its end point down by half a bar. With a
        // 56 px bar and an end offset of 64, it moves from 56 to 28 + 64 = 92.
        swipeRefreshLayout.setProgressViewOffset(true, actionBarHeight, actionBarHeight / 2 + swipeRefreshLayout.getProgressViewEndOffset());
        // The spinner stays on until the presenter calls hideActLoading.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private int getActionBarHeightFromAttr() {
        TypedValue tv = new TypedValue();
        int[] attrs = {android.R.attr.actionBarSize};
        // Reads actionBarSize through the activity's styled attributes; if it cannot be resolved
        // the size falls back to 0, and the array is recycled only after the read.
        TypedArray values = obtainStyledAttributes(tv.data, attrs);
        int actionBarSize = values.getDimensionPixelSize(0, 0);
        values.recycle();

        return actionBarSize;
    }


    @Override
    protected void inject() {
        DaggerScreenComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected Fragment getDefaultFragment() {
        return null;
    }

    /**
     * Number of pages still expected to report through onSecondScreenLoaded; every
     * showSecondScreens resets it.
     */
    private int tabCount = 0;

    @Override
    public void onSecondScreenLoaded() {
        tabCount--;
        // With 3 tabs, the third callback takes the count from 1 to 0 and disables
        // pull-to-refresh. Calls beyond that push it below zero and never trigger it again.
        if (tabCount == 0) {
            swipeRefreshLayout.setEnabled(false);
        }
    }

    @Override
    public void onErrorObtained(String message) {


    }

    @Override
    public void showSecondScreens(List<SecondScreenListItem> secondScreenList, boolean withBottomPadding, int selectTab) {
        tabCount = secondScreenList.size();

        if (secondScreenList.size() > 1) {
            secondScreenTabsContainer.setVisibility(View.VISIBLE);

            secondScreenPagerAdapter = new SecondScreenPagerAdapter(getSupportFragmentManager(), secondScreenList, withBottomPadding);
            // Keeping every page alive lets each fragment load and report, so tabCount can reach
            // zero.
            secondScreenTabs.setOffscreenPageLimit(secondScreenList.size());
            secondScreenTabs.setAdapter(secondScreenPagerAdapter);

            // Three or more tabs scroll; exactly two share the width.
            if (secondScreenList.size() > 2) {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            }
            tabLayout.setupWithViewPager(secondScreenTabs);

            // -1 leaves the pager on its first page.
            if(selectTab != -1){
                secondScreenTabs.setCurrentItem(selectTab);
            }

        } else {
            // In this branch exactly one fragment will report. The branch reads item 0, so the
            // list must hold at least one item.
            tabCount = 1;
            frameContainer.setVisibility(View.VISIBLE);
            SecondScreenFragment fragment = SecondScreenFragment.newInstance(secondScreenList.get(0).getId(), withBottomPadding);
            // commitAllowingStateLoss lets the add go through even if this callback arrives after
            // the activity state was saved.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flContainer, fragment)
                    .commitAllowingStateLoss();
        }


    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showEmptyList(String message) {
        tvEmptyListHolder.setText(message);
        tvEmptyListHolder.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void hideActLoading() {
        hideRefresh();
    }


    private void hideRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        secondScreenListPresenter.destroy();
    }

    @Override
    public void onRefresh() {
        // Repeats the first lookup for the same id, so the result comes back through
        // showSecondScreens and resets tabCount.
        int screenId = getIntent().getIntExtra(SECOND_SCREEN_ID, -1);
        secondScreenListPresenter.lookForScreens(screenId);
    }

    @Override
    public void userUnsubscribeVisibility(boolean display) {
        if (display) {
            llUserNotSubscribed.setVisibility(View.VISIBLE);
        } else {
            llUserNotSubscribed.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btnSubscribe)
    public void onSubscribeClick() {
        startActivity(new Intent(SecondScreenActivity.this, SubscriptionsFinalActivity.class));
    }


    @Override
    public void setTimerLeft(long timerLeft) {
        // Only the part below a full hour is shown, split into two numbers. For 3725, 3725 % 3600
        // = 125 and 125 / 60 = 2, then 3725 % 60 = 5, so the format gets 2 and 5 and the whole
        // hour is dropped.
        String text = getString(R.string.second_screen_trial_timer,
                (timerLeft % 3600) / 60,
                (timerLeft % 60));

        tvTrialTimer.setText(text);
    }

    @Override
    public void showSubscribeScreen() {
        // An empty adapter detaches the tab pages before the panel takes over the screen.
        secondScreenPagerAdapter = new SecondScreenPagerAdapter(getSupportFragmentManager(), Collections.emptyList(), false);
        secondScreenTabs.setAdapter(secondScreenPagerAdapter);
        appBarLayout.setVisibility(View.GONE);
        frameContainer.setVisibility(View.GONE);
        llUserNotSubscribed.setVisibility(View.GONE);
        // A ViewStub inflates only once; a second call to this method would throw because the stub
        // is no longer in the layout.
        View inflatedStub = subscribeInfoStub.inflate();
        stub = new InfoSubscribeStub(inflatedStub);
        ((OnePlusOneApplication) getApplication()).closeActivityUnder(this);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_back_white));
        // The toolbar's back arrow acts like the system back action.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * Non-static so its handlers can finish or start activities from the enclosing activity.
     * ButterKnife.bind attaches them to the inflated panel.
     */
    public class InfoSubscribeStub {
        @OnClick(R.id.ivCloseSubscribeInfo)
        public void onCloseSubscribeViewClick() {
            // Closing the panel ends the whole activity, not just the panel.
            finish();
        }

        @OnClick(R.id.btnTrySubscription)
        public void onTrySubscribeClick() {
            Intent subscribeIntent = new Intent(SecondScreenActivity.this, SubscriptionsFinalActivity.class);
            startActivity(subscribeIntent);
        }

        public InfoSubscribeStub(View root) {
            ButterKnife.bind(this, root);
        }
    }
}
