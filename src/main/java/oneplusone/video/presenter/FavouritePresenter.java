/*
 * Shows the user's favourite projects and favourite cards in FavouriteView and opens or removes
 * them. Projects come from preferences when no access token is stored, and from the API otherwise;
 * cards and tab titles come only from the API. The API requests here subscribe on the io
 * scheduler, deliver on the main thread, show the loader while they run, and are tracked in
 * compositeDisposable so that destroy() cancels them. The language code is fixed when the
 * presenter is built. emptyString carries the server's empty-list title from a logged-in project
 * load over to the offline project path.
 */
package oneplusone.video.presenter;

import android.util.Pair;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import oneplusone.video.di.scopes.ScreenScope;
import oneplusone.video.model.entities.CardType;
import oneplusone.video.model.entities.SecondScreenCard;
import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.blocksUtils.Enums;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.adapters.recyclerview.SecondScreenCardFactory;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.SongCollapsedCard;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.receipt.ReceiptPreviewItem;
import oneplusone.video.view.fragments.view.FavouriteView;

import timber.log.Timber;

@ScreenScope
public class FavouritePresenter extends BasePresenter<FavouriteView> {

    /**
     * Used only by onCardClick to turn a SecondScreenCard into the object the view opens.
     */
    private final SecondScreenCardFactory factory = new SecondScreenCardFactory();
    private SharedPreferencesManager sharedPreferencesManager;
    private ApiRequestService apiRequestService;
    private CompositeDisposable compositeDisposable;
    /**
     * Starts empty and is replaced by the server's empty-list title after each successful
     * logged-in project load. The offline path and getEmptyString then return that cached title.
     */
    String emptyString = "";
    private final String lang;

    @Inject
    public FavouritePresenter(SharedPreferencesManager sharedPreferencesManager, ApiRequestService apiRequestService) {
        this.sharedPreferencesManager = sharedPreferencesManager;
        this.apiRequestService = apiRequestService;
        compositeDisposable = new CompositeDisposable();

        // Read once, so a later language change is not picked up by this instance; any language
        // other than UKR maps to "ru".
        lang = sharedPreferencesManager.getLanguage() == Enums.Langs.UKR ? "ua" : "ru";
    }

    public String getEmptyString() {
        return emptyString;
    }

    /**
     * Loads favourite projects stored in preferences; used when the user is not logged in.
     */
    public void getFavouriteProjects() {
        // Runs synchronously on the caller's thread, so the loader is shown and hidden within this
        // one call.
        getView().showLoading();
        List<ItemEntity> list = sharedPreferencesManager.getFavouriteProjects();
        // A null list and an empty list both lead to the empty view with type "project", the same
        // type the server path uses for projects.
        if (list != null && list.size() > 0) {
            getView().onFavouritesProjectsObtained(list);
        } else {
            getView().showEmptyView("project", emptyString);
        }
        getView().hideLoading();
    }

