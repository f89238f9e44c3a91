/*
 * Holds the image, title and result-container views of a poll card that has no vote button or
 * answer group, bound once at construction.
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

public class PollWithoutButtonHolder extends GroupieViewHolder {

    @BindView(R.id.ivPollImage)
    public ImageView pollImage;

    @BindView(R.id.tvTitle)
    public TextView pollTitle;

    /**
     * Only the result container is bound here, so this card has no views through which a vote can
     * be entered.
     */
    @BindView(R.id.llResultContainer)
    public LinearLayout llResultView;

    public PollWithoutButtonHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
