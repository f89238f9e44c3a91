/*
 * Groupie view holder for a welcome card showing an image, a title, a subtitle, and a timer with
 * its caption; ButterKnife.bind in the constructor assigns all five views from the item view.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xwray.groupie.GroupieViewHolder;

import oneplusone.video.R;

public class WelcomeCardHolder extends GroupieViewHolder {
    @BindView(R.id.ivImage) public ImageView image;
    @BindView(R.id.tvTitle) public TextView title;
    @BindView(R.id.tvSubtitle) public TextView subtitle;
    @BindView(R.id.tvTimerText) public TextView tvTimerText;
    @BindView(R.id.tvTimer) public TextView tvTimer;
    public WelcomeCardHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
