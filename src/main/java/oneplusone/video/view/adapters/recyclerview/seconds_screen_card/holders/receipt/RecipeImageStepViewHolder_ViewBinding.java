/*
 * Fills and clears the three view fields of RecipeImageStepViewHolder. The constructor finds each
 * view by id in source, and unbind detaches the holder and then sets the fields to null.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders.receipt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class RecipeImageStepViewHolder_ViewBinding implements Unbinder {
  private RecipeImageStepViewHolder target;

  public RecipeImageStepViewHolder_ViewBinding(RecipeImageStepViewHolder target, View source) {
    this.target = target;

    // Any id absent from the row, or bound to a different view type, throws IllegalStateException
    // here when the holder is created.
    target.tvStepCount = Utils.findRequiredViewAsType(source, R.id.tvRecipeStep, "field 'tvStepCount'", TextView.class);
    target.ivStepImage = Utils.findRequiredViewAsType(source, R.id.ivStepImage, "field 'ivStepImage'", ImageView.class);
    target.tvStepDescription = Utils.findRequiredViewAsType(source, R.id.tvRecipeStepDescription, "field 'tvStepDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    RecipeImageStepViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStepCount = null;
    target.ivStepImage = null;
    target.tvStepDescription = null;
  }
}
