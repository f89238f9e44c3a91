/*
 * Builds MainActivityPresenter for the dependency injector from providers of the API service and
 * preferences, supplied to the constructor in that order.
 */
package oneplusone.video.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class MainActivityPresenter_Factory implements Factory<MainActivityPresenter> {
  private final Provider<ApiRequestService> apiRequestServiceProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public MainActivityPresenter_Factory(
      Provider<ApiRequestService> apiRequestServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.apiRequestServiceProvider = apiRequestServiceProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  /**
   * Each call reads both providers and constructs a new presenter; this factory holds no instance.
   */
  @Override
  public MainActivityPresenter get() {
    return newInstance(
        apiRequestServiceProvider.get(), sharedPreferencesManagerProvider.get());
  }

  /**
   * Only stores the providers; resolution is deferred until get() is called.
   */
  public static MainActivityPresenter_Factory create(
      Provider<ApiRequestService> apiRequestServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new MainActivityPresenter_Factory(
        apiRequestServiceProvider, sharedPreferencesManagerProvider);
  }

  /**
   * Constructs the presenter directly from ready dependencies; get() also uses this path.
   */
  public static MainActivityPresenter newInstance(
      ApiRequestService apiRequestService, SharedPreferencesManager sharedPreferencesManager) {
    return new MainActivityPresenter(apiRequestService, sharedPreferencesManager);
  }
}
