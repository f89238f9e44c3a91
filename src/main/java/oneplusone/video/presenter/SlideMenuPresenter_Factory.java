/*
 * Builds SlideMenuPresenter instances for Dagger from three providers, passing the request
 * service, the preferences manager and the context in the order the presenter's constructor
 * expects.
 */
package oneplusone.video.presenter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class SlideMenuPresenter_Factory implements Factory<SlideMenuPresenter> {
  private final Provider<ApiRequestService> apiRequestServiceProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<Context> contextProvider;

  public SlideMenuPresenter_Factory(
      Provider<ApiRequestService> apiRequestServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<Context> contextProvider) {
    this.apiRequestServiceProvider = apiRequestServiceProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SlideMenuPresenter get() {
    // Asks each provider again on every call, so whether the parts are shared depends on how those
    // providers are bound.
    return newInstance(
        apiRequestServiceProvider.get(),
        sharedPreferencesManagerProvider.get(),
        contextProvider.get());
  }

  /**
   * Wraps the providers without calling them; nothing is built until get runs.
   */
  public static SlideMenuPresenter_Factory create(
      Provider<ApiRequestService> apiRequestServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<Context> contextProvider) {
    return new SlideMenuPresenter_Factory(
        apiRequestServiceProvider, sharedPreferencesManagerProvider, contextProvider);
  }

  /**
   * Calls the constructor directly, for callers that already hold the three parts.
   */
  public static SlideMenuPresenter newInstance(
      ApiRequestService apiRequestService,
      SharedPreferencesManager sharedPreferencesManager,
      Context context) {
    return new SlideMenuPresenter(apiRequestService, sharedPreferencesManager, context);
  }
}
