/*
 * Presents a question form screen: it loads the form block by URL and submits a question with a
 * verification token, reporting loading, results and errors to a QuestionView. Both requests run
 * on the io scheduler and deliver on the Android main thread. Each registers its subscription in
 * one shared CompositeDisposable, so cancel can stop them while the presenter stays usable.
 */
package oneplusone.video.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import oneplusone.video.model.entities.blocks.BlockEntity;
import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.OnePlusOneHelper;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.fragments.view.QuestionView;

import retrofit2.Response;

public class QuestionPresenter extends BasePresenter<QuestionView> {

    private ApiRequestService apiRequestService;
    private CompositeDisposable compositeDisposable;


    @Inject
    public QuestionPresenter(ApiRequestService apiRequestService, SharedPreferencesManager sharedPreferencesManager){
        this.apiRequestService = apiRequestService;
        compositeDisposable = new CompositeDisposable();
    }

    public void getQuestionForm(String blockUrl){
        getView().showLoading();
        apiRequestService.getBlockByUrl(blockUrl).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BlockEntity>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Response<BlockEntity> blockEntityResponse) {
                        // An unsuccessful response or an empty body sends nothing to the view;
                        // only onComplete then hides the loading indicator.
                        if (blockEntityResponse.isSuccessful() && blockEntityResponse.body() !=null)
                            getView().onBlockObtained(blockEntityResponse.body());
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

    public void addQuestion(String url, String name, String mail, String phone, String text){
        getView().showLoading();
        // The token is computed from name, mail and phone before the request is built, so the same
        // three values are sent both raw and hashed.
        apiRequestService.addQuestion(url, generateVerifyToken(name,mail,phone), name, mail, phone, text).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BlockEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Response<BlockEntity> blockEntityResponse) {
                        if (blockEntityResponse.isSuccessful() && blockEntityResponse.body() != null){
                            // Any status other than the literal "error" counts as success, and the
                            // error text comes from the body, not from the HTTP layer.
                            if (!blockEntityResponse.body().getStatus().equals("error"))
                                getView().onSuccessfullyAsked();
                            else
                                getView().onErrorObtained(blockEntityResponse.body().getError());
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

    private String generateVerifyToken(String name, String mail, String phone){
        // Hashes mail, phone and name joined in that order, not in parameter order. For name "A",
        // mail "b@c" and phone "1" the md5 input is "b@c1A", and the sha1 input is that digest
        // followed by the fixed suffix.
        return OnePlusOneHelper.sha1(OnePlusOneHelper.md5(mail+phone+name) + "VERIFY_SALT_PLACEHOLDER");

    }

    @Override
    public void cancel() {
        // clear() keeps the CompositeDisposable usable, so a question sent after cancel still runs.
        if (!compositeDisposable.isDisposed())
            compositeDisposable.clear();
    }

    @Override
    public void destroy() {
        // This only drops references; subscriptions still in the container are not disposed here,
        // so call cancel first to stop requests in flight.
        setView(null);
        compositeDisposable = null;
        apiRequestService = null;
    }
}
