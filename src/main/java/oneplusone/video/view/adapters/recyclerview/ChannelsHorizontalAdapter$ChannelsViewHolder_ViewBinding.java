/*
 * Wires the four views of a channel tile into the fields of ChannelsViewHolder, and clears them on
 * unbind. ButterKnife.bind in the holder's constructor finds this class by the holder's binary
 * class name and runs this constructor. unbind then works only once.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class ChannelsHorizontalAdapter$ChannelsViewHolder_ViewBinding implements Unbinder {
  private ChannelsHorizontalAdapter.ChannelsViewHolder target;

  @UiThread
  public ChannelsHorizontalAdapter$ChannelsViewHolder_ViewBinding(
      ChannelsHorizontalAdapter.ChannelsViewHolder target, View source) {
    this.target = target;

    // Typed lookups throw if the id is absent or the view is not the requested class. The quoted
    // field name appears in that error.
    target.parentContainer = Utils.findRequiredViewAsType(source, R.id.channel_full_item_view, "field 'parentContainer'", RelativeLayout.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.channel_image_container_view, "field 'imageContainer'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.channel_image_view, "field 'image'", ImageView.class);
    // The untyped lookup leaves redLine as a plain View, so the layout may use any view class for
    // it.
    target.redLine = Utils.findRequiredView(source, R.id.channel_red_line, "field 'redLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelsHorizontalAdapter.ChannelsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target already null, a second unbind fails on the check above.
    this.target = null;

    target.parentContainer = null;
    target.imageContainer = null;
    target.image = null;
    target.redLine = null;
  }
}
