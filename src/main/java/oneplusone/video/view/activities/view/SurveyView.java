/*
 * Callbacks for a survey: receive the question list, then show the thank-you screen.
 */
package oneplusone.video.view.activities.view;

import java.util.List;

import oneplusone.video.model.entities.general.SurveyQuestion;
import oneplusone.video.view.BaseView;

public interface SurveyView extends BaseView {
  void setQuestions(List<SurveyQuestion> questions);
  void showThankScreen();
}
