/*
 * Drives the project page through its user flows under Robolectric, using launchMain, waitFor,
 * nextStarted, follow and the server, prefs and app fields from AppTest. Each test launches the
 * main screen, clicks a card in its projects grid, builds the page from the started intent and
 * waits until its view pager is visible. Each screen the page starts is taken as an intent (or
 * intent-for-result) and is either checked or followed into its own activity. Results from
 * overlays are fed back by hand. Login is done either through the auth screen or by posting
 * straight to the server and storing the token in prefs. Many checks read the server's JSON back
 * with get, so each action is confirmed on the server as well as on screen.
 */
package oneplusone.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import oneplusone.video.di.components.ChatComponent;
import oneplusone.video.view.activities.AuthRegistrationActivity;
import oneplusone.video.view.activities.ContentFinalActivity;
import oneplusone.video.view.activities.MainActivity;
import oneplusone.video.view.activities.PollCommonFinalActivity;
import oneplusone.video.view.activities.ProjectCommentsActivity;
import oneplusone.video.view.activities.ProjectFinalActivity;
import oneplusone.video.view.activities.QuestionFinalActivity;
import oneplusone.video.view.activities.SubscriptionsFinalActivity;
import oneplusone.video.view.activities.SuccessfullyAskedActivity;
import oneplusone.video.view.activities.TransparentActivity;
import oneplusone.video.view.activities.VideoPlayerActivity;
import oneplusone.video.view.activities.VodBuyPlaceholderActivity;
import oneplusone.video.view.fragments.blocks.BlockCommentsFragment;
import oneplusone.video.view.fragments.blocks.BlockProjectsFragment;
import oneplusone.video.view.fragments.pager_blocks.BlockProjectPagerComments;
import oneplusone.video.view.fragments.pager_blocks.BlockProjectPagerQuestions;
import oneplusone.video.view.fragments.pager_blocks.BlockProjectPagerVideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The project page from a project card (J7), with its questions (J19) and comments (J20) tabs. */
public class ProjectPageTest extends AppTest {

    /**
     * Runs as a guest throughout: no login call is made, so the favourite is stored in prefs and
     * the related project opens with no token.
     */
    @Test
    public void freeSeriesAsGuest() {
        ProjectFinalActivity page = openProject(0).get();
        assertEquals("Ранок у горах", text(page, R.id.project_title_collapsingtoolbar));
        ViewPager pager = page.findViewById(R.id.view_pager_project_final);
        List<String> tabs = new ArrayList<>();
        // Titles are read from the adapter rather than from page views, so tabs the pager has not
        // yet built are included too.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) tabs.add(pager.getAdapter().getPageTitle(i).toString());
        assertEquals(Arrays.asList("Відео", "Про проєкт", "Питання", "Коментарі", "Схожі"), tabs);
        // A free project: no buy button, the free-watch button instead of the watch button.
        assertEquals(View.GONE, page.findViewById(R.id.project_final_buy_button).getVisibility());
        // playerUrl also asserts that the started screen is VideoPlayerActivity, so this checks
        // both the target and the video id.
        page.findViewById(R.id.watch_free_btn).performClick();
        assertTrue(playerUrl(nextStarted(page)).endsWith("/video/1001"));

        page.findViewById(R.id.series_release_date).performClick();
        // The request code is how the schedule overlay is told apart from the seasons picker
        // started from the same page.
        IntentForResult schedule = startedForResult(page);
        assertEquals(TransparentActivity.TRANSPARENT_ACTIVITY, schedule.requestCode);
        TransparentActivity overlay = follow(schedule.intent);
        // Only the overlay's own finishing is checked; its result is never delivered to the page.
        overlay.findViewById(R.id.exit_button).performClick();
        assertTrue(overlay.isFinishing());

        // Seasons: the second one picked in the overlay comes back and its episodes are listed.
        BlockProjectPagerVideos videos = fragment(page, BlockProjectPagerVideos.class);
        // fragment() returns null when no videos tab with a view is attached, which would fail
        // here with a NullPointerException.
        videos.getView().findViewById(R.id.season_layout).performClick();
        IntentForResult seasons = startedForResult(page);
        assertEquals(TransparentActivity.SEASONS_RESULT, seasons.requestCode);
        overlay = follow(seasons.intent);
        RecyclerView seasonList = overlay.findViewById(R.id.season_recycler);
        row(seasonList, 1).findViewById(R.id.season_title).performClick();
        // Robolectric does not pass a finished activity's result back on its own, so the overlay's
        // result code and intent go to the page by hand; without this the label would stay on the
        // first season.
        shadowOf(page).receiveResult(seasons.intent, shadowOf(overlay).getResultCode(), shadowOf(overlay).getResultIntent());
        assertEquals("Сезон 2", text(videos.getView(), R.id.season_txt));
        RecyclerView episodes = videos.getView().findViewById(R.id.project_final_recycler_episodes);
        // The first episode of the second season maps to video 1004, unlike the 1001 played from
        // the free button.
        row(episodes, 0).performClick();
        assertTrue(playerUrl(nextStarted(page)).endsWith("/video/1004"));

        page.findViewById(R.id.project_final_vote_button).performClick();
        IntentForResult poll = startedForResult(page);
        assertEquals(PollCommonFinalActivity.class.getName(), poll.intent.getComponent().getClassName());
        // The poll's API URL ends in /page/poll/1.
        assertTrue(poll.intent.getStringExtra(PollCommonFinalActivity.apiUrlKey).endsWith("/page/poll/1"));

        // A guest's favourite lives in the preferences; other screens hear of it by broadcast.
        List<Intent> changes = favouriteBroadcasts(page);
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menu_favorite, 0);
        // The receiver is registered before the toggle, so exactly one broadcast is expected; the
        // card at position 0 is project 101.
        waitFor(() -> changes.size() == 1);
        assertEquals("101", prefs.getFavouriteProjects().get(0).getProjectId());

