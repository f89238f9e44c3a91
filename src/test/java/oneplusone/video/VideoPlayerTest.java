package oneplusone.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import oneplusone.video.utils.OnePlusOneHelper;
import oneplusone.video.view.activities.ContentFinalActivity;
import oneplusone.video.view.activities.MainActivity;
import oneplusone.video.view.activities.ProjectFinalActivity;
import oneplusone.video.view.activities.SubscriptionsFinalActivity;
import oneplusone.video.view.activities.TimerVideoActivity;
import oneplusone.video.view.activities.VideoPlayerActivity;
import oneplusone.video.view.activities.VodBuyPlaceholderActivity;
import oneplusone.video.view.fragments.blocks.BlockProjectsFragment;
import oneplusone.video.view.fragments.pager_blocks.BlockProjectPagerVideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The player from a project's "watch" and its episodes, and the gate to the countdown and buy screens. */
public class VideoPlayerTest extends AppTest {

    /** Project 101's first episode: an HLS stream with an ad tag and a product card, Gemius events, no previous. */
    @Test
    public void watchPlaysFirstEpisodeWithAdTagCardAndStreamEvents() {
        VideoPlayerActivity player = watchFirstEpisode();

        assertEquals("Ранок у горах. Серія 1", text(player, R.id.video_controlls_video_title));
        assertFalse(player.findViewById(R.id.exo_button_previous).isEnabled());
        assertTrue(player.findViewById(R.id.exo_button_next).isEnabled());
        assertEquals(server.baseUrl() + "media/hls/index.m3u8", player(player).getCurrentMediaItem().playbackProperties.uri.toString());
        // Cast is set up, and its button hidden: the cast state says no device is available.
        assertEquals(View.GONE, player.findViewById(R.id.video_controlls_cast_button).getVisibility());

        // The stream stalls here (no decoder), and the player nudges it on a second at a time until
        // the product card's time has come; the card then slides in.
        advance(() -> player(player).getCurrentPosition() >= 5000);
        waitFor(() -> text(player, R.id.tv_ads_title).startsWith("Кухня без правил — дивіться першими"));
        String adTag = server.baseUrl() + "ads/vast?platform=YOUR_AD_PLATFORM_ID&w=" + OnePlusOneHelper.obtainScreenWidth(player)
                + "&h=" + OnePlusOneHelper.obtainScreenHeight(player);
        click(player, R.id.ll_ads_card_container);
        assertEquals(server.baseUrl() + "mobile/ua/project/102", nextStarted(player).getData().toString());

        app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        waitFor(() -> gemius().contains("CHANGE_VOL at"));
        assertTrue(gemius().contains("new ad SPOT, duration 0 [" + adTag + "]"));
        assertTrue(gemius().contains("BUFFER at 5000 [" + adTag + "]"));
    }

    /**
     * Next through every stream type the stand-in gives (progressive, DASH with its quality choice,
     * Smooth Streaming), lock and fullscreen, back again, then on to a premiere: its countdown, its
     * "show more", and the player once the count runs out.
     */
    @Test
    public void nextGoesThroughStreamTypesToPremiereCountdown() {
        VideoPlayerActivity player = watchFirstEpisode();

        next(player, "Ранок у горах. Серія 2", "media/video.mp4");
        next(player, "Ранок у горах. Серія 3", "media/dash/stream.mpd");
        advance(() -> player(player).getCurrentTrackGroups().length > 0);
        click(player, R.id.video_controlls_options);
        advance(() -> player.findViewById(R.id.video_options_layout_container).getVisibility() == View.VISIBLE);
        click(player, R.id.options_layout_settings_img);
        Dialog quality = ShadowDialog.getLatestDialog();
        assertTrue(quality.isShowing());
        assertTrue(hasText(quality.getWindow().getDecorView(), app.getString(R.string.dialog_quality_title)));
        assertTrue(hasText(quality.getWindow().getDecorView(), "16p"));
        quality.dismiss();
        click(player, R.id.video_controlls_options);
        advance(() -> player.findViewById(R.id.video_options_layout_container).getVisibility() == View.VISIBLE);
        click(player, R.id.options_layout_lock_img);
        advance(() -> player.findViewById(R.id.lock_controlls_container).getVisibility() == View.VISIBLE);
        click(player, R.id.video_controlls_unlock_image);
        advance(() -> player.findViewById(R.id.lock_controlls_container).getVisibility() == View.GONE);
        click(player, R.id.video_controlls_fullscreen_button);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.getRequestedOrientation());

