/*
 * Attaches the views of one program row to a ProgramsAdapter.OnlineNowViewHolder, and later
 * detaches them. The constructor looks up the image, title, episode text, red dot and time views
 * by id. unbind clears each of those fields once.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class ProgramsAdapter$OnlineNowViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value here marks the binding as already cleared.
   */
  private ProgramsAdapter.OnlineNowViewHolder target;

  @UiThread
  public ProgramsAdapter$OnlineNowViewHolder_ViewBinding(ProgramsAdapter.OnlineNowViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has a different
    // class.
    target.image = Utils.findRequiredViewAsType(source, R.id.channel_online_item_img, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.channel_online_item_title, "field 'title'", TextView.class);
    target.series = Utils.findRequiredViewAsType(source, R.id.channel_online_item_text, "field 'series'", TextView.class);
    target.imageRedDot = Utils.findRequiredViewAsType(source, R.id.channel_online_item_red_dot_img, "field 'imageRedDot'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.channel_online_item_time_txt, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramsAdapter.OnlineNowViewHolder target = this.target;
    // A repeated unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.series = null;
    target.imageRedDot = null;
    target.time = null;
  }
}
