/*
 * Holds a text-only recipe step row. It binds the same two ids as the image step holder,
 * tvRecipeStep and tvRecipeStepDescription, in its constructor.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders.receipt;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xwray.groupie.GroupieViewHolder;

import oneplusone.video.R;

public class RecipeStepViewHolder extends GroupieViewHolder {
    @BindView(R.id.tvRecipeStep)
    public TextView tvRecipeStep;
    @BindView(R.id.tvRecipeStepDescription)
    public TextView tvRecipeStepText;

    public RecipeStepViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
