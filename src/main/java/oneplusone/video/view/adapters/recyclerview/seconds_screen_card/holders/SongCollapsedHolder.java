/*
 * Holds the views of a collapsed song card. It combines the same save-to-favourites controls as
 * the song footer with the song's title, subtitle, text and title container, all found once at
 * construction. Because the favourite views use the same ids as in the footer holder, code that
 * drives the save state can treat both layouts alike.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xwray.groupie.GroupieViewHolder;

import oneplusone.video.R;

public class SongCollapsedHolder extends GroupieViewHolder {

    /**
     * These four bindings repeat SongBottomViewHolder's ids and types, so this card's layout must
     * also make ll_save_to_favorites a FrameLayout.
     */
    @BindView(R.id.ll_save_to_favorites)
    public FrameLayout saveToFavorites;

    @BindView(R.id.iv_status_load)
    public ImageView ivFavStatus;

    @BindView(R.id.progress_loading)
    public ProgressBar progressLoading;

    @BindView(R.id.tv_load_text)
    public TextView tvLoadText;

    @BindView(R.id.tvSongTitle)
    public TextView title;

    @BindView(R.id.tvSongSubtitle)
    public TextView subtitle;

    @BindView(R.id.tvSongText)
    public TextView songText;

    /**
     * The title and subtitle container is exposed as a LinearLayout, so binding code can handle
     * the heading block as one view.
     */
    @BindView(R.id.llTitleContainer)
    public LinearLayout llTitleContainer;

    public SongCollapsedHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
