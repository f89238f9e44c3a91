package oneplusone.video;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oneplusone.video.model.entities.SecondScreenCard;
import oneplusone.video.view.activities.MainActivity;
import oneplusone.video.view.activities.RecipeActivity;
import oneplusone.video.view.activities.SecondScreenActivity;
import oneplusone.video.view.activities.SubscriptionsFinalActivity;
import oneplusone.video.view.activities.VideoPlayerActivity;
import oneplusone.video.view.fragments.SecondScreenFragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The second screen (drawer item 103): the stand-in's screens as pages, their cards, live cards,
 * and the trial that ends in the paywall.
 */
public class SecondScreenTest extends AppTest {

    @Test
    public void drawerOpensScreensAsPagesWithEveryCardKind() {
        SecondScreenActivity second = follow(drawerItem(signedIn()));

        TabLayout tabs = second.findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("Ранок у горах", tabs.getTabAt(0).getText().toString());
        assertEquals("Кухня без правил", tabs.getTabAt(1).getText().toString());

        // Every kind the factory builds, in the stand-in's order, with its layout: the song link
        // comes as a logo card, both polls after the survey, the closing card last.
        RecyclerView first = cards(second, 1, 13);
        assertEquals(Arrays.asList("item_second_screen_welcome", "item_second_screen_image_text",
                "item_second_screen_image_text", "item_second_screen_advertise",
                "item_second_screen_advertise_button", "item_second_screen_advertise_logo",
                "item_second_screen_advertise_logo", "second_screen_song_collapsed_card",
                "receipt_preview_general_item", "second_screen_survey_card", "item_second_screen_poll",
                "item_second_screen_poll_without_button", "item_second_screen_welcome"), layouts(first));
        assertEquals("Вітаємо на другому екрані!", text(card(first, 0), R.id.tvTitle));
        assertFalse(card(first, 1).findViewById(R.id.ivPlayImage).isShown());
        assertTrue("the video card", card(first, 2).findViewById(R.id.ivPlayImage).isShown());
        assertEquals("Дивитися", text(card(first, 4), R.id.adButton));
        assertEquals("Пройти", text(card(first, 9), R.id.btnTakeSurvey));
        // A kind the factory has no card for (an article) is left out.
        RecyclerView kitchen = cards(second, 2, 4);
        assertEquals(Arrays.asList("item_second_screen_welcome", "receipt_preview_general_item",
                "second_screen_song_collapsed_card", "second_screen_survey_card"), layouts(kitchen).subList(0, 4));
        // Both pages are in: the pull-to-refresh is done.
        assertFalse(second.findViewById(R.id.srl_root).isEnabled());
    }

