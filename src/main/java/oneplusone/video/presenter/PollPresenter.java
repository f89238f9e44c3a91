/*
 * Sends a poll vote to a URL given by the server and reports the outcome to a PollFinalView.
 * votePollVariant shows a vote spinner, posts to the URL on the io scheduler and handles the
 * answer on the main thread. The subscription goes into a CompositeDisposable that cancel()
 * disposes. An HTTP success calls onVoteCompleted, while a non-2xx code or a thrown error calls
 * onVoteError.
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
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.activities.view.PollFinalView;

import retrofit2.Response;

import timber.log.Timber;

@ScreenScope
public class PollPresenter extends BasePresenter<PollFinalView> {

    private CompositeDisposable compositeDisposable;
    private ApiRequestService apiRequestService;

    @Inject
    public PollPresenter(ApiRequestService apiRequestService, SharedPreferencesManager prefsManager) {
        this.compositeDisposable = new CompositeDisposable();
        this.apiRequestService = apiRequestService;
    }

    public void votePollVariant(String pollVariantUrl) {
        Timber.d("votePollVariant, url: " + pollVariantUrl);
        getView().showVoteLoading();

        // The URL is posted exactly as given, and each call issues a new request, so two quick
        // taps send two votes.
        apiRequestService.postResponseByUrl(pollVariantUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        // isSuccessful() means a 2xx status, and the response body is never read.
                        if (response.isSuccessful()) {
                            getView().onVoteCompleted();
                        } else {
                            getView().onVoteError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The spinner is hidden on both terminal paths, error and completion, but
                        // not in onNext.
                        getView().hideVoteLoading();
                        getView().onVoteError();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideVoteLoading();
                    }
                });
    }

    @Override
    public void cancel() {
        // After dispose(), any later vote is disposed at subscribe time, so its response never
        // reaches the view.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void destroy() {
        setView(null);
        // Because these fields are nulled, votePollVariant must not be called after destroy().
        compositeDisposable = null;
        apiRequestService = null;
    }
}
