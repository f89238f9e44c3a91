/*
 * Links a VoteResultFragment to four views found by id in the source view and routes clicks on the
 * next-question button to onNextQuestionClick. unbind may be called only once: it nulls those four
 * fields and removes the listener.
 */
package oneplusone.video.view.fragments.masquerade;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class VoteResultFragment_ViewBinding implements Unbinder {
  private VoteResultFragment target;

  /**
   * Kept so unbind can detach the listener, which captures the fragment and would otherwise keep
   * it reachable from the button.
   */
  private View view2131362004;

  public VoteResultFragment_ViewBinding(final VoteResultFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_result_title, "field 'title'", TextView.class);
    target.resultDescription = Utils.findRequiredViewAsType(source, R.id.tv_result_description, "field 'resultDescription'", TextView.class);
    // The timerHolder field is bound to tv_vote_result, the same id that VoteFragment binds as
    // pollResult.
    target.timerHolder = Utils.findRequiredViewAsType(source, R.id.tv_vote_result, "field 'timerHolder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next_question, "field 'nextQuestion' and method 'onNextQuestionClick'");
    target.nextQuestion = Utils.castView(view, R.id.btn_next_question, "field 'nextQuestion'", AppCompatButton.class);
    view2131362004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextQuestionClick();
      }
    });
  }

  @Override
  public void unbind() {
    VoteResultFragment target = this.target;
    // A repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.resultDescription = null;
    target.timerHolder = null;
    target.nextQuestion = null;

    view2131362004.setOnClickListener(null);
    view2131362004 = null;
  }
}
