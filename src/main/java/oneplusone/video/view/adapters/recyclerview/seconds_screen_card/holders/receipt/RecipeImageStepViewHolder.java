/*
 * Holds a recipe step row with an image. The row has a TextView from tvRecipeStep stored as
 * tvStepCount, the step ImageView and a description TextView, and ButterKnife.bind sets all three
 * in the constructor.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders.receipt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xwray.groupie.GroupieViewHolder;

import oneplusone.video.R;

public class RecipeImageStepViewHolder extends GroupieViewHolder {
    @BindView(R.id.tvRecipeStep)
    public TextView tvStepCount;
    @BindView(R.id.ivStepImage)
    public ImageView ivStepImage;
    @BindView(R.id.tvRecipeStepDescription)
    public TextView tvStepDescription;

    public RecipeImageStepViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
