/*
 * Binds BlockOnlineNowFragment's list and title fields to views in the inflated layout, and nulls
 * them again on unbind. Each id must resolve to a view of the stated type. unbind clears its own
 * target first, so a second call throws IllegalStateException instead of touching the fragment
 * again.
 */
package oneplusone.video.view.fragments.blocks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class BlockOnlineNowFragment_ViewBinding implements Unbinder {
  private BlockOnlineNowFragment target;

  public BlockOnlineNowFragment_ViewBinding(BlockOnlineNowFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.online_now_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.titleBlock = Utils.findRequiredViewAsType(source, R.id.online_now_txt, "field 'titleBlock'", TextView.class);
  }

  @Override
  public void unbind() {
    BlockOnlineNowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleBlock = null;
  }
}
