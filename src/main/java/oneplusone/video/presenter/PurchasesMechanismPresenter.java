/*
 * Runs Google Play Billing purchases that are tied to a server-side order. createOrderUrl
 * (one-time product) and createOrderUrlSubscribe (subscription) each create an order on the server
 * and store it in currentOrder. They then connect the BillingClient, query details for the given
 * id and launch the billing flow. Because this presenter is the client's listener, results arrive
 * in onPurchasesUpdated. There a successful purchase is acknowledged if needed, consumed, and
 * verified with the server, while a failed one declines the order through its decline URL. Verify
 * requests that fail or report "error" are cached in SharedPreferencesManager. All Rx
 * subscriptions share one CompositeDisposable.
 */
package oneplusone.video.presenter;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import oneplusone.video.di.scopes.ScreenScope;
import oneplusone.video.model.entities.CachedVerifyPurchaseRequestEntity;
import oneplusone.video.model.entities.OrderEntity;
import oneplusone.video.model.entities.StatusResponseEntity;
import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.OnePlusOneHelper;
import oneplusone.video.utils.blocksUtils.Enums;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.activities.view.PurchaseConditionsView;

import retrofit2.Response;

import timber.log.Timber;

@ScreenScope
public class PurchasesMechanismPresenter extends BasePresenter<PurchaseConditionsView> implements PurchasesUpdatedListener {

    private ApiRequestService apiRequestService;

    private BillingClient billingClient;
    /**
     * The order created most recently. The billing callbacks read it to decline or verify, so a
     * second order created before a purchase finishes replaces the order that purchase will use.
     */
    private OrderEntity currentOrder;

    private CompositeDisposable compositeDisposable;
    private SharedPreferencesManager sharedPreferencesManager;

    @Inject
    public PurchasesMechanismPresenter(Context context, SharedPreferencesManager sharedPreferencesManager, ApiRequestService apiRequestService) {
        this.apiRequestService = apiRequestService;
        this.sharedPreferencesManager = sharedPreferencesManager;
        this.compositeDisposable = new CompositeDisposable();
        // Builds one client per presenter with this presenter as its purchase listener.
        // enablePendingPurchases() is required by the Play Billing Library before build().
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
    }

    /**
     * Creates a server order at url, then sells the one-time product purchaseId through Play
     * Billing. The activity is kept for launchBillingFlow once the details have loaded.
     */
    public void createOrderUrl(Activity activity, String url, String purchaseId) {
        getView().showLoading();
        apiRequestService
                .createOrder(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<OrderEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Response<OrderEntity> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            currentOrder = response.body();
                            // Only a non-null status equal to "error" is treated as a failure, so
                            // an order with a null status goes on to billing.
                            if (currentOrder.getStatus() != null && currentOrder.getStatus().equals("error")) {
                                getView().onErrorObtained("createOrderError");
                            } else {
                                // Connects on every order. Details are queried as soon as setup
                                // finishes, whatever code billingResult carries.
                                billingClient.startConnection(new BillingClientStateListener() {
                                    @Override
                                    public void onBillingSetupFinished(BillingResult billingResult) {
                                        List<String> skuList = new ArrayList<>();
                                        Timber.d("purchaseId: " + purchaseId);
                                        skuList.add(purchaseId);
                                        // Queries the single id as an INAPP product and launches
                                        // the flow with the first details entry. If the list is
                                        // null or empty, no flow starts and the view gets no
                                        // further callback.
                                        billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build(),
                                                (result, skuDetailsList) -> {
                                                    if (skuDetailsList != null && !skuDetailsList.isEmpty() && skuDetailsList.get(0) != null) {
                                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                        billingClient.launchBillingFlow(activity, flowParams);
                                                    }
                                                });
                                    }

                                    @Override
                                    public void onBillingServiceDisconnected() {
                                        getView().hideLoading();
                                        if (currentOrder != null) {
                                            cancelOrder(currentOrder.getOrderDeclineUrl());
                                        }
                                    }
                                });
                            }
                        } else {
                            getView().onErrorObtained("createOrderError");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        // Every failure path in this method reports the same "createOrderError"
                        // key to the view.
                        getView().onErrorObtained("createOrderError");
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
    }

