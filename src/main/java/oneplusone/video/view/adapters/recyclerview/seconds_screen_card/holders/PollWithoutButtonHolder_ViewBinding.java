/*
 * Fills the three view fields of a PollWithoutButtonHolder from the item view and nulls them on
 * unbind. Each lookup is required and type-checked, and the target is cleared first so unbind
 * works just once.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class PollWithoutButtonHolder_ViewBinding implements Unbinder {
  private PollWithoutButtonHolder target;

  public PollWithoutButtonHolder_ViewBinding(PollWithoutButtonHolder target, View source) {
    this.target = target;

    target.pollImage = Utils.findRequiredViewAsType(source, R.id.ivPollImage, "field 'pollImage'", ImageView.class);
    target.pollTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'pollTitle'", TextView.class);
    target.llResultView = Utils.findRequiredViewAsType(source, R.id.llResultContainer, "field 'llResultView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PollWithoutButtonHolder target = this.target;
    // Calling unbind on an already cleared binding throws rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pollImage = null;
    target.pollTitle = null;
    target.llResultView = null;
  }
}
