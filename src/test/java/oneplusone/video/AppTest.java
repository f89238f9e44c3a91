package oneplusone.video;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import oneplusone.video.application.OnePlusOneApplication;
import oneplusone.video.utils.managers.SharedPreferencesManager;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the real Application as the manifest declares it, with its base-URL and
 * push-backend settings pointed at the stand-in API server, which runs on a free local port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static ApiServer server;

    protected OnePlusOneApplication app;
    protected SharedPreferencesManager prefs;

    @Before
    public void pointAppAtServer() throws IOException {
        if (server == null) {
            server = ApiServer.start();
        }
        app = (OnePlusOneApplication) RuntimeEnvironment.getApplication();
        prefs = app.getDirectSharedPreferencesManager();
        prefs.setCurrentMainUrl(server.baseUrl());
        prefs.setPushBackendUrl(server.pushUrl());
    }

    /** Runs the main looper until the condition holds, while the app's requests are answered. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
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
}
