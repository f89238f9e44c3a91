/*
 * Sends a trial ping by POSTing to a URL and tells a TrialPingView whether it worked. pingTrial
 * runs the request on an io thread and answers on the main thread. It reports true only for a
 * successful response; a failed response or a thrown error both report false. The subscription is
 * kept in a CompositeDisposable that cancel() clears. Because the callbacks call getView()
 * directly, setView must come before an answer arrives, and nothing may be called after destroy().
 */
package oneplusone.video.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import oneplusone.video.di.scopes.ScreenScope;
import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.view.fragments.view.TrialPingView;

import retrofit2.Response;

/**
 * Tells the server that a trial stream is still being watched. The server refuses the ping once
 * the trial time is used up, and the view hears only whether the ping went through.
 */
@ScreenScope
public class TrialPingPresenter extends BasePresenter<TrialPingView> {

    private ApiRequestService apiRequestService;
    private CompositeDisposable compositeDisposable;

    @Inject
    public TrialPingPresenter(ApiRequestService apiRequestService) {
        this.apiRequestService = apiRequestService;
        this.compositeDisposable = new CompositeDisposable();
    }

    /**
     * url is the full address and goes to postResponseByUrl unchanged; the response body is never
     * read.
     */
    public void pingTrial(String url) {
        apiRequestService.postResponseByUrl(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added on subscribe, so cancel() can stop a ping that is still waiting.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        // isSuccessful is true only for codes 200 to 299, so a refusal such as 403
                        // reaches the view as false.
                        getView().onTrialPingMade(response.isSuccessful());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Timeouts and connection failures are reported the same way as a refused
                        // ping.
                        getView().onTrialPingMade(false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void cancel() {
        if (compositeDisposable != null) {
            // The null check lets cancel() run after destroy() without throwing.
            compositeDisposable.clear();
        }
    }

    @Override
    public void destroy() {
        cancel();
        // cancel() has already disposed the request, so no callback can reach the view once it is
        // null.
        setView(null);
        compositeDisposable = null;
        apiRequestService = null;
    }
}
