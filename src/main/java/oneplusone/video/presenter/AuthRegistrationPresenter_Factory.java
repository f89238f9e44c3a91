/*
 * Builds AuthRegistrationPresenter for Dagger from providers of the API service and the
 * preferences manager. create() only stores the providers and resolves nothing. get() asks both
 * providers each time and hands the results to newInstance(), which calls the injected
 * constructor.
 */
package oneplusone.video.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.managers.SharedPreferencesManager;

/**
 * Dagger factory for AuthRegistrationPresenter. The presenter is unscoped, so each get() gives the
 * caller its own instance.
 */
public final class AuthRegistrationPresenter_Factory implements Factory<AuthRegistrationPresenter> {
  private final Provider<ApiRequestService> apiRequestServiceProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  /**
   * Neither provider is called here. The dependencies are resolved only when get() runs.
   */
  public AuthRegistrationPresenter_Factory(
      Provider<ApiRequestService> apiRequestServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.apiRequestServiceProvider = apiRequestServiceProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public AuthRegistrationPresenter get() {
    // The presenter's constructor reads the language from the preferences manager straight away.
    // So the manager this provider returns must already be usable when get() runs.
    return newInstance(apiRequestServiceProvider.get(), sharedPreferencesManagerProvider.get());
  }

  public static AuthRegistrationPresenter_Factory create(
      Provider<ApiRequestService> apiRequestServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new AuthRegistrationPresenter_Factory(
        apiRequestServiceProvider, sharedPreferencesManagerProvider);
  }

  public static AuthRegistrationPresenter newInstance(ApiRequestService apiRequestService,
      SharedPreferencesManager sharedPreferencesManager) {
    return new AuthRegistrationPresenter(apiRequestService, sharedPreferencesManager);
  }
}
