/*
 * Holds the views of an advert card that shows a logo: the main image, title, description, the
 * logo image and the container of the text block. They are found once at construction so binding
 * code can adjust the content and its container directly.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xwray.groupie.GroupieViewHolder;

import oneplusone.video.R;

public class AdvertiseLogoViewHolder extends GroupieViewHolder {

    @BindView(R.id.ivImage)
    public ImageView image;

    @BindView(R.id.tvImageTitle)
    public TextView title;

    @BindView(R.id.tvImageDescription)
    public TextView subtitle;

    @BindView(R.id.adLogo)
    public ImageView adLogo;

    /**
     * Typed as LinearLayout, so the llImageText view in this card's layout must be a LinearLayout
     * or a subclass for binding to succeed.
     */
    @BindView(R.id.llImageText)
    public LinearLayout llContentContainer;

    public AdvertiseLogoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
