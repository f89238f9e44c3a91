/*
 * Holds a receipt preview row made of a root LinearLayout, a FrameLayout stored as
 * saveToFavorites, and a load status group of icon, progress bar and text. The constructor binds
 * all five public fields through ButterKnife, so callers can change visibility and listeners on
 * them immediately.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders.receipt;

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

public class ReceiptPreviewViewHolder extends GroupieViewHolder {
    @BindView(R.id.llRoot)
    public LinearLayout llRoot;
    @BindView(R.id.ll_save_to_favorites)
    public FrameLayout saveToFavorites;
    @BindView(R.id.iv_status_load)
    public ImageView ivStatusLoad;
    @BindView(R.id.progress_loading)
    public ProgressBar progressLoading;
    @BindView(R.id.tv_load_text)
    public TextView tvLoadText;

    public ReceiptPreviewViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
