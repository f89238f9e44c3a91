/*
 * Dagger factory that yields the API service. On get it takes a Retrofit from its provider and
 * calls NetworkModule.provideApiRequestService through the static helper, which throws if the
 * module returns null. The static helper also lets callers build the service straight from a
 * Retrofit without constructing the factory.
 */
package oneplusone.video.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import oneplusone.video.model.network.ApiRequestService;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideApiRequestServiceFactory implements Factory<ApiRequestService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideApiRequestServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiRequestService get() {
    return provideApiRequestService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideApiRequestServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideApiRequestServiceFactory(module, retrofitProvider);
  }

  public static ApiRequestService provideApiRequestService(NetworkModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiRequestService(retrofit));
  }
}
