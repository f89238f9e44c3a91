/*
 * Binds the ten view fields of a VideosProjectFinalAdapter.VideoViewHolder to the views inside one
 * inflated item layout, and later releases them. The constructor looks up each view by resource id
 * under the source view and stores it in the holder. unbind clears the same fields and can succeed
 * only once per binding instance.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class VideosProjectFinalAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private VideosProjectFinalAdapter.VideoViewHolder target;

  public VideosProjectFinalAdapter$VideoViewHolder_ViewBinding(
      VideosProjectFinalAdapter.VideoViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing under the source view
    // or the view found is not of the given class. The item layout must therefore contain all ten
    // ids with matching types.
    target.container = Utils.findRequiredViewAsType(source, R.id.video_item_container, "field 'container'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.video_item_title, "field 'title'", TextView.class);
    target.seriesNumber = Utils.findRequiredViewAsType(source, R.id.video_item_number_txt, "field 'seriesNumber'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.video_item_duration_txt, "field 'duration'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.video_item_img, "field 'img'", ImageView.class);
    // The gradient is bound as a plain View, so no class check applies to it.
    target.videoItemGradient = Utils.findRequiredView(source, R.id.video_item_gradient, "field 'videoItemGradient'");
    target.videoItemPlayImage = Utils.findRequiredViewAsType(source, R.id.video_item_play_image, "field 'videoItemPlayImage'", ImageView.class);
    target.videoItemYouSee = Utils.findRequiredViewAsType(source, R.id.video_item_you_see_text, "field 'videoItemYouSee'", TextView.class);
    target.videoItemTimeText = Utils.findRequiredViewAsType(source, R.id.video_item_time_txt, "field 'videoItemTimeText'", TextView.class);
    target.llTimePublish = Utils.findRequiredViewAsType(source, R.id.ll_time_publish, "field 'llTimePublish'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideosProjectFinalAdapter.VideoViewHolder target = this.target;
    // A second call throws because the first call already set target to null, which marks this
    // binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.title = null;
    target.seriesNumber = null;
    target.duration = null;
    target.img = null;
    target.videoItemGradient = null;
    target.videoItemPlayImage = null;
    target.videoItemYouSee = null;
    target.videoItemTimeText = null;
    target.llTimePublish = null;
  }
}
