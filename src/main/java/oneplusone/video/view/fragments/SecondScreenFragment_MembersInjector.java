/*
 * Fills the fragment's two @Inject fields. injectMembers takes one instance from each provider and
 * assigns it through the static helpers, which write the package-visible fields directly.
 */
package oneplusone.video.view.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.presenter.SecondScreenPresenter;
import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class SecondScreenFragment_MembersInjector implements MembersInjector<SecondScreenFragment> {
  private final Provider<SecondScreenPresenter> secondScreenPresenterProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public SecondScreenFragment_MembersInjector(
      Provider<SecondScreenPresenter> secondScreenPresenterProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.secondScreenPresenterProvider = secondScreenPresenterProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<SecondScreenFragment> create(
      Provider<SecondScreenPresenter> secondScreenPresenterProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new SecondScreenFragment_MembersInjector(secondScreenPresenterProvider, sharedPreferencesManagerProvider);
  }

  /**
   * get() is called on every injection, so the provider's scope decides whether fragments share a
   * presenter.
   */
  @Override
  public void injectMembers(SecondScreenFragment instance) {
    injectSecondScreenPresenter(instance, secondScreenPresenterProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  public static void injectSecondScreenPresenter(SecondScreenFragment instance,
      SecondScreenPresenter secondScreenPresenter) {
    // Writing the field directly needs it to be non-private and in the same package as this class.
    instance.secondScreenPresenter = secondScreenPresenter;
  }

  public static void injectSharedPreferencesManager(SecondScreenFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
