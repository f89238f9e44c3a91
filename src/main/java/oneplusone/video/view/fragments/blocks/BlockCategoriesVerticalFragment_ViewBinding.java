/*
 * Binds the fragment's title text view and recycler view from an inflated layout, and clears them
 * on unbind. A missing or mistyped view throws at construction, and unbind may run only once.
 */
package oneplusone.video.view.fragments.blocks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class BlockCategoriesVerticalFragment_ViewBinding implements Unbinder {
  private BlockCategoriesVerticalFragment target;

  public BlockCategoriesVerticalFragment_ViewBinding(BlockCategoriesVerticalFragment target, View source) {
    this.target = target;

    target.titleBlock = Utils.findRequiredViewAsType(source, R.id.categories_block_title, "field 'titleBlock'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.categories_block_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BlockCategoriesVerticalFragment target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBlock = null;
    target.recyclerView = null;
  }
}
