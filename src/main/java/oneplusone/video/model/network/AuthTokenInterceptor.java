/*
 * OkHttp interceptor that reads the stored access token on each request and, when it is non-empty,
 * adds it as an x-auth-token header before passing the request down the chain.
 */
package oneplusone.video.model.network;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import oneplusone.video.utils.managers.SharedPreferencesManager;

@Singleton
public class AuthTokenInterceptor implements Interceptor {

    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    @Inject
    AuthTokenInterceptor(SharedPreferencesManager sharedPreferencesManager) {
        this.sharedPreferencesManager = sharedPreferencesManager;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();

        String authToken = sharedPreferencesManager.getAccessToken();
        // The token is read per request, so a saved or cleared token takes effect on the next
        // call; addHeader appends rather than replaces, so a request that already sets
        // X-AUTH-TOKEN, like registerDevice, carries both values.
        if (authToken != null && !authToken.isEmpty()) {
            Request authRequest = originalRequest.newBuilder()
                    .addHeader("x-auth-token", authToken)
                    .build();
            return chain.proceed(authRequest);
        } else {
            Request defaultRequest = originalRequest.newBuilder()
                    .build();
            return chain.proceed(defaultRequest);
        }
    }
}
