/*
 * Sets the five view fields of a PollCardHolder from the item view and clears them on unbind.
 * Lookups happen in a different order from the field declarations, which does not matter because
 * each is independent and required. A missing or mistyped view throws during construction, and
 * unbind can run only once.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class PollCardHolder_ViewBinding implements Unbinder {
  private PollCardHolder target;

  public PollCardHolder_ViewBinding(PollCardHolder target, View source) {
    this.target = target;

    target.pollImage = Utils.findRequiredViewAsType(source, R.id.ivPollImage, "field 'pollImage'", ImageView.class);
    target.pollTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'pollTitle'", TextView.class);
    // rg_questions must be a RadioGroup and btn_vote an AppCompatButton in the layout, or the type
    // check throws.
    target.radioGroupVariatns = Utils.findRequiredViewAsType(source, R.id.rg_questions, "field 'radioGroupVariatns'", RadioGroup.class);
    target.voteBtn = Utils.findRequiredViewAsType(source, R.id.btn_vote, "field 'voteBtn'", AppCompatButton.class);
    target.llResultView = Utils.findRequiredViewAsType(source, R.id.llResultContainer, "field 'llResultView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PollCardHolder target = this.target;
    // The first unbind clears target, so any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pollImage = null;
    target.pollTitle = null;
    target.radioGroupVariatns = null;
    target.voteBtn = null;
    target.llResultView = null;
  }
}
