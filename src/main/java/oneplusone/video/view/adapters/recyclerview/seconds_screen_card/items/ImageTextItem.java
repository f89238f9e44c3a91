/*
 * Shows an image card with an optional title and subtitle; for video cards it adds a play icon
 * whose tap reports the card's video URL to an ImageTextListener. The ImageText model parses its
 * "<width>x<height>" ratio string once, at construction. bind uses those numbers both to size the
 * image view to the screen width and to cap the size Glide decodes. isSameAs matches by id and
 * hasSameContentAs always returns true, so an item whose id is unchanged is never rebound for
 * content changes.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.xwray.groupie.Item;

import kotlin.Triple;

import oneplusone.video.R;
import oneplusone.video.model.entities.CardType;
import oneplusone.video.utils.OnePlusOneHelper;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders.ImageTextCardHolder;

public class ImageTextItem extends TitleSubtitleItem<ImageTextCardHolder> {
    /**
     * The listener may be null, and the click is then ignored; this handler is attached to the
     * image container only for video cards.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (imageTextListener != null) imageTextListener.onVideoClick(imageText.videoUrl);
        }
    };
    ImageText imageText;
    ImageTextListener imageTextListener;

    public ImageTextItem(ImageText imageText, ImageTextListener imageTextListener) {
        super(imageText.getCardId());
        this.imageText = imageText;
        this.imageTextListener = imageTextListener;
    }

    @Override
    public void bind(ImageTextCardHolder viewHolder, int position) {
        setVisibility(viewHolder.subtitle, imageText.subTitle != null);
        setVisibility(viewHolder.title, imageText.title != null);
        viewHolder.title.setText(imageText.title);
        viewHolder.subtitle.setText(imageText.subTitle);
        // The handler is set or cleared on every bind because the holder is reused; without
        // clearing it, a non-video card could keep a previous video card's click handler.
        if (imageText.isVideo) {
            viewHolder.ivPlayImage.setVisibility(View.VISIBLE);
            viewHolder.flImageContainer.setOnClickListener(onClickListener);
        } else {
            viewHolder.ivPlayImage.setVisibility(View.GONE);
            viewHolder.flImageContainer.setOnClickListener(null);
        }
        normalizeTitleAndSubtitle(viewHolder.imageTextContainer, viewHolder.title, viewHolder.subtitle, imageText.title != null, imageText.subTitle != null);
        // Height is the screen width minus 32 dp, divided by width/height; for example, a 1080 px
        // screen with 96 px for 32 dp and a 1200x800 image gives 984 / 1.5 = 656 px. The params
        // are cast to FrameLayout.LayoutParams, so the image must be a direct child of a
        // FrameLayout.
        ViewGroup.LayoutParams imageParams = viewHolder.image.getLayoutParams();
        ((FrameLayout.LayoutParams) imageParams).height = (int) ((OnePlusOneHelper.getScreenWidth(viewHolder.getRoot().getContext()) - OnePlusOneHelper.getPxFromDp(viewHolder.getRoot().getContext().getResources(), 32)) / (imageText.imageWidth / (float) imageText.imageHeight));
        viewHolder.image.setLayoutParams(imageParams);
        if (imageText.imagePath == null) {
            viewHolder.image.setVisibility(View.GONE);
        } else {
            viewHolder.image.setVisibility(View.VISIBLE);
            // AT_MOST together with override keeps the decoded bitmap no larger than the parsed
            // width and height.
            Glide.with(viewHolder.image)
                    .load(imageText.imagePath)
                    .downsample(DownsampleStrategy.AT_MOST)
                    .override(imageText.imageWidth, imageText.imageHeight)
                    .into(viewHolder.image);
        }
    }

    @Override
    boolean isEmptyContent() {
        // Unlike the advert card, the image is ignored here, so a card with only a picture counts
        // as empty.
        return imageText.subTitle == null && imageText.title == null;
    }

    private void setVisibility(View view, boolean isVisible) {
        if (isVisible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public ImageTextCardHolder createViewHolder(View view) {
        return new ImageTextCardHolder(view);
    }

    @Override
    int subtitleTextColor() {
        return Color.WHITE;
    }

    @Override
    int titleSubtitleSpacing() {
        return 8;
    }

    @Override
    int textContainerPadding() {
        return 32;
    }

    @Override
    public boolean isSameAs(@NonNull Item other) {
        return getId() == other.getId();
    }

    @Override
    public boolean hasSameContentAs(@NonNull Item other) {
        return true;
    }

    @Override
    public int getLayout() {
        return R.layout.item_second_screen_image_text;
    }

    public interface ImageTextListener {
        void onVideoClick(String videoUrl);
    }

    public static class ImageText extends BaseItem {
        String imagePath;
        String title;
        String subTitle;
        boolean isVideo;
        String videoUrl;
        int imageWidth;
        int imageHeight;

        public ImageText(long id, String image, String title, String subTitle, boolean isVideo, String videoUrl, long showAt, long nextCardIn, String jpgAspectRatio) {
            super(showAt, CardType.IMAGE, id, nextCardIn);
            this.imagePath = image;
            this.title = title;
            this.subTitle = subTitle;
            this.isVideo = isVideo;
            this.videoUrl = videoUrl;

            // A null ratio leaves both sizes at 0, which makes getImageParams return null.
            if (jpgAspectRatio == null) {
                this.imageWidth = 0;
                this.imageHeight = 0;
            } else {
                // aspect ratio comes as "<width>x<height>"
                int delimeter = jpgAspectRatio.indexOf(120);
                // For "16x9" the delimiter index is 2, so the width is parsed from "16" and the
                // height from "9"; both parts must be plain integers.
                this.imageWidth = Integer.parseInt(jpgAspectRatio.substring(0, delimeter));
                this.imageHeight = Integer.parseInt(jpgAspectRatio.substring(delimeter + 1));
            }
        }

        public String getImagePath() {
            return imagePath;
        }

        @Nullable
        @Override
        public Triple<String, Integer, Integer> getImageParams() {
            // Returns null unless both dimensions are non-zero and an image path exists.
            if (imageWidth == 0 || imageHeight == 0 || imagePath == null) {
                return null;
            } else {
                return new Triple<String, Integer, Integer>(imagePath, imageWidth, imageHeight);
            }
        }
    }
}
