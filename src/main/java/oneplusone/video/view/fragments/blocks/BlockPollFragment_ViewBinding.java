/*
 * Binds BlockPollFragment's list and description fields to views in the inflated layout, and nulls
 * them on unbind. Each id must resolve to a view of the stated type. unbind clears its own target
 * before the fields, so a repeated call throws IllegalStateException rather than running twice.
 */
package oneplusone.video.view.fragments.blocks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class BlockPollFragment_ViewBinding implements Unbinder {
  private BlockPollFragment target;

  public BlockPollFragment_ViewBinding(BlockPollFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.poll_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.textViewDescription = Utils.findRequiredViewAsType(source, R.id.poll_description_txt, "field 'textViewDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    BlockPollFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.textViewDescription = null;
  }
}
