/*
 * Holds the views of a poll card: the poll image, its title, the vote button, the radio group of
 * answer options and the result container. They are looked up once at construction so poll binding
 * code can fill the options and switch between the voting and result views.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xwray.groupie.GroupieViewHolder;

import oneplusone.video.R;

public class PollCardHolder extends GroupieViewHolder {

    @BindView(R.id.ivPollImage)
    public ImageView pollImage;

    @BindView(R.id.tvTitle)
    public TextView pollTitle;

    @BindView(R.id.btn_vote)
    public AppCompatButton voteBtn;

    /**
     * The answer options are placed in a RadioGroup, so only one of them can be checked at a time.
     */
    @BindView(R.id.rg_questions)
    public RadioGroup radioGroupVariatns;

    @BindView(R.id.llResultContainer)
    public LinearLayout llResultView;

    public PollCardHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
