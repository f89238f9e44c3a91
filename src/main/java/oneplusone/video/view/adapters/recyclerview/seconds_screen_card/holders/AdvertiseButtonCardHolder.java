/*
 * Holds the image, title, description and button views of an advert card. Each view is looked up
 * once, when the holder is built, so item binding code can set them through the public fields
 * directly.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xwray.groupie.GroupieViewHolder;

import oneplusone.video.R;

public class AdvertiseButtonCardHolder extends GroupieViewHolder {

    @BindView(R.id.ivImage)
    public ImageView image;

    @BindView(R.id.tvImageTitle)
    public TextView title;

    @BindView(R.id.tvImageDescription)
    public TextView subtitle;

    @BindView(R.id.adButton)
    public AppCompatButton adButton;

    public AdvertiseButtonCardHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind runs the matching _ViewBinding constructor and fills all four fields,
        // so a layout without one of these ids fails here rather than later at bind time.
        ButterKnife.bind(this, itemView);
    }
}
