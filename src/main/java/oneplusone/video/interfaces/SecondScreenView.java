/*
 * View contract, extending BaseView, that a presenter drives to render second-screen cards. It
 * covers adding one card or showing a whole list, refreshing single rows, reporting favorite
 * toggles for songs and recipes, opening their details, and controlling the scroll button and
 * new-item counter.
 */
package oneplusone.video.interfaces;

import java.util.List;

import kotlin.Triple;

import oneplusone.video.view.BaseView;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.CardMarker;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.SongCollapsedCard;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.receipt.ReceiptPreviewItem;

public interface SecondScreenView  extends BaseView {
    void addCard(CardMarker cardMarker);

    void showCards(List<CardMarker> cards);

    void selectVariant(int variant);

    void showEmptyVariantUrlError();

    /**
     * Each triple holds an image URL followed by two integer values.
     */
    void prefetchImages(List<Triple<String, Integer, Integer>> urls);

    void updateItem(int position);

    /**
     * isFavorite is a boxed Boolean, so callers may pass null as well as true or false.
     */
    void addedSongToFav(int position, Boolean isFavorite);

    void openSong(SongCollapsedCard.SongCollapsed song);

    void openRecipe(ReceiptPreviewItem.GeneralReceipt receipt);

    void addedRecipeToFav(int position, Boolean isFavorite);

    void updatePostviewItem();

    void updateWelcomeItem();

    void setScrollButtonVisibility(boolean isVisible);

    void enableScrollIndicatorListener();

    void setNewItemsCount(int number);
}
