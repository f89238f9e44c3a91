/*
 * Dagger factory for the platform X509TrustManager. It needs no other bindings, so get just calls
 * NetworkModule.provideTrustManager through the static helper, which throws on a null result. Any
 * IllegalStateException from the module passes straight through.
 */
package oneplusone.video.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.net.ssl.X509TrustManager;

public final class NetworkModule_ProvideTrustManagerFactory implements Factory<X509TrustManager> {
  private final NetworkModule module;

  public NetworkModule_ProvideTrustManagerFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public X509TrustManager get() {
    return provideTrustManager(module);
  }

  public static NetworkModule_ProvideTrustManagerFactory create(NetworkModule module) {
    return new NetworkModule_ProvideTrustManagerFactory(module);
  }

  public static X509TrustManager provideTrustManager(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTrustManager());
  }
}
