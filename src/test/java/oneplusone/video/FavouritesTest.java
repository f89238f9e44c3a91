/*
 * Runs the favourites screen against the local test server and checks it from end to end. The
 * guest test favourites three projects from the main grid using each page's toolbar item. It then
 * deletes one from the projects tab and logs in, checking that the rest leave prefs and come back
 * from the account. The user test first seeds the account over HTTP with post, then opens both
 * tabs, follows a project, a song and a recipe, and deletes the cards with select-all. The helpers
 * poll with waitFor because fragments, pages and lists fill in asynchronously.
 */
package oneplusone.video;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.view.activities.MainActivity;
import oneplusone.video.view.activities.ProjectFinalActivity;
import oneplusone.video.view.activities.RecipeActivity;
import oneplusone.video.view.fragments.AllFavoritesFragment;
import oneplusone.video.view.fragments.blocks.BlockProjectsFragment;

import static oneplusone.video.AuthTest.authFromProfile;
import static oneplusone.video.AuthTest.click;
import static oneplusone.video.AuthTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Favourites (drawer item 100): the projects and cards tabs, kept on the device for a guest and
 * uploaded at login, or kept by the stand-in for a user; multi-select delete through the main
 * screen's selection toolbar; a project opens its page, a song or recipe RecipeActivity.
 */
public class FavouritesTest extends AppTest {

