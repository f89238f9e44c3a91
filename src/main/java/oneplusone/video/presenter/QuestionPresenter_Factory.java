/*
 * Supplies QuestionPresenter instances from an ApiRequestService provider and a
 * SharedPreferencesManager provider, either through create and get or directly through
 * newInstance.
 */
package oneplusone.video.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class QuestionPresenter_Factory implements Factory<QuestionPresenter> {
  /**
   * Providers are stored rather than their values, so each get call resolves both again.
   */
  private final Provider<ApiRequestService> apiRequestServiceProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public QuestionPresenter_Factory(Provider<ApiRequestService> apiRequestServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.apiRequestServiceProvider = apiRequestServiceProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public QuestionPresenter get() {
    // Resolves both providers and builds a fresh presenter. The preferences manager is passed
    // through even though the presenter does not keep it.
    return newInstance(apiRequestServiceProvider.get(), sharedPreferencesManagerProvider.get());
  }

  public static QuestionPresenter_Factory create(
      Provider<ApiRequestService> apiRequestServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new QuestionPresenter_Factory(apiRequestServiceProvider, sharedPreferencesManagerProvider);
  }

  /**
   * Calls the constructor directly with values already resolved, bypassing the providers.
   */
  public static QuestionPresenter newInstance(ApiRequestService apiRequestService,
      SharedPreferencesManager sharedPreferencesManager) {
    return new QuestionPresenter(apiRequestService, sharedPreferencesManager);
  }
}
