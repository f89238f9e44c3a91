/*
 * Fetches purchase conditions for a URL and hands the parsed data to the PurchaseConditionsView.
 * The constructor fixes a language code once from the stored preference: "ua" for Ukrainian and
 * "ru" for anything else. The request runs on the io scheduler, delivers on the main thread, and
 * keeps its subscription in a CompositeDisposable that cancel() disposes and destroy() drops. Two
 * private helpers return raw observables for player URLs and item info without subscribing to
 * them.
 */
package oneplusone.video.presenter;

import com.google.android.exoplayer2.util.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import oneplusone.video.di.scopes.ScreenScope;
import oneplusone.video.model.entities.Data;
import oneplusone.video.model.entities.PurchaseConditionsEntity;
import oneplusone.video.model.entities.blocks.ItemBuyEntity;
import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.model.network.Block;
import oneplusone.video.model.network.PlayersUrlsEntity;
import oneplusone.video.utils.blocksUtils.Enums;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.activities.view.PurchaseConditionsView;

import retrofit2.Response;

import timber.log.Timber;

@ScreenScope
public class PurchaseConditionsPresenter extends BasePresenter<PurchaseConditionsView> {

    /**
     * Set only in the constructor, so a language change saved later in preferences is not seen by
     * this instance.
     */
    private String lang;
    private ArrayList<Block> blocks;
    private ArrayList<String> blocksList = new ArrayList<>();
    public ArrayList<ItemBuyEntity> playerItems = new ArrayList<>();
    private ItemBuyEntity itemToBuy;
    private ApiRequestService apiRequestService;
    private CompositeDisposable compositeDisposable;
    /**
     * Holds the observables to combine; stays empty until a caller adds to it.
     */
    private List<Observable<?>> requests = new ArrayList<>();

    @Inject
    public PurchaseConditionsPresenter(ApiRequestService apiRequestService,
                                       SharedPreferencesManager sharedPreferencesManager){
        this.apiRequestService = apiRequestService;
        this.compositeDisposable = new CompositeDisposable();
        // Compares the enum with ==, so a stored UKR gives "ua" and any other value, including
        // null, gives "ru".
        this.lang = sharedPreferencesManager.getLanguage() == Enums.Langs.UKR ? "ua" : "ru";
    }


    /**
     * Shows loading, then requests the conditions at url. Results reach the view only through the
     * callbacks below, and getView() must be non-null before the call.
     */
    public void getPurchaseConditions(String url) {
        Timber.d("getPurchaseConditions, url: " + url);

        getView().showLoading();
        apiRequestService
                .getPurchaseConditions(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Response<Data<PurchaseConditionsEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Data<PurchaseConditionsEntity>> dataResponse) {
                        Timber.d("onNext, dataResponse: " + dataResponse);
                        // A 404 response, for example, reports "Error code 404". A 2xx response
                        // with a null body or null data sends nothing to the view, and onComplete
                        // only hides loading.
                        if(dataResponse.isSuccessful()){
                            Timber.d("dataResponse.isSuccessful()");
                            if (dataResponse.body() != null && dataResponse.body().getData() != null) {
                                Timber.d("dataResponse.body() != null && dataResponse.body().getData() != null");
                                getView().onPurchaseConditionsObtained(dataResponse.body().getData());
                            }
                        } else {
                            Timber.d("!dataResponse.isSuccessful()");
                            getView().onErrorObtained("Error code " + dataResponse.code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "error");
                        // Only this callback checks for a detached view, so an error arriving
                        // after destroy() is dropped instead of reaching the view.
                        if(getView() != null) {
                            getView().hideLoading();
                            getView().onErrorObtained(e.getLocalizedMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
    }


    /**
     * Returns the request without subscribing, so the caller has to pick schedulers and subscribe.
     */
    private Observable<Response<PlayersUrlsEntity>> getPlayersUrlsEntity (String urlToPurchase) {
        return apiRequestService.getUrlsToView(urlToPurchase);
    }


    /**
     * Same as above: returns the item-info observable unsubscribed, leaving scheduling and
     * subscription to the caller.
     */
    private Observable<Response<ItemBuyEntity>> getItemInfo(String url){
        return apiRequestService.getUrlInfo(url);
    }




    @Override
    public void cancel() {
        // Disposes the composite only once; it cannot take new live subscriptions after that.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void destroy() {
        // Clears the view and the references. Any later call to getPurchaseConditions would use
        // the null service.
        setView(null);
        compositeDisposable = null;
        apiRequestService = null;
    }



}
