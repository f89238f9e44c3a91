/*
 * Opens pages of content blocks from MainActivity's navigation drawer against the local ApiServer
 * and checks that each block is shown in the BlockFragment its type selects, that taps on items
 * and buttons start the expected activities with the right extras, that refresh replaces a page's
 * block fragments, and that failing or unknown blocks end in BlockErrorFragment. openDrawerPage
 * selects a drawer item and waits for its page; blocksOf asks the API service itself how many
 * blocks the page has and waits until that many block fragments are resumed and their lists have
 * laid-out rows. recycler, clickable, texts and collectById walk the view tree depth first.
 */
package oneplusone.video;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import org.junit.Test;

import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oneplusone.video.model.bus.MessageEventBus;
import oneplusone.video.model.entities.blocks.BlockEntity;
import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.view.activities.AuthRegistrationActivity;
import oneplusone.video.view.activities.ContentFinalActivity;
import oneplusone.video.view.activities.MainActivity;
import oneplusone.video.view.activities.ProjectFinalActivity;
import oneplusone.video.view.activities.SecondScreenActivity;
import oneplusone.video.view.activities.SubscriptionsFinalActivity;
import oneplusone.video.view.fragments.ContentBlocksFragment;
import oneplusone.video.view.fragments.blocks.BlockChannelOnlineNowFragment;
import oneplusone.video.view.fragments.blocks.BlockFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pages of content blocks (J3, J4): every block type from the drawer, taps, refresh, error blocks. */
public class ContentBlocksTest extends AppTest {

    /** Each drawer page of the stand-in renders each of its blocks in the fragment its type chooses, with its items bound. */
    @Test
    public void everyBlockTypeRendersInItsFragment() {
        MainActivity main = launchMain();
        Map<String, String> chosen = new HashMap<>();
        // The first five drawer items are the pages checked here.
        for (int i = 0; i < 5; i++) {
            for (BlockFragment block : openDrawerPage(main, i)) {
                // The key is the block type plus "/grid" when the fragment's class name contains
                // "Vertical", so block_categories shown both ways gives two entries, e.g.
                // "block_categories" and "block_categories/grid", instead of one overwriting the
                // other.
                chosen.put(block.getBlockEntity().getType() + (block.getClass().getSimpleName().contains("Vertical") ? "/grid" : ""),
                        block.getClass().getSimpleName());
                // The channel block is only recorded for its fragment choice; its list checks are
                // skipped.
                if (block.getClass().getSimpleName().equals("BlockChannelOnlineNowFragment")) continue;
                RecyclerView list = recycler(block.getView());
                // Every other block must show at least two items, with its first title in the
                // first laid-out row; the type is the failure message, so a failure names the
                // block.
                assertTrue(block.getBlockEntity().getType(), list.getAdapter().getItemCount() >= 2);
                assertTrue(texts(list.getChildAt(0)).contains(firstTitle(block.getBlockEntity())));
            }
        }
        Map<String, String> expected = new HashMap<>();
        expected.put("block_ticker", "BlockTickerFragment");
        expected.put("block_online_now", "BlockOnlineNowFragment");
        expected.put("block_top_projects", "BlockCategoryLastProjectsFragment");
        expected.put("block_categories", "BlockCategoriesHorizontalFragment");
        expected.put("block_categories/grid", "BlockCategoriesVerticalFragment");
        expected.put("block_category_last_projects", "BlockCategoryLastProjectsFragment");
        expected.put("block_paramount_category_last_projects", "BlockCategoryLastProjectsFragment");
        expected.put("block_category_top_projects", "BlockCategoryTopProjectsFragment");
        expected.put("block_projects", "BlockProjectsFragment");
        expected.put("block_online_now_channel", "BlockChannelOnlineNowFragment");
        expected.put("block_polls", "BlockPollsFragment");
        // Map equality compares every key, so a page showing a type not listed here also fails.
        assertEquals(expected, chosen);
    }

