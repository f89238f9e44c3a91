/*
 * Loads a question block for a URL and toggles the like state of a question item, reporting
 * results to the attached ProjectQuestionsView. Both requests run on the RxJava io scheduler and
 * deliver on the Android main thread. Each subscription goes into one shared CompositeDisposable,
 * so cancel() can stop them all at once. The view is put into loading before each request, and
 * loading is hidden on completion or on error. The like request carries a verify token built from
 * the question id, the word "like" or "unlike", and the stored device id.
 */
package oneplusone.video.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import oneplusone.video.model.entities.blocks.BlockEntity;
import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.OnePlusOneHelper;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.fragments.view.ProjectQuestionsView;

import retrofit2.Response;

public class ProjectQuestionsPresenter extends BasePresenter<ProjectQuestionsView> {

    private ApiRequestService apiRequestService;
    /**
     * Holds every subscription made by this presenter. In RxJava, once cancel() has disposed it,
     * any disposable added later is disposed at once, so requests started after cancel() never
     * deliver.
     */
    private CompositeDisposable compositeDisposable;
    private SharedPreferencesManager sharedPreferencesManager;

    @Inject
    public ProjectQuestionsPresenter(ApiRequestService apiRequestService, SharedPreferencesManager sharedPreferencesManager) {
        this.apiRequestService = apiRequestService;
        this.sharedPreferencesManager = sharedPreferencesManager;
        this.compositeDisposable = new CompositeDisposable();
    }

    /**
     * Fetches the block at url and passes it to onBlockObtained. The view must be attached,
     * because getView() is used before subscribing and again in every callback.
     */
    public void getQuestions(String url) {
        getView().showLoading();
        this.apiRequestService
                .getBlockByUrl(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BlockEntity>>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Response<BlockEntity> response) {
                        // Success needs a 2xx response and a non-null body whose status is not
                        // "error". For example, a 200 response with status "error" goes to
                        // onErrorObtained(null) instead of onBlockObtained.
                        if (response.isSuccessful() && response.body() != null && !response.body().getStatus().equals("error"))
                            getView().onBlockObtained(response.body());
                        else
                            getView().onErrorObtained(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava never calls onComplete after onError, so loading has to be hidden
                        // here as well.
                        getView().hideLoading();
                        getView().onErrorObtained(e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
    }

    public void changeLikeState(ItemEntity item) {
        // The item's current liked flag picks the like URL when true and the unlike URL when
        // false. The same flag picks "like" or "unlike" inside generateVerifyToken, so the URL and
        // the token always match.
        String likeUrl = item.isQuestionLiked() ? item.getQuestionLikeUrl() : item.getQuestionUnlikeUrl();
        getView().showLoading();
        this.apiRequestService
                .changeLikeState(likeUrl, generateVerifyToken(item))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBody>>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        if (response.isSuccessful())
                            response.body();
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

    /**
     * Concatenates question id, "like" or "unlike" and the device id, takes the MD5 of that,
     * appends a fixed suffix, then takes the SHA-1 of the result. Example: id 42, liked, device id
     * "abc" gives md5("42likeabc") plus the suffix, then sha1.
     */
    private String generateVerifyToken(ItemEntity itemEntity) {
        return OnePlusOneHelper.sha1(OnePlusOneHelper.md5("" + itemEntity.getQuestionId() +(itemEntity.isQuestionLiked() ? "like" : "unlike") + sharedPreferencesManager.getDeviceId()) + "1plus1video");
    }

    @Override
    public void cancel() {
        // A disposed composite cannot be reused, so this disposes it only once. Every later
        // subscription on this presenter is then cancelled as it subscribes.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    /**
     * Detaches the view and drops the service and composite references. After this the presenter
     * cannot start requests or cancel, because getView(), apiRequestService and
     * compositeDisposable are all null.
     */
    @Override
    public void destroy() {
        setView(null);
        compositeDisposable = null;
        apiRequestService = null;
    }
}