        next(player, "Ранок у горах. Серія 4", "media/ss/stream.ism/Manifest");
        click(player, R.id.exo_button_previous);
        waitFor(() -> text(player, R.id.video_controlls_video_title).equals("Ранок у горах. Серія 3"));
        next(player, "Ранок у горах. Серія 4", "media/ss/stream.ism/Manifest");

        // Episode 5 is free but not out yet: the countdown screen, for this episode
        click(player, R.id.exo_button_next);
        Intent countdown = nextStarted(player);
        assertEquals(TimerVideoActivity.class.getName(), countdown.getComponent().getClassName());
        assertEquals(server.baseUrl() + "mobile/ua/video/1005", countdown.getStringExtra(TimerVideoActivity.API_URL));
        TimerVideoActivity timer = follow(countdown);
        waitFor(() -> text(timer, R.id.tv_timer).matches(".* 01:5\\d:\\d\\d"));
        assertEquals("Прем'єра через", text(timer, R.id.tv_timer_text));
        timer.findViewById(R.id.frame_watch_more).performClick();
        Intent more = nextStarted(timer);
        assertEquals(ContentFinalActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(server.baseUrl() + "mobile/ua/page/all", more.getStringExtra(ContentFinalActivity.API_URL_KEY));

        // The same countdown, a second and a half before the premiere: it ends in the player
        Activity last = follow(new Intent(countdown).putExtra(TimerVideoActivity.nextBroadcastIn, 1500L));
        Intent watchNow = nextStarted(last);
        assertEquals(VideoPlayerActivity.class.getName(), watchNow.getComponent().getClassName());
        assertEquals(server.baseUrl() + "mobile/ua/video/1005", watchNow.getStringExtra(VideoPlayerActivity.API_URL_KEY));
    }

    /**
     * Project 102: an episode not out until its date opens the placeholder with that date; a paid
     * one reached by "next" opens it with the price, and buying finds no billing here.
     */
    @Test
    public void paidAndDatedEpisodesOpenTheBuyPlaceholder() {
        ProjectFinalActivity page = openProject(1);
        clickEpisode(page, 2);
        VodBuyPlaceholderActivity dated = follow(nextStarted(page));
        waitFor(() -> text(dated, R.id.vod_placeholder_not_available_text).equals("Буде доступне з 30.06.2024"));
        assertEquals(View.VISIBLE, dated.findViewById(R.id.vod_placeholder_not_available_panel).getVisibility());
        assertEquals(View.GONE, dated.findViewById(R.id.vod_placeholder_buy_panel).getVisibility());

        page.findViewById(R.id.watch_btn).performClick();
        VideoPlayerActivity player = follow(nextStarted(page));
        waitFor(() -> text(player, R.id.video_controlls_video_title).equals("Кухня без правил. Випуск 1")
                && player.findViewById(R.id.exo_button_next).isEnabled());
        click(player, R.id.exo_button_next);
        Intent buy = nextStarted(player);
        assertEquals(VodBuyPlaceholderActivity.class.getName(), buy.getComponent().getClassName());
        assertTrue(player.isFinishing());
        VodBuyPlaceholderActivity paid = follow(buy);
        waitFor(() -> text(paid, R.id.tv_purchase_label).equals("Купити за 49 грн"));
        assertEquals("Відео доступне після покупки", text(paid, R.id.vod_placeholder_buy_text_big));
        assertEquals(View.VISIBLE, paid.findViewById(R.id.vod_placeholder_buy_panel).getVisibility());

        click(paid, R.id.vod_placeholder_buy_button);
        advance(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(paid.isFinishing());
        assertNull(shadowOf(paid).getNextStartedActivity());
    }

    /** A Paramount+ episode opens the placeholder with both of its buttons; it leads to the subscriptions. */
    @Test
    public void paramountEpisodeOpensSubscriptionPlaceholder() {
        ProjectFinalActivity page = openProject(3);
        clickEpisode(page, 0);
        VideoPlayerActivity player = follow(nextStarted(page));
        Intent gate = nextStarted(player);
        assertEquals(VodBuyPlaceholderActivity.class.getName(), gate.getComponent().getClassName());
        assertEquals("Підключити Paramount+", gate.getStringExtra(VodBuyPlaceholderActivity.buyBtnTextKey));
        assertEquals("#0064FF", gate.getStringExtra(VodBuyPlaceholderActivity.buyBtnBgColorKey));
        assertEquals("#FFFFFF", gate.getStringExtra(VodBuyPlaceholderActivity.buyBtnTextColorKey));

        VodBuyPlaceholderActivity placeholder = follow(gate);
        assertEquals("Зоряний десант. Серія 1", text(placeholder, R.id.vod_placeholder_title));
        assertEquals("Про підписку", text(placeholder, R.id.tv_sub_btn_label));
        placeholder.findViewById(R.id.sub_make_btn).performClick();
        Intent subscriptions = nextStarted(placeholder);
        assertEquals(SubscriptionsFinalActivity.class.getName(), subscriptions.getComponent().getClassName());
        assertFalse(subscriptions.getBooleanExtra("PARAMOUNT_INFO", true));
    }

    private void next(VideoPlayerActivity player, String title, String media) {
        click(player, R.id.exo_button_next);
        waitFor(() -> text(player, R.id.video_controlls_video_title).equals(title) && player(player) != null
                && player(player).getCurrentMediaItem() != null);
        assertEquals(server.baseUrl() + media, player(player).getCurrentMediaItem().playbackProperties.uri.toString());
    }

    /** A tap on a view of the activity, once the last tap's Butter Knife debounce is over. */
    private static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    private static Player player(VideoPlayerActivity activity) {
        return ((PlayerView) activity.findViewById(R.id.simple_exo_player_view)).getPlayer();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String gemius() {
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Gemius")) log.append(item.msg).append('\n');
        return log.toString();
    }

    /** Like waitFor, with the clock going on, so that the players' work and the app's delays run. */
    private static void advance(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return condition.getAsBoolean();
        });
    }

