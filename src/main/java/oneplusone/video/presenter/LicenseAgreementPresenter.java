/*
 * Loads the license agreement text in the stored language and hands it to LicenseAgreementView.
 * The request runs on the io scheduler and delivers on the main thread. Its subscription is held
 * in compositeDisposable. The loader is shown before the request and hidden on completion or
 * error. cancel() disposes the container permanently, while destroy() only drops the view and the
 * field references.
 */
package oneplusone.video.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import oneplusone.video.di.scopes.ScreenScope;
import oneplusone.video.model.entities.Data;
import oneplusone.video.model.entities.LicenseAgreement;
import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.blocksUtils.Enums;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.activities.view.LicenseAgreementView;

import retrofit2.Response;

@ScreenScope
public class LicenseAgreementPresenter extends BasePresenter<LicenseAgreementView> {

    private ApiRequestService apiRequestService;
    private CompositeDisposable compositeDisposable;
    private String lang;

    @Inject
    public LicenseAgreementPresenter(ApiRequestService apiRequestService, SharedPreferencesManager sharedPreferencesManager) {
        this.apiRequestService = apiRequestService;
        compositeDisposable = new CompositeDisposable();

        // Read once at construction; any language other than UKR maps to "ru".
        lang = sharedPreferencesManager.getLanguage() == Enums.Langs.UKR ?
                "ua" :
                "ru";
    }

    public void getLicenseAgreement() {
        // Shown before subscribing, so the loader is visible for the whole request.
        getView().showLoading();
        apiRequestService.getLicenseAgreement(lang).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Data<LicenseAgreement>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Data<LicenseAgreement>> responce) {
                        // A non-2xx status is reported as its code, for example "Error code 404".
                        // The loader is still hidden afterwards through onComplete.
                        if (responce.isSuccessful()) {
                            // A successful response is expected to carry a body and data here.
                            getView().onLicenseAgreementObtained(responce.body().getData().getText());
                        } else {
                            getView().onErrorObtained("Error code " + responce.code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        getView().onErrorObtained(e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
    }

    @Override
    public void cancel() {
        // dispose() is permanent: after cancel(), any subscription added to this container by a
        // later getLicenseAgreement call is disposed immediately.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void destroy() {
        // Sets the fields to null without disposing anything. After this call getLicenseAgreement
        // cannot run, and only cancel() stops a request that is still pending.
        setView(null);
        compositeDisposable = null;
        apiRequestService = null;
    }
}
