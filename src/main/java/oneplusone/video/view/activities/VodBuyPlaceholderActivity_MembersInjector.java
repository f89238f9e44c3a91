/*
 * Dagger MembersInjector that fills the four @Inject fields of VodBuyPlaceholderActivity from
 * providers. Each injectMembers call asks every provider for an instance and writes it straight
 * into the matching package-private field.
 */
package oneplusone.video.view.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.presenter.PurchaseConditionsPresenter;
import oneplusone.video.presenter.PurchasesMechanismPresenter;
import oneplusone.video.presenter.VideoPlayerBlocksPresenter;
import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class VodBuyPlaceholderActivity_MembersInjector implements MembersInjector<VodBuyPlaceholderActivity> {
  /**
   * Providers are kept and queried on each injectMembers call, not at construction, so whether the
   * same object comes back depends on each provider's scope.
   */
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<PurchaseConditionsPresenter> purchaseConditionsPresenterProvider;

  private final Provider<VideoPlayerBlocksPresenter> videoPlayerBlocksPresenterProvider;

  private final Provider<PurchasesMechanismPresenter> purchasesMechanismPresenterProvider;

  public VodBuyPlaceholderActivity_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<PurchaseConditionsPresenter> purchaseConditionsPresenterProvider,
      Provider<VideoPlayerBlocksPresenter> videoPlayerBlocksPresenterProvider,
      Provider<PurchasesMechanismPresenter> purchasesMechanismPresenterProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.purchaseConditionsPresenterProvider = purchaseConditionsPresenterProvider;
    this.videoPlayerBlocksPresenterProvider = videoPlayerBlocksPresenterProvider;
    this.purchasesMechanismPresenterProvider = purchasesMechanismPresenterProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<VodBuyPlaceholderActivity> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<PurchaseConditionsPresenter> purchaseConditionsPresenterProvider,
      Provider<VideoPlayerBlocksPresenter> videoPlayerBlocksPresenterProvider,
      Provider<PurchasesMechanismPresenter> purchasesMechanismPresenterProvider) {
    return new VodBuyPlaceholderActivity_MembersInjector(sharedPreferencesManagerProvider, purchaseConditionsPresenterProvider, videoPlayerBlocksPresenterProvider, purchasesMechanismPresenterProvider);
  }

  /**
   * Fields are written in a fixed order: preferences manager, then the conditions, blocks and
   * mechanism presenters. The activity's onCreate calls setView on all three presenters, so
   * injection must finish before that point.
   */
  @Override
  public void injectMembers(VodBuyPlaceholderActivity instance) {
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectPurchaseConditionsPresenter(instance, purchaseConditionsPresenterProvider.get());
    injectVideoPlayerBlocksPresenter(instance, videoPlayerBlocksPresenterProvider.get());
    injectPurchasesMechanismPresenter(instance, purchasesMechanismPresenterProvider.get());
  }

  /**
   * Each static injector assigns one field directly, which works because the fields are
   * package-private in the same package; each can also be called on its own.
   */
  public static void injectSharedPreferencesManager(VodBuyPlaceholderActivity instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectPurchaseConditionsPresenter(VodBuyPlaceholderActivity instance,
      PurchaseConditionsPresenter purchaseConditionsPresenter) {
    instance.purchaseConditionsPresenter = purchaseConditionsPresenter;
  }

  public static void injectVideoPlayerBlocksPresenter(VodBuyPlaceholderActivity instance,
      VideoPlayerBlocksPresenter videoPlayerBlocksPresenter) {
    instance.videoPlayerBlocksPresenter = videoPlayerBlocksPresenter;
  }

  public static void injectPurchasesMechanismPresenter(VodBuyPlaceholderActivity instance,
      PurchasesMechanismPresenter purchasesMechanismPresenter) {
    instance.purchasesMechanismPresenter = purchasesMechanismPresenter;
  }
}