    /** The first project's "watch" tapped: its player, once the first item is in. */
    private VideoPlayerActivity watchFirstEpisode() {
        ProjectFinalActivity page = openProject(0);
        View watch = page.findViewById(R.id.watch_free_btn);
        waitFor(() -> watch.getVisibility() == View.VISIBLE);
        watch.performClick();
        VideoPlayerActivity player = follow(nextStarted(page));
        waitFor(() -> player(player) != null && player(player).getCurrentMediaItem() != null);
        return player;
    }

    /** From the start: the main screen's projects grid, the card at the given position clicked. */
    private ProjectFinalActivity openProject(int position) {
        MainActivity main = launchMain();
        List<BlockProjectsFragment> grids = new ArrayList<>();
        waitFor(() -> {
            grids.clear();
            collect(main.getSupportFragmentManager().getFragments(), grids, BlockProjectsFragment.class);
            return !grids.isEmpty() && grids.get(0).getView() != null
                    && ((RecyclerView) grids.get(0).getView().findViewById(R.id.projects_grid_recycler_view)).getChildCount() > position;
        });
        RecyclerView grid = grids.get(0).getView().findViewById(R.id.projects_grid_recycler_view);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.project_grid_item_root_container).performClick();
        Intent intent = nextStarted(main);
        assertEquals(ProjectFinalActivity.class.getName(), intent.getComponent().getClassName());
        return follow(intent);
    }

    /** A click on the episode at the given position of the project page's list. */
    private static void clickEpisode(ProjectFinalActivity page, int position) {
        List<BlockProjectPagerVideos> tabs = new ArrayList<>();
        waitFor(() -> {
            tabs.clear();
            collect(page.getSupportFragmentManager().getFragments(), tabs, BlockProjectPagerVideos.class);
            return !tabs.isEmpty() && tabs.get(0).getView() != null
                    && ((RecyclerView) tabs.get(0).getView().findViewById(R.id.project_final_recycler_episodes)).getChildCount() > 0;
        });
        RecyclerView episodes = tabs.get(0).getView().findViewById(R.id.project_final_recycler_episodes);
        episodes.scrollToPosition(position);
        waitFor(() -> episodes.findViewHolderForAdapterPosition(position) != null);
        episodes.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.video_item_container).performClick();
    }

    @SuppressWarnings("unchecked")
    private static <T> void collect(List<Fragment> fragments, List<T> out, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) out.add((T) f);
            if (f.isAdded()) collect(f.getChildFragmentManager().getFragments(), out, type);
        }
    }
}
