/*
 * Fills the four view fields of CategoriesHorizontalAdapter.CategoryViewHolder from the row view
 * by id and nulls them on unbind. Each id must be present, and each view is cast to its declared
 * field type. Because the holder constructor resizes image and title right after binding, those
 * two fields must be set before the constructor continues.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class CategoriesHorizontalAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private CategoriesHorizontalAdapter.CategoryViewHolder target;

  public CategoriesHorizontalAdapter$CategoryViewHolder_ViewBinding(
      CategoriesHorizontalAdapter.CategoryViewHolder target, View source) {
    this.target = target;

    target.parentContainer = Utils.findRequiredViewAsType(source, R.id.category_item_root_container, "field 'parentContainer'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.category_item_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.category_item_title, "field 'title'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.category_item_type, "field 'type'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoriesHorizontalAdapter.CategoryViewHolder target = this.target;
    // The target is cleared first, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentContainer = null;
    target.image = null;
    target.title = null;
    target.type = null;
  }
}