    /** Taps on the main page: project, "see all", online now, category, ticker items. */
    @Test
    public void mainPageTapsOpenTheirScreens() {
        MainActivity main = launchMain();
        List<BlockFragment> blocks = openDrawerPage(main, 0);

        BlockFragment grid = block(blocks, "block_projects");
        // Position 1 rather than 0 shows that the tapped item, not just the first, is what gets
        // passed on.
        clickItem(recycler(grid.getView()), 1);
        Intent project = nextStarted(main);
        assertEquals(ProjectFinalActivity.class.getName(), project.getComponent().getClassName());
        assertEquals(grid.getBlockEntity().getData().getItems().get(1).getApiUrl(),
                ((ItemEntity) project.getSerializableExtra(ProjectFinalActivity.PROJECT_ENTITY_INTENT_KEY)).getApiUrl());

        // "see all" opens the secondary content screen on the block's page
        BlockFragment last = block(blocks, "block_category_last_projects");
        // The block's "see all" button opens ContentFinalActivity with the block's title in the
        // toolbar and a first block of 4 items from the server.
        last.getView().findViewById(R.id.categories_last_proj_more).performClick();
        ContentFinalActivity all = follow(nextStarted(main));
        assertEquals(last.getBlockEntity().getTitle(), ((TextView) all.findViewById(R.id.toolbar_title)).getText().toString());
        BlockFragment allProjects = blocksOf((ContentBlocksFragment) all.getCurrentFragment()).get(0);
        assertEquals(4, recycler(allProjects.getView()).getAdapter().getItemCount());

        BlockFragment online = block(blocks, "block_online_now");
        clickItem(recycler(online.getView()), 1);
        ContentFinalActivity channel = follow(nextStarted(main));
        assertEquals("BlockChannelOnlineNowFragment",
                blocksOf((ContentBlocksFragment) channel.getCurrentFragment()).get(0).getClass().getSimpleName());

        BlockFragment categories = block(blocks, "block_categories");
        // Position 2 of the categories block; its page must list exactly the server's titles for
        // that category.
        clickItem(recycler(categories.getView()), 2);
        ContentFinalActivity category = follow(nextStarted(main));
        ItemEntity films = categories.getBlockEntity().getData().getItems().get(2);
        assertEquals(films.getTitle(), ((TextView) category.findViewById(R.id.toolbar_title)).getText().toString());
        List<String> titles = new ArrayList<>();
        for (ItemEntity item : blocksOf((ContentBlocksFragment) category.getCurrentFragment()).get(0).getBlockEntity().getData().getItems()) {
            titles.add(item.getTitle());
        }
        assertEquals(List.of("Тиха ріка", "Зоряний десант"), titles);

        // ticker: a live item opens its channel page; the second screen asks a guest to sign in
        BlockFragment ticker = block(blocks, "block_ticker");
        // Position 2 of the ticker is a live item whose api URL goes out under API_URL_KEY.
        clickItem(recycler(ticker.getView()), 2);
        Intent live = nextStarted(main);
        assertEquals(ticker.getBlockEntity().getData().getItems().get(2).getApiUrl(), live.getStringExtra(ContentFinalActivity.API_URL_KEY));
        clickItem(recycler(ticker.getView()), 3);
        // Position 3 needs a login: for a guest it starts AuthRegistrationActivity.
        assertEquals(AuthRegistrationActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        signIn();
        // After signIn stores a token, the same tap on the same view starts SecondScreenActivity
        // with id 1, without restarting main.
        clickItem(recycler(ticker.getView()), 3);
        Intent second = nextStarted(main);
        assertEquals(SecondScreenActivity.class.getName(), second.getComponent().getClassName());
        assertEquals(1, second.getIntExtra(SecondScreenActivity.SECOND_SCREEN_ID, -1));
    }

    /** A category tag on a project's "about" tab opens that category's page. */
    @Test
    public void categoryTagOnProjectPageOpensItsPage() {
        MainActivity main = launchMain();
        clickItem(recycler(block(openDrawerPage(main, 0), "block_projects").getView()), 3);
        ProjectFinalActivity project = follow(nextStarted(main));
        List<View> tags = new ArrayList<>();
        // Tags appear only once the project's about tab has loaded, so the list is rebuilt on each
        // poll; clearing it keeps earlier polls from adding duplicates.
        waitFor(() -> {
            tags.clear();
            collectById(project.getWindow().getDecorView(), R.id.category_text_view_staggered, tags);
            return tags.size() >= 2;
        });
        tags.get(1).performClick();
        Intent intent = nextStarted(project);
        // The tapped tag's text becomes the title of the category page it opens.
        assertEquals(((TextView) tags.get(1)).getText().toString(), intent.getStringExtra(ContentFinalActivity.TITLE_KEY));
        ContentFinalActivity category = follow(intent);
        List<String> titles = new ArrayList<>();
        for (ItemEntity item : blocksOf((ContentBlocksFragment) category.getCurrentFragment()).get(0).getBlockEntity().getData().getItems()) {
            titles.add(item.getTitle());
        }
        // Same titles as the category opened from the main page, so the tag reaches the same
        // category content.
        assertEquals(List.of("Тиха ріка", "Зоряний десант"), titles);
    }

    /** Paramount blocks open the subscription info and a Paramount page. */
    @Test
    public void paramountTapsOpenTheirScreens() {
        MainActivity main = launchMain();
        // Drawer index 4 holds the Paramount blocks in the server's data.
        List<BlockFragment> paramount = openDrawerPage(main, 4);
        BlockFragment last = block(paramount, "block_paramount_category_last_projects");
        last.getView().findViewById(R.id.sub_btn_about).performClick();
        Intent info = nextStarted(main);
        assertEquals(SubscriptionsFinalActivity.class.getName(), info.getComponent().getClassName());
        assertTrue(info.getBooleanExtra("PARAMOUNT_INFO", false));
        // Starting an activity doesn't change main's current fragment, so this is still the
        // Paramount page, whose own about button must open the same info screen.
        main.getCurrentFragment().getView().findViewById(R.id.btn_about_paramount).performClick();
        assertTrue(nextStarted(main).getBooleanExtra("PARAMOUNT_INFO", false));
        last.getView().findViewById(R.id.categories_last_proj_more).performClick();
        Intent more = nextStarted(main);
        assertTrue(more.getBooleanExtra(ContentFinalActivity.IS_PARAMOUNT, false));
        ContentFinalActivity page = follow(more);
        // The "more" page of a Paramount block is opened with IS_PARAMOUNT set and shows 4 items.
        assertEquals(4, recycler(blocksOf((ContentBlocksFragment) page.getCurrentFragment()).get(0).getView()).getAdapter().getItemCount());
    }

    /** Pull-to-refresh and a refresh event on the bus reload the page; a page left behind ignores the event. */
    @Test
    public void refreshReloadsThePage() throws Exception {
        MainActivity main = launchMain();
        List<BlockFragment> before = openDrawerPage(main, 2);
        ContentBlocksFragment page = (ContentBlocksFragment) main.getCurrentFragment();

        // SwipeRefreshLayout has no public way to fire its listener, so the test reads the private
        // mListener by reflection and calls onRefresh, as a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(page.blocksSwipeRefresh)).onRefresh();
        // Refresh counts as done once none of the old fragments remain in the child manager;
        // disjoint uses equals, which for fragments is identity.
        waitFor(() -> Collections.disjoint(before, page.getChildFragmentManager().getFragments()));
        List<BlockFragment> pulled = blocksOf(page);
        assertEquals(before.size(), pulled.size());
        assertTrue(Collections.disjoint(before, pulled));

        // A FragmentToRefreshEvent on the shared bus must have the same effect as a pull.
        MessageEventBus.INSTANCE.send(new BlockChannelOnlineNowFragment.FragmentToRefreshEvent());
        waitFor(() -> Collections.disjoint(pulled, page.getChildFragmentManager().getFragments()));
        assertEquals(before.size(), blocksOf(page).size());

        // the page left behind must not reload (it used to crash, detached, on the event)
        List<Throwable> crashes = new ArrayList<>();
        // Errors that reach RxJava's global handler are collected instead of being thrown, so a
        // failure in the page left behind shows up in crashes; the finally resets the handler for
        // later tests.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            openDrawerPage(main, 0);
            MessageEventBus.INSTANCE.send(new BlockChannelOnlineNowFragment.FragmentToRefreshEvent());
            shadowOf(Looper.getMainLooper()).idle();
            // Waiting for the new page to load gives the event time to be handled by every
            // subscriber before crashes is checked.
            blocksOf((ContentBlocksFragment) main.getCurrentFragment());
            assertEquals(List.of(), crashes);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    /** A block the server answers with an error, and one of a type the app doesn't know, end in BlockErrorFragment. */
    @Test
    public void failingAndUnknownBlocksShowTheErrorBlock() {
        MainActivity main = launchMain();
        // The profile shows my_purchases_button only to a signed-in user.
        signIn();
        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view_main)).getMenu();
        drawer.performIdentifierAction(102, 0);
        waitFor(() -> main.getCurrentFragment() != null && main.getCurrentFragment().getView() != null
                && main.getCurrentFragment().getView().findViewById(R.id.my_purchases_button) != null);
        main.getCurrentFragment().getView().findViewById(R.id.my_purchases_button).performClick();
        ContentFinalActivity purchases = follow(nextStarted(main));
        ContentBlocksFragment page = (ContentBlocksFragment) purchases.getCurrentFragment();
        // The server answers the demo user's purchases block with an error, so the page's only
        // block is BlockErrorFragment showing the server's message with error_container visible.
        BlockFragment error = blocksOf(page).get(0);
        assertEquals("BlockErrorFragment", error.getClass().getSimpleName());
        TextView text = error.getView().findViewById(R.id.error_text);
        assertEquals("У вас ще немає покупок", text.getText().toString());
        assertEquals(View.VISIBLE, error.getView().findViewById(R.id.error_container).getVisibility());

        BlockEntity unknown = new Gson().fromJson("{\"type\":\"block_banner\",\"status\":\"success\",\"data\":{\"items\":[]}}", BlockEntity.class);
        // The unknown block is passed straight to onBlockObtained at position 1, so it becomes the
        // page's second child fragment.
        page.onBlockObtained(1, "line", unknown, 2);
        waitFor(() -> page.getChildFragmentManager().getFragments().size() == 2);
        Fragment shown = page.getChildFragmentManager().getFragments().get(1);
        assertEquals("BlockErrorFragment", shown.getClass().getSimpleName());
        // An unknown type also gets BlockErrorFragment, but with error_container hidden.
        assertEquals(View.GONE, shown.getView().findViewById(R.id.error_container).getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    /** Clicks the drawer's i-th item and waits until every block of its page is shown. */
    private List<BlockFragment> openDrawerPage(MainActivity main, int index) {
        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view_main)).getMenu();
        // The wait also requires the page's menu item to be this same drawer item, so the page of
        // the previously opened item isn't mistaken for the new one.
        drawer.performIdentifierAction(drawer.getItem(index).getItemId(), 0);
        waitFor(() -> main.getCurrentFragment() instanceof ContentBlocksFragment
                && ((ContentBlocksFragment) main.getCurrentFragment()).getMenuItem() == drawer.getItem(index));
        return blocksOf((ContentBlocksFragment) main.getCurrentFragment());
    }

