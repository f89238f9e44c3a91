package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.decorators;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import oneplusone.video.utils.OnePlusOneHelper;

/**
 * Sets only the bottom offset of each card, so gaps appear between cards and never after the last
 * one.
 */
public class CardsSpacingDecorator extends RecyclerView.ItemDecoration {


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Stays -1 when no adapter is set; the last-item check is then skipped and the card still
        // gets the 32 gap.
        int itemPosition = -1;
        if (parent.getAdapter() != null) {
            itemPosition = parent.getChildAdapterPosition(view);
            // No bottom spacing for detached items or the last item
            if (itemPosition == RecyclerView.NO_POSITION
                    || itemPosition == parent.getAdapter().getItemCount() - 1) {
                return;
            }
        }

        // The first card gets a larger gap below it than the rest
        if (itemPosition == 0) {
            outRect.bottom = OnePlusOneHelper.dpToPx(view.getContext(), 92f);
        } else {
            outRect.bottom = OnePlusOneHelper.dpToPx(view.getContext(), 32f);
        }
    }

}
