/*
 * Connects ReceiptPreviewViewHolder to its five views. The constructor looks each view up by id in
 * the row view and stores it in the matching public field, and unbind reverses that.
 * ButterKnife.bind creates this binding in the holder's constructor, so the fields are set before
 * the holder is used.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders.receipt;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class ReceiptPreviewViewHolder_ViewBinding implements Unbinder {
  private ReceiptPreviewViewHolder target;

  public ReceiptPreviewViewHolder_ViewBinding(ReceiptPreviewViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws IllegalStateException, and its message names the
    // field.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.saveToFavorites = Utils.findRequiredViewAsType(source, R.id.ll_save_to_favorites, "field 'saveToFavorites'", FrameLayout.class);
    target.ivStatusLoad = Utils.findRequiredViewAsType(source, R.id.iv_status_load, "field 'ivStatusLoad'", ImageView.class);
    target.progressLoading = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", ProgressBar.class);
    target.tvLoadText = Utils.findRequiredViewAsType(source, R.id.tv_load_text, "field 'tvLoadText'", TextView.class);
  }

  @Override
  public void unbind() {
    ReceiptPreviewViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail with the exception above instead of
    // nulling the fields again.
    this.target = null;

    target.llRoot = null;
    target.saveToFavorites = null;
    target.ivStatusLoad = null;
    target.progressLoading = null;
    target.tvLoadText = null;
  }
}
