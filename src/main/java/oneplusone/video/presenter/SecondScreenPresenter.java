/*
 * Runs a timed card feed for a second-screen view. It loads a screen, turns its cards into
 * markers, queues them, and releases each one to the view when its showAt time (epoch seconds)
 * arrives. A preview card opens the feed, optionally with a countdown, and an optional postview
 * card closes it once the queue is empty. visibleItems and cardsId are filled in the same order,
 * so user actions map a card id to a position with cardsId.indexOf and then read or replace
 * visibleItems at that index. Poll votes post a tokened URL, reload the poll and swap in a card
 * showing results; the favourites calls update song or recipe cards.
 */
package oneplusone.video.presenter;

import android.net.Uri;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Triple;

import oneplusone.video.interfaces.SecondScreenView;
import oneplusone.video.model.entities.CardField;
import oneplusone.video.model.entities.CardFieldType;
import oneplusone.video.model.entities.CardType;
import oneplusone.video.model.entities.SecondScreenCard;
import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.OnePlusOneHelper;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.adapters.recyclerview.SecondScreenCardFactory;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.CardMarker;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.PollItem;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.PollItemWithoutButton;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.SongCollapsedCard;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.WelcomeItem;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.receipt.ReceiptPreviewItem;

import timber.log.Timber;

public class SecondScreenPresenter extends BasePresenter<SecondScreenView> {
    /**
     * Set to null in destroy, so no method that sends a request may run after that.
     */
    private ApiRequestService apiRequestService;

    /**
     * Shown at index 0 of visibleItems; getSecondScreen must set it before setWelcomeScreen runs,
     * which throws otherwise.
     */
    private WelcomeItem.Welcome welcomeCard = null;
    /**
     * Optional closing card, shown after the queued cards; stays null when the response has no
     * postview card.
     */
    private WelcomeItem.Welcome lastCard = null;

    /**
     * Mixed into the vote verification token; stays empty until setDeviceId is called.
     */
    private String tempDeviceId = "";

    private CompositeDisposable compositeDisposable;
    /**
     * Holds only the most recent one-shot timer, because each scheduleTimer call overwrites it;
     * cancel disposes just that one.
     */
    private Disposable timerDisposable;
    /**
     * Countdown shown on the preview card, disposed separately in cancel.
     */
    private Disposable welcomeScreenTimerDisposable;

    /**
     * Cards not yet shown; the head is always the next card to release, checked by its getShowAt.
     */
    private ArrayDeque<CardMarker> paramsDeque;
    /**
     * Cards shown so far, which is also the list handed to the view; its index i matches cardsId
     * index i.
     */
    private List<CardMarker> visibleItems;
    /**
     * Ids in preview, queued, postview order; it holds the postview id before that card is
     * visible, so lookups for shown cards still land on the right index.
     */
    private List<Long> cardsId;

    private final String lang = "ua";
    /**
     * -1 means the view has reported no visible item yet, so every shown item counts as new.
     */
    private int lastVisibleItem = -1;

    private final SecondScreenCardFactory factory = new SecondScreenCardFactory();

    @Inject
    public SecondScreenPresenter(ApiRequestService apiRequestService,
                                 SharedPreferencesManager sharedPreferencesManager) {
        this.apiRequestService = apiRequestService;
        compositeDisposable = new CompositeDisposable();
        visibleItems = new ArrayList<>();
        paramsDeque = new ArrayDeque<>();
        cardsId = new ArrayList<>();
    }

    public void setDeviceId(String tempDeviceId) {
        this.tempDeviceId = tempDeviceId;
    }

