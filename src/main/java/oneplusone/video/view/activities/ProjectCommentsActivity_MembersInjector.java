/*
 * Fills the three dependency fields of a ProjectCommentsActivity from Dagger providers. The
 * constructor, or create, stores one Provider per dependency. Each injectMembers call then asks
 * every provider for an instance, in the order comments presenter, preferences manager, content
 * blocks presenter, and passes it to the matching static inject method, which only assigns the
 * field. The static methods can also be called alone to set a single field without the providers.
 */
package oneplusone.video.view.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.presenter.ContentBlocksPresenter;
import oneplusone.video.presenter.MainCommentsPresenter;
import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class ProjectCommentsActivity_MembersInjector implements MembersInjector<ProjectCommentsActivity> {
  /**
   * Providers are kept rather than instances, so values are obtained only when injectMembers runs;
   * whether get returns a new object or a shared one depends on how that dependency is bound.
   */
  private final Provider<MainCommentsPresenter> mainCommentsPresenterProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<ContentBlocksPresenter> contentBlocksPresenterProvider;

  public ProjectCommentsActivity_MembersInjector(
      Provider<MainCommentsPresenter> mainCommentsPresenterProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<ContentBlocksPresenter> contentBlocksPresenterProvider) {
    this.mainCommentsPresenterProvider = mainCommentsPresenterProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.contentBlocksPresenterProvider = contentBlocksPresenterProvider;
  }

  public static MembersInjector<ProjectCommentsActivity> create(
      Provider<MainCommentsPresenter> mainCommentsPresenterProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<ContentBlocksPresenter> contentBlocksPresenterProvider) {
    return new ProjectCommentsActivity_MembersInjector(mainCommentsPresenterProvider, sharedPreferencesManagerProvider, contentBlocksPresenterProvider);
  }

  @Override
  public void injectMembers(ProjectCommentsActivity instance) {
    // The three get calls run in sequence, so if one provider throws, the fields after it are left
    // unset.
    injectMainCommentsPresenter(instance, mainCommentsPresenterProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectContentBlocksPresenter(instance, contentBlocksPresenterProvider.get());
  }

  public static void injectMainCommentsPresenter(ProjectCommentsActivity instance,
      MainCommentsPresenter mainCommentsPresenter) {
    // Assigns the field directly with no check, so the field must be reachable from this package
    // and a null argument is stored as null.
    instance.mainCommentsPresenter = mainCommentsPresenter;
  }

  public static void injectSharedPreferencesManager(ProjectCommentsActivity instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectContentBlocksPresenter(ProjectCommentsActivity instance,
      ContentBlocksPresenter contentBlocksPresenter) {
    instance.contentBlocksPresenter = contentBlocksPresenter;
  }
}
