/*
 * Fills the presenter and preferences fields of a ProjectFinalActivity from six javax.inject
 * Providers, through Dagger's MembersInjector interface. The providers are captured once, by the
 * constructor or by create. Each injectMembers call then takes one value from every provider and
 * hands it to a static setter that writes the matching field. The static setters can also be
 * called on their own to set a single field.
 */
package oneplusone.video.view.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.presenter.BannerPresenter;
import oneplusone.video.presenter.ContentBlocksPresenter;
import oneplusone.video.presenter.FavoritesActionsPresenter;
import oneplusone.video.presenter.PurchaseConditionsPresenter;
import oneplusone.video.presenter.PurchasesMechanismPresenter;
import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class ProjectFinalActivity_MembersInjector implements MembersInjector<ProjectFinalActivity> {
  /**
   * Providers are held rather than values, so each injectMembers call asks them again; whether
   * that yields a fresh or a shared object is up to the provider.
   */
  private final Provider<ContentBlocksPresenter> contentBlocksPresenterProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<PurchaseConditionsPresenter> purchaseConditionsPresenterProvider;

  private final Provider<PurchasesMechanismPresenter> purchasesMechanismPresenterProvider;

  private final Provider<BannerPresenter> bannerPresenterProvider;

  private final Provider<FavoritesActionsPresenter> favoritesActionsPresenterProvider;

  public ProjectFinalActivity_MembersInjector(
      Provider<ContentBlocksPresenter> contentBlocksPresenterProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<PurchaseConditionsPresenter> purchaseConditionsPresenterProvider,
      Provider<PurchasesMechanismPresenter> purchasesMechanismPresenterProvider,
      Provider<BannerPresenter> bannerPresenterProvider,
      Provider<FavoritesActionsPresenter> favoritesActionsPresenterProvider) {
    this.contentBlocksPresenterProvider = contentBlocksPresenterProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.purchaseConditionsPresenterProvider = purchaseConditionsPresenterProvider;
    this.purchasesMechanismPresenterProvider = purchasesMechanismPresenterProvider;
    this.bannerPresenterProvider = bannerPresenterProvider;
    this.favoritesActionsPresenterProvider = favoritesActionsPresenterProvider;
  }

  /**
   * Same as calling the constructor, but it returns the interface type, so callers depend only on
   * MembersInjector.
   */
  public static MembersInjector<ProjectFinalActivity> create(
      Provider<ContentBlocksPresenter> contentBlocksPresenterProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<PurchaseConditionsPresenter> purchaseConditionsPresenterProvider,
      Provider<PurchasesMechanismPresenter> purchasesMechanismPresenterProvider,
      Provider<BannerPresenter> bannerPresenterProvider,
      Provider<FavoritesActionsPresenter> favoritesActionsPresenterProvider) {
    return new ProjectFinalActivity_MembersInjector(contentBlocksPresenterProvider, sharedPreferencesManagerProvider, purchaseConditionsPresenterProvider, purchasesMechanismPresenterProvider, bannerPresenterProvider, favoritesActionsPresenterProvider);
  }

  @Override
  public void injectMembers(ProjectFinalActivity instance) {
    // Fields are set in this fixed order, with one provider get() per field; if a provider throws,
    // the fields before it are already written and the ones after it stay unset.
    injectContentBlocksPresenter(instance, contentBlocksPresenterProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectPurchaseConditionsPresenter(instance, purchaseConditionsPresenterProvider.get());
    injectPurchasesMechanismPresenter(instance, purchasesMechanismPresenterProvider.get());
    injectBannerPresenter(instance, bannerPresenterProvider.get());
    injectFavoritesActionsPresenter(instance, favoritesActionsPresenterProvider.get());
  }

  /**
   * Writes the field directly, so ProjectFinalActivity must declare it non-private and this class
   * must stay in the same package; a null argument is stored as it is.
   */
  public static void injectContentBlocksPresenter(ProjectFinalActivity instance,
      ContentBlocksPresenter contentBlocksPresenter) {
    instance.contentBlocksPresenter = contentBlocksPresenter;
  }

  public static void injectSharedPreferencesManager(ProjectFinalActivity instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectPurchaseConditionsPresenter(ProjectFinalActivity instance,
      PurchaseConditionsPresenter purchaseConditionsPresenter) {
    instance.purchaseConditionsPresenter = purchaseConditionsPresenter;
  }

  public static void injectPurchasesMechanismPresenter(ProjectFinalActivity instance,
      PurchasesMechanismPresenter purchasesMechanismPresenter) {
    instance.purchasesMechanismPresenter = purchasesMechanismPresenter;
  }

  public static void injectBannerPresenter(ProjectFinalActivity instance,
      BannerPresenter bannerPresenter) {
    instance.bannerPresenter = bannerPresenter;
  }

  public static void injectFavoritesActionsPresenter(ProjectFinalActivity instance,
      FavoritesActionsPresenter favoritesActionsPresenter) {
    instance.favoritesActionsPresenter = favoritesActionsPresenter;
  }
}
