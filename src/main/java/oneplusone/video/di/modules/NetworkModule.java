/*
 * Builds the singleton networking stack: a disk response cache, the platform trust manager, an SSL
 * socket factory built from that trust manager, two OkHttp clients, a Gson with custom
 * deserializers, and the Retrofit that backs ApiRequestService. The trust manager feeds the socket
 * factory, and both, together with the cache, feed each client. The "default" client, Gson and the
 * stored main URL then feed Retrofit, which creates the API service. The "for_player" client
 * shares the cache and TLS setup but carries none of the app interceptors.
 */
package oneplusone.video.di.modules;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.readystatesoftware.chuck.ChuckInterceptor;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import oneplusone.video.model.entities.CardType;
import oneplusone.video.model.entities.general.Comment;
import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.model.network.AuthTokenInterceptor;
import oneplusone.video.model.network.DeviceInfoInterceptor;
import oneplusone.video.model.network.ModifyUrlInterceptor;
import oneplusone.video.utils.deserializer.CardTypeDeserializer;
import oneplusone.video.utils.deserializer.CommentTypeDeserializer;
import oneplusone.video.utils.managers.SharedPreferencesManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetworkModule {
    /**
     * Cache limit in bytes: 20 * 1024 * 1024 = 20,971,520, which is 20 MiB.
     */
    private static final int CACHE_SIZE = 20 * 1024 * 1024;
    /**
     * One timeout in seconds, shared by connect, read and write on both clients, so changing it
     * here moves all six settings.
     */
    private static final int GENERAL_TIMEOUT = 45;

    private static final int CONNECT_TIMEOUT = GENERAL_TIMEOUT;
    private static final int READ_TIMEOUT = GENERAL_TIMEOUT;
    private static final int WRITE_TIMEOUT = GENERAL_TIMEOUT;

    @Singleton
    @Provides
    Cache provideCache(Context context) {
        // Responses are kept in a subdirectory of the app cache directory, which Android may clear
        // when storage runs low.
        File cacheDir = new File(context.getCacheDir(), "cachedResponces");
        return new Cache(cacheDir, CACHE_SIZE);
    }

    // Platform default trust manager, validating against the system trust store
    @Singleton
    @Provides
    X509TrustManager provideTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // The KeyStore cast selects the init overload that takes a key store, and passing null
            // makes the factory load the default one.
            trustManagerFactory.init((KeyStore) null);
            // The first X509 manager in the array is returned. If none exists, the loop ends and
            // the method throws, as it also does when the factory cannot be created.
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No default X509TrustManager");
    }

    @Singleton
    @Provides
    SSLSocketFactory provideSslSocketFactory(X509TrustManager trustManager) {
        try {
            // The same trust manager goes into the SSL context here and into OkHttp alongside the
            // socket factory in each client, so both layers check certificates with one trust
            // source.
            final TrustManager[] trustManagers = new TrustManager[]{trustManager};

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception ignored) {
            return null;
        }
    }

    @Singleton
    @Provides
    @Named("default")
    OkHttpClient provideOkHttpClient(Context context, Cache cache,
                                     AuthTokenInterceptor authTokenInterceptor,
                                     ModifyUrlInterceptor modifyUrlInterceptor,
                                     DeviceInfoInterceptor deviceInfoInterceptor,
                                     X509TrustManager trustManager, SSLSocketFactory sslSocketFactory) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in the order added: the auth token, URL and device-info
        // interceptors each see the request before ChuckInterceptor does, so Chuck sees it after
        // all three have changed it.
        builder
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .sslSocketFactory(sslSocketFactory, trustManager)
                .addInterceptor(authTokenInterceptor)
                .addInterceptor(modifyUrlInterceptor)
                .addInterceptor(deviceInfoInterceptor)
                .addInterceptor(new ChuckInterceptor(context))
                .cache(cache);
        return builder.build();
    }

    @Singleton
    @Provides
    @Named("for_player")
    OkHttpClient provideOkHttpClientForPlayer(Context context, Cache cache,  X509TrustManager trustManager, SSLSocketFactory sslSocketFactory) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Player client: none of the auth, URL or device-info interceptors are added, so its
        // requests go out without whatever those add. Retry on connection failure and redirect
        // following, including between HTTP and HTTPS, are switched on explicitly.
        builder
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .sslSocketFactory(sslSocketFactory, trustManager)
                .retryOnConnectionFailure(true)
                .followRedirects(true)
                .followSslRedirects(true)
                .cache(cache);
        return builder.build();
    }


    @Singleton
    @Provides
    Gson provideGson() {
        // Registers the deserializers for Comment.CommentType and CardType and turns on lenient
        // parsing, so slightly malformed JSON is accepted instead of failing.
        return new GsonBuilder()
                .registerTypeAdapter(Comment.CommentType.class, new CommentTypeDeserializer())
                .registerTypeAdapter(CardType.class, new CardTypeDeserializer())
                .setLenient()
                .create();
    }

    @Singleton
    @Provides
    Retrofit provideRetrofit(@Named("default") OkHttpClient okHttpClient,
                             Gson gson, SharedPreferencesManager sharedPreferencesManager) {

        // The base URL is read from preferences once, while this singleton is built. Retrofit
        // throws if that URL is not a valid HTTP URL or its path does not end in a slash.
        return new Retrofit.Builder()
                .baseUrl(sharedPreferencesManager.getCurrentMainUrl())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    @Singleton
    @Provides
    ApiRequestService provideApiRequestService(Retrofit retrofit) {
        // Retrofit builds a proxy whose annotated interface methods run as HTTP calls over the
        // "default" client.
        return retrofit.create(ApiRequestService.class);
    }
}
