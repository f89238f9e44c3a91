/*
 * Lets Dagger or a caller build BannerPresenter instances. create and the constructor only store
 * the two providers. get() takes one value from each provider and hands both to newInstance, and
 * callers that already hold the objects can call newInstance themselves.
 */
package oneplusone.video.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.managers.SharedPreferencesManager;

/**
 * Dagger factory for BannerPresenter. Each get() builds a new presenter from the API service and
 * preferences providers.
 */
public final class BannerPresenter_Factory implements Factory<BannerPresenter> {
  private final Provider<ApiRequestService> apiRequestServiceProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public BannerPresenter_Factory(Provider<ApiRequestService> apiRequestServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.apiRequestServiceProvider = apiRequestServiceProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public BannerPresenter get() {
    // The providers are asked at every call, not at construction, so their own scoping decides
    // whether presenters share a service or preferences manager.
    return newInstance(apiRequestServiceProvider.get(), sharedPreferencesManagerProvider.get());
  }

  public static BannerPresenter_Factory create(
      Provider<ApiRequestService> apiRequestServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new BannerPresenter_Factory(apiRequestServiceProvider, sharedPreferencesManagerProvider);
  }

  /**
   * Arguments go in the order of BannerPresenter's constructor: API service first, then
   * preferences.
   */
  public static BannerPresenter newInstance(ApiRequestService apiRequestService,
      SharedPreferencesManager sharedPreferencesManager) {
    return new BannerPresenter(apiRequestService, sharedPreferencesManager);
  }
}
