/*
 * Supplies ParamountSubscriptionPresenter instances for Dagger. get() asks both providers for a
 * value at call time and builds a new presenter through newInstance. create() only stores the
 * providers, and newInstance builds a presenter from dependencies already in hand. The presenter
 * reads the language from the preferences manager in its constructor, so the manager that get()
 * obtains fixes the request language for that instance's whole lifetime.
 */
package oneplusone.video.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class ParamountSubscriptionPresenter_Factory implements Factory<ParamountSubscriptionPresenter> {
  private final Provider<ApiRequestService> apiRequestServiceProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public ParamountSubscriptionPresenter_Factory(
      Provider<ApiRequestService> apiRequestServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.apiRequestServiceProvider = apiRequestServiceProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public ParamountSubscriptionPresenter get() {
    // The argument order follows the presenter constructor: API service first, preferences manager
    // second.
    return newInstance(apiRequestServiceProvider.get(), sharedPreferencesManagerProvider.get());
  }

  public static ParamountSubscriptionPresenter_Factory create(
      Provider<ApiRequestService> apiRequestServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new ParamountSubscriptionPresenter_Factory(
        apiRequestServiceProvider, sharedPreferencesManagerProvider);
  }

  public static ParamountSubscriptionPresenter newInstance(ApiRequestService apiRequestService,
      SharedPreferencesManager sharedPreferencesManager) {
    return new ParamountSubscriptionPresenter(apiRequestService, sharedPreferencesManager);
  }
}
