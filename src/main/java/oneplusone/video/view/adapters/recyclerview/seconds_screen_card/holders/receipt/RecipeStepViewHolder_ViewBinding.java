/*
 * Fills RecipeStepViewHolder's two TextView fields from the row view by id and nulls them on
 * unbind. A failed lookup throws IllegalStateException naming the field.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders.receipt;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class RecipeStepViewHolder_ViewBinding implements Unbinder {
  private RecipeStepViewHolder target;

  public RecipeStepViewHolder_ViewBinding(RecipeStepViewHolder target, View source) {
    this.target = target;

    target.tvRecipeStep = Utils.findRequiredViewAsType(source, R.id.tvRecipeStep, "field 'tvRecipeStep'", TextView.class);
    target.tvRecipeStepText = Utils.findRequiredViewAsType(source, R.id.tvRecipeStepDescription, "field 'tvRecipeStepText'", TextView.class);
  }

  @Override
  public void unbind() {
    RecipeStepViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecipeStep = null;
    target.tvRecipeStepText = null;
  }
}
