/*
 * Fills the activity's two injected fields from their providers. injectMembers takes one value
 * from each provider per call, presenter first and then preferences manager, and passes them to
 * the static setters. Those setters can also be called directly with ready values. Because the
 * fields are written directly, they must stay non-private and in this package.
 */
package oneplusone.video.view.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.presenter.SecondScreenListPresenter;
import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class SecondScreenActivity_MembersInjector implements MembersInjector<SecondScreenActivity> {
  private final Provider<SecondScreenListPresenter> secondScreenListPresenterProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public SecondScreenActivity_MembersInjector(
      Provider<SecondScreenListPresenter> secondScreenListPresenterProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.secondScreenListPresenterProvider = secondScreenListPresenterProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  /**
   * Static factory that does the same as the constructor, so callers can hold the MembersInjector
   * interface.
   */
  public static MembersInjector<SecondScreenActivity> create(
      Provider<SecondScreenListPresenter> secondScreenListPresenterProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new SecondScreenActivity_MembersInjector(secondScreenListPresenterProvider, sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(SecondScreenActivity instance) {
    // get() runs on each injection, so whether instances are shared depends on the provider's own
    // scope.
    injectSecondScreenListPresenter(instance, secondScreenListPresenterProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  public static void injectSecondScreenListPresenter(SecondScreenActivity instance,
      SecondScreenListPresenter secondScreenListPresenter) {
    instance.secondScreenListPresenter = secondScreenListPresenter;
  }

  public static void injectSharedPreferencesManager(SecondScreenActivity instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
