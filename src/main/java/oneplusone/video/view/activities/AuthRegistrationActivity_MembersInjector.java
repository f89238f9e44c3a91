/*
 * Fills the three injected fields of AuthRegistrationActivity from providers: a preferences
 * manager and two presenters. injectMembers asks each provider for a value in a fixed order and
 * writes it straight into the activity's field, so those fields must be visible within this
 * package. The static inject methods perform the same single field writes and can be used without
 * an instance of this class. No instance is cached here.
 */
package oneplusone.video.view.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.presenter.AuthRegistrationPresenter;
import oneplusone.video.presenter.SubscriptionsMechanismPresenter;
import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class AuthRegistrationActivity_MembersInjector implements MembersInjector<AuthRegistrationActivity> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<AuthRegistrationPresenter> authRegistrationPresenterProvider;

  private final Provider<SubscriptionsMechanismPresenter> subscriptionsMechanismPresenterProvider;

  public AuthRegistrationActivity_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<AuthRegistrationPresenter> authRegistrationPresenterProvider,
      Provider<SubscriptionsMechanismPresenter> subscriptionsMechanismPresenterProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.authRegistrationPresenterProvider = authRegistrationPresenterProvider;
    this.subscriptionsMechanismPresenterProvider = subscriptionsMechanismPresenterProvider;
  }

  /**
   * Used in place of the constructor. It only keeps the providers and asks none of them for a
   * value until injectMembers runs.
   */
  public static MembersInjector<AuthRegistrationActivity> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<AuthRegistrationPresenter> authRegistrationPresenterProvider,
      Provider<SubscriptionsMechanismPresenter> subscriptionsMechanismPresenterProvider) {
    return new AuthRegistrationActivity_MembersInjector(sharedPreferencesManagerProvider, authRegistrationPresenterProvider, subscriptionsMechanismPresenterProvider);
  }

  @Override
  public void injectMembers(AuthRegistrationActivity instance) {
    // Each get may return a new object or a shared one, depending on the provider's scope, so two
    // activities are not guaranteed the same manager or presenters.
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectAuthRegistrationPresenter(instance, authRegistrationPresenterProvider.get());
    injectSubscriptionsMechanismPresenter(instance, subscriptionsMechanismPresenterProvider.get());
  }

  /**
   * Plain field write with no null check. A null argument simply leaves the field null.
   */
  public static void injectSharedPreferencesManager(AuthRegistrationActivity instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectAuthRegistrationPresenter(AuthRegistrationActivity instance,
      AuthRegistrationPresenter authRegistrationPresenter) {
    instance.authRegistrationPresenter = authRegistrationPresenter;
  }

  public static void injectSubscriptionsMechanismPresenter(AuthRegistrationActivity instance,
      SubscriptionsMechanismPresenter subscriptionsMechanismPresenter) {
    instance.subscriptionsMechanismPresenter = subscriptionsMechanismPresenter;
  }
}
