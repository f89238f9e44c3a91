/*
 * Callbacks for advertising cards: interval ticks, showing and hiding a card, opening its link,
 * allowing the user to close it, and reporting events.
 */
package oneplusone.video.view.activities.view;

import android.net.Uri;

import oneplusone.video.model.entities.general.AdvertisingCard;
import oneplusone.video.view.BaseView;

public interface ProductAdsView extends BaseView {

    void onIntervalTick ();

    void showAd(AdvertisingCard adCard);

    void openAdsCardUrl (Uri uri);

    void adCardAnalyticsEvent (AdEventType event);

    void userCanCloseCardAd ();

    void hideAdCard();

    /**
     * The event kinds that are passed to adCardAnalyticsEvent.
     */
    enum AdEventType {
        IMPRESSION, SKIP, CLOSE
    }
}