        // The default passed to getBooleanExtra is false, so a missing search flag fails the
        // assertion.
        toolbar.getMenu().performIdentifierAction(R.id.menu_search, 0);
        Intent search = nextStarted(page);
        assertEquals(ContentFinalActivity.class.getName(), search.getComponent().getClassName());
        assertTrue(search.getBooleanExtra(ContentFinalActivity.IS_SEARCH_SCREEN, false));

        // A related project (the Paramount one) opens its own page with the subscription buttons.
        RecyclerView related = fragment(page, BlockProjectsFragment.class).getView().findViewById(R.id.projects_grid_recycler_view);
        // Position 2 of the related-projects grid is a subscription project, so this page shows no
        // free-watch button.
        row(related, 2).findViewById(R.id.project_grid_item_root_container).performClick();
        // loaded waits for the pager to become visible before the title is read.
        ProjectFinalActivity paramount = loaded(follow(nextStarted(page)));
        assertEquals("Зоряний десант", text(paramount, R.id.project_title_collapsingtoolbar));
        assertEquals(View.GONE, paramount.findViewById(R.id.watch_free_btn).getVisibility());
        // The bundle button opens the plans, the "about" button the Paramount+ information.
        paramount.findViewById(R.id.sub_make_btn).performClick();
        Intent plans = nextStarted(paramount);
        assertEquals(SubscriptionsFinalActivity.class.getName(), plans.getComponent().getClassName());
        // Each default is the opposite of the expected value, so a missing info extra fails both
        // checks: false for the plans button, true for the about button.
        assertFalse(plans.getBooleanExtra("PARAMOUNT_INFO", true));
        paramount.findViewById(R.id.subscription_show_more2).performClick();
        assertTrue(nextStarted(paramount).getBooleanExtra("PARAMOUNT_INFO", false));

