/*
 * Dagger factory for the "default" OkHttpClient. It stores one provider per parameter of
 * NetworkModule.provideOkHttpClient, and on get it pulls a value from each and calls the module
 * through the static helper, which rejects a null client with an exception. The constructor and
 * create take the providers in the same order as the module method's parameters, because the
 * static helper passes them through by position.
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

import oneplusone.video.model.network.AuthTokenInterceptor;
import oneplusone.video.model.network.DeviceInfoInterceptor;
import oneplusone.video.model.network.ModifyUrlInterceptor;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Module instance whose provideOkHttpClient does all of the configuration; the factory adds
   * nothing of its own.
   */
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Cache> cacheProvider;

  /**
   * The three interceptor providers are read on each get, and the module adds their instances to
   * the client in auth, URL, device-info order.
   */
  private final Provider<AuthTokenInterceptor> authTokenInterceptorProvider;

  private final Provider<ModifyUrlInterceptor> modifyUrlInterceptorProvider;

  private final Provider<DeviceInfoInterceptor> deviceInfoInterceptorProvider;

  /**
   * Trust manager and socket factory arrive from separate providers. In the module, the socket
   * factory is built from the same trust manager binding, which keeps the pair consistent.
   */
  private final Provider<X509TrustManager> x509TrustManagerProvider;

  private final Provider<SSLSocketFactory> sslSocketFactoryProvider;

  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module,
      Provider<Context> contextProvider, Provider<Cache> cacheProvider,
      Provider<AuthTokenInterceptor> authTokenInterceptorProvider,
      Provider<ModifyUrlInterceptor> modifyUrlInterceptorProvider,
      Provider<DeviceInfoInterceptor> deviceInfoInterceptorProvider,
      Provider<X509TrustManager> x509TrustManagerProvider,
      Provider<SSLSocketFactory> sslSocketFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
    this.authTokenInterceptorProvider = authTokenInterceptorProvider;
    this.modifyUrlInterceptorProvider = modifyUrlInterceptorProvider;
    this.deviceInfoInterceptorProvider = deviceInfoInterceptorProvider;
    this.x509TrustManagerProvider = x509TrustManagerProvider;
    this.sslSocketFactoryProvider = sslSocketFactoryProvider;
  }

  @Override
  public OkHttpClient get() {
    // All seven dependencies are fetched in parameter order before the client is built, so an
    // exception from any provider stops the build.
    return provideOkHttpClient(module, contextProvider.get(), cacheProvider.get(), authTokenInterceptorProvider.get(), modifyUrlInterceptorProvider.get(), deviceInfoInterceptorProvider.get(), x509TrustManagerProvider.get(), sslSocketFactoryProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<Cache> cacheProvider,
      Provider<AuthTokenInterceptor> authTokenInterceptorProvider,
      Provider<ModifyUrlInterceptor> modifyUrlInterceptorProvider,
      Provider<DeviceInfoInterceptor> deviceInfoInterceptorProvider,
      Provider<X509TrustManager> x509TrustManagerProvider,
      Provider<SSLSocketFactory> sslSocketFactoryProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, contextProvider, cacheProvider, authTokenInterceptorProvider, modifyUrlInterceptorProvider, deviceInfoInterceptorProvider, x509TrustManagerProvider, sslSocketFactoryProvider);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule instance, Context context,
      Cache cache, AuthTokenInterceptor authTokenInterceptor,
      ModifyUrlInterceptor modifyUrlInterceptor, DeviceInfoInterceptor deviceInfoInterceptor,
      X509TrustManager trustManager, SSLSocketFactory sslSocketFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(context, cache, authTokenInterceptor, modifyUrlInterceptor, deviceInfoInterceptor, trustManager, sslSocketFactory));
  }
}