    /**
     * Loads the screen, converts every card to a marker on the io scheduler, and starts the
     * welcome flow on the main thread only after all of them are converted.
     */
    public void getSecondScreen(long secondScreenId) {
        Timber.d("getSecondScreen, secondScreenId: " + secondScreenId);
        Disposable d = apiRequestService.getSecondScreen(secondScreenId)
                .subscribeOn(Schedulers.io())
                .flatMapObservable(response -> {
                    // The preview card is cast without a check and its id goes into cardsId first,
                    // matching its index 0 in visibleItems.
                    welcomeCard = (WelcomeItem.Welcome) factory.getItemMarker(response.body().getData().getPreviewCard());
                    if (response.body().getData().getPostviewCard() != null) {
                        lastCard = (WelcomeItem.Welcome) factory.getItemMarker(response.body().getData().getPostviewCard());
                    }
                    cardsId.add(welcomeCard.getCardId());
                    return Observable.fromIterable(new ArrayList<>(response.body().getData().getCards()));
                })
                .subscribeOn(Schedulers.io())
                .flatMapSingle(card -> {
                    // Poll cards need a second request for their content, so they return a pending
                    // Single; song cards go through parseSongCard with true; all other cards go
                    // straight through the factory.
                    if (card.getType() == CardType.POLL) {
                        return parsePoll(card);
                    } else if (card.getType() == CardType.SONG_TEXT) {
                        Timber.d("card.getType() == CardType.SONG_TEXT");
                        return Single.just(factory.parseSongCard(card, true));
                    } else {
                        return Single.just(factory.getItemMarker(card));
                    }
                })
                .filter(cardFactory -> cardFactory.getCardType() != null)
                .doOnNext(cardFactory -> {
                    // The id and the queue entry are added together, which keeps queue order equal
                    // to id order after the preview id.
                    cardsId.add(cardFactory.getCardId());
                    paramsDeque.add(cardFactory);
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    getView().showLoading();
                })
                .subscribe(card -> {
                    // The postview id goes last, so it lines up with visibleItems once the
                    // postview card is appended after every queued card.
                    if (lastCard != null) {
                        cardsId.add(lastCard.getCardId());
                    }
                    getView().hideLoading();
                    setWelcomeScreen();
                }, throwable -> {
                    throwable.printStackTrace();
                    getView().onErrorObtained(throwable.getMessage());
                });
        compositeDisposable.add(d);
    }

    /**
     * Scans the card's fields for the poll URL and the image; if a field type appears twice, the
     * last one wins. It fetches the poll block and builds a poll marker that keeps the card's own
     * showAt and showAfter. Any failure, including a non-numeric poll id or an empty response
     * stream, becomes an Empty marker instead of failing the whole screen load.
     */
    private Single<CardMarker> parsePoll(SecondScreenCard card) {
        String pollUrl = "";
        String imageUrl = "";
        for (CardField cardField : card.getCardFields()) {
            if (cardField.getCardFieldType() == CardFieldType.POLL_URL) {
                pollUrl = cardField.getValue();
            }
            if (cardField.getCardFieldType() == CardFieldType.IMAGE) {
                imageUrl = cardField.getValue();
            }
        }
        // The lambda needs an effectively final copy of the image URL.
        String finalImageUrl = imageUrl;
        return apiRequestService.getBlockByUrl(pollUrl)
                .elementAtOrError(0)
                .map(response -> response.body().getData())
                .map(entity -> {
                    int id = Integer.parseInt(entity.getPollId());
                    return factory.getPollMarker(card.getId(), id, entity.getItems(),
                            finalImageUrl, entity.getPollTitle(), entity.getButtonTitle(),
                            entity.getShowResults(), card.getShowAt(), card.getShowAfter(),
                            entity.getPollType());
                })
                .onErrorReturnItem(new SecondScreenCardFactory.Empty());
    }

    /**
     * Has two modes. If the preview card has a countdown, it shows only that card and schedules
     * the first queued card. If not, it shows every card that is already due and then either
     * prefetches images or schedules the next card.
     */
    private void setWelcomeScreen() {
        // Epoch seconds, the same unit as getShowAt, so subtracting gives a delay in seconds.
        long currentTime = System.currentTimeMillis() / 1000;
        if (welcomeCard != null) {
            visibleItems.add(welcomeCard);
        } else {
            throw new NullPointerException("Welcome card cannot be null");
        }
        if (welcomeCard.getBeginTimer() > 0) {
            long timer = welcomeCard.getBeginTimer();
            long showFirstTime = 0;

            if (paramsDeque.peek() != null) {
                // For example, now 1000 and a head showAt of 1030 give a first card in 30 seconds,
                // independent of the countdown length.
                showFirstTime = paramsDeque.peek().getShowAt() - currentTime;
            } else {
                // With an empty queue the timer fires when the countdown ends; startCardTimer then
                // goes straight to the postview card.
                showFirstTime = timer;
            }
            startWelcomeCardTimer(timer, showFirstTime);
            getView().showCards(visibleItems);
        } else {
            // Passes the current time as the cutoff, so every card whose time has already passed
            // appears at once.
            fillVisibleItems(currentTime);

            // Images are prefetched only when the whole feed, postview included, is already
            // visible.
            if (paramsDeque.isEmpty()) {
                List<Triple<String, Integer, Integer>> images = new ArrayList<>();
                for (CardMarker item : visibleItems) {
                    Triple<String, Integer, Integer> imageParams = item.getImageParams();
                    if (imageParams != null) {
                        images.add(imageParams);
                    }
                }
                getView().prefetchImages(images);
                getView().showCards(visibleItems);
            } else {
                // After fillVisibleItems the head has showAt at or after now, so this delay is
                // zero or more.
                scheduleTimer(paramsDeque.peek().getShowAt() - currentTime,
                        (aLong, throwable) -> startCardTimer());
                getView().showCards(visibleItems);
            }
        }
    }

