/*
 * Dagger members injector for SurveyActivity. It keeps one provider, and injectMembers takes a
 * SurveyPresenter from it and assigns it to the activity's surveyPresenter field, which onCreate
 * needs before it loads the survey.
 */
package oneplusone.video.view.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.presenter.SurveyPresenter;

public final class SurveyActivity_MembersInjector
    implements MembersInjector<SurveyActivity> {
  private final Provider<SurveyPresenter> surveyPresenterProvider;

  public SurveyActivity_MembersInjector(Provider<SurveyPresenter> surveyPresenterProvider) {
    this.surveyPresenterProvider = surveyPresenterProvider;
  }

  public static MembersInjector<SurveyActivity> create(
      Provider<SurveyPresenter> surveyPresenterProvider) {
    return new SurveyActivity_MembersInjector(surveyPresenterProvider);
  }

  @Override
  public void injectMembers(SurveyActivity instance) {
    injectSurveyPresenter(instance, surveyPresenterProvider.get());
  }

  public static void injectSurveyPresenter(SurveyActivity instance,
      SurveyPresenter surveyPresenter) {
    // Plain field assignment, so surveyPresenter must stay visible within this package.
    instance.surveyPresenter = surveyPresenter;
  }
}
