/*
 * Supplies PopupPresenter instances for Dagger. get() reads one value from each provider and
 * builds a new presenter through newInstance. create() only stores the providers. The presenter
 * loads the seen popup ids from the preferences manager in its constructor, so each instance
 * starts with whatever set is stored at that moment.
 */
package oneplusone.video.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class PopupPresenter_Factory implements Factory<PopupPresenter> {
  private final Provider<ApiRequestService> apiRequestServiceProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public PopupPresenter_Factory(
      Provider<ApiRequestService> apiRequestServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.apiRequestServiceProvider = apiRequestServiceProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public PopupPresenter get() {
    // The order follows the constructor: API service, then preferences manager.
    return newInstance(apiRequestServiceProvider.get(), sharedPreferencesManagerProvider.get());
  }

  public static PopupPresenter_Factory create(
      Provider<ApiRequestService> apiRequestServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new PopupPresenter_Factory(apiRequestServiceProvider, sharedPreferencesManagerProvider);
  }

  public static PopupPresenter newInstance(ApiRequestService apiRequestService,
      SharedPreferencesManager sharedPreferencesManager) {
    return new PopupPresenter(apiRequestService, sharedPreferencesManager);
  }
}
