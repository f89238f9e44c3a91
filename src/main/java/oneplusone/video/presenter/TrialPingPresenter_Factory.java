/*
 * Dagger Factory for TrialPingPresenter, which takes only an ApiRequestService. Each get() pulls
 * one from the provider and constructs a new presenter through newInstance, while the static
 * create and newInstance are direct construction paths.
 */
package oneplusone.video.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import oneplusone.video.model.network.ApiRequestService;

public final class TrialPingPresenter_Factory implements Factory<TrialPingPresenter> {
  private final Provider<ApiRequestService> apiRequestServiceProvider;

  public TrialPingPresenter_Factory(Provider<ApiRequestService> apiRequestServiceProvider) {
    this.apiRequestServiceProvider = apiRequestServiceProvider;
  }

  @Override
  public TrialPingPresenter get() {
    return newInstance(apiRequestServiceProvider.get());
  }

  public static TrialPingPresenter_Factory create(
      Provider<ApiRequestService> apiRequestServiceProvider) {
    return new TrialPingPresenter_Factory(apiRequestServiceProvider);
  }

  public static TrialPingPresenter newInstance(ApiRequestService apiRequestService) {
    return new TrialPingPresenter(apiRequestService);
  }
}
