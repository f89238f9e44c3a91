/*
 * Dagger Factory that builds a new ProjectQuestionsPresenter, pulling one ApiRequestService and
 * one SharedPreferencesManager from its two providers on each call to get().
 */
package oneplusone.video.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class ProjectQuestionsPresenter_Factory implements Factory<ProjectQuestionsPresenter> {
  private final Provider<ApiRequestService> apiRequestServiceProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public ProjectQuestionsPresenter_Factory(
      Provider<ApiRequestService> apiRequestServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.apiRequestServiceProvider = apiRequestServiceProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  /**
   * Asks both providers again on every call, so each presenter gets whatever instances the
   * providers' own scoping returns.
   */
  @Override
  public ProjectQuestionsPresenter get() {
    return newInstance(apiRequestServiceProvider.get(), sharedPreferencesManagerProvider.get());
  }

  /**
   * Static entry point used by the component to wrap the two providers in a factory.
   */
  public static ProjectQuestionsPresenter_Factory create(
      Provider<ApiRequestService> apiRequestServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new ProjectQuestionsPresenter_Factory(
        apiRequestServiceProvider, sharedPreferencesManagerProvider);
  }

  /**
   * Builds a presenter straight from concrete dependencies, without going through providers.
   */
  public static ProjectQuestionsPresenter newInstance(
      ApiRequestService apiRequestService, SharedPreferencesManager sharedPreferencesManager) {
    return new ProjectQuestionsPresenter(apiRequestService, sharedPreferencesManager);
  }
}
