/*
 * Builds ContentBlocksPresenter for dependency injection from a request service provider and a
 * preferences manager provider. get resolves both providers on every call and passes the results
 * to newInstance, which only calls the constructor. create just stores the providers, so no
 * dependency is resolved until get runs.
 */
package oneplusone.video.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class ContentBlocksPresenter_Factory implements Factory<ContentBlocksPresenter> {
  /**
   * Asked again on each get, so every presenter receives whatever instance the provider hands out
   * at that moment.
   */
  private final Provider<ApiRequestService> apiRequestServiceProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public ContentBlocksPresenter_Factory(
      Provider<ApiRequestService> apiRequestServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.apiRequestServiceProvider = apiRequestServiceProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public ContentBlocksPresenter get() {
    return newInstance(
        apiRequestServiceProvider.get(), sharedPreferencesManagerProvider.get());
  }

  public static ContentBlocksPresenter_Factory create(
      Provider<ApiRequestService> apiRequestServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new ContentBlocksPresenter_Factory(
        apiRequestServiceProvider, sharedPreferencesManagerProvider);
  }

  public static ContentBlocksPresenter newInstance(
      ApiRequestService apiRequestService, SharedPreferencesManager sharedPreferencesManager) {
    return new ContentBlocksPresenter(apiRequestService, sharedPreferencesManager);
  }
}
