/*
 * Re-sends one cached purchase verification and removes it from the preferences cache once the
 * server accepts it. sendCachedRequest runs the call on an io thread and handles the answer on the
 * main thread. Each subscription goes into one CompositeDisposable, which cancel() clears to stop
 * requests still waiting. destroy() also nulls the service, preferences and disposable, so
 * sendCachedRequest must not be called after it.
 */
package oneplusone.video.presenter;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import oneplusone.video.di.scopes.ScreenScope;
import oneplusone.video.model.entities.CachedVerifyPurchaseRequestEntity;
import oneplusone.video.model.entities.StatusResponseEntity;
import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.BaseView;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Sends again a purchase verification that failed earlier. An accepted one is dropped from the
 * cache; any other outcome keeps it for the next start. Nothing reaches a view.
 */
@ScreenScope
public class CachedRequestsPresenter extends BasePresenter<BaseView> {

    private ApiRequestService apiRequestService;
    private SharedPreferencesManager sharedPreferencesManager;
    /**
     * Holds the subscription of each request in flight; clear() disposes them and stays usable,
     * while destroy() drops it.
     */
    private CompositeDisposable compositeDisposable;

    @Inject
    public CachedRequestsPresenter(Context context, SharedPreferencesManager sharedPreferencesManager, ApiRequestService apiRequestService) {
        this.apiRequestService = apiRequestService;
        this.sharedPreferencesManager = sharedPreferencesManager;
        this.compositeDisposable = new CompositeDisposable();
    }

    /**
     * The four values are passed to verifyPayment in this order: language, order id, purchase
     * token, verify token. The same cached object is later handed to removeRequestFromCached as
     * the entry to drop.
     */
    public void sendCachedRequest(CachedVerifyPurchaseRequestEntity cached) {
        apiRequestService.verifyPayment(cached.getLang(), cached.getOrderId(), cached.getPurchaseToken(), cached.getVerifyToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<StatusResponseEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added before any answer arrives, so cancel() can dispose a request still
                        // waiting on the network.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Response<StatusResponseEntity> response) {
                        // The same test that cached it: a 2xx answer whose status is not "error".
                        if (response.isSuccessful() && response.body() != null
                                && !"error".equals(response.body().getStatus())) {
                            sharedPreferencesManager.removeRequestFromCached(cached);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logged; no retry is scheduled here, and no view is told.
                        Timber.e(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void cancel() {
        // The null check lets cancel() run again after destroy() without throwing.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    @Override
    public void destroy() {
        cancel();
        // cancel() has to come first, because it uses the disposable that is nulled here.
        compositeDisposable = null;
        apiRequestService = null;
        sharedPreferencesManager = null;
    }
}
