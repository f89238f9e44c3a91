/*
 * Binds the nine view fields of a VideosSearchAdapter.VideoViewHolder to views in one inflated
 * item layout by resource id, and clears them again in unbind. It uses the same ids as the project
 * adapter's binding except ll_time_publish, so both holders can work on the video_item layout that
 * both adapters inflate.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class VideosSearchAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private VideosSearchAdapter.VideoViewHolder target;

  public VideosSearchAdapter$VideoViewHolder_ViewBinding(VideosSearchAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent under source or the view found has
    // a different class.
    target.videoItemNumber = Utils.findRequiredViewAsType(source, R.id.video_item_number_txt, "field 'videoItemNumber'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.video_item_container, "field 'container'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.video_item_title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.video_item_duration_txt, "field 'time'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.video_item_img, "field 'img'", ImageView.class);
    // The gradient is taken as a plain View, with no class check.
    target.videoItemGradient = Utils.findRequiredView(source, R.id.video_item_gradient, "field 'videoItemGradient'");
    target.videoItemPlayImage = Utils.findRequiredViewAsType(source, R.id.video_item_play_image, "field 'videoItemPlayImage'", ImageView.class);
    target.videoItemYouSee = Utils.findRequiredViewAsType(source, R.id.video_item_you_see_text, "field 'videoItemYouSee'", TextView.class);
    target.videoItemTimeText = Utils.findRequiredViewAsType(source, R.id.video_item_time_txt, "field 'videoItemTimeText'", TextView.class);
  }

  @Override
  public void unbind() {
    VideosSearchAdapter.VideoViewHolder target = this.target;
    // Calling unbind twice throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoItemNumber = null;
    target.container = null;
    target.title = null;
    target.time = null;
    target.img = null;
    target.videoItemGradient = null;
    target.videoItemPlayImage = null;
    target.videoItemYouSee = null;
    target.videoItemTimeText = null;
  }
}
