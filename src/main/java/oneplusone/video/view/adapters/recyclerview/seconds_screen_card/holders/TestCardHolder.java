/*
 * Groupie view holder for a card with an image, a title and a description; ButterKnife.bind in the
 * constructor fills the three public view fields from the item view.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xwray.groupie.GroupieViewHolder;

import oneplusone.video.R;

public class TestCardHolder extends GroupieViewHolder {
    @BindView(R.id.ivImage) public ImageView image;
    @BindView(R.id.tvImageTitle) public TextView title;
    @BindView(R.id.tvImageDescription) public TextView subtitle;
    public TestCardHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
