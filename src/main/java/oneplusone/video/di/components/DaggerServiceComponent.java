/*
 * Injects the FCM service with a device-registration presenter built from the API service and
 * shared preferences that ApplicationComponent exposes. The Builder must receive an
 * ApplicationComponent before build(). No value is cached, so each inject call builds a fresh
 * presenter.
 */
package oneplusone.video.di.components;

import dagger.internal.Preconditions;

import oneplusone.video.presenter.DeviceRegisterPresenter;
import oneplusone.video.services.OnePlusOneVideoFCMService;
import oneplusone.video.services.OnePlusOneVideoFCMService_MembersInjector;

@SuppressWarnings("unchecked")
public final class DaggerServiceComponent implements ServiceComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerServiceComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Unscoped, so every call creates a new presenter; a null from either parent getter fails with
   * NullPointerException.
   */
  private DeviceRegisterPresenter deviceRegisterPresenter() {
    return new DeviceRegisterPresenter(Preconditions.checkNotNullFromComponent(
        applicationComponent.apiRequestService()), Preconditions.checkNotNullFromComponent(
        applicationComponent.sharedPreferences()));
  }

  @Override
  public void inject(OnePlusOneVideoFCMService service) {
    injectOnePlusOneVideoFCMService(service);
  }

  private OnePlusOneVideoFCMService injectOnePlusOneVideoFCMService(
      OnePlusOneVideoFCMService instance) {
    OnePlusOneVideoFCMService_MembersInjector.injectDeviceRegisterPresenter(instance, deviceRegisterPresenter());
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ServiceComponent build() {
      // Throws IllegalStateException if applicationComponent(...) was never called.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerServiceComponent(applicationComponent);
    }
  }
}
