/*
 * Shows a page of content blocks for one URL. The presenter fetches the blocks and calls
 * onBlockObtained once per block, and each block becomes a child fragment in a new FrameLayout
 * inside one of three containers: video, stand-alone or the scrolling list. onRequestEnded and
 * onErrorObtained both lead to showContentContainer, which after a short delay chooses between the
 * list, a connection error and an empty-response error. Pull-to-refresh, reloadContent and a
 * refresh event from the shared message bus each clear the child fragments and containers before
 * asking the presenter again. The URL must be set before the view is created or come back from
 * saved state, because onViewCreated requests blocks with it at once.
 */
package oneplusone.video.view.fragments;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.android.material.button.MaterialButton;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.interfaces.HasTitleAndMenuNumber;
import oneplusone.video.model.bus.EventModel;
import oneplusone.video.model.bus.MessageEventBus;
import oneplusone.video.model.entities.blocks.BlockEntity;
import oneplusone.video.presenter.ContentBlocksPresenter;
import oneplusone.video.utils.Layout;
import oneplusone.video.view.activities.SubscriptionsFinalActivity;
import oneplusone.video.view.fragments.blocks.BlockCategoriesHorizontalFragment;
import oneplusone.video.view.fragments.blocks.BlockCategoriesVerticalFragment;
import oneplusone.video.view.fragments.blocks.BlockCategoryLastProjectsFragment;
import oneplusone.video.view.fragments.blocks.BlockCategoryTopProjectsFragment;
import oneplusone.video.view.fragments.blocks.BlockChannelOnlineNowFragment;
import oneplusone.video.view.fragments.blocks.BlockErrorFragment;
import oneplusone.video.view.fragments.blocks.BlockFragment;
import oneplusone.video.view.fragments.blocks.BlockOnlineNowFragment;
import oneplusone.video.view.fragments.blocks.BlockPollsFragment;
import oneplusone.video.view.fragments.blocks.BlockProjectsFragment;
import oneplusone.video.view.fragments.blocks.BlockTickerFragment;
import oneplusone.video.view.fragments.view.ContentBlocksView;

import timber.log.Timber;

/**
 * Acts as the presenter's view and as the swipe layout's refresh listener; callers set the URL and
 * the paramount and category flags before it is shown.
 */
