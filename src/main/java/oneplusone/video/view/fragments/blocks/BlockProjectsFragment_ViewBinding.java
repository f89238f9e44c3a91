/*
 * Connects BlockProjectsFragment's three view fields to their layout ids in a root view when it is
 * constructed. unbind clears the connection again. Construction fills the fields, and one later
 * unbind nulls them so the fragment stops referencing views of a destroyed hierarchy.
 */
package oneplusone.video.view.fragments.blocks;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class BlockProjectsFragment_ViewBinding implements Unbinder {
  private BlockProjectsFragment target;

  public BlockProjectsFragment_ViewBinding(BlockProjectsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type. The quoted
    // field text goes into that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.projects_grid_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.projects_title_container, "field 'titleContainer'", LinearLayout.class);
    target.noItemsText = Utils.findRequiredViewAsType(source, R.id.projects_no_items_text, "field 'noItemsText'", TextView.class);
  }

  @Override
  public void unbind() {
    BlockProjectsFragment target = this.target;
    // Unbinding works only once. The first call nulls target, so any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleContainer = null;
    target.noItemsText = null;
  }
}
