/*
 * Holds a receipt card row for Groupie; this class declares no @BindView fields, so
 * ButterKnife.bind fills nothing here.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders.receipt;

import android.view.View;

import butterknife.ButterKnife;

import com.xwray.groupie.GroupieViewHolder;

public class ReceiptCardViewHolder extends GroupieViewHolder {
    public ReceiptCardViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
