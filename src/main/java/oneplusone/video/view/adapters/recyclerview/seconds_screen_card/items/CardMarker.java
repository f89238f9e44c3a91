/*
 * Contract that every card model meets: timing, identity, type, and image parameters as a triple
 * of path, width and height.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items;

import kotlin.Triple;

import oneplusone.video.model.entities.CardType;

public interface CardMarker {
    long getShowAt();

    long getNextCardIn();

    long getCardId();

    CardType getCardType();

    Triple<String, Integer, Integer> getImageParams();
}
