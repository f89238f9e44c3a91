/*
 * Dagger members injector for SubscriptionsFinalActivity. It holds providers for the subscriptions
 * presenter and the shared preferences manager. injectMembers draws one instance from each and
 * writes it straight into the activity's matching fields through the static inject methods, which
 * other generated code can also call to set a single field.
 */
package oneplusone.video.view.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.presenter.SubscriptionsMechanismPresenter;
import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class SubscriptionsFinalActivity_MembersInjector
    implements MembersInjector<SubscriptionsFinalActivity> {
  /**
   * Supplies the presenter that the activity attaches to in onCreate and releases in onDestroy.
   */
  private final Provider<SubscriptionsMechanismPresenter> subscriptionsMechanismPresenterProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public SubscriptionsFinalActivity_MembersInjector(
      Provider<SubscriptionsMechanismPresenter> subscriptionsMechanismPresenterProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.subscriptionsMechanismPresenterProvider = subscriptionsMechanismPresenterProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<SubscriptionsFinalActivity> create(
      Provider<SubscriptionsMechanismPresenter> subscriptionsMechanismPresenterProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new SubscriptionsFinalActivity_MembersInjector(subscriptionsMechanismPresenterProvider, sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(SubscriptionsFinalActivity instance) {
    // The presenter is assigned before the preferences manager. Both must be set before createOder
    // or createParamountOder runs, since those read the token and call the presenter.
    injectSubscriptionsMechanismPresenter(instance, subscriptionsMechanismPresenterProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  public static void injectSubscriptionsMechanismPresenter(SubscriptionsFinalActivity instance,
      SubscriptionsMechanismPresenter subscriptionsMechanismPresenter) {
    // Direct assignment to a package-visible field; renaming or privatizing that field would break
    // this line.
    instance.subscriptionsMechanismPresenter = subscriptionsMechanismPresenter;
  }

  public static void injectSharedPreferencesManager(SubscriptionsFinalActivity instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