    @Test
    public void cardsVoteSaveToFavouritesAndOpenTheirScreens() {
        SecondScreenActivity second = follow(drawerItem(signedIn()));
        RecyclerView list = cards(second, 1, 13);

        // The poll with a button: a variant enables the vote; the vote brings the results.
        View poll = card(list, 10);
        assertFalse(poll.findViewById(R.id.btn_vote).isEnabled());
        tap(((RadioGroup) poll.findViewById(R.id.rg_questions)).getChildAt(0));
        tap(card(list, 10).findViewById(R.id.btn_vote));
        waitFor(() -> card(list, 10).findViewById(R.id.llResultContainer).isShown());
        assertEquals("83%", childText(((ViewGroup) card(list, 10).findViewById(R.id.llResultContainer)).getChildAt(0), 1));
        // The poll without a button votes on the tap itself.
        tap(((ViewGroup) card(list, 11).findViewById(R.id.llResultContainer)).getChildAt(1));
        waitFor(() -> !(((ViewGroup) card(list, 11).findViewById(R.id.llResultContainer)).getChildAt(0) instanceof TextView));

        // The song saved to favourites, for the stand-in too.
        tap(card(list, 7).findViewById(R.id.ll_save_to_favorites));
        waitFor(() -> text(card(list, 7), R.id.tv_load_text).equals(app.getString(R.string.is_saved_to_fav)));
        assertEquals(Arrays.asList(107L), favouriteCards());

        // The video card opens the player with its video.
        tap(card(list, 2).findViewById(R.id.flImageContainer));
        Intent video = nextStarted(second);
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(server.baseUrl() + "mobile/ua/video/1001", video.getStringExtra(VideoPlayerActivity.API_URL_KEY));

        // The recipe opens in full; saved there, its card shows it on the way back.
        ViewGroup recipeCard = card(list, 8).findViewById(R.id.llRoot);
        tap(recipeCard.getChildAt(recipeCard.getChildCount() - 2));
        Intent toRecipe = nextStarted(second);
        RecipeActivity recipe = follow(toRecipe);
        RecyclerView steps = recipe.findViewById(R.id.recipe_recycler_view);
        assertEquals(Arrays.asList("receipt_preview_image_item", "item_second_screen_recipe_step",
                "item_second_screen_recipe_image_step", "item_second_screen_recipe_step",
                "item_second_screen_song_bottom"), layouts(steps));
        tap(card(steps, 4));
        waitFor(() -> shadowOf(recipe).getResultIntent() != null);
        shadowOf(second).receiveResult(toRecipe, shadowOf(recipe).getResultCode(), shadowOf(recipe).getResultIntent());
        shadowOf(getMainLooper()).idle();
        assertEquals(app.getString(R.string.is_saved_to_fav), text(card(list, 8), R.id.tv_load_text));
        assertEquals(Arrays.asList(107L, 108L), favouriteCards());

        // The song's "all text" opens it whole: header, text and its saved state.
        TextView songText = card(list, 7).findViewById(R.id.tvSongText);
        Spanned collapsed = (Spanned) songText.getText();
        collapsed.getSpans(0, collapsed.length(), ClickableSpan.class)[0].onClick(songText);
        RecipeActivity song = follow(nextStarted(second));
        RecyclerView parts = song.findViewById(R.id.recipe_recycler_view);
        assertEquals(Arrays.asList("item_second_screen_song_header", "item_second_screen_song_part",
                "item_second_screen_song_bottom"), layouts(parts));
        assertEquals(app.getString(R.string.is_saved_to_fav), text(card(parts, 2), R.id.tv_load_text));
    }

    @Test
    public void liveCardsArriveAndMoveDownScrollsToThem() {
        SecondScreenActivity second = follow(drawerItem(signedIn()));
        RecyclerView kitchen = cards(second, 2, 4);
        SecondScreenFragment page = page(second, 2);
        View moveDown = page.getView().findViewById(R.id.llMoveDownContainer);

        // The image card is due a few seconds after the start, the closing card a second later.
        waitFor(() -> kitchen.getAdapter().getItemCount() == 6);
        assertEquals(Arrays.asList("item_second_screen_image_text", "item_second_screen_welcome"),
                layouts(kitchen).subList(4, 6));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(moveDown.isShown());
        assertTrue(Integer.parseInt(text(moveDown, R.id.tvScrollItemsCount)) > 0);

        tap(page.getView().findViewById(R.id.flMoveDown));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(5, ((LinearLayoutManager) kitchen.getLayoutManager()).findLastVisibleItemPosition());
        assertFalse(moveDown.isShown());
    }

