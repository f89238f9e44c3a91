/*
 * Fetches the banner flag in the user's language and passes a yes or no to the view. setView
 * starts a request for each non-null view. Every subscription goes into one CompositeDisposable.
 * cancel() clears it, and destroy() also detaches the view and drops the composite and the
 * service.
 */
package oneplusone.video.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import oneplusone.video.di.scopes.ScreenScope;
import oneplusone.video.model.entities.Data;
import oneplusone.video.model.entities.general.BannerInfoEntity;
import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.blocksUtils.Enums;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.activities.view.BannerView;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Asks the server whether the ad banner is shown to this user. The screens only hand in their
 * view, so the check runs each time a view is set.
 */
@ScreenScope
public class BannerPresenter extends BasePresenter<BannerView> {

    private ApiRequestService apiRequestService;
    private CompositeDisposable compositeDisposable;
    /**
     * Fixed at construction: "ua" for Ukrainian and "ru" for any other language.
     */
    private String lang;

    @Inject
    public BannerPresenter(ApiRequestService apiRequestService, SharedPreferencesManager sharedPreferencesManager) {
        this.apiRequestService = apiRequestService;
        this.compositeDisposable = new CompositeDisposable();
        this.lang = sharedPreferencesManager.getLanguage() == Enums.Langs.UKR ? "ua" : "ru";
    }

    @Override
    public void setView(BannerView view) {
        // The view is stored before the request starts, so the answer can reach it.
        super.setView(view);
        // setView(null), as destroy() calls it, only detaches the view and sends no request.
        if (view != null) {
            checkBanner();
        }
    }

    private void checkBanner() {
        apiRequestService.checkBanner(lang)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Response<Data<BannerInfoEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that cancel() can dispose a request still in flight.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(Response<Data<BannerInfoEntity>> response) {
                        // The view may have been detached while the request ran; the answer is
                        // then dropped.
                        if (getView() == null) {
                            return;
                        }
                        // A failure status, an empty body or missing data is only logged, and the
                        // view gets no call.
                        if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                            // A missing "show_banner" counts as no banner.
                            getView().onBannerInfoObtained(Boolean.TRUE.equals(response.body().getData().getShouldShowBanner()));
                        } else {
                            Timber.d("Banner info not obtained, code: " + response.code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing errors are logged only; the view is not told.
                        Timber.e(e);
                    }
                });
    }

    @Override
    public void cancel() {
        // The composite is null after destroy(), so calling cancel or destroy again does not fail.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    @Override
    public void destroy() {
        cancel();
        setView(null);
        compositeDisposable = null;
        apiRequestService = null;
    }
}
