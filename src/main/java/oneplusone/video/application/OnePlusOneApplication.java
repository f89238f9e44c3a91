/*
 * Application object that builds the app-wide dependency graph, relays connectivity changes to
 * observers and times the rate-app prompt. onCreate builds the ApplicationComponent first because
 * the chat holder, the network callbacks and the lifecycle hooks all reach their managers through
 * it. While the process is in the foreground, a countdown saves its remaining time every second.
 * When it reaches zero it shows a dialog on whichever activity last registered through
 * setCurrentActivity. Cast objects sit in lazily filled static fields, so one context and one
 * player serve the whole process.
 */
package oneplusone.video.application;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.gemius.sdk.Config;
import com.gemius.sdk.audience.AudienceConfig;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.gms.cast.framework.CastContext;

import oneplusone.video.R;
import oneplusone.video.di.components.ApplicationComponent;
import oneplusone.video.di.components.ChatComponent;
import oneplusone.video.di.components.DaggerApplicationComponent;
import oneplusone.video.di.modules.ApplicationModule;
import oneplusone.video.model.entities.RateAppEntity;
import oneplusone.video.utils.managers.ChangeNetworkNotificationManager;
import oneplusone.video.utils.managers.ChatComponentsHolder;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.activities.BaseActivity;
import oneplusone.video.view.dialogs.RateAppDialog;

import timber.log.Timber;

public class OnePlusOneApplication extends MultiDexApplication implements LifecycleObserver {


    private ApplicationComponent applicationComponent;

    private static CastContext castContext;
    private static CastPlayer castPlayer;

