/*
 * Fills the twelve view fields of CommentViewHolder from one comment row and clears them again on
 * unbind. The constructor runs when ButterKnife.bind is called from the holder's constructor, so
 * every field is set before that constructor goes on to use userAvatar. Unbind reverses the
 * assignments and may be called only once per binding.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class VideoProjectCommentsAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private VideoProjectCommentsAdapter.CommentViewHolder target;

  public VideoProjectCommentsAdapter$CommentViewHolder_ViewBinding(
      VideoProjectCommentsAdapter.CommentViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in source with the given type; the quoted field name
    // only feeds the error message when it does not, so a layout missing any of these ids fails
    // when the holder is created rather than later when it is bound.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'userAvatar'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userName'", TextView.class);
    target.commentDate = Utils.findRequiredViewAsType(source, R.id.tv_comment_date, "field 'commentDate'", TextView.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'comments'", TextView.class);
    target.statisticGroup = Utils.findRequiredViewAsType(source, R.id.group_like, "field 'statisticGroup'", Group.class);
    target.answerToComment = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'answerToComment'", TextView.class);
    target.dislikeCounter = Utils.findRequiredViewAsType(source, R.id.tv_dislike_counter, "field 'dislikeCounter'", TextView.class);
    target.likeCounter = Utils.findRequiredViewAsType(source, R.id.tv_like_counter, "field 'likeCounter'", TextView.class);
    target.userSymbol = Utils.findRequiredViewAsType(source, R.id.tv_user_symbol, "field 'userSymbol'", TextView.class);
    target.commentsContainer = Utils.findRequiredViewAsType(source, R.id.cl_main_container, "field 'commentsContainer'", ConstraintLayout.class);
    target.likeButton = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'likeButton'", ImageView.class);
    target.dislikeButton = Utils.findRequiredViewAsType(source, R.id.iv_dislike, "field 'dislikeButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoProjectCommentsAdapter.CommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw above instead of touching a released
    // holder; the fields are then nulled so the holder no longer references its views.
    this.target = null;

    target.userAvatar = null;
    target.userName = null;
    target.commentDate = null;
    target.comments = null;
    target.statisticGroup = null;
    target.answerToComment = null;
    target.dislikeCounter = null;
    target.likeCounter = null;
    target.userSymbol = null;
    target.commentsContainer = null;
    target.likeButton = null;
    target.dislikeButton = null;
  }
}
