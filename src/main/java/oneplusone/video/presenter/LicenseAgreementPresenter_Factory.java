/*
 * Builds LicenseAgreementPresenter for the dependency injector from providers of the API service
 * and preferences, passed in the constructor's order: API service first.
 */
package oneplusone.video.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class LicenseAgreementPresenter_Factory implements Factory<LicenseAgreementPresenter> {
  private final Provider<ApiRequestService> apiRequestServiceProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public LicenseAgreementPresenter_Factory(
      Provider<ApiRequestService> apiRequestServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.apiRequestServiceProvider = apiRequestServiceProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  /**
   * Each call reads both providers again and returns a new presenter; no instance is cached here.
   */
  @Override
  public LicenseAgreementPresenter get() {
    return newInstance(
        apiRequestServiceProvider.get(), sharedPreferencesManagerProvider.get());
  }

  /**
   * Stores the providers only; they are not read until get() is called.
   */
  public static LicenseAgreementPresenter_Factory create(
      Provider<ApiRequestService> apiRequestServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new LicenseAgreementPresenter_Factory(
        apiRequestServiceProvider, sharedPreferencesManagerProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies; get() delegates here
   * too.
   */
  public static LicenseAgreementPresenter newInstance(
      ApiRequestService apiRequestService, SharedPreferencesManager sharedPreferencesManager) {
    return new LicenseAgreementPresenter(apiRequestService, sharedPreferencesManager);
  }
}
