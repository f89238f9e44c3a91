/*
 * Builds FavouritePresenter for the dependency injector from providers of its two dependencies,
 * preferences and the API service, passing them to the constructor in that order.
 */
package oneplusone.video.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class FavouritePresenter_Factory implements Factory<FavouritePresenter> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<ApiRequestService> apiRequestServiceProvider;

  public FavouritePresenter_Factory(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<ApiRequestService> apiRequestServiceProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.apiRequestServiceProvider = apiRequestServiceProvider;
  }

  /**
   * Each call pulls current values from both providers and builds a new presenter; this class
   * keeps no instance of its own.
   */
  @Override
  public FavouritePresenter get() {
    return newInstance(
        sharedPreferencesManagerProvider.get(), apiRequestServiceProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() is called.
   */
  public static FavouritePresenter_Factory create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<ApiRequestService> apiRequestServiceProvider) {
    return new FavouritePresenter_Factory(
        sharedPreferencesManagerProvider, apiRequestServiceProvider);
  }

  /**
   * Lets code that already holds both dependencies build the presenter without providers; get()
   * also goes through here.
   */
  public static FavouritePresenter newInstance(
      SharedPreferencesManager sharedPreferencesManager, ApiRequestService apiRequestService) {
    return new FavouritePresenter(sharedPreferencesManager, apiRequestService);
  }
}
