/*
 * Fills the three injectable fields of a PurchaseConditionsActivity from Dagger providers: a
 * conditions presenter, a shared-preferences manager and a purchases-mechanism presenter. The
 * constructor or create stores one Provider per field, and injectMembers calls get on each in a
 * fixed order and writes the result through a static setter. The static setters can also be called
 * directly to assign one field with an object the caller already has. Because providers rather
 * than values are held, each injectMembers call asks the providers again.
 */
package oneplusone.video.view.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.presenter.PurchaseConditionsPresenter;
import oneplusone.video.presenter.PurchasesMechanismPresenter;
import oneplusone.video.utils.managers.SharedPreferencesManager;

@SuppressWarnings("WeakerAccess")
public final class PurchaseConditionsActivity_MembersInjector implements MembersInjector<PurchaseConditionsActivity> {
  /**
   * Source of the presenter written to purchaseConditionsPresenter; get is called once per
   * injectMembers call.
   */
  private final Provider<PurchaseConditionsPresenter> purchaseConditionsPresenterProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<PurchasesMechanismPresenter> purchasesMechanismPresenterProvider;

  public PurchaseConditionsActivity_MembersInjector(
      Provider<PurchaseConditionsPresenter> purchaseConditionsPresenterProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<PurchasesMechanismPresenter> purchasesMechanismPresenterProvider) {
    this.purchaseConditionsPresenterProvider = purchaseConditionsPresenterProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.purchasesMechanismPresenterProvider = purchasesMechanismPresenterProvider;
  }

  @Override
  public void injectMembers(final PurchaseConditionsActivity instance) {
    // Each provider's get runs here, at injection time, not when the injector is built, and the
    // three fields are assigned in this order.
    injectPurchaseConditionsPresenter(instance, purchaseConditionsPresenterProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectPurchasesMechanismPresenter(instance, purchasesMechanismPresenterProvider.get());
  }

  /**
   * Static factory with the same effect as the constructor; the result is typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<PurchaseConditionsActivity> create(
      Provider<PurchaseConditionsPresenter> purchaseConditionsPresenterProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<PurchasesMechanismPresenter> purchasesMechanismPresenterProvider) {
    return new PurchaseConditionsActivity_MembersInjector(purchaseConditionsPresenterProvider, sharedPreferencesManagerProvider, purchasesMechanismPresenterProvider);
  }

  /**
   * Writes straight into the activity's field, so that field must be visible from this package,
   * not private.
   */
  public static void injectPurchaseConditionsPresenter(
      PurchaseConditionsActivity instance, PurchaseConditionsPresenter purchaseConditionsPresenter) {
    instance.purchaseConditionsPresenter = purchaseConditionsPresenter;
  }

  public static void injectSharedPreferencesManager(
      PurchaseConditionsActivity instance, SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectPurchasesMechanismPresenter(
      PurchaseConditionsActivity instance,
      PurchasesMechanismPresenter purchasesMechanismPresenter) {
    instance.purchasesMechanismPresenter = purchasesMechanismPresenter;
  }
}
