package oneplusone.video;

import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import oneplusone.video.view.activities.MainActivity;
import oneplusone.video.view.fragments.blocks.BlockChannelOnlineNowFragment;

import static org.robolectric.Shadows.shadowOf;

public class LiveChannelTest extends AppTest {

    @Test
    public void explore() {
        MainActivity main = launchMain();
        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view_main)).getMenu();
        System.out.println("ITEM " + drawer.getItem(1).getTitle() + " id=" + drawer.getItem(1).getItemId());
        drawer.performIdentifierAction(drawer.getItem(1).getItemId(), 0);
        List<BlockChannelOnlineNowFragment> blocks = new ArrayList<>();
        waitFor(() -> {
            blocks.clear();
            collect(main.getSupportFragmentManager().getFragments(), blocks, BlockChannelOnlineNowFragment.class);
            return !blocks.isEmpty() && blocks.get(0).getView() != null;
        });
        BlockChannelOnlineNowFragment block = blocks.get(0);
        View v = block.getView();
        try { waitFor(() -> ((PlayerView) v.findViewById(R.id.exo_player_view_online)).getPlayer() != null); } catch (Throwable t) { System.out.println("no player"); }
        for (int i = 0; i < 10; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10000));
            try { Thread.sleep(100); } catch (InterruptedException e) { }
            Player p = ((PlayerView) v.findViewById(R.id.exo_player_view_online)).getPlayer();
            System.out.println("T" + i + " " + (p == null ? null : p.getPlaybackState() + " pos=" + p.getCurrentPosition() + " item=" + (p.getCurrentMediaItem() == null ? null : p.getCurrentMediaItem().playbackProperties.uri))
                + " trial=" + ((TextView) v.findViewById(R.id.block_subscription_trial_time_timer)).getText() + " trialVis=" + v.findViewById(R.id.block_subscription_trial_time_container).getVisibility());
        }
        VideoPlayerTest.dumpTexts(v, "");
        System.out.println("NEXT " + shadowOf(main).peekNextStartedActivity());
        System.out.println("CHANNELS " + ((androidx.recyclerview.widget.RecyclerView) v.findViewById(R.id.channel_online_now_recycler_channels)).getChildCount()
            + " PROGRAMS " + ((androidx.recyclerview.widget.RecyclerView) v.findViewById(R.id.channel_online_now_recycler_programs)).getChildCount()
            + " ACTIONS " + ((android.view.ViewGroup) v.findViewById(R.id.llActionButtonsContainer)).getChildCount());
    }

    @SuppressWarnings("unchecked")
    private static <T> void collect(List<Fragment> fragments, List<T> out, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) out.add((T) f);
            if (f.isAdded()) collect(f.getChildFragmentManager().getFragments(), out, type);
        }
    }
}
