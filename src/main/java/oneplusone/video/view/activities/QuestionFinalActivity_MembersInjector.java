/*
 * Assigns QuestionFinalActivity's dropdownAdapter and questionPresenter from two Dagger providers.
 * injectMembers takes a value from each provider at call time, the adapter first, and writes it
 * into the package-visible field through the matching static setter. create is a factory with the
 * same effect as the constructor.
 */
package oneplusone.video.view.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.presenter.QuestionPresenter;
import oneplusone.video.view.adapters.recyclerview.DropdownAdapter;

@SuppressWarnings("WeakerAccess")
public final class QuestionFinalActivity_MembersInjector implements MembersInjector<QuestionFinalActivity> {
  private final Provider<DropdownAdapter> dropdownAdapterProvider;

  private final Provider<QuestionPresenter> questionPresenterProvider;

  public QuestionFinalActivity_MembersInjector(
      Provider<DropdownAdapter> dropdownAdapterProvider,
      Provider<QuestionPresenter> questionPresenterProvider) {
    this.dropdownAdapterProvider = dropdownAdapterProvider;
    this.questionPresenterProvider = questionPresenterProvider;
  }

  @Override
  public void injectMembers(final QuestionFinalActivity instance) {
    // Each call asks both providers again; whether they return a shared instance depends on their
    // scope.
    injectDropdownAdapter(instance, dropdownAdapterProvider.get());
    injectQuestionPresenter(instance, questionPresenterProvider.get());
  }

  public static MembersInjector<QuestionFinalActivity> create(
      Provider<DropdownAdapter> dropdownAdapterProvider,
      Provider<QuestionPresenter> questionPresenterProvider) {
    return new QuestionFinalActivity_MembersInjector(dropdownAdapterProvider, questionPresenterProvider);
  }

  /**
   * Assigns the field directly, so it can also inject one value without providers.
   */
  public static void injectDropdownAdapter(QuestionFinalActivity instance,
      DropdownAdapter dropdownAdapter) {
    instance.dropdownAdapter = dropdownAdapter;
  }

  public static void injectQuestionPresenter(QuestionFinalActivity instance,
      QuestionPresenter questionPresenter) {
    instance.questionPresenter = questionPresenter;
  }
}
