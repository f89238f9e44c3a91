/*
 * Groups the parts of a song card into a Groupie ExpandableGroup. The placeholder group passed to
 * the base class acts as the header that Groupie keeps visible while it expands and collapses the
 * rest. SongGroupParams bundles the scheduling data required by CardMarker with the models for the
 * header, the initial and additional song parts, and the bottom strip. It also carries a flag for
 * showing the additional part.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items;

import com.xwray.groupie.ExpandableGroup;
import com.xwray.groupie.Group;

import kotlin.Triple;

import oneplusone.video.model.entities.CardType;

public class SongGroup extends ExpandableGroup {

    SongGroupParams params;

    public SongGroup(Group placeholder){
        super(placeholder);
    }

    /**
     * isExpanded sets the starting state; the one-argument constructor leaves Groupie's default.
     */
    public SongGroup(Group placeholder, boolean isExpanded) {
        super(placeholder, isExpanded);
    }

    /**
     * Every value is set in the constructor and read through getters; the class itself offers no
     * setters.
     */
    public static class SongGroupParams implements CardMarker {

        private long cardId;
        private CardType cardType;
        private long showAt;
        private long nextCardIn;
        SongPartItem.SongPartParam initial;
        SongPartItem.SongPartParam additional;
        SongHeaderItem.SongHeader header;
        SongBottomItem.SongBottom bottom;
        boolean showAdditional;

        public SongGroupParams(long cardId,
                               CardType cardType,
                               long showAt,
                               long nextCardIn,
                               SongPartItem.SongPartParam initial,
                               SongPartItem.SongPartParam additional,
                               SongHeaderItem.SongHeader header,
                               SongBottomItem.SongBottom bottom,
                               boolean showAdditional) {
            this.cardId = cardId;
            this.cardType = cardType;
            this.showAt = showAt;
            this.nextCardIn = nextCardIn;
            this.initial = initial;
            this.additional = additional;
            this.header = header;
            this.bottom = bottom;
            this.showAdditional = showAdditional;
        }

        @Override
        public CardType getCardType() {
            return cardType;
        }

        @Override
        public long getShowAt() {
            return showAt;
        }

        @Override
        public long getCardId() {
            return cardId;
        }

        @Override
        public long getNextCardIn() {
            return nextCardIn;
        }

        public SongPartItem.SongPartParam getInitial() {
            return initial;
        }

        public SongPartItem.SongPartParam getAdditional() {
            return additional;
        }

        public SongHeaderItem.SongHeader getHeader() {
            return header;
        }

        public SongBottomItem.SongBottom getBottom() {
            return bottom;
        }

        public boolean isShowAdditional() {
            return showAdditional;
        }

        @Override
        public Triple<String, Integer, Integer> getImageParams() {
            return null;
        }
    }
}
