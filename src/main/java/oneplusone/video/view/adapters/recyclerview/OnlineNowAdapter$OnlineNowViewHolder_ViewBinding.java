/*
 * Wires each view field of an OnlineNowAdapter row holder to its view in the inflated row, and
 * clears those fields again on unbind. The constructor looks up seven required views by id inside
 * source and casts each one to its field's type. If the row layout lacks one of these ids, or
 * holds a different view type there, the constructor throws an exception that names the field.
 * unbind drops the holder reference before it nulls the fields.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class OnlineNowAdapter$OnlineNowViewHolder_ViewBinding implements Unbinder {
  private OnlineNowAdapter.OnlineNowViewHolder target;

  @UiThread
  public OnlineNowAdapter$OnlineNowViewHolder_ViewBinding(OnlineNowAdapter.OnlineNowViewHolder target,
      View source) {
    this.target = target;

    target.parentContainer = Utils.findRequiredViewAsType(source, R.id.tv_online_item_container, "field 'parentContainer'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.tv_online_item_img, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_online_item_title, "field 'title'", TextView.class);
    target.series = Utils.findRequiredViewAsType(source, R.id.tv_online_item_text, "field 'series'", TextView.class);
    target.imageRedDot = Utils.findRequiredViewAsType(source, R.id.tv_online_item_red_dot_img, "field 'imageRedDot'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_online_item_time_txt, "field 'time'", TextView.class);
    target.pollTitle = Utils.findRequiredViewAsType(source, R.id.tv_online_item_poll_title, "field 'pollTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineNowAdapter.OnlineNowViewHolder target = this.target;
    // target becomes null only after an earlier unbind, so a second call to unbind throws instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentContainer = null;
    target.image = null;
    target.title = null;
    target.series = null;
    target.imageRedDot = null;
    target.time = null;
    target.pollTitle = null;
  }
}
