/*
 * Holds the image, title, description and link-text views of an advert card. Each view is looked
 * up once, when the holder is constructed, so callers set them without repeated searches.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xwray.groupie.GroupieViewHolder;

import oneplusone.video.R;

public class AdvertiseCardHolder extends GroupieViewHolder {

    @BindView(R.id.ivImage)
    public ImageView image;

    @BindView(R.id.tvImageTitle)
    public TextView title;

    @BindView(R.id.tvImageDescription)
    public TextView subtitle;

    @BindView(R.id.tvLinkText)
    public TextView linkText;

    public AdvertiseCardHolder(View itemView) {
        super(itemView);
        // Binding runs after super so itemView is set; a layout missing any of the four ids stops
        // construction.
        ButterKnife.bind(this, itemView);
    }
}
