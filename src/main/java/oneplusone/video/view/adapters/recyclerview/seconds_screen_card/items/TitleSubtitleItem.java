/*
 * Base for Groupie items that show a title/subtitle pair. Subclasses supply the spacing, padding,
 * emptiness flag and subtitle colour through abstract hooks. normalizeTitleAndSubtitle then
 * applies those values to views the subclass passes in, typically during bind.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xwray.groupie.GroupieViewHolder;
import com.xwray.groupie.Item;

import oneplusone.video.utils.OnePlusOneHelper;

abstract class TitleSubtitleItem<VH extends GroupieViewHolder> extends Item<VH> {

    abstract int textContainerPadding();

    abstract boolean isEmptyContent();

    abstract int titleSubtitleSpacing();

    abstract int subtitleTextColor();

    public TitleSubtitleItem(long id) {
        super(id);
    }

    void normalizeTitleAndSubtitle(LinearLayout textContainer, TextView title, TextView subTitle, boolean hasTitle, boolean hasSubTitle) {
        // The gap above the subtitle is applied only when both texts are present. Otherwise it is
        // reset to 0, so a recycled view never keeps a stale margin.
        int subTitleMargin = hasTitle && hasSubTitle ?
                OnePlusOneHelper.getPxFromDp(title.getResources(), titleSubtitleSpacing()) :
                0;
        if (hasSubTitle) {
            // Assumes the subtitle sits in a parent whose layout params support margins, or the
            // cast throws ClassCastException.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) subTitle.getLayoutParams();
            layoutParams.topMargin = subTitleMargin;
            subTitle.setLayoutParams(layoutParams);
        }
        // Empty content removes the vertical padding entirely. Otherwise the same dp value,
        // converted by the xdpi-based helper, is applied to both the top and the bottom.
        if (isEmptyContent())
            textContainer.setPadding(0, 0, 0, 0);
        else
            textContainer.setPadding(
                    0,
                    OnePlusOneHelper.dpToPxByXdpi(textContainer.getContext(), textContainerPadding()),
                    0,
                    OnePlusOneHelper.dpToPxByXdpi(textContainer.getContext(), textContainerPadding())
            );

        // The colour is set only when it differs, which avoids a redundant redraw on rebinding.
        if (subTitle.getCurrentTextColor() != subtitleTextColor())
            subTitle.setTextColor(subtitleTextColor());
    }
}
