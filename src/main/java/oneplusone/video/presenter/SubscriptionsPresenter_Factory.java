/*
 * Dagger Factory for SubscriptionsPresenter. Each get() asks both providers for an
 * ApiRequestService and a SharedPreferencesManager and builds a new presenter through newInstance.
 * The static create and newInstance give direct ways to build the factory or a presenter without
 * an instance of this class.
 */
package oneplusone.video.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class SubscriptionsPresenter_Factory implements Factory<SubscriptionsPresenter> {
  private final Provider<ApiRequestService> apiRequestServiceProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public SubscriptionsPresenter_Factory(Provider<ApiRequestService> apiRequestServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.apiRequestServiceProvider = apiRequestServiceProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public SubscriptionsPresenter get() {
    // The providers are queried on every call, so the presenter receives whatever instances their
    // own scoping yields.
    return newInstance(apiRequestServiceProvider.get(), sharedPreferencesManagerProvider.get());
  }

  public static SubscriptionsPresenter_Factory create(
      Provider<ApiRequestService> apiRequestServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new SubscriptionsPresenter_Factory(apiRequestServiceProvider, sharedPreferencesManagerProvider);
  }

  public static SubscriptionsPresenter newInstance(ApiRequestService apiRequestService,
      SharedPreferencesManager sharedPreferencesManager) {
    return new SubscriptionsPresenter(apiRequestService, sharedPreferencesManager);
  }
}
