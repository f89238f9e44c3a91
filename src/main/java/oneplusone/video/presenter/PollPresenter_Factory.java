/*
 * Supplies PollPresenter instances for Dagger. get() takes the current value from each provider
 * and passes both to newInstance, which calls the presenter constructor. create() only stores the
 * providers. newInstance can also build a presenter directly when the dependencies are already
 * available, without going through the providers.
 */
package oneplusone.video.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class PollPresenter_Factory implements Factory<PollPresenter> {
  private final Provider<ApiRequestService> apiRequestServiceProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public PollPresenter_Factory(
      Provider<ApiRequestService> apiRequestServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.apiRequestServiceProvider = apiRequestServiceProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public PollPresenter get() {
    // The order matches the constructor: API service, then preferences manager.
    return newInstance(apiRequestServiceProvider.get(), sharedPreferencesManagerProvider.get());
  }

  public static PollPresenter_Factory create(
      Provider<ApiRequestService> apiRequestServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new PollPresenter_Factory(apiRequestServiceProvider, sharedPreferencesManagerProvider);
  }

  public static PollPresenter newInstance(ApiRequestService apiRequestService,
      SharedPreferencesManager prefsManager) {
    return new PollPresenter(apiRequestService, prefsManager);
  }
}
