/*
 * Connects FreeVoteFragment's annotated fields to views inside a given root. The constructor finds
 * each required id, checks its type and stores the view on the target, then wires the vote button
 * to onVoteClick. unbind reverses all of this and may run only once.
 */
package oneplusone.video.view.fragments.masquerade;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class FreeVoteFragment_ViewBinding implements Unbinder {
  private FreeVoteFragment target;

  /**
   * Kept only so that unbind can remove the click listener from the vote button.
   */
  private View view7f0a00d6;

  public FreeVoteFragment_ViewBinding(FreeVoteFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the quoted field and method when the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.btn_vote, "field 'buttonVote' and method 'onVoteClick'");
    target.buttonVote = Utils.castView(view, R.id.btn_vote, "field 'buttonVote'", AppCompatButton.class);
    view7f0a00d6 = view;
    // The debouncing listener drops clicks that arrive before its re-enable step has run on the
    // main thread, so a very fast double tap calls onVoteClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoteClick();
      }
    });
    // Each remaining lookup also checks the view's class, so a layout whose id points at a
    // different widget type fails here.
    target.variants = Utils.findRequiredViewAsType(source, R.id.rv_variants, "field 'variants'", RecyclerView.class);
    target.questionImage = Utils.findRequiredViewAsType(source, R.id.iv_question_photo, "field 'questionImage'", ImageView.class);
    target.pollTimerText = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'pollTimerText'", TextView.class);
    target.voteTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'voteTitle'", TextView.class);
    target.voteSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_vote_subtitle, "field 'voteSubtitle'", TextView.class);
    target.timerDescription = Utils.findRequiredViewAsType(source, R.id.tv_timed_description_holder, "field 'timerDescription'", TextView.class);
    target.resultTitle = Utils.findRequiredViewAsType(source, R.id.tv_result_title, "field 'resultTitle'", TextView.class);
    target.resultSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_result_description, "field 'resultSubtitle'", TextView.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.fl_image_container, "field 'imageContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FreeVoteFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonVote = null;
    target.variants = null;
    target.questionImage = null;
    target.pollTimerText = null;
    target.voteTitle = null;
    target.voteSubtitle = null;
    target.timerDescription = null;
    target.resultTitle = null;
    target.resultSubtitle = null;
    target.imageContainer = null;

    // Detaching the listener stops the button from calling back into a fragment whose view fields
    // were just cleared.
    view7f0a00d6.setOnClickListener(null);
    view7f0a00d6 = null;
  }
}
