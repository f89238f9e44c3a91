/*
 * Fills the four @Inject fields of FavouritesFragment from Dagger Provider objects. The
 * constructor, also reached through create, stores one provider per field. injectMembers then
 * calls get on each provider and writes the result through the static inject methods. Those
 * methods assign the fragment's package-visible fields directly.
 */
package oneplusone.video.view.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.presenter.FavouritePresenter;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.adapters.recyclerview.CardsFavoriteAdapter;
import oneplusone.video.view.adapters.recyclerview.ProjectsSelectableGridAdapter;

public final class FavouritesFragment_MembersInjector
    implements MembersInjector<FavouritesFragment> {
  private final Provider<ProjectsSelectableGridAdapter> projectsAdapterProvider;

  private final Provider<CardsFavoriteAdapter> cardsAdapterProvider;

  private final Provider<FavouritePresenter> presenterProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public FavouritesFragment_MembersInjector(
      Provider<ProjectsSelectableGridAdapter> projectsAdapterProvider,
      Provider<CardsFavoriteAdapter> cardsAdapterProvider,
      Provider<FavouritePresenter> presenterProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.projectsAdapterProvider = projectsAdapterProvider;
    this.cardsAdapterProvider = cardsAdapterProvider;
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<FavouritesFragment> create(
      Provider<ProjectsSelectableGridAdapter> projectsAdapterProvider,
      Provider<CardsFavoriteAdapter> cardsAdapterProvider,
      Provider<FavouritePresenter> presenterProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new FavouritesFragment_MembersInjector(projectsAdapterProvider,
        cardsAdapterProvider, presenterProvider, sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(FavouritesFragment instance) {
    // Each provider is asked once per injectMembers call; whether that yields a fresh or a shared
    // instance depends on the provider's scope.
    injectProjectsAdapter(instance, projectsAdapterProvider.get());
    injectCardsAdapter(instance, cardsAdapterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  /**
   * These static setters need no injector instance and assign the given value without any null
   * check.
   */
  public static void injectProjectsAdapter(FavouritesFragment instance,
      ProjectsSelectableGridAdapter projectsAdapter) {
    instance.projectsAdapter = projectsAdapter;
  }

  public static void injectCardsAdapter(FavouritesFragment instance,
      CardsFavoriteAdapter cardsAdapter) {
    instance.cardsAdapter = cardsAdapter;
  }

  public static void injectPresenter(FavouritesFragment instance,
      FavouritePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPreferencesManager(FavouritesFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
