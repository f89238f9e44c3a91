/*
 * Binds the polls recycler view from the inflated layout and nulls it on unbind, which throws if
 * called a second time.
 */
package oneplusone.video.view.fragments.blocks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class BlockPollsFragment_ViewBinding implements Unbinder {
  private BlockPollsFragment target;

  public BlockPollsFragment_ViewBinding(BlockPollsFragment target, View source) {
    this.target = target;

    // A required lookup: a layout without this id, or with a view here that is not a RecyclerView,
    // fails at this point.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.polls_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BlockPollsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
