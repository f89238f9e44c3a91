/*
 * Dagger Factory for SurveyPresenter. Each get() takes an ApiRequestService and a
 * SharedPreferencesManager from its providers and constructs a new presenter through newInstance.
 * The static create and newInstance build the factory or a presenter directly, without going
 * through get().
 */
package oneplusone.video.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class SurveyPresenter_Factory implements Factory<SurveyPresenter> {
  private final Provider<ApiRequestService> apiRequestServiceProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public SurveyPresenter_Factory(Provider<ApiRequestService> apiRequestServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.apiRequestServiceProvider = apiRequestServiceProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public SurveyPresenter get() {
    // Both providers are consulted on each call, so the instances passed depend on how those
    // providers are bound.
    return newInstance(apiRequestServiceProvider.get(), sharedPreferencesManagerProvider.get());
  }

  public static SurveyPresenter_Factory create(
      Provider<ApiRequestService> apiRequestServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new SurveyPresenter_Factory(apiRequestServiceProvider, sharedPreferencesManagerProvider);
  }

  public static SurveyPresenter newInstance(ApiRequestService apiRequestService,
      SharedPreferencesManager sharedPreferencesManager) {
    return new SurveyPresenter(apiRequestService, sharedPreferencesManager);
  }
}
