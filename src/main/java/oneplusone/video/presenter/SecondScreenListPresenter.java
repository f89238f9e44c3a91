/*
 * Shows the list of second screens and enforces a watch-time trial for users without a
 * subscription. lookForScreens loads the list, picks the tab to open and decides from stored watch
 * time whether to show the screens; when trial time remains, it starts a one-second countdown. The
 * watched seconds live in trialWatchTime and in preferences. The timer raises the field, and the
 * value goes back to preferences when the countdown ends or on destroy.
 */
package oneplusone.video.presenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import oneplusone.video.model.entities.SecondScreenListItem;
import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.activities.view.SecondScreenListView;

import timber.log.Timber;

public class SecondScreenListPresenter extends BasePresenter<SecondScreenListView> {
    private ApiRequestService apiRequestService;
    private CompositeDisposable compositeDisposable;
    private SharedPreferencesManager sharedPreferencesManager;
    /**
     * Seconds of trial already watched. It is loaded from preferences in the constructor (so
     * destroy keeps the count when no list came) and in calculateTrialTime, and incremented once
     * per timer tick.
     */
    private long trialWatchTime = 0;

    @Inject
    public SecondScreenListPresenter(ApiRequestService apiRequestService, SharedPreferencesManager sharedPreferencesManager) {
        this.apiRequestService = apiRequestService;
        compositeDisposable = new CompositeDisposable();
        this.sharedPreferencesManager = sharedPreferencesManager;
        trialWatchTime = sharedPreferencesManager.getSecondScreenTrialWatch();
    }

    @Override
    public void cancel() {

    }

    @Override
    public void destroy() {
        // Saving before disposing keeps the seconds counted by a timer that is cut short.
        sharedPreferencesManager.setSecondScreenTrialWatched(trialWatchTime);
        Timber.d("Time saved on destroy " + trialWatchTime);
        if (!compositeDisposable.isDisposed())
            compositeDisposable.dispose();
    }

    public void lookForScreens(int openTabId) {
        apiRequestService
                .getSecondScreenList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    compositeDisposable.add(disposable);
                    getView().showLoading();
                })
                .subscribe(response -> {
                    Timber.d("subscribe(response");
                    if (response.isSuccessful() && null != response.body()) {
                        List<SecondScreenListItem> items = response.body().getData().getItems();
                        // The early return skips the hideLoading call below; only hideActLoading
                        // runs for an empty list.
                        if (items.isEmpty()) {
                            getView().hideActLoading();
                            getView().showEmptyList(response.body().getData().getEmptyListPlaceholder());
                            return;
                        } else {
                            int tabId = findTabToOpen(openTabId, items);
                            // Computed before calculateTrialTime, and both read the same stored
                            // watch time. So for a user without a subscription the screens show
                            // exactly when time remains and the timer starts.
                            boolean showScreens = shouldShowScreens(response.body().getData().isUserSubscribed(), response.body().getData().getTrialLimit());
                            if (!response.body().getData().isUserSubscribed()) {
                                long timeLeftForUser = calculateTrialTime(response.body().getData().getTrialLimit());
                                if (timeLeftForUser > 0) {
                                    getView().userUnsubscribeVisibility(true);
                                    startTrialTimer(timeLeftForUser);
                                } else
                                    getView().showSubscribeScreen();
                            }

                            // tabId may be -1 when no item has the requested id.
                            if (showScreens)
                                getView().showSecondScreens(items, !response.body().getData().isUserSubscribed(), tabId);

                        }
                    }
                    getView().hideLoading();
                }, e -> {
                    Timber.e("Error " + e.getLocalizedMessage());
                    getView().hideLoading();
                });
    }

    private boolean shouldShowScreens(boolean isSubscribed, long trialLimit) {
        if (isSubscribed) {
            return true;
        } else {

            long timeWatched = sharedPreferencesManager.getSecondScreenTrialWatch();
            // Reaching the limit exactly already hides the screens: with a limit of 300 and 300
            // watched, this returns false.
            if (timeWatched >= trialLimit)
                return false;
            return true;
        }
    }

    private int findTabToOpen(long openTabId, List<SecondScreenListItem> items) {
        // Returns the position, not the id; for openTabId 7 and item ids 3 and 7 the result is 1.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == openTabId)
                return i;
        }

        return -1;
    }

    private long calculateTrialTime(long trialLimit) {
        trialWatchTime = sharedPreferencesManager.getSecondScreenTrialWatch();

        // With a limit of 300 and 120 seconds stored, 180 remain; zero or less sends the user to
        // the subscribe screen.
        return trialLimit - trialWatchTime;
    }

    private void startTrialTimer(long time) {
        // Emits 0 to time, the first at once and then one a second, mapped to a countdown. For
        // time 5 the view sees 5, 4, 3, 2, 1, 0 over five seconds, and the field grows by six.
        Disposable disposable = Observable.intervalRange(0, time + 1, 0, 1, TimeUnit.SECONDS)
                .map(value -> time - value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    trialWatchTime++;
                    getView().setTimerLeft(value);
                    Timber.d("Watch time " + trialWatchTime);
                }, e -> {
                }, () -> {
                    // Runs only after the final tick, storing the total and asking the user to
                    // subscribe. An error ends the timer silently without saving.
                    sharedPreferencesManager.setSecondScreenTrialWatched(trialWatchTime);
                    getView().showSubscribeScreen();
                });

        // Adding the timer to the container lets destroy stop the countdown.
        compositeDisposable.add(disposable);
    }
}
