/*
 * Groupie view holder for one block of song text; ButterKnife.bind in the constructor fills its
 * single text view.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xwray.groupie.GroupieViewHolder;

import oneplusone.video.R;

public class SongPartViewHolder extends GroupieViewHolder {
    @BindView(R.id.tvSongText) public TextView songText;
    public SongPartViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