    /** The block fragments of a page, once all of the page's blocks are shown and laid out. */
    private List<BlockFragment> blocksOf(ContentBlocksFragment page) {
        // The block count comes from a blocking request of its own to the page's content URL, so
        // it follows the server's data instead of being fixed in the test.
        int count = app.getApplicationComponent().apiRequestService()
                .getBlocksContent(page.getContentUrl()).blockingFirst().body().getBlocks().size();
        List<BlockFragment> blocks = new ArrayList<>();
        waitFor(() -> {
            blocks.clear();
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                // Only resumed fragments count, since fragments being removed after a refresh may
                // still be in the manager.
                if (f instanceof BlockFragment && f.isResumed()) blocks.add((BlockFragment) f);
            }
            if (blocks.size() < count) return false;
            for (BlockFragment b : blocks) {
                RecyclerView list = recycler(b.getView());
                // A block without a RecyclerView passes; one whose list has no children yet is not
                // laid out.
                if (list != null && list.getChildCount() == 0) return false;
            }
            return true;
        });
        return blocks;
    }

    private static BlockFragment block(List<BlockFragment> blocks, String type) {
        // The first block of that type wins; none at all fails with the type named.
        for (BlockFragment b : blocks) if (b.getBlockEntity().getType().equals(type)) return b;
        throw new AssertionError("no " + type);
    }

    /** Scrolls a list to an item and taps it where its holder listens. */
    static void clickItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // A holder exists for a position only after the list has laid it out, so the tap waits for
        // it.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        // The listener may sit on an inner view rather than the row itself, so the first view in
        // the row that has one is tapped.
        clickable(list.findViewHolderForAdapterPosition(position).itemView).performClick();
    }

    static View clickable(View view) {
        // Depth first: the view itself if it listens, else the first listening descendant, else
        // null.
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The title the first item of a block shows. */
    private static String firstTitle(BlockEntity block) {
        // A block without items, such as a channel block, shows its first channel's program title.
        if (block.getData().getItems() == null) return block.getData().getChannels().get(0).getProgram().getTitle();
        ItemEntity item = block.getData().getItems().get(0);
        // Poll project title, then playlist title, then the item's own title: the first non-null
        // one is what the row shows.
        return item.getPollProjectTitle() != null ? item.getPollProjectTitle()
                : item.getPlaylistTitle() != null ? item.getPlaylistTitle() : item.getTitle();
    }

    static RecyclerView recycler(View view) {
        // Depth first; null when the subtree holds no RecyclerView.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collectById(View view, int id, List<View> out) {
        if (view.getId() == id) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectById(((ViewGroup) view).getChildAt(i), id, out);
        }
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Every TextView subclass counts, buttons and edit fields included.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
