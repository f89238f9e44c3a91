/*
 * Exercises search through the UI from two entry points: the main toolbar's search action, and a
 * project page's search menu, which opens ContentFinalActivity flagged as a search screen. Both
 * tests go through submit, which waits for a resumed SearchBlocksFragment and types into the
 * EditText found inside the search view. It then fires the IME search action and waits until
 * either the results scroll view or the zero-results layout shows. block picks a child block
 * fragment by class once its list has rows. The ContentBlocksTest helpers click list items so that
 * nextStarted can report the intent each click launched.
 */
package oneplusone.video;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.view.activities.BaseActivity;
import oneplusone.video.view.activities.ContentFinalActivity;
import oneplusone.video.view.activities.MainActivity;
import oneplusone.video.view.activities.ProjectFinalActivity;
import oneplusone.video.view.activities.VideoPlayerActivity;
import oneplusone.video.view.fragments.SearchBlocksFragment;
import oneplusone.video.view.fragments.blocks.BlockCategoryLastProjectsFragment;
import oneplusone.video.view.fragments.blocks.BlockFragment;
import oneplusone.video.view.fragments.blocks.BlockProjectsFragment;
import oneplusone.video.view.fragments.blocks.BlockSearchVideosFragment;

import static oneplusone.video.ContentBlocksTest.clickItem;
import static oneplusone.video.ContentBlocksTest.clickable;
import static oneplusone.video.ContentBlocksTest.recycler;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search (J5): the main toolbar's search and the search screen of ContentFinalActivity. */
public class SearchTest extends AppTest {

    /** A query shows the projects and videos it matches; a video opens the player, a project its page. */
    @Test
    public void searchShowsProjectsAndVideos() {
        MainActivity main = launchMain();
        ((Toolbar) main.findViewById(R.id.toolbar_main)).getMenu().performIdentifierAction(R.id.action_search, 0);
        // A query the test server answers with two projects and nine videos, as the assertions
        // below expect.
        SearchBlocksFragment search = submit(main, "ра");

        BlockFragment projects = block(search, BlockCategoryLastProjectsFragment.class);
        List<String> titles = new ArrayList<>();
        // Titles are read from the block's data, not its views, so the order checked is the
        // server's order.
        for (ItemEntity item : projects.getBlockEntity().getData().getItems()) titles.add(item.getPlaylistTitle());
        assertEquals(List.of("Ранок у горах", "Кухня без правил"), titles);
        BlockFragment videos = block(search, BlockSearchVideosFragment.class);
        // Counted from the data, so items not yet laid out in the recycler still count.
        assertEquals(9, videos.getBlockEntity().getData().getItems().size());

        // Position 1, the second item, so the check shows the click maps to its own item rather
        // than always the first.
        clickItem(recycler(videos.getView()), 1);
        Intent player = nextStarted(main);
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(videos.getBlockEntity().getData().getItems().get(1).getApiUrl(), player.getStringExtra(VideoPlayerActivity.API_URL_KEY));

        clickItem(recycler(projects.getView()), 1);
        Intent project = nextStarted(main);
        assertEquals(ProjectFinalActivity.class.getName(), project.getComponent().getClassName());
        // The project page receives the whole ItemEntity as a Serializable extra; comparing api
        // urls identifies which item it was.
        assertEquals(projects.getBlockEntity().getData().getItems().get(1).getApiUrl(),
                ((ItemEntity) project.getSerializableExtra(ProjectFinalActivity.PROJECT_ENTITY_INTENT_KEY)).getApiUrl());
    }

    /** The project page's search opens ContentFinalActivity as a search screen; a query with no match says so. */
    @Test
    public void searchScreenWithoutMatchSaysNothingFound() {
        MainActivity main = launchMain();
        List<Fragment> grid = new ArrayList<>();
        // grid is never cleared between polls, so it may gather repeats; only its first entry is
        // used.
        waitFor(() -> {
            for (Fragment f : main.getCurrentFragment().getChildFragmentManager().getFragments()) {
                if (f instanceof BlockProjectsFragment && f.isResumed() && recycler(f.getView()).getChildCount() > 0) grid.add(f);
            }
            return !grid.isEmpty();
        });
        clickItem(recycler(grid.get(0).getView()), 0);
        ProjectFinalActivity page = follow(nextStarted(main));
        shadowOf(page).clickMenuItem(R.id.menu_search);
        Intent intent = nextStarted(page);
        assertTrue(intent.getBooleanExtra(ContentFinalActivity.IS_SEARCH_SCREEN, false));
        ContentFinalActivity screen = follow(intent);
        waitFor(() -> screen.getCurrentFragment() instanceof SearchBlocksFragment);
        // Before any query, the prompt to make a request is the only thing shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.search_make_request_layout).getVisibility());

        // A query with no match on the test server.
        SearchBlocksFragment search = submit(screen, "жжж");
        waitFor(() -> search.getView().findViewById(R.id.search_zero_rezults_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, search.getView().findViewById(R.id.search_results_layout).getVisibility());
        assertEquals(View.GONE, search.getView().findViewById(R.id.search_make_request_layout).getVisibility());
        // With no results, the results container still shows the zero-results layout, but no block
        // fragments are added.
        assertEquals(0, search.getChildFragmentManager().getFragments().size());
    }

    /** Types a query into the open search bar and submits it; returns the search fragment once it has answered. */
    private static SearchBlocksFragment submit(BaseActivity host, String query) {
        // Waiting for resumed, not just current, ensures the fragment's view exists before it is
        // read below.
        waitFor(() -> host.getCurrentFragment() instanceof SearchBlocksFragment && host.getCurrentFragment().isResumed());
        SearchBlocksFragment search = (SearchBlocksFragment) host.getCurrentFragment();
        // The EditText sits somewhere inside the search view's hierarchy, so find walks for it
        // instead of using an id.
        EditText bar = find(host.findViewById(R.id.search_view), EditText.class);
        bar.setText(query);
        // Stands in for the keyboard's search key; only setting the text does not submit.
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Either outcome ends the wait, so the same helper serves queries with and without
        // matches.
        waitFor(() -> search.getView().findViewById(R.id.blocks_search_scroll_view).getVisibility() == View.VISIBLE
                || search.getView().findViewById(R.id.search_zero_rezults_layout).getVisibility() == View.VISIBLE);
        return search;
    }

    /**
     * Returns the first child fragment of the given class, after waiting until it is resumed and
     * its list shows a row. If no fragment matches, it throws an AssertionError naming the class.
     */
    private static BlockFragment block(SearchBlocksFragment search, Class<? extends BlockFragment> type) {
        for (Fragment f : search.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                waitFor(() -> f.isResumed() && recycler(f.getView()).getChildCount() > 0);
                return (BlockFragment) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Depth-first, parent before children: returns the view itself if it matches, otherwise the
     * first match among its children in child order, or null when nothing matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
