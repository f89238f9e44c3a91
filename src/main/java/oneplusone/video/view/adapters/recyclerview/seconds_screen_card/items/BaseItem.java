/*
 * Base for card models that stores the show time, card type, id and delay to the next card given
 * at construction and returns them through CardMarker. The fields are private with no setters, so
 * these values stay fixed after construction, and getImageParams is left to each subclass.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items;

import java.io.Serializable;

import oneplusone.video.model.entities.CardType;

public abstract class BaseItem implements CardMarker, Serializable {
    private long showAt;
    private CardType cardType;
    private long id;
    private long nextCardIn;
    public BaseItem(long showAt, CardType type, long id, long nextCardIn){
        this.showAt = showAt;
        this.cardType = type;
        this.id = id;
        this.nextCardIn = nextCardIn;
    }

    @Override
    public long getCardId() {
        return id;
    }

    @Override
    public long getShowAt() {
        return showAt;
    }

    @Override
    public CardType getCardType() {
        return cardType;
    }

    @Override
    public long getNextCardIn() {
        return nextCardIn;
    }
}
