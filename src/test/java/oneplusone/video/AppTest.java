package oneplusone.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import oneplusone.video.application.OnePlusOneApplication;
import oneplusone.video.model.entities.AuthRegEntity;
import oneplusone.video.model.entities.UserEntity;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.activities.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the real Application as the manifest declares it, with its base-URL and
 * push-backend settings pointed at a fresh stand-in API server for each test, on a free local port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ApiServer server;

    protected OnePlusOneApplication app;
    protected SharedPreferencesManager prefs;

    @Before
    public void pointAppAtServer() throws Exception {
        server = ApiServer.start();
        // What a device has and Robolectric leaves unset: the device's id
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // Butter Knife re-enables clicks by a posted task that a test may leave unrun
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        app = (OnePlusOneApplication) RuntimeEnvironment.getApplication();
        prefs = app.getDirectSharedPreferencesManager();
        prefs.setCurrentMainUrl(server.baseUrl());
        prefs.setPushBackendUrl(server.pushUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs the stand-in's demo user in and keeps token and user as the app does after a login. */
    protected void signIn() {
        AuthRegEntity auth = app.getApplicationComponent().apiRequestService()
                .authUser("ua", new UserEntity("demo@example.com", null, null, "demo123", null)).blockingGet().body();
        prefs.setAccessToken(auth.getAccessToken());
        prefs.setCurrentUser(auth.getUser());
    }

    /**
     * The program's start: the launcher activity as the manifest declares it, which goes on by
     * itself to the main screen once the stand-in has answered; returns the main screen, resumed.
     */
    protected MainActivity launchMain() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<Activity> splash = Robolectric.buildActivity(
                launcherClass(launch), launch).setup();
        waitFor(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor(() -> main.getSupportFragmentManager().getFragments().size() > 0);
        return main;
    }

    /** Starts the activity that the given intent names, as the system would, and returns it resumed. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Intent intent) {
        return (T) Robolectric.buildActivity(launcherClass(intent), intent).setup().get();
    }

    /** The next activity that the given one started, once it has started one. */
    protected static Intent nextStarted(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> launcherClass(Intent intent) {
        try {
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, while the app's requests are answered. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Whether the view or one inside it shows exactly the given text. */
    protected static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** A user's tap: only on a view that is shown and enabled. */
    protected static void tap(View view) {
        shadowOf(view).checkedPerformClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
