/*
 * Runs the in-app subscription purchase: it creates an order on the backend, opens the billing
 * flow for a plan, acknowledges the resulting purchase and reports it to the backend, or declines
 * the order when the purchase fails. createOrderUrl and changeSubscriptionPlan both start a
 * billing flow. The result arrives through onPurchasesUpdated, which the billing client calls
 * because this presenter is its listener. currentOrder, set by createOrderUrl, supplies the order
 * id and decline URL, and isForChangeRate, set by changeSubscriptionPlan, makes
 * notifyBackendAboutPurchase send a plan change instead of a payment check. Each network call adds
 * its subscription to one container, which cancel clears and destroy disposes.
 */
package oneplusone.video.presenter;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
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
import oneplusone.video.view.activities.view.SubscriptionsTransactionView;

import retrofit2.Response;

import timber.log.Timber;

@ScreenScope
public class SubscriptionsMechanismPresenter extends BasePresenter<SubscriptionsTransactionView> implements PurchasesUpdatedListener {

    /**
     * Picks the backend call in notifyBackendAboutPurchase; only changeSubscriptionPlan writes it,
     * and only ever to true.
     */
    private boolean isForChangeRate = false;
    /**
     * Target of the plan-change request, kept until the purchase result comes back.
     */
    private String changeRateUrl;

    private ApiRequestService apiRequestService;
    private SharedPreferencesManager sharedPreferencesManager;
    private CompositeDisposable compositeDisposable;

    private BillingClient billingClient;

    /**
     * Last order the backend created; read for its id and decline URL when the purchase result
     * arrives.
     */
    private OrderEntity currentOrder;

    @Inject
    public SubscriptionsMechanismPresenter(Context context, SharedPreferencesManager sharedPreferencesManager, ApiRequestService apiRequestService) {
        this.apiRequestService = apiRequestService;
        this.sharedPreferencesManager = sharedPreferencesManager;
        compositeDisposable = new CompositeDisposable();

        // The presenter itself receives purchase results, so onPurchasesUpdated is the only path
        // from a finished billing flow back to this class.
        billingClient = BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases()
                .build();
    }

