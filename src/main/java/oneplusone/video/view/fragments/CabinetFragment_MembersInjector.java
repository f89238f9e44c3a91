/*
 * Fills the two injected fields of a CabinetFragment, the preferences manager and the restore
 * presenter, from providers held since construction. injectMembers asks each provider for a value
 * on every call, preferences first, and passes it to a static setter that writes the field
 * directly. The static setters can also be called alone with ready values, and create is a factory
 * equal to the constructor.
 */
package oneplusone.video.view.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.presenter.RestorePresenter;
import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class CabinetFragment_MembersInjector implements MembersInjector<CabinetFragment> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<RestorePresenter> restorePresenterProvider;

  public CabinetFragment_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<RestorePresenter> restorePresenterProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.restorePresenterProvider = restorePresenterProvider;
  }

  public static MembersInjector<CabinetFragment> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<RestorePresenter> restorePresenterProvider) {
    return new CabinetFragment_MembersInjector(sharedPreferencesManagerProvider, restorePresenterProvider);
  }

  @Override
  public void injectMembers(CabinetFragment instance) {
    // Each call takes a new value from each provider, so whether two fragments share one instance
    // depends on how the providers are scoped.
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectRestorePresenter(instance, restorePresenterProvider.get());
  }

  public static void injectSharedPreferencesManager(CabinetFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectRestorePresenter(CabinetFragment instance,
      RestorePresenter restorePresenter) {
    instance.restorePresenter = restorePresenter;
  }
}
