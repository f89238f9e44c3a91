/*
 * Dagger members injector for the push service. It keeps a provider of DeviceRegisterPresenter. On
 * each injectMembers call it takes one presenter from that provider and writes it into the service
 * through the static injectDeviceRegisterPresenter.
 */
package oneplusone.video.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.presenter.DeviceRegisterPresenter;

/**
 * Assigns the service's device registration presenter. The field is package-private so this
 * class, in the same package, can set it directly.
 */
public final class OnePlusOneVideoFCMService_MembersInjector implements MembersInjector<OnePlusOneVideoFCMService> {
  private final Provider<DeviceRegisterPresenter> deviceRegisterPresenterProvider;

  public OnePlusOneVideoFCMService_MembersInjector(
      Provider<DeviceRegisterPresenter> deviceRegisterPresenterProvider) {
    this.deviceRegisterPresenterProvider = deviceRegisterPresenterProvider;
  }

  public static MembersInjector<OnePlusOneVideoFCMService> create(
      Provider<DeviceRegisterPresenter> deviceRegisterPresenterProvider) {
    return new OnePlusOneVideoFCMService_MembersInjector(deviceRegisterPresenterProvider);
  }

  @Override
  public void injectMembers(OnePlusOneVideoFCMService instance) {
    // Calls get() once per injection, so whether services share a presenter depends on the
    // provider's scoping.
    injectDeviceRegisterPresenter(instance, deviceRegisterPresenterProvider.get());
  }

  public static void injectDeviceRegisterPresenter(OnePlusOneVideoFCMService instance,
      DeviceRegisterPresenter deviceRegisterPresenter) {
    instance.deviceRegisterPresenter = deviceRegisterPresenter;
  }
}
