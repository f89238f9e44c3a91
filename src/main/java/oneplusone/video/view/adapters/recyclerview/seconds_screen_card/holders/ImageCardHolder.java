/*
 * Holds the single image view of an image-only card, bound once at construction.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xwray.groupie.GroupieViewHolder;

import oneplusone.video.R;

public class ImageCardHolder extends GroupieViewHolder {

    @BindView(R.id.ivImage)
    public ImageView image;

    public ImageCardHolder(View itemView) {
        super(itemView);
        // Fills image through the generated binding, so a layout without ivImage throws here.
        ButterKnife.bind(this, itemView);
    }
}
