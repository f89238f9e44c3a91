/*
 * Pages a survey with one fragment per question, and each page knows its own position and the
 * total.
 */
package oneplusone.video.view.adapters.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import oneplusone.video.model.entities.general.SurveyQuestion;
import oneplusone.video.view.fragments.SurveyQuestionFragment;

public class SurveyPagerAdapter extends FragmentStatePagerAdapter {

  List<SurveyQuestion> questions;

  public SurveyPagerAdapter(FragmentManager fm, List<SurveyQuestion> questions) {
    super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    this.questions = questions;
  }

  @NonNull
  @Override
  public Fragment getItem(int i) {
    // Each page gets its question, its zero-based index and the total; with three questions, the
    // second page receives index 1 and count 3.
    return new SurveyQuestionFragment(questions.get(i), i, getCount());
  }

  @Override
  public int getCount() {
    return questions.size();
  }
}