    @Test
    public void trialCountsDownToThePaywallAndIsKeptWhenTheListFails() {
        // Eight seconds of the stand-in's 600 left.
        prefs.setSecondScreenTrialWatched(592);
        MainActivity main = signedIn();
        SecondScreenActivity second = follow(drawerItem(main));
        waitFor(() -> second.findViewById(R.id.llUserNotSubscribed).isShown());
        assertTrue(text(second.findViewById(R.id.llUserNotSubscribed), R.id.tvTrialTimer).startsWith("Безкоштовний доступ: ще 00:0"));
        tap(second.findViewById(R.id.btnSubscribe));
        assertEquals(SubscriptionsFinalActivity.class.getName(), nextStarted(second).getComponent().getClassName());

        // The trial runs out while a card's screen is open: that screen closes on the paywall.
        RecyclerView list = cards(second, 1, 13);
        ViewGroup recipeCard = card(list, 8).findViewById(R.id.llRoot);
        tap(recipeCard.getChildAt(recipeCard.getChildCount() - 2));
        RecipeActivity recipe = follow(nextStarted(second));
        waitFor(() -> second.findViewById(R.id.btnTrySubscription) != null);
        assertTrue(recipe.isFinishing());
        assertTrue(prefs.getSecondScreenTrialWatch() >= 600);
        assertFalse(second.findViewById(R.id.llUserNotSubscribed).isShown());
        tap(second.findViewById(R.id.btnTrySubscription));
        assertEquals(SubscriptionsFinalActivity.class.getName(), nextStarted(second).getComponent().getClassName());
        tap(second.findViewById(R.id.ivCloseSubscribeInfo));
        assertTrue(second.isFinishing());

        // Spent, the trial shows the paywall at once and no screen.
        SecondScreenActivity again = follow(drawerItem(main));
        waitFor(() -> again.findViewById(R.id.btnTrySubscription) != null);
        assertFalse(again.findViewById(R.id.secondScreenTabsContainer).isShown());

        // A list that can't be had, left at once, keeps the count.
        prefs.setSecondScreenTrialWatched(500);
        server.stop();
        ActivityController<SecondScreenActivity> offline = Robolectric.buildActivity(SecondScreenActivity.class, drawerItem(main)).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        offline.pause().stop().destroy();
        assertEquals(500, prefs.getSecondScreenTrialWatch());
    }

    // ---------------------------------------------------------------- helpers

    /** The main screen of the demo user, signed in as the app stores it after login. */
    private MainActivity signedIn() {
        signIn();
        return launchMain();
    }

    /** Taps the drawer's second-screen item: what the main screen starts. */
    private static Intent drawerItem(MainActivity main) {
        waitFor(() -> main.getSupportFragmentManager().getFragments().size() > 0);
        ((NavigationView) main.findViewById(R.id.nav_view_main)).getMenu().performIdentifierAction(103, 0);
        return nextStarted(main);
    }

    private static SecondScreenFragment page(SecondScreenActivity second, long screenId) {
        for (Fragment f : second.getSupportFragmentManager().getFragments()) {
            if (f instanceof SecondScreenFragment && f.requireArguments().getLong("secondScreenId") == screenId) {
                return (SecondScreenFragment) f;
            }
        }
        throw new AssertionError("no page " + screenId);
    }

    /** The card list of a screen's page once it holds at least the given number of cards. */
    static RecyclerView cards(SecondScreenActivity second, long screenId, int count) {
        waitFor(() -> second.getSupportFragmentManager().getFragments().size() >= 2);
        RecyclerView list = page(second, screenId).getView().findViewById(R.id.rvSecondScreenCards);
        waitFor(() -> list.getAdapter().getItemCount() >= count);
        return list;
    }

    /** The layout of each item of a list. */
    static List<String> layouts(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(list.getResources().getResourceEntryName(list.getAdapter().getItemViewType(i)));
        }
        return names;
    }

    /** A list's item as it shows, scrolled to. */
    private static View card(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private List<Long> favouriteCards() {
        List<Long> ids = new ArrayList<>();
        for (SecondScreenCard c : app.getApplicationComponent().apiRequestService()
                .getFavoritesCards("ua", "card").blockingGet().body().getData().getItems()) {
            ids.add(c.getId());
        }
        return ids;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String childText(View row, int child) {
        return ((TextView) ((ViewGroup) row).getChildAt(child)).getText().toString();
    }
}
