/*
 * Renders an advertising card whose link is a tappable text instead of a button. The nested
 * Advertise holds the data, including the link label, with CardType ADVERTISING, and AdvertiseItem
 * wraps it for Groupie. bind shows the title and subtitle only when present, sizes the image from
 * the parsed width and height, starts the Glide load and installs the link listener. unbind
 * removes that listener, so a recycled holder cannot fire this item's link.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.xwray.groupie.Item;

import oneplusone.video.R;
import oneplusone.video.model.entities.CardType;
import oneplusone.video.utils.OnePlusOneHelper;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders.AdvertiseCardHolder;

public class AdvertiseItem extends Item<AdvertiseCardHolder> {
    Advertise advertise;

    public AdvertiseItem(Advertise advertise) {
        // The card id is the Groupie item id, which Groupie uses to match items when the list
        // changes.
        super(advertise.getCardId());
        this.advertise = advertise;
    }

    private final View.OnClickListener onLinkClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A null or empty url makes the tap do nothing. Otherwise an ACTION_VIEW intent is
            // started, which throws ActivityNotFoundException if no app can open the url.
            if (advertise.url != null && !advertise.url.isEmpty()) {
                Uri webpage = Uri.parse(advertise.url);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(webpage);
                view.getContext().startActivity(intent);
            }
        }
    };

    @Override
    public void bind(AdvertiseCardHolder holder, int pos) {
        ViewGroup.MarginLayoutParams subTextParams;
        LinearLayout.LayoutParams imageParams;
        // The subtitle gets a 16dp gap only when both title and subtitle exist; a subtitle alone
        // gets 0.
        int textTopMargin = (advertise.title != null && advertise.subTitle != null) ? OnePlusOneHelper.dpToPx(holder.itemView.getContext(), 16) : 0;
        subTextParams = (ViewGroup.MarginLayoutParams) holder.subtitle.getLayoutParams();
        if (advertise.subTitle != null) {
            subTextParams.topMargin = textTopMargin;
            holder.subtitle.setVisibility(View.VISIBLE);
        }
        // Both views get their visibility on every bind because a recycled holder may still show
        // the previous item's state. GONE hides a missing text without leaving space.
        setVisibility(holder.subtitle, advertise.subTitle != null);
        setVisibility(holder.title, advertise.title != null);
        holder.subtitle.setLayoutParams(subTextParams);

        holder.title.setText(advertise.title);
        holder.subtitle.setText(advertise.subTitle);

        // Image height keeps the aspect ratio within the screen width minus 32dp
        imageParams = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
        // Example: on a 720px screen at density 2, 32dp is 64px. A 300x250 image has ratio 1.2, so
        // the height is 656 / 1.2, which gives 546px. Null sizes give a NaN ratio, and the cast
        // turns that into a height of 0.
        imageParams.height = (int) ((OnePlusOneHelper.getScreenWidth(holder.getRoot().getContext()) - OnePlusOneHelper.getPxFromDp(holder.getRoot().getContext().getResources(), 32)) / ((float) advertise.imageWidth / (float) advertise.imageHeight));
        holder.image.setLayoutParams(imageParams);

        Glide.with(holder.image).load(advertise.imagePath).into(holder.image);
        // The listener and the label are reset on each bind, and the label shows the ad's urlText.
        holder.linkText.setOnClickListener(onLinkClick);
        holder.linkText.setText(advertise.urlText);
    }

    @Override
    public void unbind(AdvertiseCardHolder viewHolder) {
        super.unbind(viewHolder);
        // Dropping the listener stops a reused holder from opening this item's url.
        viewHolder.linkText.setOnClickListener(null);
    }

    private void setVisibility(View view, boolean isVisible) {
        if (isVisible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public AdvertiseCardHolder createViewHolder(View itemView) {
        return new AdvertiseCardHolder(itemView);
    }

    @Override
    public int getLayout() {
        // The layout id also serves as Groupie's view type for this item.
        return R.layout.item_second_screen_advertise;
    }

    /**
     * Holds ad data with a text link; urlText is the label shown on the link view.
     */
    public static class Advertise extends AdvertiseBaseItem {
        String urlText;

        public Advertise(long cardId, String imagePath, String title, String subTitle, long id, long identifier, String url, String urlText, String imageSize) {
            super(id, CardType.ADVERTISING, cardId, identifier, imagePath, title, subTitle, url, imageSize);
            this.urlText = urlText;
        }
    }
}
