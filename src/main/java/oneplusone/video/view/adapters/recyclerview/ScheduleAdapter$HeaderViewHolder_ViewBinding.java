/*
 * Binds the three text views of a schedule header row into a HeaderViewHolder and clears them
 * again. The constructor looks up each view by id in the source view, checks its type and stores
 * it in the holder's field. unbind then sets those fields back to null. It must follow the
 * constructor and may run only once.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class ScheduleAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private ScheduleAdapter.HeaderViewHolder target;

  public ScheduleAdapter$HeaderViewHolder_ViewBinding(ScheduleAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.episodeTextView = Utils.findRequiredViewAsType(source, R.id.episode_txt, "field 'episodeTextView'", TextView.class);
    target.youWatchTextView = Utils.findRequiredViewAsType(source, R.id.you_watch_txt, "field 'youWatchTextView'", TextView.class);
    target.tvTextView = Utils.findRequiredViewAsType(source, R.id.tv_txt, "field 'tvTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ScheduleAdapter.HeaderViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.episodeTextView = null;
    target.youWatchTextView = null;
    target.tvTextView = null;
  }
}
