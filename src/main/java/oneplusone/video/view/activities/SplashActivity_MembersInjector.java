/*
 * Dagger members injector for SplashActivity. It keeps two providers, and injectMembers takes one
 * instance from each and assigns it directly to the activity's presenter and
 * sharedPreferencesManager fields. The static inject methods set a single field without building
 * an injector.
 */
package oneplusone.video.view.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.presenter.SlideMenuPresenter;
import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class SplashActivity_MembersInjector
    implements MembersInjector<SplashActivity> {
  private final Provider<SlideMenuPresenter> presenterProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public SplashActivity_MembersInjector(
      Provider<SlideMenuPresenter> presenterProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SlideMenuPresenter> presenterProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new SplashActivity_MembersInjector(presenterProvider, sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    // The presenter is injected first and the preferences manager second. Each get call asks its
    // provider again, so whether the instance is shared depends on that provider's binding.
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  public static void injectPresenter(SplashActivity instance, SlideMenuPresenter presenter) {
    // Plain field assignment, so the target fields must not be private.
    instance.presenter = presenter;
  }

  public static void injectSharedPreferencesManager(SplashActivity instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
