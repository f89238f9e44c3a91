/*
 * Holds the views of a song footer: the save-to-favourites frame, a status icon, a loading spinner
 * and its text. They are found once at construction so code can swap between the loading and
 * finished states of the save action.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xwray.groupie.GroupieViewHolder;

import oneplusone.video.R;

public class SongBottomViewHolder extends GroupieViewHolder {

    @BindView(R.id.ll_save_to_favorites)
    public FrameLayout saveToFavorites;

    /**
     * The status icon, the spinner and the label are separate views, so the loading and done
     * states can be shown or hidden independently.
     */
    @BindView(R.id.iv_status_load)
    public ImageView ivFavStatus;

    @BindView(R.id.progress_loading)
    public ProgressBar progressLoading;

    @BindView(R.id.tv_load_text)
    public TextView tvLoadText;

    public SongBottomViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
