/*
 * Picks which advertising card to overlay on a playing video from the playback position, and runs
 * each card's display lifecycle. setAdsCards merges cards into a list sorted by begin time and
 * starts a three-second ticker that calls the view's onIntervalTick. setCurrentTime maps a
 * position to a card by binary search and swaps cards when the index changes. Showing a card
 * starts an auto-close timer and a user-may-close timer. Hiding a card cancels both timers and
 * marks the card as seen. No card is chosen while video ads play.
 */
package oneplusone.video.presenter;

import android.net.Uri;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import oneplusone.video.di.scopes.ScreenScope;
import oneplusone.video.model.entities.general.AdvertisingCard;
import oneplusone.video.view.activities.view.ProductAdsView;

@ScreenScope
public class ProductAdsPresenter extends BasePresenter<ProductAdsView> {

    /**
     * This list holds the cards from every setAdsCards call in begin-time order, and
     * currentPlayingIndex points into it.
     */
    private final List<AdvertisingCard> sortedCards = new ArrayList<>();
    private Disposable tickerDisposable;
    private CompositeDisposable cardTimersDisposable = new CompositeDisposable();
    /**
     * A value of -1 means no card is on screen.
     */
    private int currentPlayingIndex = -1;
    private boolean videoAdsPlaying;
    /**
     * Keys are card begin times, so cards that share a begin time all count as seen once any one
     * of them has been shown.
     */
    private final HashSet<Long> cardsSawIndex = new HashSet<>();
    private AdvertisingCard currentlyShownCard = null;


    @Inject
    public ProductAdsPresenter(){

    }

    public void setAdsCards(List<AdvertisingCard> cards) {
        if (cards != null && !cards.isEmpty()) {
            // This sort reorders the caller's list in place; the order of sortedCards comes from
            // the second sort below.
            Collections.sort(cards, (card1, card2) -> {
                if (card1.getBeginTime() == card2.getBeginTime() && card1.getEndTime() == card2.getEndTime()) {
                    return 0;
                } else if (card1.getBeginTime() > card2.getBeginTime()) {
                    return 1;
                } else
                    return -1;
            });
            sortedCards.addAll(cards);
            Collections.sort(sortedCards, (card1, card2) -> Long.compare(card1.getBeginTime(), card2.getBeginTime()));
            if (currentlyShownCard != null) {
                // After a new batch is merged, the shown card may move, so its index is looked up
                // again to keep currentPlayingIndex in step.
                currentPlayingIndex = sortedCards.indexOf(currentlyShownCard);
            }

            startTicker();
        }
    }

    public void setCurrentTime(long time) {
        if (!videoAdsPlaying && !sortedCards.isEmpty()) {
            // Positions arrive in milliseconds but card times are compared in seconds, so 65000 ms
            // becomes 65.
            int ind = findAdCardIndex(sortedCards, 0, sortedCards.size() - 1, time / 1000L);
            if (ind != -1) {
                checkForChangeAdCard(ind, currentPlayingIndex);
            } else {
                return;
            }
        }
    }

    private void checkForChangeAdCard(int nextCard, int prevCard) {
        if (nextCard != prevCard) {
            // A card already seen is skipped, and the previous card stays up.
            if (!cardsSawIndex.contains(sortedCards.get(nextCard).getBeginTime())) {

                if (prevCard != -1) {
                    sendAnalyticsEvent(ProductAdsView.AdEventType.CLOSE);
                    hideCard();
                }
                if (!videoAdsPlaying) {
                    showCard(sortedCards.get(nextCard), nextCard);
                }
            }
        }
    }


    private void sendAnalyticsEvent(ProductAdsView.AdEventType eventType) {
        getView().adCardAnalyticsEvent(eventType);
    }


    private void setTimerToCloseCard(long delay) {
        Disposable justDisposable = Observable
                .timer(delay, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    sendAnalyticsEvent(ProductAdsView.AdEventType.CLOSE);
                    hideCard();
                });
        cardTimersDisposable.add(justDisposable);
    }

    private void showCard(AdvertisingCard card, int index) {
        sendAnalyticsEvent(ProductAdsView.AdEventType.IMPRESSION);
        currentPlayingIndex = index;
        // Both durations are in seconds. With a show time of 15 and a skip time of 5, the close
        // button is enabled after 5 s and the card closes itself after 15 s with a CLOSE event.
        setTimerToCloseCard(card.getShowTime());
        setTimerToUserCanCloseCard(card.getSkipTime());

        getView().showAd(card);
        currentlyShownCard = card;
    }

    private void hideCard() {
        // Cancelling both pending timers stops an old timer from closing a later card.
        cardTimersDisposable.clear();
        if (currentlyShownCard != null) {
            // Recording the begin time here stops this card from being shown again on later
            // position updates.
            cardsSawIndex.add(currentlyShownCard.getBeginTime());
        }
        currentPlayingIndex = -1;
        getView().hideAdCard();
        currentlyShownCard = null;
        if (sortedCards.isEmpty()) {
            cancel();
        }
    }

    private void setTimerToUserCanCloseCard(long delay) {
        Disposable justDisposable = Observable
                .timer(delay, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> getView().userCanCloseCardAd());
        cardTimersDisposable.add(justDisposable);
    }

    public void onCloseCardClick() {
        sendAnalyticsEvent(ProductAdsView.AdEventType.SKIP);
        hideCard();
    }

    public void onCardClick() {
        if (currentlyShownCard != null && currentlyShownCard.getUrl() != null && !currentlyShownCard.getUrl().isEmpty()) {
            Uri url = Uri.parse(currentlyShownCard.getUrl());
            // The card is hidden, with its timers cancelled, before the view opens the link.
            hideCard();
            getView().openAdsCardUrl(url);
        }
    }

    private void startTicker() {
        // Disposing any earlier ticker keeps only one interval running when setAdsCards is called
        // again.
        if (tickerDisposable != null && !tickerDisposable.isDisposed()) {
            tickerDisposable.dispose();
        }

        tickerDisposable = Observable
                .interval(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> getView().onIntervalTick());
    }

    @Override
    public void cancel() {
        // clear() keeps the composite usable, so card timers created after cancel() still run.
        if (!cardTimersDisposable.isDisposed()) {
            cardTimersDisposable.clear();
        }
        if (tickerDisposable != null && !tickerDisposable.isDisposed()) {
            tickerDisposable.dispose();
        }
    }

    @Override
    public void destroy() {
        setView(null);
        cancel();
        cardTimersDisposable = null;
        tickerDisposable = null;
    }

    public void videoAdsPlaying(boolean playing) {
        videoAdsPlaying = playing;
    }

    /**
     * Binary search that returns the index of a card whose [begin, end] range contains targetTime,
     * or -1. With cards [10,20] and [60,70] and a target of 65, mid index 0 lies wholly before 65,
     * so start becomes 1, and index 1 contains 65 and is returned. A target of 40 narrows to an
     * empty range and returns -1.
     */
    private int findAdCardIndex(List<AdvertisingCard> cards, int start, int last, long targetTime) {
        while (start <= last) {
            int checkInd = (start + last) / 2;


            if (targetTime > cards.get(checkInd).getBeginTime() && targetTime > cards.get(checkInd).getEndTime()) {
                start = checkInd + 1;
            } else if (targetTime < cards.get(checkInd).getBeginTime() && targetTime < cards.get(checkInd).getEndTime()) {
                last = checkInd - 1;
            } else if ((cards.get(checkInd).getBeginTime() <= targetTime) && cards.get(checkInd).getEndTime() >= targetTime) {
                return checkInd;
            }
        }
        return -1;
    }
}
