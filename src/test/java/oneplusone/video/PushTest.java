/*
 * Drives the app's push-messaging service under Robolectric the way the host delivers events: as
 * intents carrying either a message or a new token. One test delivers messages of three types and
 * follows each notification's tap intent to the screen it opens. It checks that back from a
 * push-opened screen leads to the main screen, and that an unplaceable type opens the splash
 * screen. The other test sets a device id, delivers a token and checks the registration body the
 * test server received. deliver serves both tests; tapOn builds on it by comparing the
 * notification list before and after delivery.
 */
package oneplusone.video;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oneplusone.video.services.OnePlusOneVideoFCMService;
import oneplusone.video.view.activities.MainActivity;
import oneplusone.video.view.activities.ProjectFinalActivity;
import oneplusone.video.view.activities.SplashActivity;
import oneplusone.video.view.activities.VideoPlayerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {

    /** Starts the service as the host does with a message or a new token. */
    private void deliver(Intent intent) {
        // The service must be created before startCommand hands it the intent (flags 0, start id
        // 1). Callers poll with waitFor instead of asserting straight after, because the result
        // may arrive later.
        Robolectric.buildService(OnePlusOneVideoFCMService.class, intent).create().startCommand(0, 1);
    }

    /** Delivers a message and returns the intent its notification's tap starts. */
    private Intent tapOn(String type, String apiUrl) {
        ShadowNotificationManager notifications = shadowOf(
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Snapshot taken before delivery, so notifications from earlier calls in the same test are
        // excluded. By the third call in messagesOpenTheScreensTheyName, two older ones are
        // already posted.
        List<Notification> before = notifications.getAllNotifications();
        // The title and body go under the FCM notification wire keys; type and api_url travel as
        // data keys that pick the target screen.
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("gcm.notification.title", "1+1")
                .putExtra("gcm.notification.body", "New for you")
                .putExtra("type", type)
                .putExtra("api_url", apiUrl);
        deliver(message);
        waitFor(() -> notifications.size() > before.size());
        List<Notification> now = notifications.getAllNotifications();
        // Only the notifications this delivery added remain; if several appeared, the first is
        // used.
        now.removeAll(before);
        Notification notification = now.get(0);
        assertEquals("New for you", notification.extras.getString(Notification.EXTRA_TEXT));
        // The intent wrapped by the notification's PendingIntent, read back so the test can start
        // it without a real tap.
        Intent screen = shadowOf(notification.contentIntent).getSavedIntent();
        assertTrue(screen.getBooleanExtra("from_push", false));
        return screen;
    }

    /** Back from a screen opened by a push leads to the main screen. */
    private static void backLeadsToMain(Activity screen) {
        // A screen opened with from_push must start MainActivity on back and finish itself, rather
        // than just close.
        screen.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void messagesOpenTheScreensTheyName() {
        Intent project = tapOn("project", server.baseUrl() + "mobile/ua/project/101");
        ProjectFinalActivity projectScreen = follow(project);
        TextView title = projectScreen.findViewById(R.id.project_title_collapsingtoolbar);
        // The project page fills its title only after its own request to the server answers, so
        // the test polls.
        waitFor(() -> title.getText().toString().equals("Ранок у горах"));
        backLeadsToMain(projectScreen);

        Intent video = tapOn("video", server.baseUrl() + "mobile/ua/video/1001");
        // A single video from a push opens as a one-item list: position 0 with one type entry, 1.
        assertEquals(0, video.getIntExtra(VideoPlayerActivity.CURRENT_POS_KEY, -1));
        assertEquals(Collections.singletonList(1), video.getIntegerArrayListExtra(VideoPlayerActivity.TYPES_KEY));
        VideoPlayerActivity player = follow(video);
        TextView videoTitle = player.findViewById(R.id.video_controlls_video_title);
        waitFor(() -> videoTitle.getText().length() > 0);
        backLeadsToMain(player);

        // A message the code can't place starts the app.
        Intent unknown = tapOn("quiz", null);
        assertEquals(SplashActivity.class.getName(), unknown.getComponent().getClassName());
    }

    @Test
    public void newTokenRegistersTheDevice() {
        // A device has an id (Robolectric's has none until one is set).
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // A token event carries the token in the "token" extra, the key the service reads for
        // onNewToken.
        deliver(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "token-from-host"));
        waitFor(() -> !server.pushRegistrations().isEmpty());
        JsonObject body = server.pushRegistrations().get(0);
        // Compared as one list, so a mismatch shows all five fields of the registration body
        // together.
        assertEquals(Arrays.asList("token-from-host", "a1b2c3d4e5f60718", "push-android", "ua", "1.22.18"),
                Arrays.asList(body.get("token").getAsString(), body.get("device_id").getAsString(),
                        body.get("channel").getAsString(), body.get("lang").getAsString(),
                        body.get("app_version").getAsString()));
    }
}
