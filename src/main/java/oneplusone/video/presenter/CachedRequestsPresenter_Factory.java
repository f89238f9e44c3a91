/*
 * Dagger factory for CachedRequestsPresenter. It stores providers for the context, the preferences
 * manager and the API service. Each get() takes a value from all three and passes them to
 * newInstance, so every call yields a new presenter. This factory keeps no instance, so any
 * sharing under ScreenScope has to come from whatever wraps it.
 */
package oneplusone.video.presenter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class CachedRequestsPresenter_Factory implements Factory<CachedRequestsPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<ApiRequestService> apiRequestServiceProvider;

  public CachedRequestsPresenter_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<ApiRequestService> apiRequestServiceProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.apiRequestServiceProvider = apiRequestServiceProvider;
  }

  @Override
  public CachedRequestsPresenter get() {
    // Same order as the constructor: context, preferences, then the API service.
    return newInstance(contextProvider.get(), sharedPreferencesManagerProvider.get(), apiRequestServiceProvider.get());
  }

  /**
   * Does the same as the constructor: it only stores the three providers and calls none of them.
   */
  public static CachedRequestsPresenter_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<ApiRequestService> apiRequestServiceProvider) {
    return new CachedRequestsPresenter_Factory(contextProvider, sharedPreferencesManagerProvider, apiRequestServiceProvider);
  }

  /**
   * Builds a presenter directly from objects already in hand, without going through any provider.
   */
  public static CachedRequestsPresenter newInstance(Context context,
      SharedPreferencesManager sharedPreferencesManager, ApiRequestService apiRequestService) {
    return new CachedRequestsPresenter(context, sharedPreferencesManager, apiRequestService);
  }
}
