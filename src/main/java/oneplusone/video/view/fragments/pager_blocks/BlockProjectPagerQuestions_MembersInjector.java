/*
 * Fills the three @Inject fields of BlockProjectPagerQuestions, namely the questions adapter, the
 * preferences manager and the presenter, from providers given at construction. injectMembers takes
 * one value from each provider per call and assigns it directly to the fragment's package-private
 * field, adapter first and presenter last. The static per-field methods set one field each, and
 * create is a static factory that only calls the constructor.
 */
package oneplusone.video.view.fragments.pager_blocks;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.presenter.ProjectQuestionsPresenter;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.adapters.recyclerview.QuestionsAdapter;

public final class BlockProjectPagerQuestions_MembersInjector implements MembersInjector<BlockProjectPagerQuestions> {
  /**
   * Only the providers are stored, so every injectMembers call asks them for values again; whether
   * each call yields a new or shared instance is up to the provider.
   */
  private final Provider<QuestionsAdapter> questionsAdapterProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<ProjectQuestionsPresenter> projectQuestionsPresenterProvider;

  public BlockProjectPagerQuestions_MembersInjector(
      Provider<QuestionsAdapter> questionsAdapterProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<ProjectQuestionsPresenter> projectQuestionsPresenterProvider) {
    this.questionsAdapterProvider = questionsAdapterProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.projectQuestionsPresenterProvider = projectQuestionsPresenterProvider;
  }

  public static MembersInjector<BlockProjectPagerQuestions> create(
      Provider<QuestionsAdapter> questionsAdapterProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<ProjectQuestionsPresenter> projectQuestionsPresenterProvider) {
    return new BlockProjectPagerQuestions_MembersInjector(questionsAdapterProvider, sharedPreferencesManagerProvider, projectQuestionsPresenterProvider);
  }

  @Override
  public void injectMembers(BlockProjectPagerQuestions instance) {
    // Each call overwrites all three fields. These assignments compile only while the fragment's
    // fields are non-private and in this package.
    injectQuestionsAdapter(instance, questionsAdapterProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectProjectQuestionsPresenter(instance, projectQuestionsPresenterProvider.get());
  }

  /**
   * Static setters allow a component to set a single field without creating an injector.
   */
  public static void injectQuestionsAdapter(BlockProjectPagerQuestions instance,
      QuestionsAdapter questionsAdapter) {
    instance.questionsAdapter = questionsAdapter;
  }

  public static void injectSharedPreferencesManager(BlockProjectPagerQuestions instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectProjectQuestionsPresenter(BlockProjectPagerQuestions instance,
      ProjectQuestionsPresenter projectQuestionsPresenter) {
    instance.projectQuestionsPresenter = projectQuestionsPresenter;
  }
}
