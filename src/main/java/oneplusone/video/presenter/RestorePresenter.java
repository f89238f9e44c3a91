/*
 * Restores a user's purchases in two ways: through the Play Billing client, whose purchase history
 * is only logged, and through an API call whose result or error message goes to a RestoreView. The
 * language code for the API call is fixed from preferences when the presenter is built. The API
 * subscription is kept in a CompositeDisposable that cancel disposes, and destroy ends the billing
 * connection.
 */
package oneplusone.video.presenter;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import oneplusone.video.di.scopes.ScreenScope;
import oneplusone.video.model.entities.Data;
import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.OnePlusOneLogger;
import oneplusone.video.utils.blocksUtils.Enums;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.fragments.view.RestoreView;

import retrofit2.Response;

@ScreenScope
public class RestorePresenter extends BasePresenter<RestoreView> {

    private ApiRequestService apiRequestService;
    private CompositeDisposable compositeDisposable;
    private String lang;
    private BillingClient billingClient;

    @Inject
    public RestorePresenter(Context context, ApiRequestService apiRequestService, SharedPreferencesManager sharedPreferencesManager) {
        this.apiRequestService = apiRequestService;
        this.compositeDisposable = new CompositeDisposable();
        // Ukrainian maps to "ua"; every other value falls back to "ru".
        lang = sharedPreferencesManager.getLanguage() == Enums.Langs.UKR ? "ua" : "ru";
        // The purchases update listener does nothing, so purchase updates reaching this client are
        // dropped.
        billingClient = BillingClient.newBuilder(context).setListener((billingResult, list) -> {
        }).enablePendingPurchases().build();

    }


    public void restorePurchases() {
        // Each call starts a new connection, and the history query runs once setup finishes,
        // whatever result code the setup reports.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Queries the in-app product type only; subscription history is not read here.
                billingClient.queryPurchaseHistoryAsync("inapp",(responseCode, purchaseHistoryRecordList) -> {
                    // Only logs the record count. Nothing is passed to the view. Without a billing
                    // service the list is null.
                    if (purchaseHistoryRecordList != null)
                        OnePlusOneLogger.showLog("purcahse history count " + purchaseHistoryRecordList.size());
                });
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    public void restoreSubscriptions() {
        getView().showLoading();
        apiRequestService.restoreSubscriptions(lang).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Data<Void>>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(Response<Data<Void>> voidResponse) {
                        // A null body, as Retrofit gives for an HTTP error, reaches neither view
                        // callback, so the view only sees hideLoading from onComplete.
                        if (voidResponse.body() != null){
                            // Success requires the exact status "success"; a null status or any
                            // other value reports the body's error text.
                            if (voidResponse.body().getStatus() != null && voidResponse.body().getStatus().equals("success"))
                                getView().onRestored(voidResponse.body().getMessage());
                            else
                                getView().onErrorObtained(voidResponse.body().getError());
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Network or parsing failures pass an empty string rather than the
                        // exception's message.
                        getView().onErrorObtained("");
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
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
        // endConnection releases the Play Billing service binding, and the null check lets destroy
        // run a second time without failing.
        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }
    }
}