    @Test
    public void guestFavouritesStayOnTheDeviceUntilLoginUploadsThem() {
        MainActivity main = launchMain();
        // Cards 0, 1 and 2 of the grid are each opened and favourited in turn, so the tab below
        // must hold exactly three items.
        for (int position = 0; position < 3; position++) {
            ProjectFinalActivity page = openProject(main, position);
            ((Toolbar) page.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_favorite, 0);
            // Finishing the page brings the main screen back, so the next openProject can tap its
            // grid and take the next started intent.
            page.finish();
        }
        // Position 0 of the favourites pager is the projects tab.
        View page = page(openFavourites(main), 0);
        RecyclerView projects = page.findViewById(R.id.favourites_recycler_view);
        waitFor(() -> projects.getChildCount() == 3);

        // The newest of the three deleted: selected by a long press, removed on the device.
        assertEquals("Тиха ріка", title(projects, 0));
        // The long press goes to the item's root container, which is the view that enters
        // selection mode on the main screen.
        projects.getChildAt(0).findViewById(R.id.project_grid_item_root_container).performLongClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_fav_selection).getVisibility());
        assertEquals("Обрано: 1", ((TextView) main.findViewById(R.id.tv_sel_title)).getText().toString());
        // The delete button sits on the tab page, while the selection bar with its count belongs
        // to the main activity.
        click(page.findViewById(R.id.ll_delete_items));
        assertEquals(View.GONE, main.findViewById(R.id.ll_fav_selection).getVisibility());
        // Two projects are still in prefs, which shows that a guest's favourites are kept locally.
        assertEquals(2, prefs.getFavouriteProjects().size());

        // The two left go to the account at login and leave the device.
        MainActivity afterLogin = logIn(authFromProfile(main));
        // An empty local list shows the two items were handed to the account rather than copied.
        assertTrue(prefs.getFavouriteProjects().isEmpty());
        RecyclerView uploaded = page(openFavourites(afterLogin), 0).findViewById(R.id.favourites_recycler_view);
        waitFor(() -> uploaded.getChildCount() == 2);
        // The order checked here is the order in which the server returns the uploaded items.
        assertEquals("Кухня без правил", title(uploaded, 0));
        assertEquals("Ранок у горах", title(uploaded, 1));
    }

    @Test
    public void userFavouritesFromTheStandInOpenAndDelete() throws Exception {
        // The login answer is a JSON object, and only its "token" string is used.
        String token = JsonParser.parseString(post("mobile/ua/auth/login", "application/json",
                "{\"email\": \"demo@example.com\", \"password\": \"demo123\"}", null)).getAsJsonObject().get("token").getAsString();
        // The token must be stored before launchMain so that the app starts as a signed-in user.
        prefs.setAccessToken(token);
        // The form body repeats the parameter id[] (with the brackets URL-encoded) once per item,
        // adding projects 101 and 103.
        post("favorites/ua/project/add/", "application/x-www-form-urlencoded", "id%5B%5D=101&id%5B%5D=103", token);
        // The cards go to the card endpoint, so they appear on the second tab, not the first.
        post("favorites/ua/card/add/", "application/x-www-form-urlencoded", "id%5B%5D=107&id%5B%5D=108", token);

        MainActivity main = launchMain();
        AllFavoritesFragment favourites = openFavourites(main);
        TabLayout tabs = favourites.getView().findViewById(R.id.tab_layout);
        assertEquals("Проєкти", tabs.getTabAt(0).getText().toString());
        assertEquals("Рецепти та пісні", tabs.getTabAt(1).getText().toString());

        RecyclerView projects = page(favourites, 0).findViewById(R.id.favourites_recycler_view);
        // The projects tab lists only the two seeded projects, so a third child would mean stale
        // local favourites.
        waitFor(() -> projects.getChildCount() == 2);
        click(projects.getChildAt(1).findViewById(R.id.project_grid_item_root_container));
        // nextStarted reads the intent main just started; the activity itself is not followed.
        Intent project = nextStarted(main);
        assertEquals(ProjectFinalActivity.class.getName(), project.getComponent().getClassName());
        // The ItemEntity passed in the intent carries the seeded id 103 as its playlist id.
        assertEquals("103", ((ItemEntity) project.getSerializableExtra("project_entity_intent_key")).getPlaylistId());

        // The second tab is selected before its page is read, so the pager has that page in place.
        tabs.getTabAt(1).select();
        View cardsPage = page(favourites, 1);
        RecyclerView cards = cardsPage.findViewById(R.id.favourites_recycler_view);
        waitFor(() -> cards.getChildCount() == 2);
        // The first card is the song; follow launches the RecipeActivity from the intent and
        // returns it.
        click(cards.getChildAt(0));
        RecipeActivity song = follow(nextStarted(main));
        // texts walks the recycler's views depth-first, so index 0 is the first TextView in layout
        // order.
        List<String> songTexts = texts(song.findViewById(R.id.recipe_recycler_view));
        assertEquals("Колискова гір", songTexts.get(0));
        assertTrue(songTexts.contains("Спи, моя долино,\nтихо шумить ліс.\nЗорі над горою\nгасять вогник свій."));
        // Opened from the favourites: no "save to favourites" row.
        assertEquals(2, ((RecyclerView) song.findViewById(R.id.recipe_recycler_view)).getAdapter().getItemCount());

        click(cards.getChildAt(1));
        RecipeActivity recipe = follow(nextStarted(main));
        // The preview with its ingredients, then the three steps.
        assertEquals(4, ((RecyclerView) recipe.findViewById(R.id.recipe_recycler_view)).getAdapter().getItemCount());
        // The recipe's title is also the first text found in its recycler.
        assertEquals("Бабусин банош", texts(recipe.findViewById(R.id.recipe_recycler_view)).get(0));

        // Both cards deleted through the selection toolbar's "select all", then at the stand-in.
        cards.getChildAt(0).performLongClick();
        // Select-all is pressed after one long press has put the screen into selection mode, and
        // it raises the count from 1 to 2.
        click(main.findViewById(R.id.btn_select_all));
        assertEquals("Обрано: 2", ((TextView) main.findViewById(R.id.tv_sel_title)).getText().toString());
        click(cardsPage.findViewById(R.id.ll_delete_items));
        View empty = cardsPage.findViewById(R.id.fav_cards_empty_text);
        // The empty text is awaited because the delete is sent to the server before the page
        // refreshes.
        waitFor(() -> empty.isShown());
        assertEquals("Ви ще не зберегли карток", ((TextView) empty).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.ll_fav_selection).getVisibility());
    }

    // ------------------------------------------------------------ helpers

    /** From the main screen's projects grid, the card at the given position opened. */
    static ProjectFinalActivity openProject(MainActivity main, int position) {
        // The grid is searched again on every poll, because the fragment tree changes while the
        // main screen loads its blocks.
        List<Fragment> grids = new ArrayList<>();
        waitFor(() -> {
            // Clearing first keeps each poll's list from piling up fragments found by earlier
            // polls.
            grids.clear();
            collectGrids(main.getSupportFragmentManager().getFragments(), grids);
            // The first grid found must have more laid-out children than position, so a view
            // holder exists for the card to tap.
            return !grids.isEmpty() && grids.get(0).getView() != null
                    && ((RecyclerView) grids.get(0).getView().findViewById(R.id.projects_grid_recycler_view)).getChildCount() > position;
        });
        RecyclerView grid = grids.get(0).getView().findViewById(R.id.projects_grid_recycler_view);
        // This relies on the first laid-out children being adapter positions 0 and up, which holds
        // while the grid is unscrolled.
        click(grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.project_grid_item_root_container));
        ProjectFinalActivity page = follow(nextStarted(main));
        // The project page counts as ready only once its view pager is visible, which happens
        // after its content has loaded.
        waitFor(() -> page.findViewById(R.id.view_pager_project_final).getVisibility() == View.VISIBLE);
        return page;
    }

    /**
     * Fragments are visited depth-first with each parent before its children, so the first grid
     * found is the outermost, earliest one.
     */
    private static void collectGrids(List<Fragment> fragments, List<Fragment> out) {
        for (Fragment f : fragments) {
            if (f instanceof BlockProjectsFragment) out.add(f);
            // The search descends only into added fragments.
            if (f.isAdded()) collectGrids(f.getChildFragmentManager().getFragments(), out);
        }
    }

    /** Drawer item 100, with both tabs' pages in place. */
    private static AllFavoritesFragment openFavourites(MainActivity main) {
        ((NavigationView) main.findViewById(R.id.nav_view_main)).getMenu().performIdentifierAction(100, 0);
        // The drawer action swaps the container's fragment asynchronously, so the test waits for
        // the favourites fragment to be in place.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragments_container) instanceof AllFavoritesFragment);
        AllFavoritesFragment favourites = (AllFavoritesFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragments_container);
        // Two child fragments means both tab pages, projects and cards, exist.
        waitFor(() -> favourites.getChildFragmentManager().getFragments().size() == 2);
        return favourites;
    }

    /** The page of the tab at the given position. */
    private static View page(AllFavoritesFragment favourites, int position) {
        // This takes the child fragment at the tab's index, so the child order must match the tab
        // order.
        Fragment page = favourites.getChildFragmentManager().getFragments().get(position);
        waitFor(() -> page.getView() != null);
        return page.getView();
    }

    private static String title(RecyclerView projects, int position) {
        // Children are picked by index in layout order, not by adapter position.
        return ((TextView) projects.getChildAt(position).findViewById(R.id.project_grid_item_title)).getText().toString();
    }

    /**
     * Texts are collected depth-first; any TextView, including subclasses such as Button, adds its
     * text, and other leaf views add nothing.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** A request to the stand-in as the app makes it: the user's state before the test starts. */
    private String post(String path, String type, String body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        // Enabling output makes HttpURLConnection send a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        // The auth header is sent only when a token is given; the login call passes null.
        if (token != null) {
            c.setRequestProperty("x-auth-token", token);
        }
        // The body stream is closed before the response is read, which completes the request.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes the whole body one token; an error status makes getInputStream
        // throw, which fails the test.
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
