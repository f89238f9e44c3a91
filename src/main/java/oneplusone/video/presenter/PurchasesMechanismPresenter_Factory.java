/*
 * Builds PurchasesMechanismPresenter objects for Dagger from three providers: a Context, a
 * SharedPreferencesManager and an ApiRequestService. The static create wraps the providers in a
 * factory whose get resolves them on each call. newInstance instead takes values already in hand
 * and calls the constructor directly.
 */
package oneplusone.video.presenter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class PurchasesMechanismPresenter_Factory implements Factory<PurchasesMechanismPresenter> {
  /**
   * The provider is kept unresolved, so each get call asks it again. The order of the three
   * providers matches the presenter constructor's parameter order.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<ApiRequestService> apiRequestServiceProvider;

  public PurchasesMechanismPresenter_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<ApiRequestService> apiRequestServiceProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.apiRequestServiceProvider = apiRequestServiceProvider;
  }

  @Override
  public PurchasesMechanismPresenter get() {
    // Every call builds a new presenter. Whether presenters share the three dependencies depends
    // on the providers passed in.
    return newInstance(contextProvider.get(), sharedPreferencesManagerProvider.get(), apiRequestServiceProvider.get());
  }

  public static PurchasesMechanismPresenter_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<ApiRequestService> apiRequestServiceProvider) {
    return new PurchasesMechanismPresenter_Factory(contextProvider, sharedPreferencesManagerProvider, apiRequestServiceProvider);
  }

  public static PurchasesMechanismPresenter newInstance(Context context,
      SharedPreferencesManager sharedPreferencesManager, ApiRequestService apiRequestService) {
    return new PurchasesMechanismPresenter(context, sharedPreferencesManager, apiRequestService);
  }
}
