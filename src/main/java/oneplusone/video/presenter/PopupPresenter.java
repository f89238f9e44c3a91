/*
 * Fetches an optional popup banner for the current language on the "android" platform and shows
 * each popup id at most once. The ids already shown are read from preferences when the presenter
 * is built and written back after every new display, so the limit holds for any instance that
 * later reads the same stored set. The received popup is kept in currentPopup, and
 * onActionButtonClick reads it later to route the button press to a project page or a
 * second-screen episode.
 */
package oneplusone.video.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Set;

import javax.inject.Inject;

import oneplusone.video.model.entities.Data;
import oneplusone.video.model.entities.PopupEntity;
import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.blocksUtils.Enums;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.fragments.view.PopupView;

import retrofit2.Response;

import timber.log.Timber;

public class PopupPresenter extends BasePresenter<PopupView> {

    private String lang;
    private PopupEntity currentPopup;
    private Set<Long> alreadySawIds;
    private CompositeDisposable compositeDisposable;
    private ApiRequestService apiRequestService;
    private SharedPreferencesManager sharedPreferencesManager;

    @Inject
    public PopupPresenter(ApiRequestService apiRequestService, SharedPreferencesManager sharedPreferencesManager) {
        this.apiRequestService = apiRequestService;
        this.sharedPreferencesManager = sharedPreferencesManager;
        this.compositeDisposable = new CompositeDisposable();
        this.lang = sharedPreferencesManager.getLanguage() == Enums.Langs.UKR ? "ua" : "ru";
        // This set is held in memory, grown by showBannerAsNeeded, and saved back whole each time
        // an id is added.
        alreadySawIds = sharedPreferencesManager.getSawPopupsIds();
    }

    public void showBannerAsNeeded() {
        apiRequestService.checkPopup(lang, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Response<Data<PopupEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(Response<Data<PopupEntity>> response) {
                        // Only a body whose status equals "success" counts; a null body, for
                        // example from an HTTP failure, or any other status is just logged.
                        if (response.body() != null && response.body().getStatus().equals("success")) {
                            currentPopup = response.body().getData();
                            long id = currentPopup.getId();

                            // Example: with stored ids {5, 9}, a popup with id 9 is kept as
                            // currentPopup but not shown, while id 12 is shown and the set becomes
                            // {5, 9, 12}.
                            if (!alreadySawIds.contains(id)) {
                                getView().showPopupBanner(currentPopup);

                                alreadySawIds.add(id);
                                sharedPreferencesManager.saveSawPopupsIds(alreadySawIds);
                            }
                        } else {
                            Timber.d("Popup disabled or some error occurred");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and the view is not told.
                        Timber.e(e);
                    }
                });
    }

    @Override
    public void cancel() {
        // clear() stops pending requests but keeps the composite usable, so showBannerAsNeeded can
        // run again after cancel().
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    @Override
    public void destroy() {
        sharedPreferencesManager = null;
        apiRequestService = null;
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }

    public void onActionButtonClick() {
        if (currentPopup == null) {
            return;
        }
        switch (currentPopup.getType()) {
            case "project_page": {
                String key = currentPopup.getButtonApiUrl();
                getView().openProject(key);
                break;
            }
            case "second_screen": {
                // The episode id is the text after the last '/' of the button URL, so
                // ".../episodes/42" yields 42. Types other than these two do nothing.
                int episodeId = Integer.parseInt(currentPopup.getButtonApiUrl().substring(currentPopup.getButtonApiUrl().lastIndexOf("/") + 1));
                getView().openSecondScreen(episodeId);
                break;
            }
        }
    }
}
