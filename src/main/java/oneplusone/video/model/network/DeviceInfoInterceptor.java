package oneplusone.video.model.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import oneplusone.video.utils.managers.SharedPreferencesManager;

/**
 * Tells the server which device and app version each request comes from. The device id is read on
 * every request, so the id saved at the first start of the main screen is sent from then on.
 */
@Singleton
public class DeviceInfoInterceptor implements Interceptor {

    private final SharedPreferencesManager sharedPreferencesManager;
    private final String appVersion;

    @Inject
    DeviceInfoInterceptor(Context context, SharedPreferencesManager sharedPreferencesManager) {
        this.sharedPreferencesManager = sharedPreferencesManager;
        String versionName = null;
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // OkHttp rejects a null header value, so an unknown version is sent empty.
        this.appVersion = versionName != null ? versionName : "";
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request deviceInfoRequest = chain.request().newBuilder()
                .addHeader("x-device-id", sharedPreferencesManager.getDeviceId())
                .addHeader("x-device-model", Build.MANUFACTURER + " " + Build.MODEL)
                .addHeader("x-os-version", "Android " + Build.VERSION.RELEASE)
                .addHeader("x-app-version", appVersion)
                .build();
        return chain.proceed(deviceInfoRequest);
    }
}
