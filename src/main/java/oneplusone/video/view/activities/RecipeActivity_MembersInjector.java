/*
 * Sets RecipeActivity's favourites presenter from a Dagger Provider. create wraps the provider;
 * each injectMembers call takes one instance from it and assigns it through
 * injectFavoritesActionsPresenter, which can also be called alone to set the field directly.
 */
package oneplusone.video.view.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.presenter.FavoritesActionsPresenter;

public final class RecipeActivity_MembersInjector implements MembersInjector<RecipeActivity> {
  private final Provider<FavoritesActionsPresenter> favoritesActionsPresenterProvider;

  public RecipeActivity_MembersInjector(
      Provider<FavoritesActionsPresenter> favoritesActionsPresenterProvider) {
    this.favoritesActionsPresenterProvider = favoritesActionsPresenterProvider;
  }

  public static MembersInjector<RecipeActivity> create(
      Provider<FavoritesActionsPresenter> favoritesActionsPresenterProvider) {
    return new RecipeActivity_MembersInjector(favoritesActionsPresenterProvider);
  }

  @Override
  public void injectMembers(RecipeActivity instance) {
    // get runs on every call, so the provider's binding decides whether each activity gets its own
    // presenter.
    injectFavoritesActionsPresenter(instance, favoritesActionsPresenterProvider.get());
  }

  public static void injectFavoritesActionsPresenter(RecipeActivity instance,
      FavoritesActionsPresenter favoritesActionsPresenter) {
    instance.favoritesActionsPresenter = favoritesActionsPresenter;
  }
}