        // Pull-to-refresh starts the page anew with the same project.
        refreshListener(paramount.findViewById(R.id.srl_root)).onRefresh();
        // The listener is called directly, skipping the swipe gesture; the page finishes itself
        // and starts a new instance, which is followed and loaded again.
        assertTrue(paramount.isFinishing());
        ProjectFinalActivity again = loaded(follow(nextStarted(paramount)));
        assertEquals("Зоряний десант", text(again, R.id.project_title_collapsingtoolbar));
    }

    /**
     * The card at position 1 is the paid project 102.
     */
    @Test
    public void paidProjectAsGuestThenUser() throws Exception {
        ProjectFinalActivity page = openProject(1).get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.project_final_buy_button).getVisibility());
        // The URL is captured so that assertLogin can check that the auth screen is told which
        // project to reload after login.
        String projectUrl = page.getApiUrl();
        // A guest is sent to log in, from the buy button and from a paid episode.
        page.findViewById(R.id.project_final_buy_button).performClick();
        assertLogin(nextStarted(page), projectUrl);
        // Row 1 of the episode list is a paid episode; as a guest it leads to login, just as the
        // buy button does.
        RecyclerView episodes = fragment(page, BlockProjectPagerVideos.class).getView().findViewById(R.id.project_final_recycler_episodes);
        row(episodes, 1).performClick();
        assertLogin(nextStarted(page), projectUrl);

        // The page is not restarted after login; its later clicks see the new token only through
        // prefs.
        login();
        // A user's favourite goes to the stand-in, and back out.
        List<Intent> changes = favouriteBroadcasts(page);
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menu_favorite, 0);
        waitFor(() -> favouriteIds().contains("102"));
        toolbar.getMenu().performIdentifierAction(R.id.menu_favorite, 0);
        // Two broadcasts, one per toggle, and an empty server list show that the second toggle
        // removed the favourite.
        waitFor(() -> favouriteIds().isEmpty() && changes.size() == 2);
        // For a logged-in user the favourite lives on the server, so the local list stays empty.
        assertTrue(prefs.getFavouriteProjects().isEmpty());

        row(episodes, 1).performClick();
        IntentForResult buyOne = startedForResult(page);
        // The same paid episode, clicked now as a user, opens the buy placeholder for a result
        // instead of login.
        assertEquals(ProjectFinalActivity.PURCHASE_REQUEST_CODE, buyOne.requestCode);
        assertTrue(buyOne.intent.getBooleanExtra(VodBuyPlaceholderActivity.flagKey, false));
        assertTrue(buyOne.intent.getStringExtra(VodBuyPlaceholderActivity.buyApiUrlKey).endsWith("/purchase_conditions/project_102"));

        // Buy: purchase conditions, then an order at the stand-in, then billing (no Play Store here).
        page.findViewById(R.id.project_final_buy_button).performClick();
        // Only the order reaches the server; the billing step after it has no Play Store, so the
        // test stops at the order.
        waitFor(() -> !server.orders().isEmpty());
        JsonObject order = server.orders().get(0);
        assertEquals("project_102", order.get("product").getAsString());
        // The server records the buyer as the user's email with a user: prefix, not as a device.
        assertEquals("user:demo@example.com", order.get("who").getAsString());
    }

    @Test
    @Config(qualifiers = "h1000dp")  // a screen tall enough to show whole questions
    public void questionsTab() throws Exception {
        ProjectFinalActivity page = openProject(0).get();
        BlockProjectPagerQuestions tab = fragment(page, BlockProjectPagerQuestions.class);
        // The tall screen from @Config lets the list's end be visible at once, so the paging load
        // fires without a scroll.
        RecyclerView list = tab.getView().findViewById(R.id.question_recycler);
        // A page holds five; near the end of the list (on this tall screen, at once) the next one comes.
        waitFor(() -> list.getAdapter().getItemCount() == 6);

        // A like is sent with its verify token and counted by the stand-in.
        View first = row(list, 0);
        // idle lets the click's UI update run, so the local count is checked before the server's
        // count is polled.
        first.findViewById(R.id.like_icon).performClick();
        idle();
        assertEquals("1", text(first, R.id.question_likes));
        waitFor(() -> firstQuestion("101").get("question_likes").getAsInt() == 1);

        // As a guest the ask button sends the user to login with this page's URL.
        tab.getView().findViewById(R.id.question_button).performClick();
        assertLogin(nextStarted(page), page.getApiUrl());

        login();
        tab.getView().findViewById(R.id.question_button).performClick();
        QuestionFinalActivity form = follow(nextStarted(page));
        RecyclerView targets = form.findViewById(R.id.person_recycler);
        // The form is usable only after its two possible recipients have loaded; the name field is
        // filled from the logged-in user.
        waitFor(() -> targets.getAdapter().getItemCount() == 2);
        assertEquals("Demo", text(form, R.id.name_text));
        // The dropdown must be opened and laid out (idle) before a recipient row exists to click.
        form.findViewById(R.id.question_dropdown_container).performClick();
        idle();
        row(targets, 1).performClick();
        // A blank question is not sent.
        EditText question = form.findViewById(R.id.question_text);
        // Whitespace only: nothing is started; peek leaves the queue unchanged.
        question.setText("   ");
        form.findViewById(R.id.question_button).performClick();
        idle();
        assertNull(shadowOf(form).peekNextStartedActivity());
        question.setText("Хто написав музику?");
        form.findViewById(R.id.question_button).performClick();
        Intent thanks = nextStarted(form);
        assertEquals(SuccessfullyAskedActivity.class.getName(), thanks.getComponent().getClassName());
        SuccessfullyAskedActivity done = follow(thanks);
        assertEquals("Дякуємо за питання!", text(done, R.id.title_thanks));
        // firstQuestion reads item 0 of the server's list, so the new question has to come first
        // there.
        JsonObject stored = firstQuestion("101");
        assertEquals("Demo", stored.get("question_name").getAsString());
        assertEquals("Хто написав музику?", stored.get("question_text").getAsString());

        // A question as long as the field takes (500) is sent too.
        tab.getView().findViewById(R.id.question_button).performClick();
        // A new form activity is followed each time; the earlier form's state is not reused.
        QuestionFinalActivity again = follow(nextStarted(page));
        RecyclerView people = again.findViewById(R.id.person_recycler);
        waitFor(() -> people.getAdapter().getItemCount() == 2);
        again.findViewById(R.id.question_dropdown_container).performClick();
        idle();
        row(people, 1).performClick();
        ((EditText) again.findViewById(R.id.question_text)).setText("я".repeat(500));
        // 500 copies of one letter, the field's length, still pass and lead to the thanks screen.
        again.findViewById(R.id.question_button).performClick();
        assertEquals(SuccessfullyAskedActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void commentsTab() throws Exception {
        // The controller is kept so the page can be destroyed at the end of the test.
        ActivityController<ProjectFinalActivity> controller = openProject(0);
        ProjectFinalActivity page = controller.get();
        BlockProjectPagerComments tab = fragment(page, BlockProjectPagerComments.class);
        RecyclerView list = tab.getView().findViewById(R.id.project_comments_recycler);
        // Six items: comments plus, at position 5, the all-comments link.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("Аня", rowText(list, 0, R.id.tv_user_name));

        tab.getView().findViewById(R.id.comments_action_button).performClick();
        assertLogin(nextStarted(page), page.getApiUrl());
        assertEquals("Усі коментарі", rowText(list, 5, R.id.tv_all_comments));
        // The full comments screen gets the same API URL as the page, passed under
        // BlockProjectPagerComments.API_URL.
        row(list, 5).findViewById(R.id.tv_all_comments).performClick();
        Intent all = nextStarted(page);
        assertEquals(ProjectCommentsActivity.class.getName(), all.getComponent().getClassName());
        assertEquals(page.getApiUrl(), all.getStringExtra(BlockProjectPagerComments.API_URL));

        login();
        // As a user the action button opens the comments screen with the keyboard flag set.
        tab.getView().findViewById(R.id.comments_action_button).performClick();
        Intent write = nextStarted(page);
        assertTrue(write.getBooleanExtra("open_keyboard", false));
        ProjectCommentsActivity chat = follow(write);
        ViewPager pager = chat.findViewById(R.id.project_comments_pager);
        // Both the adapter and an attached comments fragment with a view are needed before the
        // list can be read.
        waitFor(() -> pager.getAdapter() != null && fragment(chat, BlockCommentsFragment.class) != null);
        assertEquals("Популярні", pager.getAdapter().getPageTitle(1).toString());
        RecyclerView rows = fragment(chat, BlockCommentsFragment.class).getView().findViewById(R.id.block_comments_recycler);
        waitFor(() -> rows.getAdapter().getItemCount() == 5);
        // The end of the list brings the next page: the oldest comment with its two replies.
        rows.scrollToPosition(4);
        // From five rows to eight.
        waitFor(() -> rows.getAdapter().getItemCount() == 8);

        EditText input = chat.findViewById(R.id.et_message_text);
        input.setText("  ");
        // A whitespace-only message is sent first; the later wait for nine rows (eight plus one)
        // shows that only the real message was added.
        chat.findViewById(R.id.iv_send_message).performClick();
        input.setText("Чудова серія");
        chat.findViewById(R.id.iv_send_message).performClick();
        // Sent, shown first, scrolled up to, and on the project page's tab too.
        waitFor(() -> rows.getAdapter().getItemCount() == 9);
        // The input is cleared once the message has been sent.
        assertEquals("", input.getText().toString());
        waitFor(() -> ((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition() == 0);
        assertEquals("Чудова серія", rowText(rows, 0, R.id.tv_comment));
        // The project page's tab, a different list in another activity, shows the new comment at
        // its top as well.
        waitFor(() -> "Чудова серія".equals(rowText(list, 0, R.id.tv_comment)));
        // The server's first tab now counts seven comments.
        assertEquals(7, commentsTab("101").get("total").getAsInt());

        // A reply goes under its comment.
        row(rows, 1).findViewById(R.id.tv_answer).performClick();
        input.setText("Згодна");
        chat.findViewById(R.id.iv_send_message).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        // The reply is placed at position 2, directly under the comment at position 1 it answers.
        assertEquals("Згодна", rowText(rows, 2, R.id.tv_comment));

        // An emotion is counted by the stand-in.
        row(rows, 0).findViewById(R.id.iv_like).performClick();
        waitFor(() -> "1".equals(rowText(rows, 0, R.id.tv_like_counter)));
        // The server stores the emotion on its first comment as count_like.
        assertEquals(1, commentsTab("101").getAsJsonArray("comments").get(0).getAsJsonObject().get("count_like").getAsInt());

        // Pull-to-refresh reloads the first page.
        refreshListener(fragment(chat, BlockCommentsFragment.class).getView().findViewById(R.id.block_comments_swipe_refresh)).onRefresh();
        // The count falls from ten back to six, so a refresh replaces the list rather than
        // appending to it.
        waitFor(() -> rows.getAdapter().getItemCount() == 6);

        // Refused by the server (the session has ended there): its reason is shown.
        prefs.setAccessToken("expired");
        // The token is replaced in prefs only; the server refuses the request and the toast shows
        // the reason it returns.
        input.setText("Ще одна");
        chat.findViewById(R.id.iv_send_message).performClick();
        waitFor(() -> "Потрібно увійти".equals(ShadowToast.getTextOfLatestToast()));

        // Closing the project page releases its chat graph.
        ChatComponent graph = app.getChatComponent(page.getApiUrl());
        // The URL is kept before destroy, because the chat component is looked up by it
        // afterwards.
        String apiUrl = page.getApiUrl();
        controller.pause().stop().destroy();
        // After destroy the app hands out a different component for the same URL, showing that the
        // old one was dropped.
        assertNotSame(graph, app.getChatComponent(apiUrl));
    }

    // ---------------------------------------------------------------- helpers

    /** From the start: the main screen's projects grid, the card at the given position clicked. */
    private ActivityController<ProjectFinalActivity> openProject(int position) {
        // Each call starts from a fresh main screen; the grid is found among nested fragments.
        MainActivity main = launchMain();
        List<BlockProjectsFragment> grids = new ArrayList<>();
        waitFor(() -> {
            // The list is rebuilt on every poll of waitFor, so fragments found on earlier polls
            // are not counted twice.
            grids.clear();
            collect(main.getSupportFragmentManager().getFragments(), grids);
            return !grids.isEmpty() && grids.get(0).getView() != null
                    && grids.get(0).getView().<RecyclerView>findViewById(R.id.projects_grid_recycler_view).getChildCount() > position;
        });
        RecyclerView grid = grids.get(0).getView().findViewById(R.id.projects_grid_recycler_view);
        // The card is looked up by adapter position, not by child index, so a scrolled grid still
        // yields the right card.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.project_grid_item_root_container).performClick();
        Intent intent = nextStarted(main);
        assertEquals(ProjectFinalActivity.class.getName(), intent.getComponent().getClassName());
        // A new controller is built and set up from the captured intent, because Robolectric does
        // not launch started activities itself.
        ActivityController<ProjectFinalActivity> controller = Robolectric.buildActivity(ProjectFinalActivity.class, intent).setup();
        loaded(controller.get());
        return controller;
    }

    private static ProjectFinalActivity loaded(ProjectFinalActivity page) {
        waitFor(() -> page.findViewById(R.id.view_pager_project_final).getVisibility() == View.VISIBLE);
        return page;
    }

    /**
     * Recurses into child fragment managers only for added fragments, since asking an unattached
     * fragment for its child manager throws.
     */
    private static void collect(List<Fragment> fragments, List<BlockProjectsFragment> out) {
        for (Fragment f : fragments) {
            if (f instanceof BlockProjectsFragment) out.add((BlockProjectsFragment) f);
            if (f.isAdded()) collect(f.getChildFragmentManager().getFragments(), out);
        }
    }

    /**
     * Searches only the activity's top-level fragments and returns the first of the type that has
     * a view, or null.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    private static IntentForResult startedForResult(ProjectFinalActivity page) {
        // peek is used while polling so nothing is consumed; get then takes the entry, so the next
        // call sees the next start.
        waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        return shadowOf(page).getNextStartedActivityForResult();
    }

    /** The row at the position, scrolled to. */
    private static View row(RecyclerView list, int position) {
        // Scroll, then idle so layout runs; without the idle the view holder could be missing and
        // this would throw.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String playerUrl(Intent intent) {
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        // Returns the API URL the player was started with, after checking that the player is the
        // target.
        return intent.getStringExtra(VideoPlayerActivity.API_URL_KEY);
    }

    private static void assertLogin(Intent intent, String projectUrl) {
        assertEquals(AuthRegistrationActivity.class.getName(), intent.getComponent().getClassName());
        // The login intent must carry the project URL to reload after auth.
        assertEquals(projectUrl, intent.getStringExtra(AuthRegistrationActivity.projectToLoadAfterAuthUrlKey));
    }

    private static List<Intent> favouriteBroadcasts(Context context) {
        List<Intent> received = new ArrayList<>();
        // Collects every FAV_CHANGED_KEY local broadcast received after this call into the
        // returned list.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("FAV_CHANGED_KEY"));
        return received;
    }

    /** The listener a completed pull calls. */
    private static SwipeRefreshLayout.OnRefreshListener refreshListener(SwipeRefreshLayout layout) {
        // The refresh listener is read from SwipeRefreshLayout's private mListener by reflection;
        // a missing field becomes an AssertionError, so the test fails rather than erroring.
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            return (SwipeRefreshLayout.OnRefreshListener) listener.get(layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Object in, int id) {
        // Accepts a View or an activity; any other argument throws ClassCastException.
        View view = in instanceof View ? ((View) in).findViewById(id) : ((FragmentActivity) in).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // The row is scrolled to first, so off-screen positions can be read.
        return text(row(list, position), id);
    }

    private static void idle() {
        // Runs the main looper's pending tasks, such as layout and posted click handling.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs the demo user in at the stand-in, as the login screen does, and keeps the token. */
    private void login() throws Exception {
        // Writing a body makes HttpURLConnection send a POST; the token comes from the token field
        // of the JSON reply.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "mobile/ua/auth/login").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"email\":\"demo@example.com\",\"password\":\"demo123\"}".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter makes Scanner return the whole response in one token.
            prefs.setAccessToken(JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next())
                    .getAsJsonObject().get("token").getAsString());
        }
    }

    /** What the stand-in answers this device and user at the given path. */
    private JsonObject get(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            // The device id is always sent, the token only when set, so answers are per device for
            // a guest and per user after login.
            c.setRequestProperty("x-device-id", prefs.getDeviceId());
            if (prefs.getAccessToken() != null) c.setRequestProperty("x-auth-token", prefs.getAccessToken());
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
            }
        } catch (Exception e) {
            // Any I/O or parse failure becomes an AssertionError, so callers need no checked
            // exceptions.
            throw new AssertionError(e);
        }
    }

    private List<String> favouriteIds() {
        List<String> ids = new ArrayList<>();
        // Collects the project_id of each item in the server's favourites block.
        for (JsonElement e : get("favorites/ua/blocks/project/").getAsJsonObject("data").getAsJsonArray("items")) {
            ids.add(e.getAsJsonObject().get("project_id").getAsString());
        }
        return ids;
    }

    private JsonObject firstQuestion(String project) {
        // Item 0 of the project's question list as the server returns it.
        return get("mobile/ua/project/" + project + "/questions").getAsJsonObject("data")
                .getAsJsonArray("items").get(0).getAsJsonObject();
    }

    private JsonObject commentsTab(String project) {
        // The first comments tab, which carries the total and the comments array.
        return get("mobile/ua/comments/" + project).getAsJsonObject("data").getAsJsonArray("tabs")
                .get(0).getAsJsonObject();
    }
}
