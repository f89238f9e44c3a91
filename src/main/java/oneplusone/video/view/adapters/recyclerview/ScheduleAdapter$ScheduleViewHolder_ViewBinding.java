/*
 * Binds the five views of a schedule body row into a ScheduleViewHolder and later releases them.
 * The constructor looks up each view by id in the source view, checks its type and assigns it to
 * the holder's field. unbind nulls the same five fields. unbind needs the constructor to have run
 * first and cannot be repeated on the same binding.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class ScheduleAdapter$ScheduleViewHolder_ViewBinding implements Unbinder {
  private ScheduleAdapter.ScheduleViewHolder target;

  public ScheduleAdapter$ScheduleViewHolder_ViewBinding(ScheduleAdapter.ScheduleViewHolder target,
      View source) {
    this.target = target;

    target.episodeTextView = Utils.findRequiredViewAsType(source, R.id.episode_txt, "field 'episodeTextView'", TextView.class);
    // Both watch indicators are looked up as ImageView, so the layout must declare
    // ImageView-compatible views for these ids or the lookup fails.
    target.youWatchCheckBox = Utils.findRequiredViewAsType(source, R.id.you_watch_checkbox, "field 'youWatchCheckBox'", ImageView.class);
    target.youWatchTextView = Utils.findRequiredViewAsType(source, R.id.you_watch_date, "field 'youWatchTextView'", TextView.class);
    target.allWatchCheckBox = Utils.findRequiredViewAsType(source, R.id.all_watch_checkbox, "field 'allWatchCheckBox'", ImageView.class);
    target.allWatchTextView = Utils.findRequiredViewAsType(source, R.id.all_watch_date, "field 'allWatchTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ScheduleAdapter.ScheduleViewHolder target = this.target;
    // Clearing this.target before nulling the fields means a repeated unbind throws instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.episodeTextView = null;
    target.youWatchCheckBox = null;
    target.youWatchTextView = null;
    target.allWatchCheckBox = null;
    target.allWatchTextView = null;
  }
}
