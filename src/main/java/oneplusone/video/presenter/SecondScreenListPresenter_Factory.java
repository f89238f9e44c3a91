/*
 * Builds SecondScreenListPresenter instances from providers of an ApiRequestService and a
 * SharedPreferencesManager, through create and get or directly through newInstance.
 */
package oneplusone.video.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class SecondScreenListPresenter_Factory implements Factory<SecondScreenListPresenter> {
  /**
   * Only the providers are stored, and their values are resolved on each get call.
   */
  private final Provider<ApiRequestService> apiRequestServiceProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public SecondScreenListPresenter_Factory(
      Provider<ApiRequestService> apiRequestServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.apiRequestServiceProvider = apiRequestServiceProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public SecondScreenListPresenter get() {
    // Each new presenter reads the stored trial watch time from the resolved preferences manager
    // in its constructor, so it starts from whatever count was last saved there.
    return newInstance(apiRequestServiceProvider.get(), sharedPreferencesManagerProvider.get());
  }

  public static SecondScreenListPresenter_Factory create(
      Provider<ApiRequestService> apiRequestServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new SecondScreenListPresenter_Factory(apiRequestServiceProvider, sharedPreferencesManagerProvider);
  }

  /**
   * Builds a presenter from ready values without going through the providers.
   */
  public static SecondScreenListPresenter newInstance(ApiRequestService apiRequestService,
      SharedPreferencesManager sharedPreferencesManager) {
    return new SecondScreenListPresenter(apiRequestService, sharedPreferencesManager);
  }
}
