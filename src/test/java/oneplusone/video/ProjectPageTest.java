package oneplusone.video;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import oneplusone.video.view.activities.MainActivity;
import oneplusone.video.view.activities.ProjectFinalActivity;
import oneplusone.video.view.activities.TransparentActivity;
import oneplusone.video.view.activities.VideoPlayerActivity;
import oneplusone.video.view.fragments.blocks.BlockProjectsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProjectPageTest extends AppTest {

    @Test
    public void guestOpensAFreeSeries() {
        ProjectFinalActivity page = openProject(0);
        ViewPager pager = page.findViewById(R.id.view_pager_project_final);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("Ранок у горах", ((TextView) page.findViewById(R.id.project_title_collapsingtoolbar)).getText().toString());

        page.findViewById(R.id.watch_free_btn).performClick();
        Intent player = nextStarted(page);
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        System.out.println("PLAYER " + player.getStringExtra(VideoPlayerActivity.API_URL_KEY));

        page.findViewById(R.id.series_release_date).performClick();
        Intent schedule = nextStarted(page);
        System.out.println("SCHED " + schedule.getExtras());
        TransparentActivity overlay = follow(schedule);
        overlay.findViewById(R.id.exit_button).performClick();
        System.out.println("RESULT " + shadowOf(overlay).getResultCode());

        List<Intent> fav = new ArrayList<>();
        LocalBroadcastManager.getInstance(page).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                fav.add(intent);
            }
        }, new IntentFilter("FAV_CHANGED_KEY"));
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menu_favorite, 0);
        waitFor(() -> !fav.isEmpty());
        System.out.println("FAVS " + prefs.getFavouriteProjects().size());

        page.findViewById(R.id.project_final_vote_button).performClick();
        System.out.println("POLL " + nextStarted(page));

        toolbar.getMenu().performIdentifierAction(R.id.menu_search, 0);
        System.out.println("SEARCH " + nextStarted(page).getExtras());
    }

    @Test
    public void paidProject() throws Exception {
        login();
        ProjectFinalActivity page = openProject(1);
        System.out.println("BUY " + page.findViewById(R.id.project_final_buy_button).getVisibility() + " watch " + page.findViewById(R.id.watch_btn).getVisibility()+ " free " + page.findViewById(R.id.watch_free_btn).getVisibility());
        page.findViewById(R.id.project_final_buy_button).performClick();
        for (int i = 0; i < 100; i++) { waitFor(() -> true); Thread.sleep(30); }
        System.out.println("NEXT " + shadowOf(page).peekNextStartedActivity());
        System.out.println("ORDERS " + server.getClass());
    }

    @Test
    public void paramount() throws Exception {
        ProjectFinalActivity page = openProject(3);
        System.out.println("PARAM " + page.findViewById(R.id.sub_make_btn).getVisibility() + " " + page.findViewById(R.id.subscription_show_more2).getVisibility() + " free " + page.findViewById(R.id.watch_free_btn).getVisibility());
        page.findViewById(R.id.sub_make_btn).performClick();
        System.out.println("P1 " + nextStarted(page).getExtras());
        page.findViewById(R.id.subscription_show_more2).performClick();
        System.out.println("P2 " + nextStarted(page).getExtras());
        page.onRefresh();
        System.out.println("REFRESH " + nextStarted(page).getExtras() + page.isFinishing());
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
        grid.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.project_grid_item_root_container).performClick();
        Intent intent = nextStarted(main);
        assertEquals(ProjectFinalActivity.class.getName(), intent.getComponent().getClassName());
        ProjectFinalActivity page = follow(intent);
        waitFor(() -> page.findViewById(R.id.view_pager_project_final).getVisibility() == View.VISIBLE);
        return page;
    }

    private static void collect(List<Fragment> fragments, List<BlockProjectsFragment> out) {
        for (Fragment f : fragments) {
            if (f instanceof BlockProjectsFragment) out.add((BlockProjectsFragment) f);
            if (f.isAdded()) collect(f.getChildFragmentManager().getFragments(), out);
        }
    }

    /** Signs the demo user in at the stand-in, as the login screen does, and keeps the token. */
    private void login() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "mobile/ua/auth/login").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"email\":\"demo@example.com\",\"password\":\"demo123\"}".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JsonObject answer = JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
            prefs.setAccessToken(answer.get("token").getAsString());
        }
    }
}
