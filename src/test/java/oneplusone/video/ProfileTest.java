package oneplusone.video;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import oneplusone.video.view.activities.AuthRegistrationActivity;
import oneplusone.video.view.activities.MainActivity;
import oneplusone.video.view.activities.SubscriptionsFinalActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile (drawer item 102): login, logout, my purchases, subscriptions and restore. */
public class ProfileTest extends AppTest {

    @Test
    public void guestLogsInSeesPurchasesAndLogsOut() {
        MainActivity main = launchMain();
        openProfile(main);
        assertEquals(app.getString(R.string.to_enter), text(main, R.id.auth_text_view));
        // A guest's "my purchases" is refused with a hint to log in.
        click(main.findViewById(R.id.my_purchases_button));
        assertEquals(app.getString(R.string.log_in_to_your_account), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        click(main.findViewById(R.id.auth_profile_button));
        Intent toAuth = nextStarted(main);
        assertEquals(AuthRegistrationActivity.class.getName(), toAuth.getComponent().getClassName());
        assertFalse(toAuth.getBooleanExtra(AuthRegistrationActivity.needToShowBuyWithoutAuthKey, true));
        main = follow(logIn(follow(toAuth)));
        openProfile(main);
        assertEquals(app.getString(R.string.exit), text(main, R.id.auth_text_view));
        assertEquals("Demo User", text(main, R.id.profile_name_view));
        assertEquals("demo@example.com", text(main, R.id.profile_email_view));
        assertEquals("100000", text(main, R.id.personal_code));

        click(main.findViewById(R.id.my_purchases_button));
        Intent toPurchases = nextStarted(main);
        assertEquals(server.baseUrl() + "mobile/ua/page/user_purchases", toPurchases.getStringExtra("API_URL_KEY"));

        click(main.findViewById(R.id.subscription_button));
        assertEquals(SubscriptionsFinalActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // Logout forgets the token and the user and starts the main screen afresh.
        click(main.findViewById(R.id.auth_profile_button));
        assertNull(prefs.getAccessToken());
        assertNull(prefs.getCurrentUser());
        assertTrue(main.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void restoreAsksBillingHistoryAndTheStandIn() {
        MainActivity main = logInFromProfile(launchMain());
        openProfile(main);
        click(main.findViewById(R.id.restore_purchases_button));
        // No Play Store here: the billing history answers nothing; the stand-in has nothing to restore.
        waitFor(() -> "Покупок для відновлення не знайдено".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ------------------------------------------------------------ helpers (also for SubscriptionsTest)

    /** Drawer item 102, clicked through the real navigation menu. */
    static void openProfile(MainActivity main) {
        ((NavigationView) main.findViewById(R.id.nav_view_main)).getMenu().performIdentifierAction(102, 0);
        waitFor(() -> main.findViewById(R.id.profile_container) != null);
    }

    /** Logs in from the profile as the demo user; returns the main screen started after login. */
    static MainActivity logInFromProfile(MainActivity main) {
        openProfile(main);
        click(main.findViewById(R.id.auth_profile_button));
        return follow(logIn(follow(nextStarted(main))));
    }

    /** Email login on the auth screen as the demo user; returns what the screen starts after it. */
    static Intent logIn(AuthRegistrationActivity auth) {
        click(auth.findViewById(R.id.login_with_email));
        waitFor(() -> auth.findViewById(R.id.auth_edittext_email) != null);
        ((EditText) auth.findViewById(R.id.auth_edittext_email)).setText("demo@example.com");
        ((EditText) auth.findViewById(R.id.auth_edittext_password)).setText("demo123");
        click(auth.findViewById(R.id.auth_button));
        return nextStarted(auth);
    }

    /** A tap; Butter Knife takes one tap per frame, so the frame before it is let run first. */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
