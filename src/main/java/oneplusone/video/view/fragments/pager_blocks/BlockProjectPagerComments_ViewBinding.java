/*
 * Connects BlockProjectPagerComments to its inflated layout. The constructor looks up the recycler
 * and the action button by id, stores them in the fragment's fields and routes button clicks to
 * onCommentButtonClick; unbind undoes all of this exactly once.
 */
package oneplusone.video.view.fragments.pager_blocks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import oneplusone.video.R;

public class BlockProjectPagerComments_ViewBinding implements Unbinder {
  private BlockProjectPagerComments target;

  /**
   * Holds the button after binding so unbind can remove the click listener set on it.
   */
  private View view7f0a015b;

  public BlockProjectPagerComments_ViewBinding(BlockProjectPagerComments target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source, naming the quoted field in the
    // message.
    target.comments = Utils.findRequiredViewAsType(source, R.id.project_comments_recycler, "field 'comments'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.comments_action_button, "field 'chatActionButton' and method 'onCommentButtonClick'");
    target.chatActionButton = Utils.castView(view, R.id.comments_action_button, "field 'chatActionButton'", MaterialButton.class);
    view7f0a015b = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap does not call onCommentButtonClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    BlockProjectPagerComments target = this.target;
    // A second call throws because target is nulled first; after that the fragment's view fields
    // and the button's listener are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comments = null;
    target.chatActionButton = null;

    view7f0a015b.setOnClickListener(null);
    view7f0a015b = null;
  }
}
