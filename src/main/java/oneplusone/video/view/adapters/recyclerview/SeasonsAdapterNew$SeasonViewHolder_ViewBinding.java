/*
 * Binds a season row's title text and icon into a SeasonViewHolder and releases them. The
 * constructor looks up each view by id with a type check and stores it on the holder. unbind nulls
 * both fields. unbind must come after the constructor and only once.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class SeasonsAdapterNew$SeasonViewHolder_ViewBinding implements Unbinder {
  private SeasonsAdapterNew.SeasonViewHolder target;

  public SeasonsAdapterNew$SeasonViewHolder_ViewBinding(SeasonsAdapterNew.SeasonViewHolder target,
      View source) {
    this.target = target;

    target.seasonTitle = Utils.findRequiredViewAsType(source, R.id.season_title, "field 'seasonTitle'", TextView.class);
    // The icon must be an ImageView in the layout, or the typed lookup fails.
    target.seasonIcon = Utils.findRequiredViewAsType(source, R.id.season_icon, "field 'seasonIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SeasonsAdapterNew.SeasonViewHolder target = this.target;
    // Throws on a second unbind, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seasonTitle = null;
    target.seasonIcon = null;
  }
}
