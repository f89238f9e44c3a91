/*
 * Dagger component exposing the singleton-scoped graph built from ApplicationModule and
 * NetworkModule; the Application and dependent components such as ChatComponent read shared
 * objects through these methods.
 */
package oneplusone.video.di.components;

import android.content.Context;

import dagger.Component;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import oneplusone.video.di.modules.ApplicationModule;
import oneplusone.video.di.modules.NetworkModule;
import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.managers.ChangeNetworkNotificationManager;
import oneplusone.video.utils.managers.SharedPreferencesManager;

@Singleton
@Component(modules = {ApplicationModule.class, NetworkModule.class})
public interface ApplicationComponent {
    Context context();
    SharedPreferencesManager sharedPreferences();
    ChangeNetworkNotificationManager changeNetworkNotificationManager();
    ApiRequestService apiRequestService();
    // The qualifier selects the OkHttpClient built for the player rather than the one behind
    // Retrofit.
    @Named("for_player")
    OkHttpClient okHttpClient();
}
