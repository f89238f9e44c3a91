package oneplusone.video.model.network;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Marks every API request with the platform query "app_platform=android", the same parameter the
 * popup call names itself. A URL that already carries it, such as the popup call's, is left as is.
 */
@Singleton
public class ModifyUrlInterceptor implements Interceptor {

    @Inject
    ModifyUrlInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        HttpUrl url = originalRequest.url();
        if (url.queryParameter("app_platform") != null) {
            return chain.proceed(originalRequest);
        }
        HttpUrl modifiedUrl = url.newBuilder()
                .addQueryParameter("app_platform", "android")
                .build();
        return chain.proceed(originalRequest.newBuilder().url(modifiedUrl).build());
    }
}
