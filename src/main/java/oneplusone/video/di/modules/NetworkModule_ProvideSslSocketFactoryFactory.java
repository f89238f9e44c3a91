/*
 * Dagger factory for the SSL socket factory. On get it takes a trust manager from its provider and
 * calls NetworkModule.provideSslSocketFactory through the static helper. There, Dagger's null
 * check turns a null result into an exception before any OkHttp client receives it.
 */
package oneplusone.video.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class NetworkModule_ProvideSslSocketFactoryFactory implements Factory<SSLSocketFactory> {
  private final NetworkModule module;

  private final Provider<X509TrustManager> x509TrustManagerProvider;

  public NetworkModule_ProvideSslSocketFactoryFactory(NetworkModule module,
      Provider<X509TrustManager> x509TrustManagerProvider) {
    this.module = module;
    this.x509TrustManagerProvider = x509TrustManagerProvider;
  }

  @Override
  public SSLSocketFactory get() {
    // The trust manager is resolved first, so an IllegalStateException from provideTrustManager
    // surfaces here.
    return provideSslSocketFactory(module, x509TrustManagerProvider.get());
  }

  public static NetworkModule_ProvideSslSocketFactoryFactory create(NetworkModule module,
      Provider<X509TrustManager> x509TrustManagerProvider) {
    return new NetworkModule_ProvideSslSocketFactoryFactory(module, x509TrustManagerProvider);
  }

  public static SSLSocketFactory provideSslSocketFactory(NetworkModule instance,
      X509TrustManager trustManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideSslSocketFactory(trustManager));
  }
}
