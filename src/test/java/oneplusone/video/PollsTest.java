package oneplusone.video;

import android.content.Intent;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;

import oneplusone.video.view.activities.MainActivity;
import oneplusone.video.view.activities.PollCommonFinalActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PollsTest extends AppTest {

    @Before
    public void deviceId() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "polls-device");
    }

    @Test
    public void commonPoll() {
        MainActivity main = pollsPage();
        PollCommonFinalActivity poll = follow(tapPoll(main, 0, 0));
        RecyclerView variants = poll.findViewById(R.id.poll_recycler_view);
        waitFor(() -> variants.getChildCount() == 3);
        View vote = poll.findViewById(R.id.poll_final_vote_button);
        assertFalse(vote.isEnabled());
        variants.getChildAt(1).findViewById(R.id.poll_variant_container).performClick();
        assertTrue(vote.isEnabled());
        vote.performClick();
        TextView thanks = poll.findViewById(R.id.poll_thanks_for_voting);
        waitFor(() -> vote.getVisibility() == View.GONE);
        System.out.println("THANKS " + thanks.getText() + " " + thanks.getVisibility());
    }

    @Test
    public void payedPoll() throws Exception {
        MainActivity main = pollsPage();
        oneplusone.video.view.activities.PollPayedFinalActivity poll = follow(tapPoll(main, 1, 0));
        RecyclerView variants = poll.findViewById(R.id.recycler_view_person);
        waitFor(() -> variants.getChildCount() == 2);
        variants.getChildAt(1).performClick();
        oneplusone.video.view.activities.PollCandidateFinalActivity cand = follow(nextStarted(poll));
        System.out.println("NAME " + ((TextView) cand.findViewById(R.id.person_name)).getText());
        cand.findViewById(R.id.vote_button).performClick();
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        Thread.sleep(2000);
        for (int i = 0; i < 20; i++) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50); }
        java.lang.reflect.Field of = server.getClass().getDeclaredField("orders");
        of.setAccessible(true);
        System.out.println("ORDERS " + of.get(server) + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        java.lang.reflect.Field f = cand.getClass().getDeclaredField("purchasesMechanismPresenter");
        f.setAccessible(true);
        oneplusone.video.presenter.PurchasesMechanismPresenter pr = (oneplusone.video.presenter.PurchasesMechanismPresenter) f.get(cand);
        com.android.billingclient.api.Purchase purchase = new com.android.billingclient.api.Purchase(
                "{\"orderId\":\"GPA.1\",\"productId\":\"poll_vote_1\",\"purchaseToken\":\"tok-1\",\"acknowledged\":true,\"purchaseState\":1}", "sig");
        pr.onPurchasesUpdated(com.android.billingclient.api.BillingResult.newBuilder().setResponseCode(0).build(), java.util.Collections.singletonList(purchase));
        waitFor(() -> cand.getSupportFragmentManager().findFragmentByTag("successDialogTag") != null);
        System.out.println("CACHED " + prefs.getCachedRequests() + " " + of.get(server));
        for (int i = 0; i < 20; i++) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50); }
        System.out.println("CAND " + ((TextView) cand.findViewById(R.id.candidate_votes)).getText());
    }

    @Test
    public void maskPolls() {
        MainActivity main = pollsPage();
        Intent auth = tapPoll(main, 2, 0);
        System.out.println("AUTH " + auth);
        prefs.setAccessToken("x");
    }

    /** The main screen, switched to the polls page from the drawer, with its block shown. */
    private MainActivity pollsPage() {
        MainActivity main = launchMain();
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view_main)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals("Голосування")) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
            }
        }
        waitFor(() -> main.findViewById(R.id.polls_recycler_view) != null
                && ((RecyclerView) main.findViewById(R.id.polls_recycler_view)).getChildCount() == 3);
        return main;
    }

    /** Opens a project's row of the polls block and taps one of its polls. */
    private Intent tapPoll(MainActivity main, int project, int poll) {
        RecyclerView list = main.findViewById(R.id.polls_recycler_view);
        list.getChildAt(project).findViewById(R.id.poll_project_item_header_container).performClick();
        waitFor(() -> ((LinearLayout) list.getChildAt(project).findViewById(R.id.poll_project_items_container)).getChildCount() > poll);
        ((LinearLayout) list.getChildAt(project).findViewById(R.id.poll_project_items_container)).getChildAt(poll).performClick();
        return nextStarted(main);
    }
}
