/*
 * Dagger Factory that builds a new PurchaseConditionsPresenter from one ApiRequestService and one
 * SharedPreferencesManager, both pulled from its providers on each call to get().
 */
package oneplusone.video.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class PurchaseConditionsPresenter_Factory implements Factory<PurchaseConditionsPresenter> {
  private final Provider<ApiRequestService> apiRequestServiceProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public PurchaseConditionsPresenter_Factory(
      Provider<ApiRequestService> apiRequestServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.apiRequestServiceProvider = apiRequestServiceProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  /**
   * Asks both providers on every call, and each call builds a new presenter instance.
   */
  @Override
  public PurchaseConditionsPresenter get() {
    return newInstance(apiRequestServiceProvider.get(), sharedPreferencesManagerProvider.get());
  }

  /**
   * Static entry point used by the component to wrap the two providers in a factory.
   */
  public static PurchaseConditionsPresenter_Factory create(
      Provider<ApiRequestService> apiRequestServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new PurchaseConditionsPresenter_Factory(
        apiRequestServiceProvider, sharedPreferencesManagerProvider);
  }

  /**
   * Builds a presenter directly from concrete dependencies; its constructor reads the language
   * preference immediately.
   */
  public static PurchaseConditionsPresenter newInstance(
      ApiRequestService apiRequestService, SharedPreferencesManager sharedPreferencesManager) {
    return new PurchaseConditionsPresenter(apiRequestService, sharedPreferencesManager);
  }
}
