/*
 * Creates RestorePresenter instances for dependency injection from providers of a Context, an
 * ApiRequestService and a SharedPreferencesManager. create wraps the providers, get resolves them
 * for each new presenter, and newInstance builds one from values already in hand.
 */
package oneplusone.video.presenter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class RestorePresenter_Factory implements Factory<RestorePresenter> {
  /**
   * The presenter builds its BillingClient from this Context, so the provider matters beyond the
   * constructor call.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ApiRequestService> apiRequestServiceProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public RestorePresenter_Factory(Provider<Context> contextProvider,
      Provider<ApiRequestService> apiRequestServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.contextProvider = contextProvider;
    this.apiRequestServiceProvider = apiRequestServiceProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public RestorePresenter get() {
    // Provider order follows the presenter constructor: Context first, then the service, then
    // preferences. Swapping two of them would not compile because their types differ.
    return newInstance(contextProvider.get(), apiRequestServiceProvider.get(), sharedPreferencesManagerProvider.get());
  }

  public static RestorePresenter_Factory create(Provider<Context> contextProvider,
      Provider<ApiRequestService> apiRequestServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new RestorePresenter_Factory(contextProvider, apiRequestServiceProvider, sharedPreferencesManagerProvider);
  }

  public static RestorePresenter newInstance(Context context, ApiRequestService apiRequestService,
      SharedPreferencesManager sharedPreferencesManager) {
    return new RestorePresenter(context, apiRequestService, sharedPreferencesManager);
  }
}
