/*
 * Builds FavoritesActionsPresenter for dependency injection from a request service provider and a
 * preferences manager provider. get resolves both providers on every call and passes them to
 * newInstance, which only calls the constructor. create stores the providers unresolved, so
 * nothing is built until get runs.
 */
package oneplusone.video.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class FavoritesActionsPresenter_Factory implements Factory<FavoritesActionsPresenter> {
  private final Provider<ApiRequestService> apiRequestServiceProvider;

  /**
   * The manager obtained here is read once by the presenter's constructor to fix its language
   * code.
   */
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public FavoritesActionsPresenter_Factory(
      Provider<ApiRequestService> apiRequestServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.apiRequestServiceProvider = apiRequestServiceProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public FavoritesActionsPresenter get() {
    return newInstance(
        apiRequestServiceProvider.get(), sharedPreferencesManagerProvider.get());
  }

  public static FavoritesActionsPresenter_Factory create(
      Provider<ApiRequestService> apiRequestServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new FavoritesActionsPresenter_Factory(
        apiRequestServiceProvider, sharedPreferencesManagerProvider);
  }

  public static FavoritesActionsPresenter newInstance(
      ApiRequestService apiRequestService, SharedPreferencesManager sharedPreferencesManager) {
    return new FavoritesActionsPresenter(apiRequestService, sharedPreferencesManager);
  }
}
