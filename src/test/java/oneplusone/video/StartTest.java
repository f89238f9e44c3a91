/*
 * Covers the program's start path under Robolectric. This covers the drawer built from the menu
 * returned by the app's own API service, a splash image fetched by a started service and shown at
 * the next launch, and a failing menu request that falls back to menus saved in prefs. When the
 * device is offline with nothing saved, a long error toast is shown and the splash screen closes
 * without going on.
 */
package oneplusone.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oneplusone.video.model.entities.slidemenu.SlideMenuItemEntity;
import oneplusone.video.services.SplashImageDownloader;
import oneplusone.video.view.activities.MainActivity;
import oneplusone.video.view.activities.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start: launcher → main screen with the stand-in's menu; the commercial splash
 * downloaded at one start and shown at the next; an unreadable menu → on once with the saved one;
 * offline with no menu → exit.
 */
public class StartTest extends AppTest {

    @Test
    public void launcherReachesMainScreenWithServerMenu() {
        MainActivity main = launchMain();

        List<String> expected = new ArrayList<>();
        // The expected titles come from the app's own API service, fetched synchronously for "ua",
        // so the test follows whatever the server returns.
        for (SlideMenuItemEntity item : app.getApplicationComponent().apiRequestService()
                .getSlideMenu("ua").blockingFirst().body().getMenuItems()) {
            expected.add(item.getTitle());
        }
        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view_main)).getMenu();
        List<String> shown = new ArrayList<>();
        // Only the first expected.size() items are compared, because the drawer also holds fixed
        // items such as 100 after them.
        for (int i = 0; i < expected.size(); i++) {
            shown.add(drawer.getItem(i).getTitle().toString().trim());
        }
        // This guard keeps the list comparison from passing trivially on an empty or one-item
        // menu.
        assertTrue(expected.size() >= 2);
        assertEquals(expected, shown);
        assertEquals(app.getString(R.string.menu_favourite), drawer.findItem(100).getTitle().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the graphics the start command runs with
    public void splashDownloadedAtOneStartShowsAtTheNext() {
        launchMain();
        // Robolectric records the service start rather than running it, so the test runs it itself
        // below.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(SplashImageDownloader.class.getName(), download.getComponent().getClassName());
        // The host runs the started service
        Robolectric.buildIntentService(SplashImageDownloader.class, download).create().handleIntent();

        Activity splash = follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ImageView commercial = splash.findViewById(R.id.commercialSplash);
        assertEquals(View.VISIBLE, commercial.getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.defaultSplash).getVisibility());
        // The width is read from the decoded bitmap, so the image shown is the downloaded file and
        // not a packaged drawable.
        assertEquals(36, ((BitmapDrawable) commercial.getDrawable()).getBitmap().getWidth());
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void unreadableMenuGoesOnOnceWithTheSavedOne() throws Exception {
        // The menu URL points at a path the server does not serve, so the menu request fails and
        // the single blank items saved for each language are all the app has to go on.
        prefs.setCurrentMainUrl(server.baseUrl() + "gone/");
        prefs.saveSlideMenuUAItems(Collections.singletonList(new SlideMenuItemEntity()));
        prefs.saveSlideMenuRUItems(Collections.singletonList(new SlideMenuItemEntity()));

        Activity splash = follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        waitFor(splash::isFinishing);
        // A second start would come from a completion posted to the main thread
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void offlineWithoutCachedMenuSaysSoAndCloses() {
        // A null active network makes the app see the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        // setup() takes the activity through create, start and resume, with no launch intent
        // needed.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);

        assertEquals(app.getString(R.string.server_responce_error), ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        // No activity is started, so the app exits instead of reaching the main screen.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
