/*
 * Binds BlockTickerFragment's horizontal recycler view to its layout id when constructed, and
 * unbind clears that reference once.
 */
package oneplusone.video.view.fragments.blocks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class BlockTickerFragment_ViewBinding implements Unbinder {
  private BlockTickerFragment target;

  public BlockTickerFragment_ViewBinding(BlockTickerFragment target, View source) {
    this.target = target;

    target.tickerRecyclerView = Utils.findRequiredViewAsType(source, R.id.ticker_recycler_view, "field 'tickerRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BlockTickerFragment target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tickerRecyclerView = null;
  }
}
