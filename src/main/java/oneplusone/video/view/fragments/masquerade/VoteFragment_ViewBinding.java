/*
 * Connects a VoteFragment to thirteen views looked up by id in an inflated source view and stores
 * each one in the fragment's fields. Three of those views also get click listeners that call the
 * fragment's handlers. The three clickable views are kept in this object as well. unbind may run
 * only once: it nulls the fragment's fields and detaches the listeners, so the views and the
 * fragment stop referring to each other.
 */
package oneplusone.video.view.fragments.masquerade;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class VoteFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; a null here marks bindings that are already
   * cleared.
   */
  private VoteFragment target;

  /**
   * The vote button, kept so unbind can remove its click listener.
   */
  private View view2131362006;

  /**
   * The next-question button, kept so unbind can remove its click listener.
   */
  private View view2131362004;

  /**
   * The rules text view, kept so unbind can remove its click listener.
   */
  private View view2131363024;

  public VoteFragment_ViewBinding(final VoteFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with this field name in the message if the id is absent or the
    // view is of another type, so a layout mismatch fails at bind time instead of leaving a null
    // field.
    target.answersRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_questions, "field 'answersRadioGroup'", RadioGroup.class);
    target.timerView = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'timerView'", TextView.class);
    // Looked up as a plain View first so the same reference can be cast into the field and given a
    // listener; the message names both uses.
    view = Utils.findRequiredView(source, R.id.btn_vote, "field 'buttonVote' and method 'onVoteClick'");
    target.buttonVote = Utils.castView(view, R.id.btn_vote, "field 'buttonVote'", AppCompatButton.class);
    view2131362006 = view;
    // After a handled click, DebouncingOnClickListener drops further clicks until the main thread
    // runs the reset it posts, so a fast double tap reaches onVoteClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_question, "field 'buttonNextQuestion' and method 'onNextQuestionClick'");
    target.buttonNextQuestion = Utils.castView(view, R.id.btn_next_question, "field 'buttonNextQuestion'", AppCompatButton.class);
    view2131362004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextQuestionClick();
      }
    });
    target.pollInactiveFrame = Utils.findRequiredViewAsType(source, R.id.fl_pool_inactive, "field 'pollInactiveFrame'", FrameLayout.class);
    target.timerDescriptionHolder = Utils.findRequiredViewAsType(source, R.id.tv_timed_description_holder, "field 'timerDescriptionHolder'", TextView.class);
    target.answerPriceHolder = Utils.findRequiredViewAsType(source, R.id.tv_answer_price_holder, "field 'answerPriceHolder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rules, "field 'rules' and method 'onRulesClick'");
    target.rules = Utils.castView(view, R.id.tv_rules, "field 'rules'", TextView.class);
    view2131363024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRulesClick();
      }
    });
    target.pollResult = Utils.findRequiredViewAsType(source, R.id.tv_vote_result, "field 'pollResult'", TextView.class);
    target.voteTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'voteTitle'", TextView.class);
    target.voteSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_vote_subtitle, "field 'voteSubtitle'", TextView.class);
    target.voteImage = Utils.findRequiredViewAsType(source, R.id.iv_question_photo, "field 'voteImage'", ImageView.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.imageContainer, "field 'imageContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    VoteFragment target = this.target;
    // A second unbind throws IllegalStateException instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answersRadioGroup = null;
    target.timerView = null;
    target.buttonVote = null;
    target.buttonNextQuestion = null;
    target.pollInactiveFrame = null;
    target.timerDescriptionHolder = null;
    target.answerPriceHolder = null;
    target.rules = null;
    target.pollResult = null;
    target.voteTitle = null;
    target.voteSubtitle = null;
    target.voteImage = null;
    target.imageContainer = null;

    // Each anonymous listener captures the fragment, so removing them stops the views from keeping
    // the fragment reachable.
    view2131362006.setOnClickListener(null);
    view2131362006 = null;
    view2131362004.setOnClickListener(null);
    view2131362004 = null;
    view2131363024.setOnClickListener(null);
    view2131363024 = null;
  }
}
