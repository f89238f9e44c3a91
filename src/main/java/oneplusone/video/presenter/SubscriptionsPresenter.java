/*
 * Fetches the subscriptions list for a view and keeps it current by following a check link that
 * the server may return. getSubscriptionsList sends the request on the io scheduler and delivers
 * the reply on the main thread. When the data carries a check-subscription url, checkSubscription
 * calls it, and a non-null refresh url in that reply starts the list request again against that
 * url. getSubscriptionsFullInfo is a separate single fetch that never chains. All requests
 * register in one CompositeDisposable so that cancel stops them together, and the language code is
 * fixed once at construction.
 */
package oneplusone.video.presenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import oneplusone.video.di.scopes.ScreenScope;
import oneplusone.video.model.entities.Data;
import oneplusone.video.model.entities.subscriptions.CheckSubscriptionEntity;
import oneplusone.video.model.entities.subscriptions.SubscriptionsInfoEntity;
import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.blocksUtils.Enums;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.activities.view.SubscriptionsView;

import retrofit2.Response;

import timber.log.Timber;

@ScreenScope
public class SubscriptionsPresenter extends BasePresenter<SubscriptionsView> {
    private ApiRequestService apiRequestService;
    private CompositeDisposable compositeDisposable;
    private SharedPreferencesManager sharedPreferencesManager;
    /**
     * "ua" when the stored language is Enums.Langs.UKR and "ru" for any other value. It is read
     * only in the constructor, so a later language change does not reach an existing presenter.
     */
    private String lang;


    @Inject
    public SubscriptionsPresenter(ApiRequestService apiRequestService, SharedPreferencesManager sharedPreferencesManager) {
        this.apiRequestService = apiRequestService;
        this.sharedPreferencesManager = sharedPreferencesManager;
        compositeDisposable = new CompositeDisposable();
        lang = sharedPreferencesManager.getLanguage() == Enums.Langs.UKR ? "ua" : "ru";
    }

    /**
     * Public entry point. Passing null selects the language-based list endpoint rather than a
     * refresh url.
     */
    public void getSubscriptionsList() {
        Timber.d("getSubscriptionsList");
        getSubscriptionsList(null);
    }

    /**
     * Loading is shown on every call, and the list, check, list chain can call this more than
     * once. hideLoading comes only from onComplete or onError of each request.
     */
    private void getSubscriptionsList(String refreshListUrl) {
        Timber.d("getSubscriptionsList2");
        getView().showLoading();
        // A null or empty url uses getSubscriptionsList(lang), and any other value is requested as
        // is. For example, the first call passes null and hits the list endpoint, then a check
        // reply with refreshApiUrl "X" leads to refreshSubscriptionsList("X").
        Observable<Response<Data<SubscriptionsInfoEntity>>> subscriptionsListObservable = refreshListUrl == null || refreshListUrl.isEmpty() ?
                apiRequestService.getSubscriptionsList(lang) :
                apiRequestService.refreshSubscriptionsList(refreshListUrl);

        subscriptionsListObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Data<SubscriptionsInfoEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Once the composite has been disposed by cancel, anything added to it is
                        // disposed at once. Requests started after cancel therefore end as soon as
                        // they subscribe.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Data<SubscriptionsInfoEntity>> dataResponse) {
                        Timber.d("getSubscriptionsList2, onNext, dataResponse: " + dataResponse.toString());
                        // An HTTP failure or an empty body reports a null error. A body with an
                        // error reports that error, and a body without data reports null.
                        if (dataResponse.isSuccessful() && dataResponse.body() != null) {
                            if (dataResponse.body().getError() == null) {
                                if (dataResponse.body().getData() != null) {
                                    // The view gets this data before the check runs, so a
                                    // refreshed list can replace it shortly after.
                                    getView().onSubscriptionsInfoObtained(dataResponse.body().getData());

                                    //check inner subscriptions list
                                    if (dataResponse.body().getData().getCheckSubscriptionUrl() != null &&
                                            !dataResponse.body().getData().getCheckSubscriptionUrl().isEmpty())
                                        checkSubscription(dataResponse.body().getData().getCheckSubscriptionUrl());

                                } else {
                                    getView().onErrorObtained(null);
                                }
                            } else {
                                getView().onErrorObtained(dataResponse.body().getError());
                            }
                        } else {
                            getView().onErrorObtained(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path hides loading itself, because onComplete does not follow
                        // onError. The error branches in onNext rely on onComplete to hide it.
                        getView().hideLoading();
                        getView().onErrorObtained(null);
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
    }

    /**
     * Uses the info endpoint and never follows a check-subscription url. getData is forwarded even
     * when null, unlike the list request.
     */
    public void getSubscriptionsFullInfo() {
        getView().showLoading();
        apiRequestService.getSubscriptionsInfo(lang)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Data<SubscriptionsInfoEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Data<SubscriptionsInfoEntity>> dataResponse) {
                        if (dataResponse.isSuccessful() && dataResponse.body() != null) {
                            if (dataResponse.body().getError() == null) {
                                getView().onSubscriptionsInfoObtained(dataResponse.body().getData());
                            } else
                                getView().onErrorObtained(dataResponse.body().getError());
                        } else
                            getView().onErrorObtained(null);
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

    /**
     * Only a successful reply with a non-null refreshApiUrl reloads the list. An empty
     * refreshApiUrl still passes this test, but getSubscriptionsList treats "" like null and falls
     * back to the language endpoint. Failures only hide loading and report nothing to the view.
     */
    private void checkSubscription(String url) {
        getView().showLoading();
        apiRequestService.checkSubscriptions(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<CheckSubscriptionEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Response<CheckSubscriptionEntity> checkSubscriptionsEntityResponse) {
                        if (checkSubscriptionsEntityResponse.isSuccessful() && checkSubscriptionsEntityResponse.body() != null
                                && checkSubscriptionsEntityResponse.body().getRefreshApiUrl() != null) {
                            getSubscriptionsList(checkSubscriptionsEntityResponse.body().getRefreshApiUrl());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
    }

    /**
     * The composite is not replaced anywhere in this presenter, so after cancel every later
     * request is dropped on subscribe.
     */
    @Override
    public void cancel() {
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void destroy() {
        // Drops references only and does not dispose pending requests, which is left to cancel.
        // After this, the fetch methods cannot run because apiRequestService and
        // compositeDisposable are null.
        setView(null);
        compositeDisposable = null;
        apiRequestService = null;
    }
}
