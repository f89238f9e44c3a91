package oneplusone.video;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import oneplusone.video.model.entities.RateAppEntity;
import oneplusone.video.view.activities.MainActivity;
import oneplusone.video.view.dialogs.RateAppDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rate-the-app dialog: after the Application's countdown, and from the main screen's start counter. */
public class RateAppTest extends AppTest {

    @Test
    public void countdownEndsInRateDialogOnCurrentScreenAndLaterIsStored() {
        MainActivity main = launchMain();
        // The host's ON_START for the app. (ProcessLifecycleOwner gives it from its manifest
        // provider, which Robolectric doesn't install.)
        app.onAppStart();

        // The countdown keeps the time left on each tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        long left = prefs.getRateApp().getTimeToDialog();
        assertTrue(left > TimeUnit.MINUTES.toMillis(20) - 6000 && left < TimeUnit.MINUTES.toMillis(20) - 4000);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
        RateAppDialog dialog = (RateAppDialog) main.getSupportFragmentManager().findFragmentByTag(RateAppDialog.class.getName());
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // "Later" starts both conditions again; the countdown is spent.
        JsonObject stored = stored();
        assertEquals(0, stored.get("numberOfEvents").getAsInt());
        assertFalse(stored.get("isRated").getAsBoolean());
        assertEquals(0, stored.get("timeToDialog").getAsLong());
        assertTrue(System.currentTimeMillis() - stored.get("firstEventDate").getAsLong() < TimeUnit.MINUTES.toMillis(1));
    }

    @Test
    public void twelfthStartAfterNinetyDaysShowsRateDialogAndRatingIsStored() {
        // No countdown runs (the app was in the background: the host's ON_STOP); eleven starts
        // counted, the first one a hundred days ago.
        app.onAppStop();
        prefs.setRateApp(new RateAppEntity(11, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(100), false, 0L));

        MainActivity main = launchMain();
        RateAppDialog dialog = (RateAppDialog) main.getSupportFragmentManager().findFragmentByTag(RateAppDialog.class.getName());
        ((RatingBar) dialog.getDialog().findViewById(R.id.rate_bar)).setRating(5);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent store = nextStarted(main);
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        JsonObject stored = stored();
        assertTrue(stored.get("isRated").getAsBoolean());
        assertEquals(12, stored.get("numberOfEvents").getAsInt());
    }

    /** The stored RateAppEntity, field by field. */
    private JsonObject stored() {
        return new Gson().toJsonTree(prefs.getRateApp()).getAsJsonObject();
    }
}
