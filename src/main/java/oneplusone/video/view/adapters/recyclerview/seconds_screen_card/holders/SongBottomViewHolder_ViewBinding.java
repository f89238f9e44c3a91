/*
 * Fills the four view fields of a SongBottomViewHolder from the item view and clears them on
 * unbind. Each lookup is required and must match the field's class, so the layout must provide all
 * four ids with those view types. unbind clears its own target first and may run only once.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class SongBottomViewHolder_ViewBinding implements Unbinder {
  private SongBottomViewHolder target;

  public SongBottomViewHolder_ViewBinding(SongBottomViewHolder target, View source) {
    this.target = target;

    // ll_save_to_favorites is cast to FrameLayout, so the view with that id must be a FrameLayout
    // despite its name.
    target.saveToFavorites = Utils.findRequiredViewAsType(source, R.id.ll_save_to_favorites, "field 'saveToFavorites'", FrameLayout.class);
    target.ivFavStatus = Utils.findRequiredViewAsType(source, R.id.iv_status_load, "field 'ivFavStatus'", ImageView.class);
    target.progressLoading = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", ProgressBar.class);
    target.tvLoadText = Utils.findRequiredViewAsType(source, R.id.tv_load_text, "field 'tvLoadText'", TextView.class);
  }

  @Override
  public void unbind() {
    SongBottomViewHolder target = this.target;
    // A second unbind finds no target and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saveToFavorites = null;
    target.ivFavStatus = null;
    target.progressLoading = null;
    target.tvLoadText = null;
  }
}
