package oneplusone.video;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oneplusone.video.model.entities.blocks.BlockEntity;
import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.view.activities.MainActivity;
import oneplusone.video.view.fragments.ContentBlocksFragment;
import oneplusone.video.view.fragments.blocks.BlockFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Pages of content blocks (J3, J4): every block type from the drawer, taps, refresh, error blocks. */
public class ContentBlocksTest extends AppTest {

    /** Each drawer page of the stand-in renders each of its blocks in the fragment its type chooses, with its items bound. */
    @Test
    public void everyBlockTypeRendersInItsFragment() {
        MainActivity main = launchMain();
        Map<String, String> chosen = new HashMap<>();
        for (int i = 0; i < 5; i++) {
            for (BlockFragment block : openDrawerPage(main, i)) {
                chosen.put(block.getBlockEntity().getType() + (block.getClass().getSimpleName().contains("Vertical") ? "/grid" : ""),
                        block.getClass().getSimpleName());
                if (block.getClass().getSimpleName().equals("BlockChannelOnlineNowFragment")) continue;
                RecyclerView list = recycler(block.getView());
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
        assertEquals(expected, chosen);
    }

    // ------------------------------------------------------------------ helpers

    /** Clicks the drawer's i-th item and waits until every block of its page is shown. */
    private List<BlockFragment> openDrawerPage(MainActivity main, int index) {
        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view_main)).getMenu();
        drawer.performIdentifierAction(drawer.getItem(index).getItemId(), 0);
        waitFor(() -> main.getCurrentFragment() instanceof ContentBlocksFragment
                && ((ContentBlocksFragment) main.getCurrentFragment()).getMenuItem() == drawer.getItem(index));
        return blocksOf((ContentBlocksFragment) main.getCurrentFragment());
    }

    /** The block fragments of a page, once all of the page's blocks are shown and laid out. */
    private List<BlockFragment> blocksOf(ContentBlocksFragment page) {
        int count = app.getApplicationComponent().apiRequestService()
                .getBlocksContent(page.getContentUrl()).blockingFirst().body().getBlocks().size();
        List<BlockFragment> blocks = new ArrayList<>();
        waitFor(() -> {
            blocks.clear();
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                if (f instanceof BlockFragment && f.isResumed()) blocks.add((BlockFragment) f);
            }
            if (blocks.size() < count) return false;
            for (BlockFragment b : blocks) {
                RecyclerView list = recycler(b.getView());
                if (list != null && list.getChildCount() == 0) return false;
            }
            return true;
        });
        return blocks;
    }

    /** The title the first item of a block shows. */
    private static String firstTitle(BlockEntity block) {
        if (block.getData().getItems() == null) return block.getData().getChannels().get(0).getProgram().getTitle();
        ItemEntity item = block.getData().getItems().get(0);
        return item.getPollProjectTitle() != null ? item.getPollProjectTitle()
                : item.getPlaylistTitle() != null ? item.getPlaylistTitle() : item.getTitle();
    }

    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
