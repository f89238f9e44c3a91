/*
 * Fills the eight view fields of a SongCollapsedHolder from its item layout and later clears them.
 * The constructor looks up each view id under the source view and stores the typed result directly
 * in the holder's fields. unbind nulls the same fields and drops the holder reference, so it can
 * run only once per binding.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class SongCollapsedHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. unbind sets it to null, and that null is how a later unbind call
     * detects that the bindings are already cleared.
     */
    private SongCollapsedHolder target;

    public SongCollapsedHolder_ViewBinding(SongCollapsedHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is absent
        // under source or the view is not of the given class. A layout lacking any of these eight
        // views therefore fails here rather than later.
        target.title = Utils.findRequiredViewAsType(source, R.id.tvSongTitle, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.tvSongSubtitle, "field 'subtitle'", TextView.class);
        target.songText = Utils.findRequiredViewAsType(source, R.id.tvSongText, "field 'songText'", TextView.class);
        target.llTitleContainer = Utils.findRequiredViewAsType(source, R.id.llTitleContainer, "field 'llTitleContainer'", LinearLayout.class);
        target.saveToFavorites = Utils.findRequiredViewAsType(source, R.id.ll_save_to_favorites, "field 'saveToFavorites'", FrameLayout.class);
        target.ivFavStatus = Utils.findRequiredViewAsType(source, R.id.iv_status_load, "field 'ivFavStatus'", ImageView.class);
        target.progressLoading = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", ProgressBar.class);
        target.tvLoadText = Utils.findRequiredViewAsType(source, R.id.tv_load_text, "field 'tvLoadText'", TextView.class);
    }

    @Override
    public void unbind() {
        SongCollapsedHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.subtitle = null;
        target.songText = null;
        target.llTitleContainer = null;
        target.saveToFavorites = null;
        target.ivFavStatus = null;
        target.progressLoading = null;
        target.tvLoadText = null;
    }
}
