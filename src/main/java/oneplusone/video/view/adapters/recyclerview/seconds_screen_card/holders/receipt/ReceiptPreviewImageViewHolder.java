/*
 * Holds one receipt preview row with an ImageView, a title and a subtitle TextView, and a
 * LinearLayout stored as componentsHolder. ButterKnife.bind in the constructor fills all four
 * public fields from itemView through the matching _ViewBinding class, so they are usable right
 * after construction.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders.receipt;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xwray.groupie.GroupieViewHolder;

import oneplusone.video.R;

public class ReceiptPreviewImageViewHolder extends GroupieViewHolder {
    @BindView(R.id.ivImage)
    public ImageView image;
    @BindView(R.id.tvTitle)
    public TextView title;
    @BindView(R.id.tvSubtitle)
    public TextView subtitle;
    @BindView(R.id.llIngredients)
    public LinearLayout componentsHolder;

    public ReceiptPreviewImageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
