/*
 * Builds SubscriptionsMechanismPresenter instances for Dagger, passing the context, the
 * preferences manager and the request service from their providers in the constructor's order.
 */
package oneplusone.video.presenter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class SubscriptionsMechanismPresenter_Factory implements Factory<SubscriptionsMechanismPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<ApiRequestService> apiRequestServiceProvider;

  public SubscriptionsMechanismPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<ApiRequestService> apiRequestServiceProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.apiRequestServiceProvider = apiRequestServiceProvider;
  }

  @Override
  public SubscriptionsMechanismPresenter get() {
    // Each call asks every provider again, and each new presenter builds its own billing client in
    // its constructor.
    return newInstance(
        contextProvider.get(),
        sharedPreferencesManagerProvider.get(),
        apiRequestServiceProvider.get());
  }

  /**
   * Stores the providers only; no presenter or billing client exists until get runs.
   */
  public static SubscriptionsMechanismPresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<ApiRequestService> apiRequestServiceProvider) {
    return new SubscriptionsMechanismPresenter_Factory(
        contextProvider, sharedPreferencesManagerProvider, apiRequestServiceProvider);
  }

  /**
   * Skips the providers and calls the constructor with parts the caller already has.
   */
  public static SubscriptionsMechanismPresenter newInstance(
      Context context,
      SharedPreferencesManager sharedPreferencesManager,
      ApiRequestService apiRequestService) {
    return new SubscriptionsMechanismPresenter(context, sharedPreferencesManager, apiRequestService);
  }
}
