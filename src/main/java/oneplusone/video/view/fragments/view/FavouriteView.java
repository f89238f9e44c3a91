/*
 * Callback contract for a favourites screen. It receives lists of second-screen cards and of
 * project items, the result of a removal, requests to open a recipe or a song, an empty-state
 * image and text, and the titles for two tabs.
 */
package oneplusone.video.view.fragments.view;

import java.util.List;

import oneplusone.video.model.entities.SecondScreenCard;
import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.view.BaseView;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.SongCollapsedCard;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.receipt.ReceiptPreviewItem;

public interface FavouriteView extends BaseView
{
    /**
     * success reports whether the removal from favourites worked.
     */
    void onRemovedFromFav(boolean success);
    void onFavouritesCardsObtained(List<SecondScreenCard> cardsList);
    void onFavouritesProjectsObtained(List<ItemEntity> projectsList);
    void openRecipe(ReceiptPreviewItem.GeneralReceipt recipe);
    void openSong(SongCollapsedCard.SongCollapsed song);
    void showEmptyView(String image, String text);
    void showTabTitles(String firstTabTitle, String secondTabTitle);
}
