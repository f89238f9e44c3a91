/*
 * Holds the views of a card that pairs an image with text: the image, the title, the description,
 * the text container, a play icon and the frame around the image. All six are found once at
 * construction so binding code can fill the content and show or hide parts of it.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xwray.groupie.GroupieViewHolder;

import oneplusone.video.R;

public class ImageTextCardHolder extends GroupieViewHolder {

    @BindView(R.id.ivImage)
    public ImageView image;

    @BindView(R.id.tvImageTitle)
    public TextView title;

    @BindView(R.id.tvImageDescription)
    public TextView subtitle;

    @BindView(R.id.llImageText)
    public LinearLayout imageTextContainer;

    /**
     * The play icon and its surrounding frame are exposed separately from the image, so binding
     * code can set each one on its own.
     */
    @BindView(R.id.ivPlayImage)
    public ImageView ivPlayImage;

    @BindView(R.id.flImageContainer)
    public FrameLayout flImageContainer;

    public ImageTextCardHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
