/*
 * Launches MainActivity against the test server and checks the drawer, toolbar search, back
 * handling, start-up jobs, deep-link extras and the connectivity snackbar. Anything the activity
 * reads at start, such as language, sensors, ANDROID_ID and cached purchase verifications, is set
 * in prefs or system settings before launchMain. Robolectric shadows drive sensors, connectivity,
 * toasts and the main looper. frames steps the looper in 16 ms slices and calls computeScroll, so
 * that scroll-driven animations such as the drawer and scroll-to-top finish. openItem triggers a
 * drawer item and waits until the current fragment reports that item's id.
 */
package oneplusone.video;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import oneplusone.video.model.entities.CachedVerifyPurchaseRequestEntity;
import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.utils.CenteredImageSpan;
import oneplusone.video.utils.OnePlusOneHelper;
import oneplusone.video.utils.blocksUtils.Enums;
import oneplusone.video.view.activities.AuthRegistrationActivity;
import oneplusone.video.view.activities.MainActivity;
import oneplusone.video.view.activities.ProjectFinalActivity;
import oneplusone.video.view.activities.SecondScreenActivity;
import oneplusone.video.view.activities.SettingsActivity;
import oneplusone.video.view.activities.SubscriptionsFinalActivity;
import oneplusone.video.view.fragments.AllFavoritesFragment;
import oneplusone.video.view.fragments.CabinetFragment;
import oneplusone.video.view.fragments.ContentBlocksFragment;
import oneplusone.video.view.fragments.SearchBlocksFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen from the start: drawer, toolbar search, back handling and the start-time jobs. */
public class MainScreenTest extends AppTest {

