/*
 * Shows an advertising card with an optional title and subtitle, a banner image sized to the
 * screen width, and a tappable logo that opens the advertiser's link. bind copies the model's text
 * and sizes into the holder's views and hides whichever text is null. It then hands image and logo
 * loading to Glide. unbind detaches the logo listener so a recycled holder no longer opens this
 * card's link. The text-layout hooks near the end pass values from the model to the
 * TitleSubtitleItem base.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import oneplusone.video.R;
import oneplusone.video.model.entities.CardType;
import oneplusone.video.utils.OnePlusOneHelper;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders.AdvertiseLogoViewHolder;

public class AdvertiseLogoItem extends TitleSubtitleItem<AdvertiseLogoViewHolder> {
    /**
     * Reads advertiseLogo when the tap happens, so it opens the link of the item that is bound at
     * that moment; a null or empty url makes the tap do nothing.
     */
    private final View.OnClickListener onButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (advertiseLogo.url != null && !advertiseLogo.url.isEmpty()) {
                Uri uri = Uri.parse(advertiseLogo.url);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                v.getContext().startActivity(intent);
            }
        }
    };

    /**
     * The title, subTitle, url, imagePath and image dimensions used here come from the
     * AdvertiseBaseItem superclass, since this class declares only the logo fields.
     */
    AdvertiseLogo advertiseLogo;

    public AdvertiseLogoItem(AdvertiseLogo advertiseLogo) {
        super(advertiseLogo.getCardId());
        this.advertiseLogo = advertiseLogo;
    }

    @Override
    public AdvertiseLogoViewHolder createViewHolder(View view) {
        return new AdvertiseLogoViewHolder(view);
    }

    @Override
    public void bind(AdvertiseLogoViewHolder viewHolder, int position) {
        viewHolder.title.setText(advertiseLogo.title);
        viewHolder.subtitle.setText(advertiseLogo.subTitle);

        // Receives only whether each text is non-null, so an empty string still counts as present
        // and keeps its view visible.
        normalizeTitleAndSubtitle(viewHolder.llContentContainer, viewHolder.title, viewHolder.subtitle,
                advertiseLogo.title != null, advertiseLogo.subTitle != null);
        setVisibility(viewHolder.subtitle, advertiseLogo.subTitle != null);
        setVisibility(viewHolder.title, advertiseLogo.title != null);

        // The params are cast to LinearLayout.LayoutParams, so the logo view must sit directly
        // inside a LinearLayout in the item layout; the logo width and height are given in dp and
        // converted to pixels.
        ViewGroup.LayoutParams adLogoParams = viewHolder.adLogo.getLayoutParams();
        ((LinearLayout.LayoutParams) adLogoParams).height = OnePlusOneHelper.getPxFromDp(viewHolder.adLogo.getResources(), advertiseLogo.logoHeight);
        ((LinearLayout.LayoutParams) adLogoParams).width = OnePlusOneHelper.getPxFromDp(viewHolder.adLogo.getResources(), advertiseLogo.logoWidth);
        // With no title and no subtitle the logo gets no top margin, so it is not pushed down by
        // space meant to separate it from text.
        if (advertiseLogo.title == null && advertiseLogo.subTitle == null) {
            ((LinearLayout.LayoutParams) adLogoParams).topMargin = 0;
        } else {
            ((LinearLayout.LayoutParams) adLogoParams).topMargin = OnePlusOneHelper.getPxFromDp(viewHolder.itemView.getResources(), 16);
        }
        viewHolder.adLogo.setLayoutParams(adLogoParams);
        // Banner height keeps the image's aspect ratio across the screen width minus 32 dp; for
        // example, a 1080 px screen, 96 px for 32 dp and a 1600x900 image give 984 / 1.777… ≈ 553
        // px.
        ViewGroup.LayoutParams imageParams = viewHolder.image.getLayoutParams();
        ((LinearLayout.LayoutParams) imageParams).height = (int) ((OnePlusOneHelper.getScreenWidth(viewHolder.getRoot().getContext()) - OnePlusOneHelper.getPxFromDp(viewHolder.getRoot().getContext().getResources(),32) ) / (advertiseLogo.imageWidth/(float)advertiseLogo.imageHeight));
        viewHolder.image.setLayoutParams(imageParams);
        Glide.with(viewHolder.image)
                .load(advertiseLogo.imagePath)
                .into(viewHolder.image);
        Glide.with(viewHolder.itemView)
                .load(advertiseLogo.logoPath)
                .into(viewHolder.adLogo);

        viewHolder.adLogo.setOnClickListener(onButtonClickListener);
    }

    @Override
    boolean isEmptyContent() {
        // Counts as empty only when the title, subtitle and logo are all null; the banner image is
        // not considered.
        return advertiseLogo.subTitle == null && advertiseLogo.title == null
                && advertiseLogo.logoPath == null;
    }

    @Override
    int titleSubtitleSpacing() {
        return advertiseLogo.titleSubtitleSpacing;
    }

    @Override
    int subtitleTextColor() {
        return advertiseLogo.subTitleTextColor;
    }

    @Override
    int textContainerPadding() {
        return 32;
    }

    @Override
    public void unbind(AdvertiseLogoViewHolder viewHolder) {
        super.unbind(viewHolder);
        viewHolder.adLogo.setOnClickListener(null);
    }

    private void setVisibility(View view, boolean isVisible) {
        if(isVisible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
    @Override
    public int getLayout() {
        return R.layout.item_second_screen_advertise_logo;
    }

    public static class AdvertiseLogo extends AdvertiseBaseItem{
        String logoPath;
        int logoWidth;
        int logoHeight;
        int titleSubtitleSpacing;
        int subTitleTextColor;

        public AdvertiseLogo(long id, String title,String subTitle, String imagePath,
                             long showAt, long nextCardIn, String orientation, String logoPath,
                             int logoWidth, int logoHeight, int titleSubtitleSpacing, int subTitleTextColor, String jpgAspectRatio){
            super(showAt, CardType.ADVERTISING_LOGO, id, nextCardIn, title, subTitle, imagePath, orientation, jpgAspectRatio);
            this.logoPath = logoPath;
            this.logoWidth = logoWidth;
            this.logoHeight = logoHeight;
            this.titleSubtitleSpacing = titleSubtitleSpacing;
            this.subTitleTextColor = subTitleTextColor;
        }
    }
}
