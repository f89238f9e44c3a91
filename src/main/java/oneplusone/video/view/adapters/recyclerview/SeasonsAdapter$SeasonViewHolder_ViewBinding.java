/*
 * Binds the single season title view into a SeasonViewHolder and clears it again. The constructor
 * finds the view by id and checks its type; unbind nulls the field. unbind can be called only once
 * per binding.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class SeasonsAdapter$SeasonViewHolder_ViewBinding implements Unbinder {
  private SeasonsAdapter.SeasonViewHolder target;

  public SeasonsAdapter$SeasonViewHolder_ViewBinding(SeasonsAdapter.SeasonViewHolder target,
      View source) {
    this.target = target;

    target.seasonTitle = Utils.findRequiredViewAsType(source, R.id.season_title, "field 'seasonTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SeasonsAdapter.SeasonViewHolder target = this.target;
    // A repeated unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seasonTitle = null;
  }
}
