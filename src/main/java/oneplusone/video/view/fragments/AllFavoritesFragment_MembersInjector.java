/*
 * Fills the injected presenter field of AllFavoritesFragment from a Provider. On each call,
 * injectMembers asks the provider for a presenter and passes it to the static injectPresenter.
 * That method writes the package-visible field directly, so the field cannot be private.
 */
package oneplusone.video.view.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.presenter.FavouritePresenter;

public final class AllFavoritesFragment_MembersInjector implements MembersInjector<AllFavoritesFragment> {
  private final Provider<FavouritePresenter> presenterProvider;

  public AllFavoritesFragment_MembersInjector(Provider<FavouritePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AllFavoritesFragment> create(
      Provider<FavouritePresenter> presenterProvider) {
    return new AllFavoritesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AllFavoritesFragment instance) {
    // Calls get() once per injection; whether that returns a new or a shared presenter depends on
    // the provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AllFavoritesFragment instance, FavouritePresenter presenter) {
    instance.presenter = presenter;
  }
}
