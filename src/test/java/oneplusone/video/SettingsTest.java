/*
 * Drives the settings screen under Robolectric the way a user would: each test opens it from the
 * main screen's drawer, taps rows, and then checks the preferences written, the intents started
 * and the screens started by those intents. openSettings, licenceText and sharedLink each follow a
 * started intent to the next screen. Because of that they also work on a relaunched screen, which
 * is how the language test repeats them in Russian. The tests share prefs and server from the base
 * class, and one test stops the server so that the next licence request fails.
 */
package oneplusone.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import oneplusone.video.utils.blocksUtils.Enums;
import oneplusone.video.view.activities.AboutProjectActivity;
import oneplusone.video.view.activities.LicenseAgreementActivity;
import oneplusone.video.view.activities.MainActivity;
import oneplusone.video.view.activities.SettingsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {

    /**
     * Only the opening sentence of each licence text is checked, through startsWith, so the rest
     * of the served text can change without breaking the tests.
     */
    private static final String LICENCE_UA = "Ліцензійна угода.";
    private static final String LICENCE_RU = "Лицензионное соглашение.";

    /** Drawer item Settings (101) of the main screen, clicked as the user does. */
    private static SettingsActivity openSettings(MainActivity main) {
        NavigationView drawer = main.findViewById(R.id.nav_view_main);
        // performIdentifierAction runs the item's handler directly, without opening the drawer
        // first.
        drawer.getMenu().performIdentifierAction(101, 0);
        Intent settings = nextStarted(main);
        // Checking the target class before following the intent stops a test from quietly driving
        // some other screen.
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        return follow(settings);
    }

    private static String licenceText(SettingsActivity settings) {
        click(settings, R.id.about_us_block_agreement);
        LicenseAgreementActivity licence = follow(nextStarted(settings));
        TextView text = licence.findViewById(R.id.agreemenet_text_View);
        // The agreement text arrives asynchronously, from a success or an error, so the check
        // waits until the view is no longer empty.
        waitFor(() -> text.getText().length() > 0);
        return text.getText().toString();
    }

    @Test
    public void switchesFeedbackAndOurApps() {
        SettingsActivity settings = openSettings(launchMain());
        click(settings, R.id.view_video_block_high_quality);
        click(settings, R.id.view_video_block_wifi_only);
        // Each tap toggles a switch, so these asserts assume both preferences start out false.
        assertTrue(prefs.isHighQuality());
        assertTrue(prefs.isWifiOnlyVideo());

        click(settings, R.id.about_us_block_feedback);
        // The started intent wraps the mail intent in its EXTRA_INTENT extra, so the action and
        // data are read from that inner intent.
        Intent mail = nextStarted(settings).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("\nApp version "));

        // Each store link opens a market: URI with the other app's package id.
        click(settings, R.id.our_apps_block_tsn);
        assertEquals("market://details?id=ua.tsn.TCH_3", nextStarted(settings).getDataString());
        click(settings, R.id.our_apps_block_unian);
        assertEquals("market://details?id=ua.unian", nextStarted(settings).getDataString());

        // Back after a change restarts the main screen on a cleared task.
        settings.onBackPressed();
        Intent main = nextStarted(settings);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The flag is tested with a bitwise AND because the intent may carry other flags as well.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void licenceAgreementAndItsFailingRequest() {
        SettingsActivity settings = openSettings(launchMain());
        // With no language chosen, the Ukrainian licence is served.
        assertTrue(licenceText(settings).startsWith(LICENCE_UA));

        // With the server gone the screen shows the request's error.
        server.stop();
        // licenceText is reused on the same settings screen, and the connection error text now
        // takes the place of the agreement.
        assertTrue(licenceText(settings).startsWith("Failed to connect to localhost"));
    }

    /** About, then its share button: the shared link. */
    private static String sharedLink(SettingsActivity settings) {
        settings.findViewById(R.id.about_us_block_about_project).performClick();
        AboutProjectActivity about = follow(nextStarted(settings));
        click(about, R.id.share_button_about_project);
        Intent share = nextStarted(about).getParcelableExtra(Intent.EXTRA_INTENT);
        return share.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void aboutProjectSharesItsLink() {
        assertEquals("https://video.example/app/", sharedLink(openSettings(launchMain())));
    }

    @Test
    public void nightModeRelaunchesInDayThemeWithReveal() {
        // This precondition matters because the tap below toggles the mode, so the test would fail
        // if it started in day mode.
        assertEquals(Enums.LightModes.NIGHT, prefs.getLightMode());
        SettingsActivity settings = openSettings(launchMain());
        click(settings, R.id.general_settings_block_night_mode);
        assertEquals(Enums.LightModes.DAY, prefs.getLightMode());
        // Advancing the main looper clock by 250 ms runs delayed tasks so that the relaunch has
        // been started before it is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));

        SettingsActivity relaunched = follow(nextStarted(settings));
        TypedValue background = new TypedValue();
        // resolveRefs is true, so background.data holds the final colour value rather than a
        // reference to a resource.
        relaunched.getTheme().resolveAttribute(R.attr.background_color, background, true);
        assertEquals(Color.WHITE, background.data);
        assertFalse(((Switch) relaunched.findViewById(R.id.settings_night_mode_switch)).isChecked());
        // The reveal grows the day colour over the night one left behind.
        assertEquals(Color.WHITE, ((ColorDrawable) relaunched.findViewById(R.id.settings_scroll_container).getBackground()).getColor());
        assertEquals(Color.parseColor("#212121"), ((ColorDrawable) relaunched.findViewById(R.id.settings_nested_scroll_view).getBackground()).getColor());
    }

    @Test
    public void languageSwitchRestartsMainScreenInRussian() {
        SettingsActivity settings = openSettings(launchMain());
        click(settings, R.id.general_settings_block_language_set);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's views are reached by a depth-first search from its decor view, since the
        // test holds no ids for them.
        RadioGroup items = findFirst((ViewGroup) dialog.getWindow().getDecorView(), RadioGroup.class);
        // Child 1 is the second radio item, which the assert below ties to RUS.
        items.getChildAt(1).performClick();
        ViewGroup buttons = (ViewGroup) items.getParent();
        // The last child of the radio group's parent holds the dialog buttons, and its last button
        // is tapped to confirm.
        ViewGroup bar = (ViewGroup) buttons.getChildAt(buttons.getChildCount() - 1);
        ((Button) bar.getChildAt(bar.getChildCount() - 1)).performClick();
        assertEquals(Enums.Langs.RUS, prefs.getLanguage());

        SettingsActivity relaunched = follow(nextStarted(settings));
        assertEquals("Русский", ((TextView) relaunched.findViewById(R.id.lang_word_textview)).getText().toString());
        relaunched.onBackPressed();
        MainActivity main = follow(nextStarted(relaunched));
        NavigationView drawer = main.findViewById(R.id.nav_view_main);
        // Item 0 and item 101 both show Russian titles, so the whole drawer was rebuilt after the
        // language change.
        assertEquals("Главная", drawer.getMenu().getItem(0).getTitle().toString());
        assertEquals("Настройки", drawer.getMenu().findItem(101).getTitle().toString());
        SettingsActivity ruSettings = openSettings(main);
        assertTrue(licenceText(ruSettings).startsWith(LICENCE_RU));
        // The shared link picks up a ru path segment, just as the licence text switches language.
        assertEquals("https://video.example/ru/app/", sharedLink(ruSettings));
    }

    /**
     * A tap; the looper then runs Butter Knife's re-enabling of clicks, which it posts, so the next
     * tap (also in the next test) isn't taken for a double tap.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static <T> T findFirst(ViewGroup group, Class<T> type) {
        // The search goes through children in order and descends into each nested group before
        // looking at later siblings. It returns the first match found, and the group passed in is
        // never tested itself.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (type.isInstance(group.getChildAt(i))) return (T) group.getChildAt(i);
            if (group.getChildAt(i) instanceof ViewGroup) {
                T found = findFirst((ViewGroup) group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        // null means no view of that type exists anywhere below the group.
        return null;
    }
}
