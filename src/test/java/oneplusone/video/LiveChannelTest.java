/*
 * Opens the live channel block from the drawer's second item and checks its channels, programmes,
 * player, trial timer, controls and panels against the test server. openOnline finds the
 * BlockChannelOnlineNowFragment by walking the fragment tree. Given the previous block, it waits
 * for a different instance, which is how both tests notice a reload after a channel tap or a
 * refused ping. The trial countdown is checked by moving the main looper's clock with idleFor, and
 * click idles the looper first so that repeated taps get through.
 */
package oneplusone.video;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import oneplusone.video.view.activities.AuthRegistrationActivity;
import oneplusone.video.view.activities.MainActivity;
import oneplusone.video.view.activities.PollCommonFinalActivity;
import oneplusone.video.view.fragments.blocks.BlockChannelOnlineNowFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live channel block from the drawer's online item: its channels, programmes, player, trial and panels. */
public class LiveChannelTest extends AppTest {

    /** Channel 1 on trial: channels, programmes, the live stream, the trial count, controls and action buttons. */
    @Test
    public void onlineItemPlaysChannelWithTrialControlsAndButtons() {
        MainActivity main = launchMain();
        View block = openOnline(main, null).getView();
        assertEquals("Канал Один", text(block, R.id.channel_online_now_txt));
        // The block lists four channels and three programmes for channel one.
        assertEquals(4, recycler(block, R.id.channel_online_now_recycler_channels).getAdapter().getItemCount());
        assertEquals(3, recycler(block, R.id.channel_online_now_recycler_programs).getAdapter().getItemCount());
        // The player and its media item are awaited because the stream URL is fetched after the
        // view exists.
        waitFor(() -> player(block) != null && player(block).getCurrentMediaItem() != null);
        assertEquals(server.baseUrl() + "media/dash/stream.mpd", player(block).getCurrentMediaItem().playbackProperties.uri.toString());

        assertEquals("Безкоштовний перегляд закінчиться через", text(block, R.id.block_subscription_trial_time_message));
        // seconds turns the "mm:ss" timer into a number; for example "09:58" gives 9*60+58 = 598.
        int left = seconds(text(block, R.id.block_subscription_trial_time_timer));
        // The trial starts at 600 seconds, and a little time may pass before it is read, hence the
        // range 591 to 600.
        assertTrue(left > 590 && left <= 600);
        // idleFor advances the paused main looper's clock by 2 s and runs the timer ticks due in
        // that span, so the display drops by exactly 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(left - 2, seconds(text(block, R.id.block_subscription_trial_time_timer)));

        click(block, R.id.video_controlls_options);
        assertEquals(View.VISIBLE, block.findViewById(R.id.video_options_layout_container).getVisibility());
        // Track groups are awaited so that the quality dialog has tracks to list.
        waitFor(() -> player(block).getCurrentTrackGroups().length > 0);
        click(block, R.id.options_layout_settings_img);
        Dialog quality = ShadowDialog.getLatestDialog();
        assertTrue(quality.isShowing());
        // hasText searches the dialog's view tree for a track label the manifest provides.
        assertTrue(hasText(quality.getWindow().getDecorView(), "16p"));
        quality.dismiss();
        // The options panel is opened again before the lock button is used.
        click(block, R.id.video_controlls_options);
        click(block, R.id.options_layout_lock_img);
        assertEquals(View.VISIBLE, block.findViewById(R.id.lock_controlls_container).getVisibility());
        click(block, R.id.video_controlls_unlock_image);
        assertEquals(View.GONE, block.findViewById(R.id.lock_controlls_container).getVisibility());
        // Fullscreen asks the activity for sensor-driven landscape orientation.
        click(block, R.id.video_controlls_fullscreen_button);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, main.getRequestedOrientation());

