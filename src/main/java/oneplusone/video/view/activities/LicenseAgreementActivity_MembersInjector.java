/*
 * Sets the activity's presenter field from a Dagger provider. The constructor or create keeps the
 * provider, and injectMembers takes one instance from it per call. injectPresenter assigns that
 * instance straight to the field, so the field cannot be private.
 */
package oneplusone.video.view.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.presenter.LicenseAgreementPresenter;

public final class LicenseAgreementActivity_MembersInjector implements MembersInjector<LicenseAgreementActivity> {
  private final Provider<LicenseAgreementPresenter> presenterProvider;

  public LicenseAgreementActivity_MembersInjector(
      Provider<LicenseAgreementPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LicenseAgreementActivity> create(
      Provider<LicenseAgreementPresenter> presenterProvider) {
    return new LicenseAgreementActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LicenseAgreementActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LicenseAgreementActivity instance,
      LicenseAgreementPresenter presenter) {
    instance.presenter = presenter;
  }
}
