/*
 * Fills the fragment's two @Inject fields from providers. On each call, injectMembers asks every
 * provider for a value and assigns it through the matching static setter, the preferences manager
 * first and the presenter second. The static setters write the package-private fields directly, so
 * they also work on an instance that did not go through injectMembers.
 */
package oneplusone.video.view.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.presenter.AuthRegistrationPresenter;
import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<AuthRegistrationPresenter> authRegistrationPresenterProvider;

  public LoginFragment_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<AuthRegistrationPresenter> authRegistrationPresenterProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.authRegistrationPresenterProvider = authRegistrationPresenterProvider;
  }

  /**
   * Only wraps the constructor, keeping the two providers in the order given.
   */
  public static MembersInjector<LoginFragment> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<AuthRegistrationPresenter> authRegistrationPresenterProvider) {
    return new LoginFragment_MembersInjector(
        sharedPreferencesManagerProvider, authRegistrationPresenterProvider);
  }

  /**
   * Each call pulls a value from both providers; whether that object is shared or new depends on
   * how the providers are bound.
   */
  @Override
  public void injectMembers(LoginFragment instance) {
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectAuthRegistrationPresenter(instance, authRegistrationPresenterProvider.get());
  }

  public static void injectSharedPreferencesManager(
      LoginFragment instance, SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectAuthRegistrationPresenter(
      LoginFragment instance,
      AuthRegistrationPresenter authRegistrationPresenter) {
    instance.authRegistrationPresenter = authRegistrationPresenter;
  }
}
