/*
 * Renders an advertising card with an image, an optional title and subtitle, and a colored button
 * that fires an ACTION_VIEW intent for the ad's url. The nested AdvertiseButton carries the data
 * and parses its colors once, at construction. AdvertiseButtonItem wraps that data for Groupie,
 * which calls createViewHolder, then bind for each display, then unbind before the holder is
 * reused. bind sizes the image from the parsed width and height, shows only the texts that are
 * present, and installs the click listener that unbind removes.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.xwray.groupie.Item;

import oneplusone.video.R;
import oneplusone.video.model.entities.CardType;
import oneplusone.video.utils.OnePlusOneHelper;
import oneplusone.video.utils.voteUtils.DrawableHelpers;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders.AdvertiseButtonCardHolder;

public class AdvertiseButtonItem extends Item<AdvertiseButtonCardHolder> {
    /**
     * Both bind and the click listener read this field, so a click uses whatever url the field
     * holds at that moment.
     */
    AdvertiseButton advertiseButton;

    public AdvertiseButtonItem(AdvertiseButton advertiseButton) {
        // The card id becomes this item's Groupie id, so items with the same card id and layout
        // count as the same item when Groupie compares lists.
        super(advertiseButton.getCardId());
        this.advertiseButton = advertiseButton;
    }

    /**
     * One listener is created per item and shared by every holder this item binds. The url check
     * turns a null or empty url into a click that does nothing.
     */
    private final View.OnClickListener onButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (advertiseButton.url != null && !advertiseButton.url.isEmpty()) {
                Uri webpage = Uri.parse(advertiseButton.url);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(webpage);
                // startActivity throws ActivityNotFoundException when no installed app can handle
                // the url.
                view.getContext().startActivity(intent);
            }
        }
    };

    @Override
    public void bind(AdvertiseButtonCardHolder holder, int pos) {
        ViewGroup.MarginLayoutParams subTextParams;
        LinearLayout.LayoutParams imageParams;
        // The subtitle gets a 16dp top margin only when both title and subtitle exist; a lone
        // subtitle gets a margin of 0.
        int textTopMargin = (advertiseButton.title != null && advertiseButton.subTitle != null) ? OnePlusOneHelper.dpToPx(holder.itemView.getContext(), 16) : 0;
        // These params are edited in place and applied back by setLayoutParams below, which makes
        // the view lay out again.
        subTextParams = (ViewGroup.MarginLayoutParams) holder.subtitle.getLayoutParams();
        // With no subtitle the old margin is left unchanged; the view is set to GONE below, so the
        // margin takes no space.
        if (advertiseButton.subTitle != null) {
            subTextParams.topMargin = textTopMargin;
            holder.subtitle.setVisibility(View.VISIBLE);
        }
        // Image height keeps the aspect ratio within the screen width minus 32dp
        imageParams = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
        // Example: on a 1080px screen at density 3, 32dp is 96px. A 640x360 image has ratio 1.78,
        // so the height is 984 / 1.78, which gives 553px. If imageSize was null, both sizes are 0,
        // the ratio is NaN and the cast gives a height of 0.
        imageParams.height = (int) ((OnePlusOneHelper.getScreenWidth(holder.getRoot().getContext()) - OnePlusOneHelper.getPxFromDp(holder.getRoot().getContext().getResources(), 32))
                / ((float) advertiseButton.imageWidth / (float) advertiseButton.imageHeight));

        holder.image.setLayoutParams(imageParams);
        // Visibility is set both ways on every bind because a recycled holder may come from an
        // item that had these texts.
        setVisibility(holder.subtitle, advertiseButton.subTitle != null);
        setVisibility(holder.title, advertiseButton.title != null);
        holder.subtitle.setLayoutParams(subTextParams);

        holder.title.setText(advertiseButton.title);
        holder.subtitle.setText(advertiseButton.subTitle);
        holder.adButton.setText(advertiseButton.buttonText);
        // The background uses the colors parsed once in AdvertiseButton, so bind does no color
        // string parsing.
        holder.adButton.setBackgroundDrawable(DrawableHelpers.getRippleDrawable(advertiseButton.buttonColor, advertiseButton.buttonPressedColor, 30));
        // Glide loads asynchronously into this view, and a later load into the same recycled view
        // replaces this request.
        Glide.with(holder.image).load(advertiseButton.imagePath).into(holder.image);

        // The listener is set on every bind because unbind clears it.
        holder.adButton.setOnClickListener(onButtonClickListener);
    }

    @Override
    public void unbind(AdvertiseButtonCardHolder viewHolder) {
        super.unbind(viewHolder);
        // Clearing the listener stops a recycled holder from opening this item's url after it
        // shows another item.
        viewHolder.adButton.setOnClickListener(null);
    }

    /**
     * GONE is used rather than INVISIBLE, so a missing text takes no space in the card.
     */
    private void setVisibility(View view, boolean isVisible) {
        if (isVisible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayout() {
        // Groupie also uses this layout id as the view type, so bind only receives holders
        // inflated from this layout.
        return R.layout.item_second_screen_advertise_button;
    }

    /**
     * Holds ad data with a button; its CardType is fixed to ADVERTISING_BUTTON.
     */
    public static class AdvertiseButton extends AdvertiseBaseItem {
        private static final int BUTTON_DEFAULT_COLOR = 0xffff0003;
        private static final int BUTTON_DEFAULT_PRESSED_COLOR = 0xffca0913;

        String buttonText;
        int buttonColor;
        int buttonPressedColor;

        public AdvertiseButton(long cardId, String imagePath, String title, String subTitle, long id,
                               long identifier, String url, String buttonText, String buttonColor, String buttonPressedColor, String imageSize) {
            super(id, CardType.ADVERTISING_BUTTON, cardId, identifier, imagePath, title, subTitle, url, imageSize);
            this.buttonText = buttonText;
            // The color strings come without '#', which is added here. A null value falls back to
            // the defaults above, and a string that parseColor cannot read throws
            // IllegalArgumentException from the constructor.
            this.buttonColor = (buttonColor != null) ? Color.parseColor("#" + buttonColor) : BUTTON_DEFAULT_COLOR;
            this.buttonPressedColor = (buttonPressedColor != null) ? Color.parseColor("#" + buttonPressedColor) : BUTTON_DEFAULT_PRESSED_COLOR;
        }
    }

    /**
     * Groupie calls this when no recycled holder of this view type is free; bind then fills the
     * new holder.
     */
    @Override
    public AdvertiseButtonCardHolder createViewHolder(View itemView) {
        // The ripple background is built from the bound item's colors in bind.
        return new AdvertiseButtonCardHolder(itemView);
    }
}