    /**
     * Same sequence as createOrderUrl, except that subId is queried and launched as a subscription
     * (SUBS) instead of a one-time product.
     */
    public void createOrderUrlSubscribe(Activity activity, String url, String subId) {
        getView().showLoading();
        apiRequestService
                .createOrder(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<OrderEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Response<OrderEntity> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            currentOrder = response.body();
                            if (currentOrder.getStatus() != null && currentOrder.getStatus().equals("error")) {
                                getView().onErrorObtained("createOrderError");
                            } else {
                                billingClient.startConnection(new BillingClientStateListener() {
                                    @Override
                                    public void onBillingSetupFinished(BillingResult billingResult) {
                                        List<String> skuList = new ArrayList<>();
                                        Timber.d("subId: " + subId);
                                        skuList.add(subId);
                                        // SUBS type, so only subscription ids resolve here.
                                        billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.SUBS).build(),
                                                (result, skuDetailsList) -> {
                                                    if (skuDetailsList != null && !skuDetailsList.isEmpty() && skuDetailsList.get(0) != null) {
                                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                        billingClient.launchBillingFlow(activity, flowParams);
                                                    }
                                                });
                                    }

                                    @Override
                                    public void onBillingServiceDisconnected() {
                                        getView().hideLoading();
                                        if (currentOrder != null) {
                                            cancelOrder(currentOrder.getOrderDeclineUrl());
                                        }
                                    }
                                });
                            }
                        } else {
                            getView().onErrorObtained("createOrderError");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        getView().onErrorObtained("createOrderError");
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
    }

    /**
     * Posts a decline to the order's URL. The response content is not read; only the loading
     * indicator is toggled.
     */
    private void cancelOrder(String orderUrl) {
        getView().showLoading();
        apiRequestService
                .declineOrder(orderUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Response<ResponseBody> responseBodyResponse) {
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


    @Override
    public void cancel() {
        // clear() disposes the current subscriptions but leaves the composite usable, so requests
        // started after cancel() still run.
        compositeDisposable.clear();
    }

    @Override
    public void destroy() {
        // Disposes the composite for good and ends the billing connection. billingClient is null
        // afterwards, so no new flow can start on this presenter.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    /**
     * Saves the four verify parameters as a cached request in SharedPreferencesManager, so they
     * are kept after the verify call has failed.
     */
    private void cachePurchaseRequest(String language, String orderId, String purchaseToken, String verifyToken) {
        sharedPreferencesManager.addRequestToCached(new CachedVerifyPurchaseRequestEntity(language, orderId, purchaseToken, verifyToken));
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Only an OK code is treated as success, and only the first purchase in the list is
        // handled.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            getView().showLoading();
            Purchase purchase = purchases.get(0);
            // An already acknowledged purchase goes straight to verification. Otherwise it is
            // acknowledged first, and a failed acknowledgement hides loading and declines the
            // current order.
            if (purchase.isAcknowledged()) {
                notifyBackendAboutPurchase(purchase);
            } else {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, purchaseResult -> {
                    if (purchaseResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        notifyBackendAboutPurchase(purchase);
                    } else {
                        getView().hideLoading();
                        if(currentOrder != null) {
                            cancelOrder(currentOrder.getOrderDeclineUrl());
                        }
                    }
                });
            }
        } else {
            // Every non-OK code, including a user cancelling the flow, declines the current order
            // on the server.
            cancelOrder(currentOrder.getOrderDeclineUrl());
        }
    }

    private void notifyBackendAboutPurchase(Purchase purchase) {
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        // Consumption is fired without waiting. Its callback is empty, so verification runs at the
        // same time as the consume call.
        billingClient.consumeAsync(consumeParams, (billingResult, s) -> {
        });
        // Same mapping as elsewhere: UKR gives "ua", anything else gives "ru".
        String language = sharedPreferencesManager.getLanguage() == Enums.Langs.UKR ? "ua" : "ru";
        String purcahseToken = purchase.getPurchaseToken();
        String lang = language;
        // Concatenates the access token (or "" when it is absent), the purchase token and the
        // order id, takes the MD5, appends a fixed suffix, then takes the SHA-1. Example: no
        // access token, token "t", order "7" gives md5("t7") plus the suffix.
        String verifyToken = OnePlusOneHelper.sha1(OnePlusOneHelper.md5((sharedPreferencesManager.getAccessToken() != null ? sharedPreferencesManager.getAccessToken() : "")
                + purcahseToken
                + currentOrder.getOrderId()) + "1plus1video");
        apiRequestService.verifyPayment(lang, currentOrder.getOrderId(), purcahseToken, verifyToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<StatusResponseEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Response<StatusResponseEntity> responseBodyResponse) {
                        // A 2xx response with status "error" and a non-2xx response both cache the
                        // request. onPurchaseVerified is then called in every onNext case.
                        if (responseBodyResponse.isSuccessful() && responseBodyResponse.body() != null) {
                            if (responseBodyResponse.body().getStatus() != null && responseBodyResponse.body().getStatus().equals("error")) {
                                cachePurchaseRequest(lang, currentOrder.getOrderId(), purcahseToken, verifyToken);
                            }
                        } else {
                            cachePurchaseRequest(lang, currentOrder.getOrderId(), purcahseToken, verifyToken);
                        }
                        getView().onPurchaseVerified();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error also caches the request and still reports the purchase
                        // as verified. Loading is hidden here because onComplete does not follow
                        // an error.
                        getView().hideLoading();
                        cachePurchaseRequest(lang, currentOrder.getOrderId(), purcahseToken, verifyToken);
                        getView().onPurchaseVerified();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
    }
}
