/*
 * Wires the five views of a last-projects card into the fields of CategoryLastProjectsViewHolder,
 * and clears them on unbind. ButterKnife.bind in the holder's constructor locates this class by
 * the holder's binary class name. Binding must finish there before that constructor reads image,
 * title or textPurchase for sizing.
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

public class CategoryLastProjectsAdapter$CategoryLastProjectsViewHolder_ViewBinding implements Unbinder {
  private CategoryLastProjectsAdapter.CategoryLastProjectsViewHolder target;

  @UiThread
  public CategoryLastProjectsAdapter$CategoryLastProjectsViewHolder_ViewBinding(
      CategoryLastProjectsAdapter.CategoryLastProjectsViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw with the field name in the
    // message. Every id below must exist in the card layout.
    target.parentContainer = Utils.findRequiredViewAsType(source, R.id.category_last_proj_item_root_container, "field 'parentContainer'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.category_last_proj_item_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.category_last_proj_item_title, "field 'title'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.category_last_proj_type, "field 'type'", TextView.class);
    target.textPurchase = Utils.findRequiredViewAsType(source, R.id.category_last_proj_item_text_purchase, "field 'textPurchase'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryLastProjectsAdapter.CategoryLastProjectsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind fails on the check above rather than clearing
    // the fields twice.
    this.target = null;

    target.parentContainer = null;
    target.image = null;
    target.title = null;
    target.type = null;
    target.textPurchase = null;
  }
}
