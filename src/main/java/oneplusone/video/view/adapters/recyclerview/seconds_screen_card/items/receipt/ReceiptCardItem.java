/*
 * Pairs a Groupie Item typed to ReceiptCardViewHolder with a nested card model, ReceiptCard, whose
 * constructor hands the card id, card type, video id and timecode to BaseItem.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.receipt;

import androidx.annotation.NonNull;

import com.xwray.groupie.Item;

import kotlin.Triple;

import oneplusone.video.model.entities.CardType;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders.receipt.ReceiptCardViewHolder;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.BaseItem;

public class ReceiptCardItem extends Item<ReceiptCardViewHolder> {
    @Override
    public void bind(@NonNull ReceiptCardViewHolder viewHolder, int position) {

    }

    @Override
    public int getLayout() {
        return 0;
    }

    /**
     * Carries image width, height and path fields next to the BaseItem data; the constructor does
     * not set them, so they keep the defaults 0, 0 and null.
     */
    public static class ReceiptCard extends BaseItem {

        int imageWidth;
        int imageHeight;
        String imagePath;

        public ReceiptCard(long cardId, CardType cardType, long videoId, long timecode) {
            super(cardId, cardType, videoId, timecode);
        }

        @Override
        public Triple<String, Integer, Integer> getImageParams() {
            return null;
        }
    }
}
