/*
 * Looks up the description text view and the category flow layout by id in the source view and
 * assigns them to a BlockProjectPagerAbout. unbind nulls both fields once and throws if it is
 * called again.
 */
package oneplusone.video.view.fragments.pager_blocks;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

import org.apmem.tools.layouts.FlowLayout;

public class BlockProjectPagerAbout_ViewBinding implements Unbinder {
  private BlockProjectPagerAbout target;

  public BlockProjectPagerAbout_ViewBinding(BlockProjectPagerAbout target, View source) {
    this.target = target;

    // Throws with the field named if either id is missing or has the wrong type, so the fragment
    // can use both fields without null checks while it is bound.
    target.textViewDescription = Utils.findRequiredViewAsType(source, R.id.description_txt, "field 'textViewDescription'", TextView.class);
    target.flowLayoutCategories = Utils.findRequiredViewAsType(source, R.id.flow_layout_categories, "field 'flowLayoutCategories'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    BlockProjectPagerAbout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewDescription = null;
    target.flowLayoutCategories = null;
  }
}
