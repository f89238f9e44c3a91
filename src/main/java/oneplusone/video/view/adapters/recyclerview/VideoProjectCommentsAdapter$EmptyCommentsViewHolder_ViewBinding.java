/*
 * Assigns the text and icon views of EmptyCommentsViewHolder from the placeholder row when
 * ButterKnife.bind runs in that holder's constructor, and releases them in unbind.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class VideoProjectCommentsAdapter$EmptyCommentsViewHolder_ViewBinding implements Unbinder {
  private VideoProjectCommentsAdapter.EmptyCommentsViewHolder target;

  public VideoProjectCommentsAdapter$EmptyCommentsViewHolder_ViewBinding(
      VideoProjectCommentsAdapter.EmptyCommentsViewHolder target, View source) {
    this.target = target;

    // Both views are required, so the placeholder layout must contain tv_empty_items_text and
    // iv_empty_icon with these types.
    target.emptyItemsText = Utils.findRequiredViewAsType(source, R.id.tv_empty_items_text, "field 'emptyItemsText'", TextView.class);
    target.emptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'emptyIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoProjectCommentsAdapter.EmptyCommentsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a second unbind into the exception above.
    this.target = null;

    target.emptyItemsText = null;
    target.emptyIcon = null;
  }
}
