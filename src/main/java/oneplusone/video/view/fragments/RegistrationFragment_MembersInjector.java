/*
 * Fills RegistrationFragment's two @Inject fields from providers. On each call, injectMembers asks
 * every provider for a value and assigns it through the matching static setter, the preferences
 * manager first and the presenter second. The static setters write the package-private fields
 * directly, so they can also fill an instance that did not go through injectMembers.
 */
package oneplusone.video.view.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.presenter.AuthRegistrationPresenter;
import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class RegistrationFragment_MembersInjector
    implements MembersInjector<RegistrationFragment> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<AuthRegistrationPresenter> authRegistrationPresenterProvider;

  public RegistrationFragment_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<AuthRegistrationPresenter> authRegistrationPresenterProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.authRegistrationPresenterProvider = authRegistrationPresenterProvider;
  }

  /**
   * Only wraps the constructor, keeping the two providers in the order given.
   */
  public static MembersInjector<RegistrationFragment> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<AuthRegistrationPresenter> authRegistrationPresenterProvider) {
    return new RegistrationFragment_MembersInjector(
        sharedPreferencesManagerProvider, authRegistrationPresenterProvider);
  }

  /**
   * Each call pulls a value from both providers; whether that object is shared or new depends on
   * how the providers are bound.
   */
  @Override
  public void injectMembers(RegistrationFragment instance) {
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectAuthRegistrationPresenter(instance, authRegistrationPresenterProvider.get());
  }

  public static void injectSharedPreferencesManager(
      RegistrationFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectAuthRegistrationPresenter(
      RegistrationFragment instance,
      AuthRegistrationPresenter authRegistrationPresenter) {
    instance.authRegistrationPresenter = authRegistrationPresenter;
  }
}
