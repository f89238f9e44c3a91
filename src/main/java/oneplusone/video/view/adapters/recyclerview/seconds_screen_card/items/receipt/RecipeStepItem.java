/*
 * Displays one recipe step as a Groupie list row. RecipeStepItem wraps a RecipeStep value and
 * inflates item_second_screen_recipe_step, and bind writes the step number and the step text into
 * the holder's two text views.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.receipt;

import android.view.View;

import com.xwray.groupie.Item;

import oneplusone.video.R;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders.receipt.RecipeStepViewHolder;

public class RecipeStepItem extends Item<RecipeStepViewHolder> {
    RecipeStep recipeStep;

    public RecipeStepItem(RecipeStep recipeStep) {
        // The step's id becomes the Groupie item id, so items built from steps with equal ids
        // count as the same list entry.
        super(recipeStep.id);
        this.recipeStep = recipeStep;
    }

    @Override
    public void bind(RecipeStepViewHolder holder, int position) {
        // Puts a fixed label in front of the step number, so step 3 shows as that label followed
        // by 3.
        holder.tvRecipeStep.setText("Шаг " + recipeStep.step);
        holder.tvRecipeStepText.setText(recipeStep.recipeText);
    }

    @Override
    public RecipeStepViewHolder createViewHolder(View v) {
        return new RecipeStepViewHolder(v);
    }

    @Override
    public int getLayout() {
        return R.layout.item_second_screen_recipe_step;
    }

    public static class RecipeStep {
        long id;
        int step;
        String recipeText;

        public RecipeStep(long id, int step, String recipeText) {
            this.id = id;
            this.step = step;
            this.recipeText = recipeText;
        }
    }
}
