/*
 * Wires each view field of a PollPayedVariantsAdapter row holder to its view in the inflated row,
 * and clears those fields on unbind. The constructor looks up five required views by id inside
 * source and casts each to its field's type. A missing id, or a view of another type, throws an
 * exception that names the field. unbind drops the holder reference before it nulls the fields.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import oneplusone.video.R;

public class PollPayedVariantsAdapter$PollVariantViewHolder_ViewBinding implements Unbinder {
  private PollPayedVariantsAdapter.PollVariantViewHolder target;

  @UiThread
  public PollPayedVariantsAdapter$PollVariantViewHolder_ViewBinding(PollPayedVariantsAdapter.PollVariantViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.poll_person_name, "field 'title'", TextView.class);
    target.votesCount = Utils.findRequiredViewAsType(source, R.id.poll_person_votes, "field 'votesCount'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.poll_person_avatar, "field 'image'", CircleImageView.class);
    target.countContainer = Utils.findRequiredViewAsType(source, R.id.votes_count_container, "field 'countContainer'", ConstraintLayout.class);
    target.votesCountCircleImage = Utils.findRequiredViewAsType(source, R.id.votes_count_circle_image, "field 'votesCountCircleImage'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PollPayedVariantsAdapter.PollVariantViewHolder target = this.target;
    // target becomes null only after an earlier unbind, so unbind can succeed only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.votesCount = null;
    target.image = null;
    target.countContainer = null;
    target.votesCountCircleImage = null;
  }
}
