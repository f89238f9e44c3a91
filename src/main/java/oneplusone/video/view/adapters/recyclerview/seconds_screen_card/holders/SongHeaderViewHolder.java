/*
 * Groupie view holder for a song header row; it exposes the title and subtitle text views once
 * ButterKnife has bound them from the item view.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xwray.groupie.GroupieViewHolder;

import oneplusone.video.R;

public class SongHeaderViewHolder extends GroupieViewHolder {
    @BindView(R.id.tvSongTitle) public TextView title;
    @BindView(R.id.tvSongSubtitle) public TextView subtitle;
    public SongHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
