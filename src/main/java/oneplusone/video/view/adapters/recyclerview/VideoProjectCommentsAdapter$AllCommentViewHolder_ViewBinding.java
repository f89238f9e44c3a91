/*
 * Connects AllCommentViewHolder's title field to the tv_all_comments view of an inflated row and
 * releases it on unbind; ButterKnife.bind in the holder's constructor creates this object.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class VideoProjectCommentsAdapter$AllCommentViewHolder_ViewBinding implements Unbinder {
  private VideoProjectCommentsAdapter.AllCommentViewHolder target;

  public VideoProjectCommentsAdapter$AllCommentViewHolder_ViewBinding(
      VideoProjectCommentsAdapter.AllCommentViewHolder target, View source) {
    this.target = target;

    target.allCommentsTitle = Utils.findRequiredViewAsType(source, R.id.tv_all_comments, "field 'allCommentsTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoProjectCommentsAdapter.AllCommentViewHolder target = this.target;
    // A second unbind fails here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allCommentsTitle = null;
  }
}