    @Test
    public void drawerShowsServerMenuInChosenLanguageAndOpensItsItems() throws Exception {
        // The language is set before launch, so the menu comes in Russian and page URLs use "ru".
        prefs.setLanguage(Enums.Langs.RUS);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer is registered before launch, so the activity has a sensor whose
        // listener receives the later events.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        MainActivity main = launchMain();
        NavigationView nav = main.findViewById(R.id.nav_view_main);
        Menu menu = nav.getMenu();

        // The stand-in's six items in Russian, then Favourites, Settings, Profile; the online item
        // carries the red dot and turns on the burger's badge.
        assertEquals("Главная", menu.getItem(0).getTitle().toString());
        // The six server items take indexes 0–5, with item 103 last; the fixed items 100, 101 and
        // 102 follow at 6–8.
        assertEquals(103, menu.getItem(5).getItemId());
        assertEquals(100, menu.getItem(6).getItemId());
        assertEquals(102, menu.getItem(8).getItemId());
        // The red dot is a CenteredImageSpan found within the first ten characters of the online
        // item's title.
        assertEquals(1, ((Spanned) menu.getItem(1).getTitle()).getSpans(0, 10, CenteredImageSpan.class).length);
        // badgeEnabled reads a private flag on the burger icon by reflection.
        assertTrue(badgeEnabled(main));

        // Two server items: each opens its page, titled in the toolbar; the title tap scrolls up.
        openItem(main, 2);
        ContentBlocksFragment categories = (ContentBlocksFragment) main.getCurrentFragment();
        assertEquals(server.baseUrl() + "mobile/ru/page/categories", categories.getContentUrl());
        assertEquals("Категории", ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
        NestedScrollView scroll = categories.getView().findViewById(R.id.blocks_scroll_view);
        // The wait holds until the content is taller than the view, because a shorter one could
        // not scroll to 200.
        waitFor(() -> scroll.getVisibility() == View.VISIBLE && scroll.getChildAt(0).getHeight() > scroll.getHeight());
        scroll.scrollTo(0, 200);
        main.findViewById(R.id.toolbar_title).performClick();
        // Scroll-to-top is animated, so frames is needed before scrollY reads 0.
        frames(scroll);
        assertEquals(0, scroll.getScrollY());

        // The online page allows rotation once its channel block is in; the accelerometer then
        // unlocks it only while system auto-rotate is on.
        openItem(main, 1);
        ContentBlocksFragment online = (ContentBlocksFragment) main.getCurrentFragment();
        // canMakeRotation turns true only once the online page's channel block is in.
        waitFor(online::canMakeRotation);
        main.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        // With system auto-rotate off, an upright reading leaves the orientation at sensor
        // portrait.
        Settings.System.putInt(main.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        shadowOf(sensors).sendSensorEventToListeners(upright(sensors));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, main.getRequestedOrientation());
        Settings.System.putInt(main.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        shadowOf(sensors).sendSensorEventToListeners(upright(sensors));
        // With auto-rotate on, the same reading unlocks the orientation to full sensor rotation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, main.getRequestedOrientation());

        // Fixed items: Favourites and Profile are pages; Settings is a screen of its own and keeps
        // the current page checked.
        openItem(main, 100);
        assertTrue(main.getCurrentFragment() instanceof AllFavoritesFragment);
        // its tabs come from the stand-in; moving on before they do is what a user can't
        waitFor(() -> ((ViewPager) main.findViewById(R.id.favTabs)).getAdapter() != null);
        // Settings starts an activity rather than a page, so openItem is not used; it would wait
        // for a fragment reporting 101 that never appears.
        nav.getMenu().performIdentifierAction(101, 0);
        assertEquals(SettingsActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(menu.findItem(100).isChecked());
        openItem(main, 102);
        assertTrue(main.getCurrentFragment() instanceof CabinetFragment);

        // The second-screen item asks a guest to log in first, and opens the second screen once
        // there is a token.
        nav.getMenu().performIdentifierAction(103, 0);
        assertEquals(AuthRegistrationActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // Any non-null token is enough for the item to open the second screen instead of sign-in.
        prefs.setAccessToken("token");
        nav.getMenu().performIdentifierAction(103, 0);
        assertEquals(SecondScreenActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(menu.findItem(102).isChecked());
    }

    @Test
    public void backClosesSearchThenDrawerThenNeedsSecondPress() {
        MainActivity main = launchMain();
        Toolbar toolbar = main.findViewById(R.id.toolbar_main);
        MaterialSearchView searchView = main.findViewById(R.id.search_view);

        // The toolbar's search action replaces the current page with the search fragment.
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        waitFor(() -> main.getCurrentFragment() instanceof SearchBlocksFragment);

        // Back closes the search, then the drawer, then asks for a second press to exit.
        main.onBackPressed();
        // The first back press closes the search and brings back the content page.
        waitFor(() -> main.getCurrentFragment() instanceof ContentBlocksFragment);
        assertFalse(searchView.isSearchOpen());

        DrawerLayout drawer = main.findViewById(R.id.drawer_layout_main);
        navigationButton(toolbar).performClick();
        // The drawer slides by scroller, so frames is what brings it to the fully open state.
        frames(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        main.onBackPressed();
        frames(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        main.onBackPressed();
        // With nothing left to close, the first press only shows the toast and leaves the activity
        // running.
        assertEquals(main.getString(R.string.double_back_click_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void startRegistersDeviceRetriesCachedVerificationsAndShowsBannerAndPopupOnce() throws Exception {
        // ANDROID_ID is set before launch because the push registration sends it as device_id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // A purchase whose verification the server could not confirm, cached by the purchase screen
        // as it does on an "error" answer; and one for an order the server doesn't know.
        String order = post("payment/v1/ua/order/create?product=project_102", null).get("order_id").getAsString();
        // The cached request's verify token is derived from gp-1 and the order, as cached shows.
        CachedVerifyPurchaseRequestEntity settled = cached(order, "gp-1");
        // Verifying this order now gets "error", which is the answer on which the purchase screen
        // caches a request.
        assertEquals("error", post("payment/v1/ua/verify/android/" + order,
                "gp_token=gp-1&verify_token=" + settled.getVerifyToken()).get("status").getAsString());
        // Order "1" was never created on the server.
        CachedVerifyPurchaseRequestEntity unknown = cached("1", "gp-2");
        prefs.addRequestToCached(settled);
        // Both requests are in the cache before launch, so the start-up retry sends both.
        prefs.addRequestToCached(unknown);

        MainActivity main = launchMain();

        // The registration is sent asynchronously, so the test waits until the server has recorded
        // one.
        waitFor(() -> !server.pushRegistrations().isEmpty());
        JsonObject device = server.pushRegistrations().get(0);
        assertEquals("a1b2c3", device.get("device_id").getAsString());
        // The token sent must equal Firebase's instance-id token.
        assertEquals(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken(), device.get("token").getAsString());
        assertEquals("ua", device.get("lang").getAsString());

        // The settled order's verification is taken and leaves the cache; the other one stays.
        waitFor(() -> prefs.getCachedRequests().size() == 1);
        assertEquals(unknown, prefs.getCachedRequests().get(0));

        // Nobody has a subscription here, so the banner is shown; this start is counted.
        waitFor(() -> main.findViewById(R.id.publisherAdView).getVisibility() == View.VISIBLE);
        assertEquals(14, prefs.getRateAppStartsCount());

        // The popup shows once its image is in; its button opens the project it names.
        waitFor(() -> popup(main) != null && popup(main).getVisibility() == View.VISIBLE);
        assertEquals("Новий сезон уже тут", ((TextView) popup(main).findViewById(R.id.tvPopupTitle)).getText().toString());
        popup(main).findViewById(R.id.btnPopup).performClick();
        Intent project = nextStarted(main);
        assertEquals(ProjectFinalActivity.class.getName(), project.getComponent().getClassName());
        // The button's project URL is built from the server's base URL and project 101.
        assertEquals(server.baseUrl() + "mobile/ua/project/101", project.getStringExtra(ProjectFinalActivity.PROJECT_API_URL_INTENT_KEY));
        assertEquals(View.GONE, popup(main).getVisibility());

        // The next start doesn't show the same popup again.
        MainActivity again = launchMain();
        waitFor(() -> again.findViewById(R.id.publisherAdView).getVisibility() == View.VISIBLE);
        // A second of looper time gives a delayed popup the chance to appear before its absence is
        // asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(popup(again));
    }

    @Test
    public void deepLinkExtrasOpenProjectOrSubscriptions() {
        MainActivity main = launchMain();
        // As the purchase, project and login screens reopen the main screen.
        String url = server.baseUrl() + "mobile/ua/project/102";
        // follow starts MainActivity with the extra, and it at once starts the project screen for
        // that URL.
        MainActivity toProject = follow(new Intent(main, MainActivity.class).putExtra("projectToLoadUrlKey", url));
        Intent project = nextStarted(toProject);
        assertEquals(ProjectFinalActivity.class.getName(), project.getComponent().getClassName());
        // The URL comes back as the api URL of the ItemEntity in the intent.
        assertEquals(url, ((ItemEntity) project.getSerializableExtra(ProjectFinalActivity.PROJECT_ENTITY_INTENT_KEY)).getApiUrl());

        // The boolean extra makes the new main screen start the subscriptions screen.
        MainActivity toSubs = follow(new Intent(main, MainActivity.class).putExtra("needToShowSubsKey", true));
        assertEquals(SubscriptionsFinalActivity.class.getName(), nextStarted(toSubs).getComponent().getClassName());
    }

    @Test
    public void losingEveryNetworkShowsSnackbarUntilOneIsBack() {
        MainActivity main = launchMain();
        ShadowConnectivityManager connectivity =
                shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Network id 1 is the network reported as lost and later found again.
        Network network = ShadowNetwork.newInstance(1);

        // Another network is still up: nothing to tell.
        for (ConnectivityManager.NetworkCallback callback : connectivity.getNetworkCallbacks()) callback.onLost(network);
        frames(main.getWindow().getDecorView());
        assertNull(main.findViewById(R.id.snackbar_text));

        // Without active network info, the next onLost means no network is left.
        connectivity.setActiveNetworkInfo(null);
        for (ConnectivityManager.NetworkCallback callback : connectivity.getNetworkCallbacks()) callback.onLost(network);
        frames(main.getWindow().getDecorView());
        TextView snackbar = main.findViewById(R.id.snackbar_text);
        assertTrue(snackbar.isShown());
        assertEquals(main.getString(R.string.internet_conn_error), snackbar.getText().toString());

        // onAvailable dismisses the snackbar, and frames lets its exit run so the view is gone.
        for (ConnectivityManager.NetworkCallback callback : connectivity.getNetworkCallbacks()) callback.onAvailable(network);
        frames(main.getWindow().getDecorView());
        assertNull(main.findViewById(R.id.snackbar_text));
    }

    private static void openItem(MainActivity main, int id) {
        NavigationView nav = main.findViewById(R.id.nav_view_main);
        nav.getMenu().performIdentifierAction(id, 0);
        // Every page this reaches must implement HasTitleAndMenuNumber, or the cast fails; the
        // wait ends when its menu id matches.
        waitFor(() -> main.getCurrentFragment() != null
                && ((oneplusone.video.interfaces.HasTitleAndMenuNumber) main.getCurrentFragment()).getMenuItem().getItemId() == id);
    }

    private static android.hardware.SensorEvent upright(SensorManager sensors) {
        // Gravity of 9.8 along the y axis reads as a device held upright.
        return SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{0f, 9.8f, 0f})
                .build();
    }

    private static CachedVerifyPurchaseRequestEntity cached(String order, String purchaseToken) {
        // The verify token is sha1 of (md5 of purchase token followed by order) followed by a
        // fixed suffix; for gp-1 and order 5, md5 is taken of "gp-15".
        return new CachedVerifyPurchaseRequestEntity("ua", order, purchaseToken,
                OnePlusOneHelper.sha1(OnePlusOneHelper.md5(purchaseToken + order) + "1plus1video"));
    }

    /** A request to the stand-in as the purchase screen makes it (a form body when given). */
    private JsonObject post(String path, String form) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        // With no form the connection stays a GET.
        if (form != null) {
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Answers of 400 and above are read from the error stream, so an error body is still
        // parsed as JSON.
        try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The popup, once shown: moved onto the window's decor view. */
    private static View popup(MainActivity main) {
        // The button is searched under the decor view; null means the popup is not attached.
        View button = main.getWindow().getDecorView().findViewById(R.id.btnPopup);
        if (button == null) return null;
        View view = button;
        while (view.getParent() != main.getWindow().getDecorView()) view = (View) view.getParent();
        return view;
    }

    /** A second of frames for a view that animates by scrolling (the drawing pass the host runs). */
    private static void frames(View view) {
        // Sixty 16 ms steps cover about 0.96 s, and each computeScroll moves the view's scroller
        // forward.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.computeScroll();
        }
    }

    private static View navigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The navigation button is the ImageButton holding the very drawable the toolbar
            // reports as its navigation icon.
            if (child instanceof android.widget.ImageButton && ((android.widget.ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                return child;
            }
        }
        throw new AssertionError("no navigation button");
    }

    private static boolean badgeEnabled(MainActivity main) throws Exception {
        Toolbar toolbar = main.findViewById(R.id.toolbar_main);
        // getDeclaredField looks only at the icon's own class, so the field must be declared
        // there, or NoSuchFieldException fails the test.
        java.lang.reflect.Field enabled = toolbar.getNavigationIcon().getClass().getDeclaredField("enabled");
        enabled.setAccessible(true);
        return enabled.getBoolean(toolbar.getNavigationIcon());
    }
}