    private ConnectivityManager.NetworkCallback networkCallback;
    private ChatComponentsHolder chatComponentsHolder;
    private CountDownTimer countDownTimer;
    private BaseActivity currentActivity;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in the earliest hook, before onCreate, so classes from secondary dex files can load
        // once app code starts running.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run first: the chat holder, the network callbacks and onAppStart all read
        // applicationComponent, which stays null until this call.
        initAppComponent();
        chatComponentsHolder = new ChatComponentsHolder(applicationComponent);
        registerNetworkCallBack();
        initGemius();
        // Observing the process lifecycle means ON_START and ON_STOP fire when the app as a whole
        // enters or leaves the foreground, not once per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppStart() {
        RateAppEntity rateAppEntity = getDirectSharedPreferencesManager().getRateApp();
        // A stored zero means no prompt is pending, so no timer is started.
        if (rateAppEntity.getTimeToDialog() == 0) return;
        // Ticks once per second; millisUntilFinished is the milliseconds still left, e.g. 5000 then 4000 and so on.
        countDownTimer = new CountDownTimer(rateAppEntity.getTimeToDialog(), 1000L){

            @Override
            public void onTick(long millisUntilFinished) {
                // Saving on each tick lets a later start resume where this one stopped. With 60000
                // stored and the app backgrounded after about 20 seconds, roughly 40000 remains
                // for the next ON_START.
                rateAppEntity.setTimeToDialog(millisUntilFinished);
                getDirectSharedPreferencesManager().setRateApp(rateAppEntity);
            }

            @Override
            public void onFinish() {
                // Zero is saved before the dialog is built, so the next ON_START sees nothing to
                // schedule.
                rateAppEntity.setTimeToDialog(0L);
                getDirectSharedPreferencesManager().setRateApp(rateAppEntity);
                RateAppDialog dialog = RateAppDialog.newInstance(new RateAppDialog.RateCallback() {
                    @Override
                    public void rated() {
                        // Both choices change the same entity the timer used and persist it, so
                        // the result outlives the process.
                        rateAppEntity.rated();
                        getDirectSharedPreferencesManager().setRateApp(rateAppEntity);
                    }

                    @Override
                    public void later() {
                        rateAppEntity.rateLater();
                        getDirectSharedPreferencesManager().setRateApp(rateAppEntity);
                    }
                });

                // The dialog needs an activity's fragment manager; if no activity is registered,
                // the dialog is built but not shown.
                if (currentActivity != null) {
                    dialog.show(currentActivity.getSupportFragmentManager(), RateAppDialog.class.getName());
                }
            }
        };
        countDownTimer.start();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppStop() {
        // Clearing the activity keeps a later countdown from reaching a backgrounded screen.
        // Cancelling stops the ticks, and the remainder saved by the last tick waits for the next
        // start.
        currentActivity = null;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void initGemius() {
        Config.setLoggingEnabled(true);
        Config.setAppInfo("oneplusone.video", "1.22.18");
        //disable Gemius cookies
        Config.disableCookies(getApplicationContext());
        // The collector host and script identifier come from string resources, so they can change
        // without code edits.
        AudienceConfig.getSingleton().setHitCollectorHost(getString(R.string.gemiusHitcollectorHost));
        AudienceConfig.getSingleton().setScriptIdentifier(getString(R.string.gemiusId));
    }



    private void initAppComponent() {
        applicationComponent = DaggerApplicationComponent.builder().applicationModule(new ApplicationModule(this)).build();
    }

    public ChatComponent getChatComponent(String cid){
        // Chat components are looked up by cid in the holder built in onCreate; clearChatComponent
        // hands the same cid to releaseChatComponent.
        return chatComponentsHolder.getChatComponent(cid);
    }
    public void clearChatComponent(String cid){
        chatComponentsHolder.releaseChatComponent(cid);
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    public SharedPreferencesManager getDirectSharedPreferencesManager(){
        // The provider behind this is cached in the component, so each call returns the same
        // SharedPreferencesManager.
        return applicationComponent.sharedPreferences();
    }

    public ChangeNetworkNotificationManager getDirectChangeNetworkNotificationManager(){
        return applicationComponent.changeNetworkNotificationManager();
    }


    private void registerNetworkCallBack() {
        final ConnectivityManager con_man = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Below API 21 no callback is registered, so observers get no connectivity events on those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            NetworkRequest networkRequest = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .build();
            // ConnectivityManager calls back on its own thread; posting to the main looper makes
            // observers run on the UI thread.
            Handler handlerForNetwork = new Handler(Looper.getMainLooper());
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    handlerForNetwork.post(new Runnable() {
                        @Override
                        public void run() {
                            // Sent for every network that comes up, so observers can receive true
                            // several times in a row, e.g. when Wi-Fi joins while cellular is
                            // already up.
                            getDirectChangeNetworkNotificationManager().notificateAllObservers(true);
                        }
                    });
                }

                /**
                 *  Notifies observers only when no connection remains.
                 */
                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    // For example, if Wi-Fi drops while cellular stays active, this check returns
                    // true and nothing is posted.
                    if (!isThereInternetConnection()) {
                        handlerForNetwork.post(new Runnable() {
                            @Override
                            public void run() {
                                getDirectChangeNetworkNotificationManager().notificateAllObservers(false);
                            }
                        });
                    }
                }
            };
            if (con_man != null) {
                con_man.registerNetworkCallback(networkRequest, networkCallback);
            }
        }
    }

    public boolean isThereInternetConnection() {
        ConnectivityManager con_man = (ConnectivityManager) getSystemService
                (CONNECTIVITY_SERVICE);
        NetworkInfo active_net_info = null;
        if (con_man != null) {
            active_net_info = con_man.getActiveNetworkInfo();
        }
        // True when the active network is connected or its detailed state is BLOCKED; false when
        // there is no ConnectivityManager or no active network.
        return active_net_info != null
                && (active_net_info.isConnected() ||
                active_net_info.getDetailedState() == NetworkInfo.DetailedState.BLOCKED);
    }


    public static CastContext getCastContext() {
        // Filled on first use and kept for the life of the process, so later calls skip the
        // shared-instance lookup.
        if (castContext == null){
            castContext = CastContext.getSharedInstance();
        }
        return castContext;
    }

    public static CastPlayer getCastPlayer() {
        if (castPlayer == null){
            // Goes through getCastContext() so the cached castContext field is set first.
            castPlayer = new CastPlayer(getCastContext());
        }
        return castPlayer;
    }

    public void setCurrentActivity(BaseActivity currentActivity) {
        this.currentActivity = currentActivity;
    }

    public void clearCurrentActivity(BaseActivity activity) {
        // The identity check stops a departing activity from wiping a newer one. If B registered
        // after A, A's later clear leaves B in place.
        if (currentActivity == activity) this.currentActivity = null;
    }

    public void closeActivityUnder(BaseActivity activity){
        Timber.d("Close activity");
        if (currentActivity != null){
            // Only a current activity of a different class is finished; because class names are
            // compared, another instance of the same screen is kept.
            if (!(currentActivity.getClass().getName().equals(activity.getClass().getName()))){
                currentActivity.finish();
            }
        }

    }
}
