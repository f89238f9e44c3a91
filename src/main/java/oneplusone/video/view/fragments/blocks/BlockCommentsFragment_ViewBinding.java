/*
 * Binds the swipe-refresh layout and the comments recycler from the inflated layout, and clears
 * both on unbind. A missing or mistyped view throws at construction, and unbind may run only once.
 */
package oneplusone.video.view.fragments.blocks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class BlockCommentsFragment_ViewBinding implements Unbinder {
  private BlockCommentsFragment target;

  public BlockCommentsFragment_ViewBinding(BlockCommentsFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.block_comments_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.block_comments_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BlockCommentsFragment target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
