/*
 * Shows one recipe step as a Groupie item: a label made of a fixed prefix and the step number, the
 * step text, and an image loaded by Glide. The nested RecipeImageStep holds that data and does not
 * extend BaseItem.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.receipt;

import android.view.View;

import com.bumptech.glide.Glide;
import com.xwray.groupie.Item;

import oneplusone.video.R;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders.receipt.RecipeImageStepViewHolder;

public class RecipeImageStepItem extends Item<RecipeImageStepViewHolder> {

    RecipeImageStep recipeImageStep;

    public RecipeImageStepItem(RecipeImageStep recipeImageStep) {
        // The item id comes from the step's own id rather than a card id.
        super(recipeImageStep.id);
        this.recipeImageStep = recipeImageStep;
    }

    @Override
    public void bind(RecipeImageStepViewHolder viewHolder, int position) {
        // The label prefix is a hard-coded string rather than a string resource.
        viewHolder.tvStepCount.setText("Шаг " + recipeImageStep.step);
        viewHolder.tvStepDescription.setText(recipeImageStep.recipeText);

        // Glide is bound to the item view, so the load follows that view's lifecycle.
        Glide.with(viewHolder.itemView)
                .load(recipeImageStep.imagePath)
                .into(viewHolder.ivStepImage);
    }

    @Override
    public RecipeImageStepViewHolder createViewHolder(View itemView) {
        return new RecipeImageStepViewHolder(itemView);
    }

    @Override
    public int getLayout() {
        return R.layout.item_second_screen_recipe_image_step;
    }

    /**
     * Plain data holder for one step; bind reads its package-private fields directly.
     */
    public static class RecipeImageStep {

        long id;
        String imagePath;

        int step;

        String recipeText;

        public RecipeImageStep(long id, String imagePath, int step, String recipeText) {
            this.id = id;
            this.imagePath = imagePath;
            this.step = step;
            this.recipeText = recipeText;
        }
    }

}
