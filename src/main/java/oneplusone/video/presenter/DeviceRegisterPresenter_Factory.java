/*
 * Builds DeviceRegisterPresenter for dependency injection from a request service provider and a
 * preferences manager provider. get resolves both providers each time it is called and passes the
 * results to newInstance, which does nothing but call the constructor. create only stores the
 * providers, so no dependency is resolved before the first get.
 */
package oneplusone.video.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class DeviceRegisterPresenter_Factory implements Factory<DeviceRegisterPresenter> {
  /**
   * Resolved on each get, so two presenters may receive different service instances if the
   * provider hands out new ones.
   */
  private final Provider<ApiRequestService> apiRequestServiceProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public DeviceRegisterPresenter_Factory(
      Provider<ApiRequestService> apiRequestServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.apiRequestServiceProvider = apiRequestServiceProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public DeviceRegisterPresenter get() {
    return newInstance(
        apiRequestServiceProvider.get(), sharedPreferencesManagerProvider.get());
  }

  public static DeviceRegisterPresenter_Factory create(
      Provider<ApiRequestService> apiRequestServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new DeviceRegisterPresenter_Factory(
        apiRequestServiceProvider, sharedPreferencesManagerProvider);
  }

  public static DeviceRegisterPresenter newInstance(
      ApiRequestService apiRequestService, SharedPreferencesManager sharedPreferencesManager) {
    return new DeviceRegisterPresenter(apiRequestService, sharedPreferencesManager);
  }
}
