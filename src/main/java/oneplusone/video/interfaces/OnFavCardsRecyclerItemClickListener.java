/*
 * Click callbacks for second-screen cards: tap, long press with index, select-all with count, and
 * selection cleared.
 */
package oneplusone.video.interfaces;

import oneplusone.video.model.entities.SecondScreenCard;

public interface OnFavCardsRecyclerItemClickListener {
    void onRecyclerItemClick(SecondScreenCard secondScreenCard);
    void onLongPress(SecondScreenCard secondScreenCard, int index);
    void onSelectedAll(int count);
    void onSelectionCleared();
}
