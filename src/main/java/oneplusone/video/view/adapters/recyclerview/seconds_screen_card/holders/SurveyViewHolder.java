/*
 * Groupie view holder for a survey card with an image, a title, a subtitle and a button to take
 * the survey; ButterKnife.bind in the constructor assigns all four views.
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

public class SurveyViewHolder extends GroupieViewHolder {
    @BindView(R.id.ivImage) public ImageView image;
    @BindView(R.id.tvTitle) public TextView title;
    @BindView(R.id.tvSubtitle) public TextView subTitle;
    @BindView(R.id.btnTakeSurvey) public AppCompatButton button;

    public SurveyViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