    /**
     * Moves queued cards whose showAt is strictly before the cutoff, stopping at the first card
     * not yet due. With cutoff 1000 and queue times 900, 1100, 950, only the 900 card moves; the
     * 950 card stays behind 1100.
     */
    private void fillVisibleItems(long showFirstTime) {
        while (paramsDeque.peek() != null && paramsDeque.peek().getShowAt() < showFirstTime) {
            CardMarker card = paramsDeque.peek();
            visibleItems.add(card);
            paramsDeque.poll();
        }

        // Once nothing is left in the queue, the postview card is appended at once, with no delay.
        if (paramsDeque.isEmpty() && lastCard != null) {
            visibleItems.add(lastCard);

            long timer = lastCard.getBeginTimer();
            if (timer > 0) {
                startIntervalTimer(timer, aLong -> {
                    long timeSecond = timer - aLong;
                    ((WelcomeItem.Welcome) visibleItems.get(visibleItems.size() - 1)).setCurrentTimer(timeSecond);
                    getView().updatePostviewItem();
                });
            }
        }
    }

    /**
     * intervalRange emits timer+1 ticks, 0 to timer, the first one at once and then one per
     * second. With timer 10 the card shows 10, 9, … 0. Index 0 of visibleItems is the preview
     * card. The first-card timer starts at the same moment and runs on its own, so cards can
     * appear while the countdown is still running.
     */
    private void startWelcomeCardTimer(long timer, long showFirstTime) {
        Timber.d("Show first time in " + showFirstTime + " and welcome timer is " + timer);
        welcomeScreenTimerDisposable = Observable.intervalRange(0, timer + 1, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    long timeSecond = timer - aLong;
                    ((WelcomeItem.Welcome) visibleItems.get(0)).setCurrentTimer(timeSecond);
                    getView().updateWelcomeItem();
                });
        scheduleTimer(showFirstTime, (aLong, throwable) -> startCardTimer());
    }

    /**
     * Counts the items past the last one the view reported as visible; with 5 items and
     * lastVisibleItem 2 it reports 2 new.
     */
    private void showCard(CardMarker card) {
        visibleItems.add(card);
        getView().addCard(card);
        getView().setNewItemsCount(visibleItems.size() - lastVisibleItem - 1);
    }

    /**
     * Waits until the given card's showAt; the callback then calls startCardTimer, which polls
     * that same card from the head of the queue.
     */
    private void scheduleNextCard(CardMarker currentCard) {
        long currentTime = System.currentTimeMillis() / 1000;
        long timeToSecond = currentCard.getShowAt() - currentTime;
        Timber.d("Next card will be after " + timeToSecond + " seconds. need to show card " +
                "at " + currentCard.getShowAt());
        scheduleTimer(timeToSecond, (aLong, throwable) -> {
            startCardTimer();
            if (throwable != null) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * A one-shot delay in seconds whose callback runs on the main thread; the result is stored in
     * timerDisposable.
     */
    private void scheduleTimer(long time, BiConsumer<Long, Throwable> consumer) {
        timerDisposable = Single.timer(time, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    /**
     * Each call shows one card and schedules the next, so the feed is a chain of one-shot timers.
     * After the last queued card it waits showAt + nextCardIn before the postview card; showAt
     * 1000, nextCardIn 120 and now 1010 give 110 seconds.
     */
    private void startCardTimer() {
        // Reached when the preview countdown fires with an empty queue.
        if (paramsDeque.size() == 0) {
            Timber.d("All cards show");
            Timber.d("need to show survey");
            showLastCard();
        } else {
            CardMarker card = paramsDeque.poll();
            showCard(card);
            CardMarker nextCard = paramsDeque.peek();
            if (nextCard != null) {
                scheduleNextCard(nextCard);
            } else {
                long nextCardIn = card.getNextCardIn();
                long showAt = card.getShowAt();
                long currentTime = System.currentTimeMillis() / 1000;
                long finalTime = showAt + nextCardIn - currentTime;
                scheduleTimer(finalTime, (aLong, throwable) -> {
                    Timber.d("Cards end. Show something");
                    showLastCard();
                });
            }
        }
    }

    /**
     * Appends the postview card through showCard, so the new-items count updates, and then starts
     * its countdown; without a postview card the feed just ends.
     */
    private void showLastCard() {
        if (lastCard != null) {
            showCard(lastCard);

            long timer = lastCard.getBeginTimer();
            if (timer > 0) {
                startIntervalTimer(timer, aLong -> {
                    long timeSecond = timer - aLong;
                    ((WelcomeItem.Welcome) visibleItems.get(visibleItems.size() - 1)).setCurrentTimer(timeSecond);
                    getView().updatePostviewItem();
                });
            }
        }
    }

    /**
     * Uses the same timer+1 tick range as the preview countdown, and is added to the composite so
     * that cancel stops it.
     */
    private void startIntervalTimer(long timer, Consumer<Long> consumer) {
        compositeDisposable.add(Observable.intervalRange(0, timer + 1, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer));
    }

    @Override
    public void cancel() {
        if (!compositeDisposable.isDisposed()) {
            // clear rather than dispose, so the composite still accepts new subscriptions after
            // cancel.
            compositeDisposable.clear();
        }
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        if (welcomeScreenTimerDisposable != null && !welcomeScreenTimerDisposable.isDisposed()) {
            welcomeScreenTimerDisposable.dispose();
        }
    }

    /**
     * After this the composite and the service are null, so any further call that sends a request
     * or adds a subscription throws a NullPointerException.
     */
    @Override
    public void destroy() {
        cancel();
        setView(null);
        compositeDisposable = null;
        apiRequestService = null;
    }

    /**
     * An unknown cardId gives -1 from indexOf, and get then throws. A poll with a submit button
     * only records the choice and waits for onVoteClick; a poll without a button votes at once.
     */
    public void variantSelected(int id, long cardId) {
        int position = cardsId.indexOf(cardId);
        CardMarker cardMarker = visibleItems.get(position);

        if (cardMarker instanceof PollItem.Poll) {
            PollItem.Poll poll;
            poll = (PollItem.Poll) visibleItems.get(position);
            poll.enableSubmit();
            poll.selectId(id);
            getView().selectVariant(position);
        } else if (cardMarker instanceof PollItemWithoutButton.PollWithoutButton) {
            String apiUrl = null;
            PollItemWithoutButton.PollWithoutButton poll = (PollItemWithoutButton.PollWithoutButton) visibleItems.get(position);

            for (ItemEntity item : poll.getPollVariants()) {
                // Variant ids are strings; a non-numeric one throws NumberFormatException.
                int variantId = Integer.parseInt(item.getVariantId());
                if (variantId == id) {
                    Timber.d("selected poll " + poll.getPollId() + " and variant url is " + item.getApiUrl());
                    apiUrl = item.getApiUrl();
                    break;
                }
            }
            // If no variant matches the id, nothing is sent.
            if (apiUrl != null) {
                vote(apiUrl, id, tempDeviceId, poll.getPollId(), poll.getCardId(),
                        poll.getImagePath(), position);
            }
        }
    }

    /**
     * Builds the token as the decimal poll id, then the variant id, then the device id: poll 12,
     * variant 3 and device "abc" give "123abc". It hashes that with md5, appends a fixed suffix,
     * hashes again with sha1 and adds the result as verify_token. On success it reloads the poll,
     * builds a marker with showAt and showAfter of 0, and replaces the card at adapterPosition.
     */
    private void vote(String url, int variantId, String tempDeviceId, int pollId, long cardId,
                      String finalImagePath, int adapterPosition) {
        String token = String.format("%d%d%s", pollId, variantId, tempDeviceId);
        Uri uri = Uri.parse(url).buildUpon().appendQueryParameter("verify_token",
                OnePlusOneHelper.sha1(OnePlusOneHelper.md5(token) + "VERIFY_TOKEN_SALT"))
                .build();

        Disposable d = apiRequestService.postResponseByUrl(uri.toString())
                .flatMapSingle(post -> {
                    if (post.isSuccessful()) {
                        return apiRequestService.getPollById(lang, pollId);
                    } else {
                        // A non-2xx reply ends the chain in the error consumer, which only prints
                        // the stack trace.
                        throw new UnsupportedOperationException();
                    }
                })
                .map(entity -> factory.getPollMarker(cardId, pollId, entity.body().getData().getItems(),
                        finalImagePath, entity.body().getData().getPollTitle(),
                        entity.body().getData().getButtonTitle(),
                        entity.body().getData().getShowResults(), 0, 0,
                        entity.body().getData().getPollType()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cardMarker -> {
                    PollItemWithoutButton.PollWithoutButton poll
                            = (PollItemWithoutButton.PollWithoutButton) cardMarker;
                    poll.showResults();
                    visibleItems.set(adapterPosition, poll);
                    getView().showCards(visibleItems);
                }, error -> error.printStackTrace());
        compositeDisposable.add(d);
    }

    /**
     * Assumes the card at that position is a collapsed song card; any other type throws
     * ClassCastException.
     */
    public void expandCard(long cardId) {
        int position = cardsId.indexOf(cardId);
        SongCollapsedCard.SongCollapsed songItem = (SongCollapsedCard.SongCollapsed) visibleItems.get(position);
        getView().openSong(songItem);
    }

    /**
     * Votes for the option stored by variantSelected. The token matches vote: int plus String
     * concatenation gives the same "123abc" form as vote's "%d%d%s" format.
     */
    public void onVoteClick(long cardId) {
        int position = cardsId.indexOf(cardId);
        PollItem.Poll poll = (PollItem.Poll) visibleItems.get(position);

        int pollId = poll.getPollId();

        ItemEntity selectedVariant = null;

        for (ItemEntity item : poll.getPollVariants()) {
            int itemId = Integer.parseInt(item.getVariantId());
            int selectedId = poll.getSelectedId();
            if (selectedId == itemId) {
                selectedVariant = item;
                break;
            }
        }

        // Returns without a message when the stored selection matches no variant, for example
        // before any choice is made.
        if (selectedVariant == null) {
            return;
        }

        if (selectedVariant.getApiUrl() == null || selectedVariant.getApiUrl().isEmpty()) {
            getView().showEmptyVariantUrlError();
            return;
        }

        String hash = poll.getPollId() + selectedVariant.getVariantId() + tempDeviceId;

        Uri parseUri = Uri.parse(selectedVariant.getApiUrl());

        parseUri = parseUri.buildUpon().appendQueryParameter("verify_token",
                OnePlusOneHelper.sha1(OnePlusOneHelper.md5(hash) + "VERIFY_TOKEN_SALT")).build();


        Disposable d = apiRequestService.postResponseByUrl(parseUri.toString())
                .flatMapSingle(post -> {
                    if (post.isSuccessful()) {
                        return apiRequestService.getPollById(lang, pollId);
                    } else {
                        throw new UnsupportedOperationException();
                    }
                })
                .map(entity -> factory.getPollMarker(cardId, pollId, entity.body().getData().getItems(),
                        poll.getImagePath(), entity.body().getData().getPollTitle(),
                        entity.body().getData().getButtonTitle(),
                        entity.body().getData().getShowResults(), 0, 0,
                        entity.body().getData().getPollType()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cardMarker -> {
                    PollItem.Poll pollItem = (PollItem.Poll) cardMarker;
                    pollItem.showResults();
                    // Position is the one captured before the request, and the reloaded poll
                    // replaces the old card in place.
                    visibleItems.set(position, pollItem);
                    getView().showCards(visibleItems);
                }, error -> error.printStackTrace());
        compositeDisposable.add(d);
    }

    /**
     * Updates the scroll button first. Only a report further down than the stored mark recomputes
     * the count and moves the mark: with 10 items and a move from 4 to 6, the count becomes 3.
     * Scrolling back up keeps the old mark.
     */
    public void setLastVisibleItem(int lastVisibleItem) {
        setScrollVisibility(lastVisibleItem);
        if (this.lastVisibleItem <= lastVisibleItem && lastVisibleItem != this.lastVisibleItem) {
            int newItems = visibleItems.size() - (lastVisibleItem + 1);
            getView().setNewItemsCount(newItems);
            this.lastVisibleItem = lastVisibleItem;
        }
    }

    private void setScrollVisibility(int lastVisibleItem) {
        // Skips a repeated report of the same position unless that position is the last item;
        // otherwise the button shows while any item lies below it.
        if (this.lastVisibleItem == lastVisibleItem && lastVisibleItem != visibleItems.size() - 1) {
            return;
        }
        boolean visible = visibleItems.size() - 1 > lastVisibleItem;
        getView().setScrollButtonVisibility(visible);
    }

    public void itemsInserted() {
        getView().enableScrollIndicatorListener();
    }

    /**
     * Assumes the card at that position is a recipe preview; any other type throws
     * ClassCastException.
     */
    public void onFullRecipeClick(long cardId) {
        int position = cardsId.indexOf(cardId);
        ReceiptPreviewItem.GeneralReceipt receiptItem = (ReceiptPreviewItem.GeneralReceipt) visibleItems.get(position);
        getView().openRecipe(receiptItem);
    }

    public void removeSurveyCard(long cardId) {
        Timber.d("removeSurveyCard, cardId: " + cardId);
        int position = cardsId.indexOf(cardId);
        // Removes the item by index from visibleItems.
        visibleItems.remove(position);
        // The long argument boxes to Long, so this removes the id by value rather than by index,
        // which keeps both lists aligned.
        cardsId.remove(cardId);
        getView().showCards(visibleItems);
    }

    /**
     * Marks the card as a favourite locally without a request; any type other than SONG_TEXT is
     * treated as a recipe.
     */
    public void changeFavState(Long cardId) {
        Timber.d("changeFavState, cardId: " + cardId);
        int position = cardsId.indexOf(cardId);
        if (visibleItems.get(position).getCardType().name().equals("SONG_TEXT")) {
            Timber.d("SONG_TEXT");
            ((SongCollapsedCard.SongCollapsed)visibleItems.get(position)).setInFavourites(true);
            getView().addedSongToFav(position, true);
        } else {
            Timber.d("ELSE");
            ((ReceiptPreviewItem.GeneralReceipt)visibleItems.get(position)).setInFavorites(true);
            getView().addedRecipeToFav(position, true);
        }
    }

    /**
     * The id must parse as a long to find the card. Position and item are taken before the
     * request; on success the card is marked as a favourite, and on failure the mark is cleared
     * and the error is passed to the view.
     */
    public void addToFavorites(String id, String type) {
        Timber.d("addToFavorites, id: " + id + "; type: " + type);

        int position = cardsId.indexOf(Long.parseLong(id));
        CardMarker item = visibleItems.get(position);
        Timber.d("index: " + position + "; item: " + item.getCardType().name());

        List<String> contentId = new ArrayList<>();
        contentId.add(id);

        Disposable d = apiRequestService.addToFavorites(lang, type, contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Timber.d("All Ok, index: " + position + "; item.getCardType().name()): " + item.getCardType().name());
                    if (item.getCardType().name().equals("SONG_TEXT")) {
                        Timber.d("SONG_TEXT");
                        ((SongCollapsedCard.SongCollapsed)visibleItems.get(position)).setInFavourites(true);
                        getView().addedSongToFav(position, true);
                    } else {
                        Timber.d("ELSE");
                        ((ReceiptPreviewItem.GeneralReceipt)visibleItems.get(position)).setInFavorites(true);
                        getView().addedRecipeToFav(position, true);
                    }


                }, error -> {
                    Timber.d("Error, error.getLocalizedMessage(): " + error.getLocalizedMessage());
                    if (item.getCardType().name().equals("SONG_TEXT")) {
                        ((SongCollapsedCard.SongCollapsed)visibleItems.get(position)).setInFavourites(false);
                        getView().addedSongToFav(position, false);
                    } else {
                        ((ReceiptPreviewItem.GeneralReceipt)visibleItems.get(position)).setInFavorites(false);
                        getView().addedRecipeToFav(position, false);
                    }
                    getView().onErrorObtained(error.getLocalizedMessage());
                });
        compositeDisposable.add(d);
    }
}
