/*
 * Renders a recipe preview card with a title, a subtitle, a Glide-loaded image and one row per
 * ingredient, where each row is built in code on every bind. The nested ReceiptPreviewImage model
 * holds that data in package-private fields, which bind reads directly. The card id doubles as the
 * Groupie item id. Because view holders are recycled, bind empties the ingredient container before
 * refilling it.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.receipt;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.xwray.groupie.Item;

import java.util.List;

import kotlin.Triple;

import oneplusone.video.R;
import oneplusone.video.model.entities.CardType;
import oneplusone.video.model.entities.RecipeIngredient;
import oneplusone.video.utils.OnePlusOneHelper;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders.receipt.ReceiptPreviewImageViewHolder;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.BaseItem;

public class ReceiptPreviewImageItem extends Item<ReceiptPreviewImageViewHolder> {

    /**
     * Model read on every bind; it is set once by the constructor and never replaced.
     */
    ReceiptPreviewImage receiptPreviewImage;


    public ReceiptPreviewImageItem(ReceiptPreviewImage receiptPreviewImage) {
        // The item id comes from the card id, so two items built from the same card carry the same
        // id.
        super(receiptPreviewImage.getCardId());
        this.receiptPreviewImage = receiptPreviewImage;
    }

    @Override
    public void bind(@NonNull ReceiptPreviewImageViewHolder viewHolder, int position) {

        viewHolder.title.setText(receiptPreviewImage.title);
        viewHolder.subtitle.setText(receiptPreviewImage.subtitle);
        Glide.with(viewHolder.itemView)
                .load(receiptPreviewImage.imagePath)
                .into(viewHolder.image);

        // A recycled holder still holds the rows from its previous bind; without this call each
        // rebind would append another full set of ingredient rows below the old ones.
        viewHolder.componentsHolder.removeAllViews();

        // Each ingredient becomes a FrameLayout with its name pinned to the start edge and its
        // count pinned to the end edge, both 16 dp in from their side and from the top. An empty
        // list leaves the container empty, and a null list throws a NullPointerException here.
        for (RecipeIngredient ri : receiptPreviewImage.ingredients) {
            FrameLayout flRi = new FrameLayout(viewHolder.itemView.getContext());
            TextView tvTitle = new TextView(viewHolder.itemView.getContext());
            TextView tvCount = new TextView(viewHolder.itemView.getContext());
            FrameLayout.LayoutParams layoutTitle = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutTitle.gravity = Gravity.START;
            layoutTitle.leftMargin = OnePlusOneHelper.getPxFromDp(viewHolder.itemView.getResources(), 16);
            layoutTitle.topMargin = OnePlusOneHelper.getPxFromDp(viewHolder.itemView.getResources(), 16);

            tvTitle.setLayoutParams(layoutTitle);
            tvTitle.setText(ri.getName());
            tvTitle.setTextColor(Color.parseColor("#838383"));

            FrameLayout.LayoutParams layoutCount = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutCount.gravity = Gravity.END;
            layoutCount.rightMargin = OnePlusOneHelper.getPxFromDp(viewHolder.itemView.getResources(), 16);
            layoutCount.topMargin = OnePlusOneHelper.getPxFromDp(viewHolder.itemView.getResources(), 16);

            tvCount.setLayoutParams(layoutCount);
            tvCount.setText(ri.getCount());
            tvCount.setTextColor(Color.parseColor("#838383"));

            flRi.addView(tvTitle);
            // Both texts share one FrameLayout, so a long name and its count can overlap rather
            // than wrap around each other.
            flRi.addView(tvCount);

            viewHolder.componentsHolder.addView(flRi);
        }

    }

    @Override
    public ReceiptPreviewImageViewHolder createViewHolder(View itemView) {
        return new ReceiptPreviewImageViewHolder(itemView);
    }

    @Override
    public int getLayout() {
        return R.layout.receipt_preview_image_item;
    }

    /**
     * Card model for this item, extending BaseItem with the image path, ingredient list, title and
     * subtitle that bind shows.
     */
    public static class ReceiptPreviewImage extends BaseItem {

        String imagePath;
        List<RecipeIngredient> ingredients;

        String title;
        String subtitle;

        public ReceiptPreviewImage(long cardId, CardType cardType, long videoId, long timecode,
                                   String imagePath,
                                   List<RecipeIngredient> ingredients,
                                   String title,
                                   String subtitle) {
            super(cardId, cardType, videoId, timecode);

            this.imagePath = imagePath;
            this.ingredients = ingredients;
            this.title = title;
            this.subtitle = subtitle;
        }

        @Override
        public Triple<String, Integer, Integer> getImageParams() {
            return null;
        }
    }

}
