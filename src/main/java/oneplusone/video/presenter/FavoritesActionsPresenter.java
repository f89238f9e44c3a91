/*
 * Adds a project to the user's favorites on the server or removes it, and reports the outcome to
 * FavoritesView. Each call wraps the single project id in a list and sends it with the favorites
 * type and a language code fixed at construction. The request runs on the io scheduler and its
 * result is delivered on the main thread. Success reports true through addedToFav or
 * removedFromFav, and failure reports false and then passes the error message to onErrorObtained.
 */
package oneplusone.video.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.blocksUtils.Enums;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.activities.view.FavoritesView;

import timber.log.Timber;

public class FavoritesActionsPresenter extends BasePresenter<FavoritesView> {

    private ApiRequestService apiRequestService;
    private CompositeDisposable compositeDisposable;

    /**
     * "ua" when the stored language is UKR, otherwise "ru". It is read once in the constructor, so
     * this instance does not pick up a later language change.
     */
    private String lang;


    @Inject
    public FavoritesActionsPresenter(ApiRequestService apiRequestService, SharedPreferencesManager sharedPreferencesManager) {
        this.apiRequestService = apiRequestService;
        lang = sharedPreferencesManager.getLanguage() == Enums.Langs.UKR ? "ua" : "ru";
        compositeDisposable = new CompositeDisposable();
    }

    public void addToFavorites(String projectId, String favType) {
        Timber.d("addToFavorites, id: " + projectId + "; type: " + favType);
        // The service takes a list of ids, and this call always sends exactly one.
        List<String> ids = new ArrayList<>();
        ids.add(projectId);
        Disposable addFav = apiRequestService.addToFavorites(lang, favType, ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Timber.d("All Ok");
                    getView().addedToFav(true);
                }, throwable -> {
                    Timber.d("Error, error.getLocalizedMessage(): " + throwable.getLocalizedMessage());
                    getView().addedToFav(false);
                    getView().onErrorObtained(throwable.getLocalizedMessage());
                });
        // Kept so cancel can dispose it. After cancel the composite is disposed, and an add like
        // this one disposes the new request at once.
        compositeDisposable.add(addFav);
    }

    public void removeFromFavorites(String projectId, String favType) {
        Timber.d("removeFromFavorites, id: " + projectId + "; type: " + favType);
        List<String> ids = new ArrayList<>();
        ids.add(projectId);
        // Mirrors addToFavorites with the removal call; only the view callback differs.
        Disposable removeFav = apiRequestService.removeFromFavorites(lang, favType, ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Timber.d("All Ok");
                    getView().removedFromFav(true);
                }, throwable -> {
                    Timber.d("Error");
                    getView().removedFromFav(false);
                    getView().onErrorObtained(throwable.getLocalizedMessage());
                });
        compositeDisposable.add(removeFav);
    }


    @Override
    public void cancel() {
        if (!compositeDisposable.isDisposed())
            compositeDisposable.dispose();
    }

    @Override
    public void destroy() {
        setView(null);
        compositeDisposable = null;
        apiRequestService = null;
    }
}
