package oneplusone.video;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oneplusone.video.di.components.ApplicationComponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Application as the manifest declares it: its DI graph and its network callback. */
public class ApplicationTest extends AppTest {

    @Test
    public void buildsGraphAndPassesNetworkChangesOn() {
        ApplicationComponent component = app.getApplicationComponent();
        assertTrue(Proxy.isProxyClass(component.apiRequestService().getClass()));
        assertSame(component.apiRequestService(), component.apiRequestService());
        assertSame(prefs, component.sharedPreferences());

        List<Boolean> seen = new ArrayList<>();
        component.changeNetworkNotificationManager().addObservable(seen::add);
        ShadowConnectivityManager connectivity =
                shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        ConnectivityManager.NetworkCallback callback = connectivity.getNetworkCallbacks().iterator().next();
        Network network = ShadowNetwork.newInstance(1);

        callback.onLost(network);          // another network is still up: nothing to tell
        connectivity.setActiveNetworkInfo(null);
        callback.onLost(network);          // the last one gone
        callback.onAvailable(network);
        waitFor(() -> seen.size() == 2);

        assertEquals(Arrays.asList(false, true), seen);
    }
}
