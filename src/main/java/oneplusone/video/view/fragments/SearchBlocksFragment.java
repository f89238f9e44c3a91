/*
 * Shows search results as a vertical stack of child fragments, one per block the presenter
 * delivers, inside a scroll view with pull-to-refresh and two message panels. setQuery and
 * onRefresh clear the old blocks and, for a non-empty query, ask the presenter for results. The
 * presenter reports back through showLoading, hideLoading, onBlockObtained for each block, and
 * then onRequestEnded or onErrorObtained. Those last two reveal the block container, or the
 * zero-results panel if no block view was added. The presenter is attached during view setup and
 * cancelled and released in onDestroyView.
 */
package oneplusone.video.view.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;

import java.util.List;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.model.entities.blocks.BlockEntity;
import oneplusone.video.presenter.SearchBlocksPresenter;
import oneplusone.video.utils.Layout;
import oneplusone.video.view.fragments.blocks.BlockCategoryLastProjectsFragment;
import oneplusone.video.view.fragments.blocks.BlockFragment;
import oneplusone.video.view.fragments.blocks.BlockSearchVideosFragment;
import oneplusone.video.view.fragments.view.SearchFragmentView;

@Layout(id = R.layout.fragment_search_blocks)
public class SearchBlocksFragment extends BaseFragment implements SearchFragmentView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.blocks_search_swipe_refresh)
    SwipeRefreshLayout swipeRefreshSearch;
    @BindView(R.id.search_results_layout)
    LinearLayout searchResultLayout;
    @BindView(R.id.search_make_request_layout)
    LinearLayout searchMakeRequestLayout;
    @BindView(R.id.search_zero_rezults_layout)
    LinearLayout searchZeroRezultsLayout;
    @BindView(R.id.blocks_search_fragments_container)
    LinearLayout blocksFragmentContainer;
    @BindView(R.id.blocks_search_scroll_view)
    NestedScrollView nestedScrollView;

    @BindString(R.string.zero_results_str)
    String zeroResultsStr;
    @BindString(R.string.enter_query_str)
    String enterQueryStr;

    @Inject
    SearchBlocksPresenter presenter;

    /**
     * An empty default means the first setupInOnCreateView shows the "enter a query" panel instead
     * of sending a request.
     */
    private String query = "";

    @Override
    protected void setupInOnCreateView() {
        // ADJUST_RESIZE makes the window shrink when the soft keyboard opens, so the content is
        // resized rather than covered.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initDefaultValues();
    }

    private void initDefaultValues() {
        swipeRefreshSearch.setColorSchemeResources(R.color.red, R.color.red_dark, R.color.black_gray);
        swipeRefreshSearch.setOnRefreshListener(this);
        // The view is attached before the setQuery call below, because that call may start a
        // request at once.
        presenter.setView(this);
        setQuery(query);
    }

    public void setQuery(String query) {
        // Old block fragments and views are removed before the new query is stored, so results
        // from two queries never mix in the container.
        nestedScrollView.setVisibility(View.GONE);
        fullClearBlocksContent();
        this.query = query;
        // A null or empty query sends no request and only shows the prompt panel.
        if (query != null && !query.isEmpty()) {
            presenter.getResponseByQuery(this.query);
        } else {
            showMessage(false);
        }
    }

    /**
     * true shows the zero-results panel and false shows the enter-query prompt; both cases hide
     * the scroll container.
     */
    private void showMessage(boolean isEmpty) {
        nestedScrollView.setVisibility(View.GONE);
        searchResultLayout.setVisibility(View.VISIBLE);
        if (isEmpty) {
            searchMakeRequestLayout.setVisibility(View.GONE);
            searchZeroRezultsLayout.setVisibility(View.VISIBLE);
        } else {
            searchMakeRequestLayout.setVisibility(View.VISIBLE);
            searchZeroRezultsLayout.setVisibility(View.GONE);
        }
    }

    private void showSearchContentContainer() {
        searchResultLayout.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.VISIBLE);
        // Runs when a request ends or fails. If no block was added, for example when an error
        // arrives before any block, the child count is 0 and the zero-results panel is shown
        // instead.
        if (blocksFragmentContainer.getChildCount() == 0) {
            showMessage(true);
        }
    }

    @Override
    protected void inject() {
        DaggerScreenComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {
        searchResultLayout.setVisibility(View.GONE);
        if (swipeRefreshSearch != null) {
            // Posting defers the spinner change to the view's message queue. The null check covers
            // calls that arrive after unbinding has cleared the field.
            swipeRefreshSearch.post(() -> swipeRefreshSearch.setRefreshing(true));
        }
    }

    @Override
    public void hideLoading() {
        if (swipeRefreshSearch != null) {
            swipeRefreshSearch.post(() -> swipeRefreshSearch.setRefreshing(false));
        }
    }

    @Override
    public void onErrorObtained(String errorMsg) {
        // The error text is not displayed; a failure is handled like a finished request, so an
        // empty container ends on the zero-results panel.
        showSearchContentContainer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check makes a repeated call harmless. The presenter is cancelled, then
        // destroyed, then dropped.
        if (presenter != null) {
            presenter.cancel();
            presenter.destroy();
            presenter = null;
        }
    }

    @Override
    public void onRefresh() {
        nestedScrollView.setVisibility(View.GONE);
        fullClearBlocksContent();
        if (query != null && !query.isEmpty()) {
            presenter.getResponseByQuery(query);
        } else {
            // No request will follow, so the spinner started by the pull gesture is turned off
            // here directly.
            swipeRefreshSearch.setRefreshing(false);
            showMessage(false);
        }
    }

    @Override
    public void onRequestEnded() {
        showSearchContentContainer();
    }

    @Override
    public void onBlockObtained(int position, String id, BlockEntity block) {
        // Only the two known block types get a fragment; a block of any other type is skipped
        // without adding a view.
        BlockFragment blockFragment = null;
        switch (block.getType()) {
            case "block_search_project": {
                blockFragment = new BlockCategoryLastProjectsFragment();
                break;
            }
            case "block_search_video": {
                blockFragment = new BlockSearchVideosFragment();
                break;
            }
            default:
                break;
        }
        if (blockFragment != null) {
            blockFragment.setBlockEntity(block);
            // Each block gets its own frame with a generated id, so the fragment transaction has a
            // unique container to replace into.
            FrameLayout frameLayout = new FrameLayout(requireContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            frameLayout.setLayoutParams(layoutParams);
            frameLayout.setId(View.generateViewId());
            // addView rejects an index above the child count, so large positions are clamped:
            // position 5 with 2 children is appended at index 2.
            if (position > blocksFragmentContainer.getChildCount()) {
                blocksFragmentContainer.addView(frameLayout, blocksFragmentContainer.getChildCount());
            } else {
                blocksFragmentContainer.addView(frameLayout, position);
            }
            // commitAllowingStateLoss lets a block arriving after state was saved still be
            // attached, at the cost of that change not being restored.
            getChildFragmentManager()
                    .beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_NONE)
                    .replace(frameLayout.getId(), blockFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Отчищение контента блоков из фрагмента со всеми дочерними фрагментами
     */
    private void fullClearBlocksContent() {
        // Each child fragment is removed in its own transaction; the frame views are then dropped
        // together.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            getChildFragmentManager().beginTransaction().remove(fragment).commit();
        }
        blocksFragmentContainer.removeAllViews();
    }
}
