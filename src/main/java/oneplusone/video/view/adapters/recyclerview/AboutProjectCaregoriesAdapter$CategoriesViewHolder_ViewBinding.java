/*
 * Binds the two text fields of an AboutProjectCaregoriesAdapter.CategoriesViewHolder to views
 * found by id in the row view, and clears them again on unbind. The constructor fills both fields
 * before the holder is used, and unbind can succeed only once per binding.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class AboutProjectCaregoriesAdapter$CategoriesViewHolder_ViewBinding implements Unbinder {
  private AboutProjectCaregoriesAdapter.CategoriesViewHolder target;

  public AboutProjectCaregoriesAdapter$CategoriesViewHolder_ViewBinding(
      AboutProjectCaregoriesAdapter.CategoriesViewHolder target, View source) {
    this.target = target;

    target.categoryTitle = Utils.findRequiredViewAsType(source, R.id.category_text_title_staggered, "field 'categoryTitle'", TextView.class);
    target.categoryText = Utils.findRequiredViewAsType(source, R.id.category_text_view_staggered, "field 'categoryText'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutProjectCaregoriesAdapter.CategoriesViewHolder target = this.target;
    // A second unbind finds target already null and throws, so a holder cannot be cleared twice
    // through the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryTitle = null;
    target.categoryText = null;
  }
}
