/*
 * onCreate builds a service component on top of the application component and injects
 * deviceRegisterPresenter, which onNewToken needs. onMessageReceived takes the title and body from
 * the data map, and a notification payload overrides both. It then makes sure the channel exists
 * and posts a notification. The notification's PendingIntent wraps the intent that getScreenIntent
 * builds from the same data map.
 */
package oneplusone.video.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.application.OnePlusOneApplication;
import oneplusone.video.di.components.DaggerServiceComponent;
import oneplusone.video.presenter.DeviceRegisterPresenter;
import oneplusone.video.view.activities.ContentFinalActivity;
import oneplusone.video.view.activities.PollCommonFinalActivity;
import oneplusone.video.view.activities.PollMaskActivity;
import oneplusone.video.view.activities.PollPayedFinalActivity;
import oneplusone.video.view.activities.ProjectFinalActivity;
import oneplusone.video.view.activities.SplashActivity;
import oneplusone.video.view.activities.VideoPlayerActivity;

/**
 * Push messages. A new token is registered for this device; a message becomes a notification
 * whose tap opens the screen it names (data "type" and "api_url", "title" and "body" for the text)
 * with "from_push" set, so Back from that screen leads to the main screen.
 */
public class OnePlusOneVideoFCMService extends FirebaseMessagingService {

    /**
     * One id for every notification; creating a channel that already exists with this id adds no
     * second channel.
     */
    private static final String CHANNEL_ID = "oneplusone_video_push";

    @Inject
    DeviceRegisterPresenter deviceRegisterPresenter;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate() and before any token or message callback, since onNewToken
        // uses the injected presenter.
        DaggerServiceComponent.builder()
                .applicationComponent(((OnePlusOneApplication) getApplication()).getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    public void onNewToken(String token) {
        // The same device id the main screen registers with.
        deviceRegisterPresenter.registerDevice(token, Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The data keys are read first, so a data-only message still has text.
        Map<String, String> data = remoteMessage.getData();
        String title = data.get("title");
        String body = data.get("body");
        // With a notification payload present, its title and body win, even when either of them is
        // null.
        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            body = remoteMessage.getNotification().getBody();
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26; on older versions the builder ignores the
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }

        // Each notification gets its own id and request code, so an earlier one keeps its screen.
        int notificationId = (int) System.currentTimeMillis();
        // Two messages within the same millisecond get the same id and request code, so the later
        // notification and intent replace the earlier ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, getScreenIntent(data),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The small icon is the app's own icon from its application info; BigTextStyle lets a long
        // body expand past one line.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * The screen is opened as the root of a new task; an unknown or missing type starts the app.
     */
    private Intent getScreenIntent(Map<String, String> data) {
        // These are read again from the raw data, so a title sent only in the notification payload
        // never reaches the opened screen.
        String type = data.get("type");
        String apiUrl = data.get("api_url");
        String title = data.get("title");
        Intent intent;
        // A switch on a null String throws NullPointerException, so a missing type becomes the
        // empty string and falls to default.
        switch (type != null ? type : "") {
            case "project":
                // The project screen gets only the API url, with no title.
                intent = new Intent(this, ProjectFinalActivity.class);
                intent.putExtra(ProjectFinalActivity.PROJECT_API_URL_INTENT_KEY, apiUrl);
                break;
            case "page":
                intent = new Intent(this, ContentFinalActivity.class);
                intent.putExtra(ContentFinalActivity.API_URL_KEY, apiUrl);
                intent.putExtra(ContentFinalActivity.TITLE_KEY, title);
                break;
            case "video":
                intent = new Intent(this, VideoPlayerActivity.class);
                intent.putExtra(VideoPlayerActivity.API_URL_KEY, apiUrl);
                // The pushed video stands alone: position 0 of a one-video list, of a type that
                // plays at once (1, as the episode lists count them).
                intent.putExtra(VideoPlayerActivity.CURRENT_POS_KEY, 0);
                intent.putIntegerArrayListExtra(VideoPlayerActivity.TYPES_KEY, new ArrayList<>(Collections.singletonList(1)));
                break;
            case "poll_common":
                intent = new Intent(this, PollCommonFinalActivity.class);
                intent.putExtra(PollCommonFinalActivity.apiUrlKey, apiUrl);
                intent.putExtra(PollCommonFinalActivity.titleKey, title);
                break;
            case "poll_payed":
                intent = new Intent(this, PollPayedFinalActivity.class);
                intent.putExtra(PollPayedFinalActivity.apiUrlKey, apiUrl);
                intent.putExtra(PollPayedFinalActivity.titleKey, title);
                break;
            case "poll_mask":
                intent = new Intent(this, PollMaskActivity.class);
                intent.putExtra(PollMaskActivity.apiUrlKey, apiUrl);
                intent.putExtra(PollMaskActivity.titleKey, title);
                break;
            // Covers both an unknown type and a missing one; api_url and title are ignored here.
            default:
                intent = new Intent(this, SplashActivity.class);
        }
        // Set on every branch, the splash fallback included.
        intent.putExtra("from_push", true);
        // CLEAR_TASK takes effect only together with NEW_TASK; the pair wipes the app's existing
        // task, so the target becomes its only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }
}
