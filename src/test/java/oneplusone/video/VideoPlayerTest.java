package oneplusone.video;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import oneplusone.video.view.activities.MainActivity;
import oneplusone.video.view.activities.ProjectFinalActivity;
import oneplusone.video.view.activities.VideoPlayerActivity;
import oneplusone.video.view.fragments.blocks.BlockProjectsFragment;

import static org.junit.Assert.assertEquals;

public class VideoPlayerTest extends AppTest {

    public void cast() {
        try {
            com.google.android.gms.cast.framework.CastContext.getSharedInstance(app);
        } catch (Throwable t) {
            t.printStackTrace(System.out);
        }
    }

    @Test
    public void explore() {
        ProjectFinalActivity page = openProject(0);
        View watch = page.findViewById(R.id.watch_free_btn);
        waitFor(() -> watch.getVisibility() == View.VISIBLE || page.findViewById(R.id.watch_btn).getVisibility() == View.VISIBLE);
        System.out.println("WATCH free=" + watch.getVisibility() + " btn=" + page.findViewById(R.id.watch_btn).getVisibility());
        (watch.getVisibility() == View.VISIBLE ? watch : page.findViewById(R.id.watch_btn)).performClick();
        Intent intent = nextStarted(page);
        System.out.println("INTENT " + intent + " " + intent.getExtras());
        VideoPlayerActivity player = follow(intent);
        waitFor(() -> ((com.google.android.exoplayer2.ui.PlayerView) player.findViewById(R.id.simple_exo_player_view)).getPlayer() != null);
        for (int i = 0; i < 40; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            try { Thread.sleep(100); } catch (InterruptedException e) { }
            com.google.android.exoplayer2.Player pl = ((com.google.android.exoplayer2.ui.PlayerView) player.findViewById(R.id.simple_exo_player_view)).getPlayer();
            System.out.println("T" + i + " " + (pl == null ? null : pl.getPlaybackState() + " pos=" + pl.getCurrentPosition() + " dur=" + pl.getDuration() + " err=" + pl.getPlayerError()) + " title=" + ((android.widget.TextView) player.findViewById(R.id.video_controlls_video_title)).getText() + " next=" + org.robolectric.Shadows.shadowOf(player).peekNextStartedActivity() + " fin=" + player.isFinishing());
        }
        for (org.robolectric.shadows.ShadowLog.LogItem li : org.robolectric.shadows.ShadowLog.getLogsForTag("Gemius")) System.out.println("LOG " + li.msg);
        for (String f : new String[]{"blockCurrentVideo", "blockNextVideo", "blockPreviousVideo", "videoStreamUrl", "videoAdsUrl", "videoPlayer", "isChromeCastAvailable", "castContext", "currentMediaSource"}) {
            try {
                java.lang.reflect.Field fl = VideoPlayerActivity.class.getDeclaredField(f);
                fl.setAccessible(true);
                System.out.println("FIELD " + f + " = " + fl.get(player));
            } catch (Exception e) { System.out.println(e); }
        }
        com.google.android.exoplayer2.SimpleExoPlayer p = ((com.google.android.exoplayer2.ui.PlayerView) player.findViewById(R.id.simple_exo_player_view)).getPlayer() instanceof com.google.android.exoplayer2.SimpleExoPlayer ? (com.google.android.exoplayer2.SimpleExoPlayer) ((com.google.android.exoplayer2.ui.PlayerView) player.findViewById(R.id.simple_exo_player_view)).getPlayer() : null;
        if (p != null) System.out.println("PLAYER state=" + p.getPlaybackState() + " err=" + p.getPlayerError() + " pos=" + p.getCurrentPosition() + " dur=" + p.getDuration() + " fmt=" + p.getVideoFormat());
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        System.out.println("NEXT " + org.robolectric.Shadows.shadowOf(player).peekNextStartedActivity());
    }

    /** From the start: the main screen's projects grid, the card at the given position clicked. */
    private ProjectFinalActivity openProject(int position) {
        MainActivity main = launchMain();
        List<BlockProjectsFragment> grids = new ArrayList<>();
        waitFor(() -> {
            grids.clear();
            collect(main.getSupportFragmentManager().getFragments(), grids);
            return !grids.isEmpty() && grids.get(0).getView() != null
                    && ((RecyclerView) grids.get(0).getView().findViewById(R.id.projects_grid_recycler_view)).getChildCount() > position;
        });
        RecyclerView grid = grids.get(0).getView().findViewById(R.id.projects_grid_recycler_view);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.project_grid_item_root_container).performClick();
        Intent intent = nextStarted(main);
        assertEquals(ProjectFinalActivity.class.getName(), intent.getComponent().getClassName());
        return follow(intent);
    }

    private static void collect(List<Fragment> fragments, List<BlockProjectsFragment> out) {
        for (Fragment f : fragments) {
            if (f instanceof BlockProjectsFragment) out.add((BlockProjectsFragment) f);
            if (f.isAdded()) collect(f.getChildFragmentManager().getFragments(), out);
        }
    }
}
