/*
 * Sets the activity's bannerPresenter field from a Dagger provider. The constructor or create
 * keeps the provider, and injectMembers takes one instance from it per call. injectBannerPresenter
 * writes that instance straight into the field, so the field cannot be private.
 */
package oneplusone.video.view.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.presenter.BannerPresenter;

public final class ContentFinalActivity_MembersInjector implements MembersInjector<ContentFinalActivity> {
  private final Provider<BannerPresenter> bannerPresenterProvider;

  public ContentFinalActivity_MembersInjector(Provider<BannerPresenter> bannerPresenterProvider) {
    this.bannerPresenterProvider = bannerPresenterProvider;
  }

  public static MembersInjector<ContentFinalActivity> create(
      Provider<BannerPresenter> bannerPresenterProvider) {
    return new ContentFinalActivity_MembersInjector(bannerPresenterProvider);
  }

  @Override
  public void injectMembers(ContentFinalActivity instance) {
    injectBannerPresenter(instance, bannerPresenterProvider.get());
  }

  public static void injectBannerPresenter(ContentFinalActivity instance,
      BannerPresenter bannerPresenter) {
    instance.bannerPresenter = bannerPresenter;
  }
}
