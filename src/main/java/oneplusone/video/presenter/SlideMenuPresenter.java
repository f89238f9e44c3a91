/*
 * Loads the slide menu in both languages together with the commercial splash image, stores the
 * results in shared preferences and then tells the view whether it can move on.
 * getSlideMenuAllLangsAndSplash sends the three requests at once and waits for all of them. Its
 * combining step saves the splash data, starts a download service when the image URL changes, and
 * saves both menus only if neither is empty. When the stream ends, normally or with an error,
 * showErrorOrGoNextScreen decides from what is stored, so a menu saved on an earlier run still
 * lets the user through.
 */
package oneplusone.video.presenter;

import android.content.Context;
import android.content.Intent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import oneplusone.video.di.scopes.ScreenScope;
import oneplusone.video.model.entities.Data;
import oneplusone.video.model.entities.general.SplashEntity;
import oneplusone.video.model.entities.slidemenu.SlideMenuFullResponce;
import oneplusone.video.model.entities.slidemenu.SlideMenuItemEntity;
import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.services.SplashImageDownloader;
import oneplusone.video.utils.blocksUtils.Enums;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.activities.view.SlideMenuView;

import retrofit2.Response;

@ScreenScope
public class SlideMenuPresenter extends BasePresenter<SlideMenuView> {

    private ApiRequestService apiRequestService;
    private SharedPreferencesManager sharedPreferencesManager;
    private Context context;

    /**
     * Holds the request subscription so cancel can stop it; getSlideMenuAllLangsAndSplash replaces
     * it when it is null or disposed.
     */
    private CompositeDisposable compositeDisposable;

    private String lang;

    @Inject
    public SlideMenuPresenter(ApiRequestService apiRequestService, SharedPreferencesManager sharedPreferencesManager, Context context) {
        this.apiRequestService = apiRequestService;
        this.sharedPreferencesManager = sharedPreferencesManager;
        this.context = context;
        this.compositeDisposable = new CompositeDisposable();

        this.lang = this.sharedPreferencesManager.getLanguage() == Enums.Langs.UKR ? "ua" : "ru";
    }

    private Observable<Response<SlideMenuFullResponce>> getMenuLangObservable(String lang) {
        return apiRequestService.getSlideMenu(lang)
                .doOnError(throwable -> {});
    }

    private Observable<Response<Data<SplashEntity>>> getSplashImage() {
        return apiRequestService.getSplashImage()
                .doOnError(throwable -> {});
    }


    /**
     * zip emits only after all three requests have answered, so a failure in any one of them sends
     * the whole stream to onError and the combining step never runs.
     */
    public void getSlideMenuAllLangsAndSplash() {
        if (compositeDisposable == null || compositeDisposable.isDisposed())
            compositeDisposable = new CompositeDisposable();

        Observable.zip(
                getMenuLangObservable("ua"),
                getMenuLangObservable("ru"),
                getSplashImage(),
                (uaResponce, ruResponce, splashImageResponce) -> {

                    // A missing body or data leaves the stored splash settings as they are.
                    if (splashImageResponce.body() != null && splashImageResponce.body().getData() != null) {

                        SplashEntity splashEntity = splashImageResponce.body().getData();
                        String newUrl = splashEntity.getImageUrl();
                        String savedUrl = sharedPreferencesManager.getCommercialSplashUrl();

                        if (newUrl == null)
                            sharedPreferencesManager.setCommercialSplashUrl(null);

                        // A download starts only when the URL differs from the saved one: with "a"
                        // saved, a new "b" stores b and its duration and starts the service, while
                        // a new "a" does nothing, so the same image is not fetched twice.
                        if (newUrl != null && !newUrl.equals(savedUrl)) {
                            sharedPreferencesManager.setCommercialSplashUrl(newUrl);
                            sharedPreferencesManager.setCommercialSplashDuration(splashEntity.getDuration());

                            Intent intentSplash = new Intent(context, SplashImageDownloader.class);
                            intentSplash.putExtra(SplashImageDownloader.ENTITY_KEY, splashEntity);
                            context.startService(intentSplash);
                        }
                    }

                    try {
                        List<SlideMenuItemEntity> uaItems = uaResponce.body().getMenuItems();
                        List<SlideMenuItemEntity> ruItems = ruResponce.body().getMenuItems();
                        // Both lists must be non-empty: a filled "ua" list with an empty "ru" list
                        // saves neither, so the stored pair stays matched.
                        if (uaItems.size() > 0 && ruItems.size() > 0) {
                            sharedPreferencesManager.saveSlideMenuUAItems(uaResponce.body().getMenuItems());
                            sharedPreferencesManager.saveSlideMenuRUItems(ruResponce.body().getMenuItems());
                        }
                    } catch (Exception e) {
                        // An empty or unreadable menu is not saved; onComplete goes on with the
                        // menu saved before, or shows the error.
                    }

                    // RxJava 2 does not allow a null item, so a placeholder is emitted; onNext
                    // ignores it.
                    return new Object();

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request still lets the user continue if menus from an earlier
                        // run are stored.
                        showErrorOrGoNextScreen();
                    }

                    @Override
                    public void onComplete() {
                        showErrorOrGoNextScreen();
                    }
                });
    }

    /**
     * Reads both stored lists rather than the latest answer: both non-empty moves on, otherwise
     * the view gets an error with an empty message.
     */
    public void showErrorOrGoNextScreen() {
        if (sharedPreferencesManager.getSlideMenuUAItems().size() > 0 &&
                sharedPreferencesManager.getSlideMenuRUItems().size() > 0) {
            getView().onMenuItemsObtained();
        } else {
            getView().onErrorObtained("");
        }
    }

    @Override
    public void cancel() {
        // A disposed container takes no more subscriptions, which is why the load method replaces
        // it.
        if (compositeDisposable != null && !compositeDisposable.isDisposed())
            compositeDisposable.dispose();
    }

    @Override
    public void destroy() {
        setView(null);
        compositeDisposable = null;
        apiRequestService = null;
    }
}
