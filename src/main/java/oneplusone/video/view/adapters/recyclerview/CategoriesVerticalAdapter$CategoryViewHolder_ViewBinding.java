/*
 * Wires the four views of a vertical category row into the package-private fields of
 * CategoryViewHolder, and later clears them. ButterKnife.bind in the holder's constructor finds
 * this class by the holder's binary class name and runs this constructor. unbind may then be
 * called once.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class CategoriesVerticalAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private CategoriesVerticalAdapter.CategoryViewHolder target;

  @UiThread
  public CategoriesVerticalAdapter$CategoryViewHolder_ViewBinding(
      CategoriesVerticalAdapter.CategoryViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated view or the view is of another
    // type, and the quoted field name goes into that message. The layout and these ids must stay
    // in step.
    target.parentContainer = Utils.findRequiredViewAsType(source, R.id.category_vert_parent_view, "field 'parentContainer'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.category_vert_image_view, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.category_vert_title_view, "field 'title'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.category_vert_image_arrow, "field 'arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoriesVerticalAdapter.CategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields, so a second unbind fails on the check above instead of
    // running again.
    this.target = null;

    target.parentContainer = null;
    target.image = null;
    target.title = null;
    target.arrow = null;
  }
}