        // The action buttons: the poll opens; the second screen asks a guest to sign in first
        ViewGroup buttons = block.findViewById(R.id.llActionButtonsContainer);
        // The third action button opens the poll screen.
        buttons.getChildAt(2).performClick();
        Intent poll = nextStarted(main);
        assertEquals(PollCommonFinalActivity.class.getName(), poll.getComponent().getClassName());
        // The poll screen receives the full poll API URL built on the server's base URL.
        assertEquals(server.baseUrl() + "mobile/ua/page/poll/1", poll.getStringExtra("pollApiUrlKey"));
        // The first action button is the second screen, which a guest may not open, so sign-in
        // starts instead.
        buttons.getChildAt(0).performClick();
        assertEquals(AuthRegistrationActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    /**
     * From the channel strip: a channel not on air yet shows why, counts down and offers to sign in,
     * coming back to it; a channel whose short trial runs out turns to the subscription panel once
     * its ping is refused.
     */
    @Test
    public void channelStripOpensNotOnAirChannelAndTrialThatRunsOut() {
        MainActivity main = launchMain();
        BlockChannelOnlineNowFragment first = openOnline(main, null);
        // Position 3 of the channel strip is a channel whose broadcast has not started yet.
        clickChannel(first, 3);
        // Passing the first block makes openOnline wait until the tap has replaced it.
        View music = openOnline(main, first).getView();
        assertEquals("Музика", text(music, R.id.channel_online_now_txt));
        assertEquals(View.VISIBLE, music.findViewById(R.id.blocks_is_not_available_container).getVisibility());
        assertEquals("Ефір розпочнеться пізніше", text(music, R.id.video_is_not_available_text));
        assertEquals(View.VISIBLE, music.findViewById(R.id.block_next_broadcast_in).getVisibility());
        // The countdown to the broadcast is awaited until it reads 1 hour and a minutes value
        // starting with 5.
        waitFor(() -> text(music, R.id.hours_count).equals("1") && text(music, R.id.minutes_count).startsWith("5"));
        click(music, R.id.online_auth_button);
        Intent login = nextStarted(main);
        assertEquals(AuthRegistrationActivity.class.getName(), login.getComponent().getClassName());
        // The login screen gets the online page URL of channel 4, so that after sign-in it can
        // reload that channel.
        assertEquals(server.baseUrl() + "mobile/ua/page/online/4", login.getStringExtra("onlineUrlForLoading"));
        assertEquals("Увійдіть, щоб дивитися", login.getStringExtra(AuthRegistrationActivity.LOGIN_TITLE));

        // Passing first returns the block currently shown, which is still the music channel after
        // the login screen was launched.
        BlockChannelOnlineNowFragment musicBlock = openOnline(main, first);
        clickChannel(musicBlock, 2);
        // Position 2 is a channel with a trial of only a few seconds.
        BlockChannelOnlineNowFragment sport = openOnline(main, musicBlock);
        int left = seconds(text(sport.getView(), R.id.block_subscription_trial_time_timer));
        // The short trial starts at no more than 5 seconds, and more than 2 remain when it is
        // read.
        assertTrue(left > 2 && left <= 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(left - 2, seconds(text(sport.getView(), R.id.block_subscription_trial_time_timer)));

        // The first ping (after a period) uses up the trial: the stand-in refuses it, the block reloads
        View closed = openOnline(main, sport).getView();
        assertEquals("Спорт Плюс", text(closed, R.id.channel_online_now_txt));
        assertEquals(View.VISIBLE, closed.findViewById(R.id.block_subscription_error).getVisibility());
        // Once the channel needs a subscription, its player view is hidden.
        assertEquals(View.GONE, closed.findViewById(R.id.exo_player_view_online).getVisibility());
        assertEquals("Канал доступний за підпискою", text(closed, R.id.block_subscription_error_title));
        // The button puts a code on the clipboard, and the test reads it back from the system
        // clipboard service.
        closed.findViewById(R.id.block_subscription_error_button).performClick();
        assertEquals("KINO30", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The drawer's online item, or a reload of its page; returns the channel block shown, once it is not the old one. */
    private static BlockChannelOnlineNowFragment openOnline(MainActivity main, BlockChannelOnlineNowFragment old) {
        // Without an old block the drawer item at index 1 is triggered; with one, the caller's tap
        // has already started the reload.
        if (old == null) {
            Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view_main)).getMenu();
            drawer.performIdentifierAction(drawer.getItem(1).getItemId(), 0);
        }
        List<BlockChannelOnlineNowFragment> blocks = new ArrayList<>();
        waitFor(() -> {
            blocks.clear();
            collect(main.getSupportFragmentManager().getFragments(), blocks);
            // The comparison is by identity, so any block passes when old is null.
            return !blocks.isEmpty() && blocks.get(0) != old && blocks.get(0).getView() != null;
        });
        return blocks.get(0);
    }

    private static void clickChannel(BlockChannelOnlineNowFragment block, int position) {
        RecyclerView channels = recycler(block.getView(), R.id.channel_online_now_recycler_channels);
        // Scrolling first makes the RecyclerView bind a holder for the position, since off-screen
        // positions have none.
        channels.scrollToPosition(position);
        waitFor(() -> channels.findViewHolderForAdapterPosition(position) != null);
        channels.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.channel_full_item_view).performClick();
    }

    /** A tap on a view of the block, once the last tap's Butter Knife debounce is over. */
    private static void click(View block, int id) {
        // idle runs the tasks already posted on the main thread without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
        block.findViewById(id).performClick();
    }

    /** "mm:ss" in seconds. */
    private static int seconds(String time) {
        // The format must have two digits of minutes, then a separator, then the seconds.
        return Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3));
    }

    private static Player player(View block) {
        // getPlayer stays null until a player is attached, which is why callers wait on it.
        return ((PlayerView) block.findViewById(R.id.exo_player_view_online)).getPlayer();
    }

    private static RecyclerView recycler(View block, int id) {
        return block.findViewById(id);
    }

    private static String text(View block, int id) {
        return ((TextView) block.findViewById(id)).getText().toString();
    }

    private static void collect(List<Fragment> fragments, List<BlockChannelOnlineNowFragment> out) {
        for (Fragment f : fragments) {
            // Only added channel blocks are collected, and the search descends only into added
            // fragments, so a removed block can't be mistaken for the current one.
            if (f instanceof BlockChannelOnlineNowFragment && f.isAdded()) out.add((BlockChannelOnlineNowFragment) f);
            if (f.isAdded()) collect(f.getChildFragmentManager().getFragments(), out);
        }
    }
}