    /**
     * Shows loading, which onComplete or onError of the order request hides; the billing flow
     * opens only after the backend has created the order.
     */
    public void createOrderUrl(Activity activity, String packId, String packSku) {
        getView().subscribeShowLoading();

        apiRequestService.createOrder(packId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<OrderEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Response<OrderEntity> value) {
                        if (value.isSuccessful() && value.body() != null) {
                            currentOrder = value.body();
                            // An order whose status is "error" stops here, before any billing
                            // connection is made.
                            if (currentOrder.getStatus() != null && currentOrder.getStatus().equals("error")) {
                                getView().onSubscribeError();
                            } else {
                                List<String> skuList = new ArrayList<>();
                                skuList.add(packSku);

                                // The billing client needs a live connection before it can query
                                // details, so the query runs inside the setup callback.
                                billingClient.startConnection(new BillingClientStateListener() {
                                    @Override
                                    public void onBillingSetupFinished(BillingResult billingResult) {
                                        billingClient.querySkuDetailsAsync(
                                                SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.SUBS).build(),
                                                (billingResult1, skuDetailsList) -> {
                                                    // Only the first details entry is used; when nothing
                                                    // comes back, no billing flow starts.
                                                    if (skuDetailsList != null && skuDetailsList.size() > 0) {
                                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                .setSkuDetails(skuDetailsList.get(0))
                                                                .build();
                                                        billingClient.launchBillingFlow(activity, flowParams);
                                                    }
                                                });
                                    }

                                    @Override
                                    public void onBillingServiceDisconnected() {
                                        getView().subscribeHideLoading();
                                        if (currentOrder != null)
                                            cancelOrder(currentOrder.getOrderDeclineUrl());
                                    }
                                });
                            }
                        } else {
                            getView().onSubscribeError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.d("onError");
                        getView().subscribeHideLoading();
                        getView().onSubscribeError();
                    }

                    @Override
                    public void onComplete() {
                        // The order request emits once, so loading is hidden here even though the
                        // billing flow may still be opening.
                        getView().subscribeHideLoading();
                    }
                });
    }

    /**
     * Asks the backend to decline an order through the URL that came with that order; the answer
     * body is ignored and loading is hidden on either outcome.
     */
    private void cancelOrder(String url) {
        getView().subscribeShowLoading();

        apiRequestService.declineOrder(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Response<ResponseBody> value) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().subscribeHideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getView().subscribeHideLoading();
                    }
                });
    }

    /**
     * Stores the rate URL and sets the flag before connecting, so the purchase that comes back
     * through onPurchasesUpdated is sent as a plan change. The flow is launched for newSubsId
     * alone, with its first details entry.
     */
    public void changeSubscriptionPlan(Activity activity, String oldSubsId, String newSubsId, String newRateUrl) {
        this.changeRateUrl = newRateUrl;
        isForChangeRate = true;

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                String purchaseToken = "";
                // queryPurchases reads the subscription purchases the billing library holds; the
                // loop looks for one whose SKUs include oldSubsId and stops at the first match.
                Purchase.PurchasesResult queryPurchases = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
                List<Purchase> purchases = queryPurchases.getPurchasesList();

                // Without a billing service the list is null.
                for(Purchase purchase : purchases != null ? purchases : new ArrayList<Purchase>()) {
                    List<String> skus = purchase.getSkus();
                    if (skus.contains(oldSubsId)) {
                        purchaseToken = purchase.getPurchaseToken();
                        break;
                    }
                }

                List<String> skuList1 = new ArrayList<>();
                skuList1.add(newSubsId);
                billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skuList1).setType(BillingClient.SkuType.SUBS).build(),
                        (billingResult1, list) -> {
                            if (list != null && list.size() > 0) {
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(list.get(0))
                                        .build();
                                billingClient.launchBillingFlow(activity, flowParams);
                            }
                        });
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    @Override
    public void cancel() {
        // Unlike dispose, clear leaves the container usable, so a new purchase can start after
        // cancel.
        compositeDisposable.clear();
    }

    @Override
    public void destroy() {
        // After this the billing client is ended and dropped, so the presenter cannot start
        // another flow.
        if (compositeDisposable != null && !compositeDisposable.isDisposed())
            compositeDisposable.dispose();

        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    /**
     * Stores the verify request in shared preferences when the backend did not confirm the
     * payment, keeping the same four values the verify call used.
     */
    private void cachePurchaseRequest(String lang, String orderId, String purchaseToken, String oplusoneToken) {
        sharedPreferencesManager.addRequestToCached(new CachedVerifyPurchaseRequestEntity(lang, orderId, purchaseToken, oplusoneToken));
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // 0 is BillingResponseCode.OK; any other code, a user cancel included, hides loading and
        // declines the current order if there is one.
        if (billingResult.getResponseCode() == 0) {
            getView().subscribeShowLoading();
            // Only the first purchase in the list is handled.
            Purchase currentPurchase = list.get(0);

            // An already acknowledged purchase goes straight to the backend; otherwise it is
            // acknowledged first, and a failed acknowledgement declines the order instead of
            // reporting it.
            if (currentPurchase.isAcknowledged())
                notifyBackendAboutPurchase(currentPurchase);
            else {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(currentPurchase.getPurchaseToken())
                                .build();

                billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult1 -> {
                    if (billingResult1.getResponseCode() == 0) {
                        notifyBackendAboutPurchase(currentPurchase);
                    } else {
                        getView().subscribeHideLoading();
                        if (currentOrder != null)
                            cancelOrder(currentOrder.getOrderDeclineUrl());
                    }
                });
            }

        } else {
            getView().subscribeHideLoading();

            if (currentOrder != null)
                cancelOrder(currentOrder.getOrderDeclineUrl());
        }
    }

    private void notifyBackendAboutPurchase(Purchase purchase) {

        // The language code follows the saved setting: UKR gives "ua", any other value gives "ru".
        String lang = sharedPreferencesManager.getLanguage() == Enums.Langs.UKR ? "ua" : "ru";
        String googlePurchaseToken = purchase.getPurchaseToken();

        // Verification token: sha1(md5(accessToken + purchaseToken + orderId) + salt)
        String androidAccesstoken = sharedPreferencesManager.getAccessToken() != null ? sharedPreferencesManager.getAccessToken() : "";
        String orderId = (currentOrder != null && currentOrder.getOrderId() != null) ? currentOrder.getOrderId() : "";
        // A missing access token or order id becomes an empty string, so with both missing the
        // hash covers only the purchase token plus the salt.
        String oplusoneToken = OnePlusOneHelper.sha1(OnePlusOneHelper.md5(androidAccesstoken + googlePurchaseToken + orderId) + "1plus1video");

        if (isForChangeRate) {
            // A plan change ends with onSubscribed on success and on error alike; the response
            // status is not read.
            apiRequestService.changeRate(changeRateUrl, googlePurchaseToken, oplusoneToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<StatusResponseEntity>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            compositeDisposable.add(d);
                        }

                        @Override
                        public void onNext(Response<StatusResponseEntity> value) {
                            getView().onSubscribed();
                        }

                        @Override
                        public void onError(Throwable e) {
                            getView().subscribeHideLoading();
                            getView().onSubscribed();
                        }

                        @Override
                        public void onComplete() {
                            getView().subscribeHideLoading();
                        }
                    });

        } else {

            // A plain purchase is checked against the order id from currentOrder.
            apiRequestService.verifyPayment(lang, currentOrder.getOrderId(), googlePurchaseToken, oplusoneToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<StatusResponseEntity>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            compositeDisposable.add(d);
                        }

                        @Override
                        public void onNext(Response<StatusResponseEntity> value) {

                            // The request is cached when the call is unsuccessful, the body is
                            // missing or the status is "error"; a body with a null status counts
                            // as success. The view gets onSubscribed in every case.
                            if (!value.isSuccessful() || value.body() == null) {
                                cachePurchaseRequest(lang, currentOrder.getOrderId(), googlePurchaseToken, oplusoneToken);
                            } else {
                                if (value.body().getStatus() != null) {
                                    if (value.body().getStatus().equals("error")) {
                                        cachePurchaseRequest(lang, currentOrder.getOrderId(), googlePurchaseToken, oplusoneToken);
                                    }
                                }
                            }

                            getView().onSubscribed();
                        }

                        // A network failure also caches the request and still reports the
                        // subscription, with loading hidden first.
                        @Override
                        public void onError(Throwable e) {
                            getView().subscribeHideLoading();
                            cachePurchaseRequest(lang, currentOrder.getOrderId(), googlePurchaseToken, oplusoneToken);
                            getView().onSubscribed();
                        }

                        @Override
                        public void onComplete() {
                            getView().subscribeHideLoading();
                        }
                    });
        }
    }
}
