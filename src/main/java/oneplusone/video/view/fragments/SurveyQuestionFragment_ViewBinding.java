/*
 * Binds SurveyQuestionFragment's counter, title and answer container inside the given root view;
 * each lookup is required and throws on a missing id or a view of another class. unbind nulls the
 * three fields once and throws if called again. The root view must always be passed in, as there
 * is no one-argument form.
 */
package oneplusone.video.view.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class SurveyQuestionFragment_ViewBinding implements Unbinder {
  private SurveyQuestionFragment target;

  public SurveyQuestionFragment_ViewBinding(SurveyQuestionFragment target, View source) {
    this.target = target;

    target.counter = Utils.findRequiredViewAsType(source, R.id.survey_question_counter, "field 'counter'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.survey_question_title, "field 'title'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.survey_question_container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SurveyQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.counter = null;
    target.title = null;
    target.container = null;
  }
}