@Layout(id = R.layout.fragment_block_content)
public class ContentBlocksFragment extends BaseFragment implements HasTitleAndMenuNumber,
        ContentBlocksView, SwipeRefreshLayout.OnRefreshListener {

    @BindView (R.id.blocks_swipe_refresh) public SwipeRefreshLayout blocksSwipeRefresh;
    @BindView (R.id.btn_about_paramount) MaterialButton btnAboutParamount;
    @BindView (R.id.blocks_scroll_view) NestedScrollView nestedScrollView;
    @BindView (R.id.blocks_error_container) RelativeLayout errorContainer;
    @BindView (R.id.blocks_error_text) TextView errorTextView;
    @BindView (R.id.blocks_fragments_container) LinearLayout blocksFragmentContainer;
    @BindView (R.id.blocks_fragments_with_video_container) LinearLayout blocksWithVideoFragmentContainer;
    @BindView (R.id.blocks_fragments_container_alone) LinearLayout blockAloneContainer;

    @Inject ContentBlocksPresenter contentBlocksPresenter;
    @Inject LayoutInflater layoutInflater;

    private MenuItem menuItem;
    /**
     * Address handed to the presenter; it is saved under contentUrlKey and read back both in
     * onViewCreated and in onViewStateRestored.
     */
    private String url;
    private boolean isParamount = false;
    private boolean isCategory = false;
    /**
     * Becomes true once a channel online block arrives, and nothing in this class sets it back,
     * not even onRefresh.
     */
    private boolean canMakeRotation = false;
    /**
     * Set when a channel online block is chosen; onRefresh clears it only after the new request
     * has been made.
     */
    private boolean hasVideoPlayer = false;
    /**
     * Bus subscription captured in onSubscribe; it is disposed in onDestroyView.
     */
    private Disposable refreshDisposable;

    public ContentBlocksFragment() {
    }

    @Override
    protected void setupInOnCreateView() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The saved URL is read before getBlocks below uses it.
        if (savedInstanceState != null) {
            setContentUrl(savedInstanceState.getString("contentUrlKey"));
        }
        blocksSwipeRefresh.setOnRefreshListener(this);
        blocksSwipeRefresh.setColorSchemeResources(R.color.red, R.color.red_dark, R.color.black_gray);
        // setView runs before the request so the presenter's callbacks have a view to reach.
        contentBlocksPresenter.setView(this);
        contentBlocksPresenter.getBlocks(url);
        // Subscribes again on each new view; the previous subscription was disposed in
        // onDestroyView.
        checkToRefresh();
    }

    public void setContentUrl(String url) {
        this.url = url;
    }

    public void setParamount(boolean paramount) {
        isParamount = paramount;
    }

    public void setIsCategory(boolean isCategory) {
        this.isCategory = isCategory;
    }

    public String getContentUrl() {
        return this.url;
    }

    /**
     * Hides the list and clears every block first so blocks from the old URL do not stay beside
     * the new ones; the new URL is also the one saved later.
     */
    public void reloadContent(String urlNew) {
        setContentUrl(urlNew);
        nestedScrollView.setVisibility(View.GONE);
        fullClearBlocksContent();
        contentBlocksPresenter.getBlocks(this.url);
    }

    /**
     * Only the list is hidden; the stand-alone container is left as it is.
     */
    private void showError(String text) {
        nestedScrollView.setVisibility(View.GONE);
        errorContainer.setVisibility(View.VISIBLE);
        errorTextView.setText(text);
    }

    /**
     * Waits 150 ms on a Handler for the calling thread's looper, then checks isAdded because the
     * fragment may be detached by then. The list is shown only when the stand-alone container is
     * empty. A missing connection wins over an empty result: with no network the connection error
     * shows even if blocks were added; with network and all three containers empty, the server
     * error shows.
     */
    private void showContentContainer() {
        new Handler().postDelayed(() -> {
            if (isAdded()) {
                if (blockAloneContainer.getChildCount() == 0) {
                    nestedScrollView.setVisibility(View.VISIBLE);
                } else {
                    nestedScrollView.setVisibility(View.GONE);
                }
                errorContainer.setVisibility(View.GONE);
                if (!isThereInternetConnection()) {
                    showError(getString(R.string.internet_conn_error));
                } else if (blocksFragmentContainer.getChildCount() == 0 && blockAloneContainer.getChildCount() == 0
                        && blocksWithVideoFragmentContainer.getChildCount() == 0) {
                    showError(getString(R.string.server_responce_error));
                }
            }
        }, 150);

    }

    public void scrollToTop() {
        // Posted to the view's queue so it runs after pending layout; the null check covers calls
        // after the views were unbound.
        if (nestedScrollView != null) {
            nestedScrollView.post(() -> {
                nestedScrollView.fling(0);
                nestedScrollView.smoothScrollTo(0, 0);
            });
        }
    }

    public boolean canMakeRotation() {
        return canMakeRotation;
    }

    @Override
    public void setMenuItem(MenuItem item) {
        menuItem = item;
    }

    @Override
    public MenuItem getMenuItem() {
        return menuItem;
    }

    @Override
    public void showLoading() {
        // The refresh listener is removed while loading, so a pull cannot start a second request;
        // hideLoading puts it back. Both methods post to the view and check for null again,
        // because the view may be unbound before the post runs.
        if (blocksSwipeRefresh != null) {
            blocksSwipeRefresh.post(() -> {
                if (blocksSwipeRefresh != null) {
                    blocksSwipeRefresh.setRefreshing(true);
                    blocksSwipeRefresh.setOnRefreshListener(null);
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        if (blocksSwipeRefresh != null) {
            blocksSwipeRefresh.post(() -> {
                if (blocksSwipeRefresh != null) {
                    blocksSwipeRefresh.setRefreshing(false);
                    blocksSwipeRefresh.setOnRefreshListener(this);
                }
            });
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void inject() {
        // Builds a screen component from the application component on each call and injects the
        // presenter and inflater fields.
        DaggerScreenComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // refreshDisposable comes from checkToRefresh in onViewCreated, so this depends on that
        // call having run for the current view.
        refreshDisposable.dispose();
        if (contentBlocksPresenter != null) {
            // cancel stops pending work before destroy; nulling the field makes this block run
            // once even if onDestroyView is called again.
            contentBlocksPresenter.cancel();
            contentBlocksPresenter.destroy();
            contentBlocksPresenter = null;
        }
        if (blocksFragmentContainer != null) {
            blocksFragmentContainer.removeAllViews();
        }
        if (blocksWithVideoFragmentContainer != null) {
            blocksWithVideoFragmentContainer.removeAllViews();
        }
        // The block fragments go with their frames: a new view (back from search) loads the blocks
        // again, and the old ones would look for frames that are gone.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        showElementsInOrientation(newConfig.orientation);
    }

    private void showElementsInOrientation(int orientation) {
        // In landscape the list and pull-to-refresh are turned off, leaving the video and
        // stand-alone containers; portrait restores both. Square and undefined change nothing.
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                blocksFragmentContainer.setVisibility(View.VISIBLE);
                blocksSwipeRefresh.setEnabled(true);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                blocksFragmentContainer.setVisibility(View.GONE);
                blocksSwipeRefresh.setEnabled(false);
                break;
            case Configuration.ORIENTATION_SQUARE:
            case Configuration.ORIENTATION_UNDEFINED:
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the URL is saved; the blocks themselves are fetched again when the view is rebuilt.
        outState.putString("contentUrlKey", getContentUrl());
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            setContentUrl(savedInstanceState.getString("contentUrlKey"));
        }
    }

    @Override
    public void onErrorObtained(String error) {
        // The error text is not shown; showContentContainer picks the message from the connection
        // state and the containers' contents.
        showContentContainer();
    }

    @Override
    public void onRequestEnded() {
        showContentContainer();
    }

    @Override
    public void onBlockObtained(int blockNumber, String tag, BlockEntity blockEntity, int blockType) {
        Timber.d("onBlockObtained, blockEntity.getType(): " + blockEntity.getType());
        // отключить тип блока онлайна на парамаунт
        if (blockEntity.getType().equals("block_online_now")
                && isParamount) return;

        BlockFragment blockFragment;
        // Several types map to one fragment class, and any type not listed gets
        // BlockErrorFragment.
        switch (blockEntity.getType()) {
            case "block_polls":
                blockFragment = new BlockPollsFragment();
                break;
            case "block_online_now_channel":
                hasVideoPlayer = true;
                blockFragment = new BlockChannelOnlineNowFragment();
                break;
            case "block_online_now":
                blockFragment = new BlockOnlineNowFragment();
                break;
            case "block_ticker":
                blockFragment = new BlockTickerFragment();
                break;
            case "block_categories":
                if (tag.equals("grid")) {
                    blockFragment = new BlockCategoriesVerticalFragment();
                } else {
                    blockFragment = new BlockCategoriesHorizontalFragment();
                }
                break;
            case "block_top_projects":
                blockFragment = new BlockCategoryLastProjectsFragment();
                break;
            case "block_category_last_projects":
                blockFragment = new BlockCategoryLastProjectsFragment();
                break;
            case "block_paramount_category_last_projects":
                blockFragment = new BlockCategoryLastProjectsFragment();
                break;
            case "block_category_top_projects":
                blockFragment = new BlockCategoryTopProjectsFragment();
                break;
            case "block_projects":

                Timber.d("BlocksConstants.BlockContentType.PROJECTS, isParamount: " + isParamount + ", isCategory: " + isCategory);

                // The about button appears only when data and all four sub-about fields are
                // non-null. Color.parseColor throws on a color it cannot parse. Otherwise the
                // button is hidden and its listener cleared, so a later projects block can hide a
                // button an earlier one showed.
                if (blockEntity.getData() != null
                        && blockEntity.getData().getSubAboutButtonTitle() != null &&
                        blockEntity.getData().getSubAboutButtonLink() != null &&
                        blockEntity.getData().getSubAboutButtonTextColor() != null &&
                        blockEntity.getData().getSubAboutButtonBgColor() != null) {
                    Timber.d("BlocksConstants.BlockContentType.PROJECTS, isParamount && isCategoryб blockEntity.getData().getSubAboutButtonBgColor(): " + blockEntity.getData().getSubAboutButtonBgColor());
                    btnAboutParamount.setVisibility(View.VISIBLE);
                    btnAboutParamount.setText(blockEntity.getData().getSubAboutButtonTitle());
                    btnAboutParamount.setTextColor(Color.parseColor(blockEntity.getData().getSubAboutButtonTextColor()));
                    btnAboutParamount.setBackgroundColor(Color.parseColor(blockEntity.getData().getSubAboutButtonBgColor()));
                    btnAboutParamount.setOnClickListener(view -> goToParamountSubInfo());
                } else {
                    btnAboutParamount.setVisibility(View.GONE);
                    btnAboutParamount.setOnClickListener(null);
                }
                blockFragment = new BlockProjectsFragment();
                break;
            case "block_user_purchases":
                blockFragment = new BlockProjectsFragment();
                break;
            default:
                blockFragment = new BlockErrorFragment();
                break;
        }
        // Since && binds tighter than ||, this reads as status equals "error", or data is null;
        // either replaces whatever was chosen above. For a projects block the about button has
        // already been updated by then.
        if (blockEntity.getStatus() != null && blockEntity.getStatus().equals("error")
                || blockEntity.getData() == null)
            blockFragment = new BlockErrorFragment();
        blockFragment.setBlockEntity(blockEntity);
        // Each block gets its own FrameLayout with a generated id, so each fragment transaction
        // has its own container to add into.
        FrameLayout frameLayout = new FrameLayout(requireActivity());
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        frameLayout.setId(View.generateViewId());

        // Channel online blocks turn on sensor rotation for the activity and always go to the
        // video container, whatever blockType says.
        if (blockEntity.getType().equals("block_online_now_channel")) {
            canMakeRotation = true;
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            blocksWithVideoFragmentContainer.addView(frameLayout);
        } else {
            // display type 1: the block is shown alone, outside the scrolling list
            if (blockType == 1) {
                nestedScrollView.setVisibility(View.GONE);
                blockAloneContainer.setVisibility(View.VISIBLE);
                blockAloneContainer.addView(frameLayout, blockNumber);
            } else {
                nestedScrollView.setVisibility(View.VISIBLE);
                // Positions past the end are turned into an append: blockNumber 5 with 3 children
                // adds at index 3.
                if (blockNumber > blocksFragmentContainer.getChildCount()) {
                    blocksFragmentContainer.addView(frameLayout, blocksFragmentContainer.getChildCount());
                } else {
                    blocksFragmentContainer.addView(frameLayout, blockNumber);
                }
            }
        }
        // commitAllowingStateLoss lets blocks arriving after state was saved still be added,
        // though that transaction is then missing from the saved state.
        getChildFragmentManager()
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_NONE)
                .add(frameLayout.getId(), blockFragment)
                .commitAllowingStateLoss();
    }

    private void checkToRefresh() {
        // Subscribes on the io scheduler and receives on the main thread, and only the channel
        // block's refresh event triggers onRefresh. onError is empty, so an error ends the
        // subscription with no sign.
        MessageEventBus.INSTANCE.toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EventModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        refreshDisposable = d;
                    }

                    @Override
                    public void onNext(EventModel o) {
                        if (o instanceof BlockChannelOnlineNowFragment.FragmentToRefreshEvent) {
                            onRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Clears first so stale blocks disappear even when offline. Without a connection the
        // spinner is stopped here, because no request will end it.
        fullClearBlocksContent();
        nestedScrollView.setVisibility(View.GONE);
        if (isThereInternetConnection()) {
            contentBlocksPresenter.getBlocks(url);
        } else {
            blocksSwipeRefresh.setRefreshing(false);
            showError(getString(R.string.internet_conn_error));
        }
        hasVideoPlayer = false;
    }

    public boolean hasVideoPlayer() {
        return hasVideoPlayer;
    }

    /**
     * Removes every child fragment, one transaction each, then clears the video, list and
     * stand-alone containers.
     */
    private void fullClearBlocksContent() {
        // The removals are committed rather than executed now, so they take effect later on the
        // main thread; the containers are then emptied right away.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        blocksWithVideoFragmentContainer.removeAllViews();
        blocksFragmentContainer.removeAllViews();
        blockAloneContainer.removeAllViews();
    }

    private void goToParamountSubInfo() {
        // Opens the subscriptions screen with the PARAMOUNT_INFO extra set to true; the about
        // button's listener is the only caller.
        Intent intent = new Intent(getActivity(), SubscriptionsFinalActivity.class);
        intent.putExtra("PARAMOUNT_INFO", true);
        startActivity(intent);
    }
}