    /**
     * Requests favourites depending on type:
     * "project" - favourite projects,
     * any other type - favourite cards.
     */
    public void getFavouriteProjects(String type) {
        Timber.d("getFavouriteProjects, type: " + type);
        // type must be non-null because equals is called on it; any value other than "project"
        // (for example "card") goes to the cards endpoint below.
        if (type.equals("project")) {
            // With no access token, projects fall back to the locally stored list. Cards have no
            // local fallback.
            if (isUserLogin()) {
                apiRequestService.getFavoritesProjects(lang, type).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> {
                                    // Registering in doOnSubscribe puts the request in the
                                    // container as soon as it starts, so destroy() can cancel it
                                    // before any result arrives.
                                    compositeDisposable.add(disposable);
                                    getView().showLoading();
                                }
                        )
                        .subscribe(result -> {
                            // If the HTTP status is not successful or the body is null, the view
                            // only gets hideLoading and keeps its current content.
                            if (result.isSuccessful() && result.body() != null) {
                                List<ItemEntity> items = result.body().getData().getItems();
                                Timber.d("items: " + items.toString());
                                // The title is cached even when items are present, so a later
                                // offline load can still show it.
                                emptyString = result.body().getData().getEmptyTitle();
                                if (items.isEmpty()) {
                                    getView().showEmptyView(type, result.body().getData().getEmptyTitle());
                                } else {
                                    getView().onFavouritesProjectsObtained(items);
                                }
                            }
                            getView().hideLoading();
                        }, error -> {
                            Timber.e("Error " + error.getLocalizedMessage());
                            getView().hideLoading();
                            getView().onErrorObtained(error.getLocalizedMessage());
                        });
            } else {
                getFavouriteProjects();
            }
        } else {
            apiRequestService.getFavoritesCards(lang, type).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> {
                                compositeDisposable.add(disposable);
                                getView().showLoading();
                            }
                    )
                    .subscribe(result -> {
                        if (result.isSuccessful() && result.body() != null) {
                            // Raw list: the items go to the view exactly as the service parsed
                            // them.
                            List items = result.body().getData().getItems();
                            Timber.d("items: " + items.toString());
                            if (items.isEmpty()) {
                                getView().showEmptyView(type, result.body().getData().getEmptyTitle());
                            } else {
                                getView().onFavouritesCardsObtained(items);
                            }
                        }
                        getView().hideLoading();
                    }, error -> {
                        Timber.e("Error " + error.getLocalizedMessage());
                        getView().hideLoading();
                        getView().onErrorObtained(error.getLocalizedMessage());
                    });
        }
    }

    /**
     * Changes preferences only, with no server call, and always reports success because nothing
     * here returns a failure.
     */
    public void removeProjectsFromFav(List<ItemEntity> itemsToDelete) {
        getView().showLoading();
        for (int i = 0; i < itemsToDelete.size(); i++) {
            sharedPreferencesManager.deleteProjectFromFavourite(itemsToDelete.get(i));
        }
        getView().onRemovedFromFav(true);
        getView().hideLoading();
    }

    public void removeFromFavorites(String id, String type) {
        List<String> ids = new ArrayList<>();
        ids.add(id);
        // A single id is sent as a one-element list. Success reports true and failure reports
        // false plus the message; in both cases the loader is hidden last.
        Disposable d = apiRequestService.removeFromFavorites(lang, type, ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(result -> {
                            Timber.d("All Ok");
                            getView().onRemovedFromFav(true);
                            getView().hideLoading();
                        },
                        error -> {
                            Timber.d("Error");
                            getView().onRemovedFromFav(false);
                            getView().onErrorObtained(error.getLocalizedMessage());
                            getView().hideLoading();
                        });
        // Here the disposable is added after subscribe returns rather than in doOnSubscribe.
        // Either way, destroy() clears it.
        compositeDisposable.add(d);
    }

    public void onCardClick(SecondScreenCard c) {
        // Only SONG_TEXT is parsed as a song. Every other card type is cast to a recipe, so
        // getItemMarker must return a GeneralReceipt for those cards or the cast fails.
        if (c.getType() == CardType.SONG_TEXT) {
            SongCollapsedCard.SongCollapsed songObject = factory.parseSongCard(c, true);
            // Items opened from this screen are flagged as already in favourites before the view
            // receives them.
            songObject.setInFavourites(true);
            getView().openSong(songObject);
        } else {
            ReceiptPreviewItem.GeneralReceipt recipeObject = (ReceiptPreviewItem.GeneralReceipt) factory.getItemMarker(c);
            recipeObject.setInFavorites(true);
            getView().openRecipe(recipeObject);
        }
    }

    /**
     * Does nothing here; pending requests stop only in destroy().
     */
    @Override
    public void cancel() {
    }

    @Override
    public void destroy() {
        // clear() disposes the tracked requests but leaves the container usable, so their
        // callbacks are cancelled before the view reference is dropped.
        compositeDisposable.clear();
        setView(null);
    }

    public void getTabTitles() {
        Timber.d("getTabTitles");
        // zip waits for both responses and fails as a whole if either request fails. Each source
        // calls showLoading when it subscribes, so the loader is shown twice but hidden only once.
        Single.zip(apiRequestService.getFavoritesProjects(lang, "project").subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> {
                                    compositeDisposable.add(disposable);
                                    getView().showLoading();
                                }
                        ),
                apiRequestService.getFavoritesCards(lang, "card").subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> {
                                    compositeDisposable.add(disposable);
                                    getView().showLoading();
                                }
                        ),
                (projectsResponse, cardsResponse) -> {
                    // Pairs the raw Responses without checking isSuccessful; only body presence is
                    // checked below.
                    return Pair.create(projectsResponse, cardsResponse);
                }).subscribe(responses -> {
            // Titles are updated only when both bodies exist. Otherwise the loader is hidden and
            // the tabs keep their old titles.
            if (responses.first.body() != null && responses.second.body() != null) {
                Timber.d("subscribe, pair.first: " + responses.first.body().getTabTitle() + "; pair.second: " + responses.second.body().getTabTitle());
                getView().showTabTitles(responses.first.body().getTabTitle(), responses.second.body().getTabTitle());
            }
            getView().hideLoading();
        }, error -> {
            Timber.e("Error " + error.getLocalizedMessage());
            getView().hideLoading();
            getView().onErrorObtained(error.getLocalizedMessage());
        });
    }

    public boolean isUserLogin() {
        // Login state is just whether a token is stored; the token's value or expiry is not
        // checked.
        return sharedPreferencesManager.getAccessToken() != null;
    }
}
