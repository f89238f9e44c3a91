/*
 * Dagger factory for the "for_player" OkHttpClient. It keeps providers for the Context, the Cache
 * and the TLS pair. On get it fetches each one and passes them to
 * NetworkModule.provideOkHttpClientForPlayer, and Dagger's check rejects a null result with an
 * exception.
 */
package oneplusone.video.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientForPlayerFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  /**
   * The Cache comes from the same singleton binding the default client uses, so both clients read
   * and write one response cache.
   */
  private final Provider<Cache> cacheProvider;

  private final Provider<X509TrustManager> x509TrustManagerProvider;

  private final Provider<SSLSocketFactory> sslSocketFactoryProvider;

  public NetworkModule_ProvideOkHttpClientForPlayerFactory(NetworkModule module,
      Provider<Context> contextProvider, Provider<Cache> cacheProvider,
      Provider<X509TrustManager> x509TrustManagerProvider,
      Provider<SSLSocketFactory> sslSocketFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
    this.x509TrustManagerProvider = x509TrustManagerProvider;
    this.sslSocketFactoryProvider = sslSocketFactoryProvider;
  }

  @Override
  public OkHttpClient get() {
    // Dependencies are resolved in the order context, cache, trust manager, socket factory,
    // matching the module method's parameters.
    return provideOkHttpClientForPlayer(module, contextProvider.get(), cacheProvider.get(), x509TrustManagerProvider.get(), sslSocketFactoryProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientForPlayerFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<Cache> cacheProvider,
      Provider<X509TrustManager> x509TrustManagerProvider,
      Provider<SSLSocketFactory> sslSocketFactoryProvider) {
    return new NetworkModule_ProvideOkHttpClientForPlayerFactory(module, contextProvider, cacheProvider, x509TrustManagerProvider, sslSocketFactoryProvider);
  }

  public static OkHttpClient provideOkHttpClientForPlayer(NetworkModule instance, Context context,
      Cache cache, X509TrustManager trustManager, SSLSocketFactory sslSocketFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClientForPlayer(context, cache, trustManager, sslSocketFactory));
  }
}
