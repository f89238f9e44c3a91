/*
 * Registers the device for push notifications. registerDevice packs the device id and push token
 * into a PushBody with fixed channel and app fields and the UI language, then posts it with a
 * fixed key to the push backend URL stored in SharedPreferencesManager. The request runs on the io
 * scheduler, and neither success nor error reaches a view. cancel clears pending requests but
 * leaves the composite usable, and destroy drops the references.
 */
package oneplusone.video.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import oneplusone.video.model.entities.PushBody;
import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.blocksUtils.Enums;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.BaseView;

import retrofit2.Response;

public class DeviceRegisterPresenter extends BasePresenter<BaseView> {

    private ApiRequestService apiRequestService;
    private SharedPreferencesManager sharedPreferencesManager;

    private CompositeDisposable compositeDisposable;
    private String lang;

    @Inject
    public DeviceRegisterPresenter(ApiRequestService apiRequestService,
                                   SharedPreferencesManager sharedPreferencesManager) {
        this.apiRequestService = apiRequestService;
        this.sharedPreferencesManager = sharedPreferencesManager;
        compositeDisposable = new CompositeDisposable();
        // Computed once from the stored language: "ua" for UKR, "ru" for any other value.
        lang = sharedPreferencesManager.getLanguage() == Enums.Langs.UKR ? "ua" : "ru";
    }

    public void registerDevice(String token, String deviceId) {
        // The language is read again here instead of taken from lang, so a language saved after
        // construction is the one sent.
        PushBody pushBody = new PushBody(deviceId,
                "push-android", "YOUR_APP_ID", token,
                sharedPreferencesManager.getLanguage() == Enums.Langs.UKR ? "ua" : "ru", "1.22.18");
        apiRequestService.registerDevice(sharedPreferencesManager.getPushBackendUrl(), "YOUR_API_KEY", pushBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Response<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(Response<Void> voidResponse) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void cancel() {
        // clear, unlike dispose, leaves the composite open, so registerDevice still works after a
        // cancel.
        if (!compositeDisposable.isDisposed())
            compositeDisposable.clear();
    }

    @Override
    public void destroy() {
        setView(null);
        compositeDisposable = null;
        apiRequestService = null;
    }
}
