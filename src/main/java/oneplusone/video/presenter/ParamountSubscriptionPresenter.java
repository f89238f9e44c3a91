/*
 * Loads the Paramount subscription info block from the API and reports it to a
 * ParamountSubscriptionView. getParamountSubscriptionInfo starts one request that runs on the io
 * scheduler and delivers on the main thread. Its subscription is kept in a CompositeDisposable so
 * cancel() can stop it. A view must be attached before a request starts, because loading state,
 * the result and errors all go through getView().
 */
package oneplusone.video.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import oneplusone.video.di.scopes.ScreenScope;
import oneplusone.video.model.entities.blocks.BlockEntity;
import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.blocksUtils.Enums;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.activities.view.ParamountSubscriptionView;

import retrofit2.Response;

@ScreenScope
public class ParamountSubscriptionPresenter extends BasePresenter<ParamountSubscriptionView> {

    private String lang;
    private CompositeDisposable compositeDisposable;
    private ApiRequestService apiRequestService;
    private SharedPreferencesManager sharedPreferencesManager;

    @Inject
    public ParamountSubscriptionPresenter(ApiRequestService apiRequestService, SharedPreferencesManager sharedPreferencesManager) {
        this.apiRequestService = apiRequestService;
        this.sharedPreferencesManager = sharedPreferencesManager;
        this.compositeDisposable = new CompositeDisposable();
        // The language code is fixed once here: "ua" for Ukrainian and "ru" for any other setting,
        // so a later language change only takes effect in a new presenter.
        this.lang = sharedPreferencesManager.getLanguage() == Enums.Langs.UKR ? "ua" : "ru";
    }

    public void getParamountSubscriptionInfo() {
        getParamountInfo();
    }

    private void getParamountInfo() {
        // hideLoading runs only from onError or onComplete, not from onNext, so the spinner stays
        // up until the stream ends.
        getView().showLoading();
        apiRequestService.getAboutParamountInfo(lang).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<BlockEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Response<BlockEntity> response) {
                // Data reaches the view only when the HTTP call succeeded, the body exists, its
                // error is null and its data is non-null. An error inside the body is forwarded as
                // is, and every other failure reports null.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getError() == null) {
                        if (response.body().getData() != null) {
                            getView().onParamountSubscriptionInfoObtained(response.body().getData());
                        } else {
                            getView().onErrorObtained(null);
                        }
                    } else {
                        getView().onErrorObtained(response.body().getError());
                    }
                } else {
                    getView().onErrorObtained(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().hideLoading();
                getView().onErrorObtained(null);
            }

            @Override
            public void onComplete() {
                getView().hideLoading();
            }
        });
    }

    @Override
    public void cancel() {
        // dispose(), unlike clear(), leaves the composite disposed, so a request started after
        // cancel() is disposed as soon as it subscribes.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void destroy() {
        // These fields are nulled here, so no method may be called on this presenter after
        // destroy().
        setView(null);
        compositeDisposable = null;
        apiRequestService = null;
    }
}
