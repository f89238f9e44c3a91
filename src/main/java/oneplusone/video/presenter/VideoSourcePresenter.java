/*
 * Resolves a playable video link for the view. getVideoUrl requests the given url on the io
 * scheduler and, on the main thread, passes the view the url of the request that produced the
 * response. Each call registers its request in a shared CompositeDisposable, which is recreated
 * when disposed, so cancel stops the pending request without blocking later calls. destroy cancels
 * first and then drops its references.
 */
package oneplusone.video.presenter;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import oneplusone.video.di.scopes.ScreenScope;
import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.view.fragments.view.VideoSourceView;

import retrofit2.Response;

@ScreenScope
public class VideoSourcePresenter extends BasePresenter<VideoSourceView> {

    private ApiRequestService apiRequestService;
    private CompositeDisposable compositeDisposable;
    private Context context;

    @Inject
    public VideoSourcePresenter(Context context, ApiRequestService apiRequestService) {
        this.context = context;
        this.apiRequestService = apiRequestService;
        compositeDisposable = new CompositeDisposable();
    }

    public void getVideoUrl(String url) {
        getView().showLoading();
        // A composite disposed by cancel would end the new request on subscribe, so it is replaced
        // here.
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        apiRequestService
                .getResponseByUrl(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Response<ResponseBody> responseBodyResponse) {
                        // the final request url (after redirects) is the video url
                        String requestUrl = responseBodyResponse
                                .raw()
                                .request()
                                .url()
                                .toString();
                        // An exception thrown by the view while handling the url becomes an error
                        // report, and loading is hidden so the screen does not stay busy.
                        try {
                            getView().onVideoObtained(requestUrl);
                        } catch (Exception e) {
                            getView().hideLoading();
                            getView().onErrorObtained(e.getLocalizedMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onComplete does not follow an error, so loading must be hidden here.
                        getView().hideLoading();
                        getView().onErrorObtained(e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Also runs after a successful onNext, which is where the normal path
                        // hides loading.
                        getView().hideLoading();
                    }
                });
    }

    @Override
    public void cancel() {
        // The null check lets cancel run after destroy has cleared the composite.
        if (compositeDisposable != null && !compositeDisposable.isDisposed())
            compositeDisposable.dispose();
    }

    @Override
    public void destroy() {
        // Pending requests are disposed before the references are dropped, so none of them can
        // call back into a view that no longer exists.
        cancel();
        setView(null);
        compositeDisposable = null;
        apiRequestService = null;
    }
}
