/*
 * Supplies SearchBlocksPresenter instances from providers of an ApiRequestService and a
 * SharedPreferencesManager, either per get call or directly through newInstance.
 */
package oneplusone.video.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class SearchBlocksPresenter_Factory implements Factory<SearchBlocksPresenter> {
  /**
   * Holding providers instead of values defers resolution until get is called, once per presenter.
   */
  private final Provider<ApiRequestService> apiRequestServiceProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public SearchBlocksPresenter_Factory(Provider<ApiRequestService> apiRequestServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.apiRequestServiceProvider = apiRequestServiceProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public SearchBlocksPresenter get() {
    // The presenter's constructor reads the preferences manager only for the language code, so a
    // presenter keeps the language set at its creation.
    return newInstance(apiRequestServiceProvider.get(), sharedPreferencesManagerProvider.get());
  }

  public static SearchBlocksPresenter_Factory create(
      Provider<ApiRequestService> apiRequestServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new SearchBlocksPresenter_Factory(apiRequestServiceProvider, sharedPreferencesManagerProvider);
  }

  /**
   * Builds a presenter from values already resolved, without touching the providers.
   */
  public static SearchBlocksPresenter newInstance(ApiRequestService apiRequestService,
      SharedPreferencesManager sharedPreferencesManager) {
    return new SearchBlocksPresenter(apiRequestService, sharedPreferencesManager);
  }
}
