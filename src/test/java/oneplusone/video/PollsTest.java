package oneplusone.video;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Collections;

import oneplusone.video.view.activities.AuthRegistrationActivity;
import oneplusone.video.view.activities.MainActivity;
import oneplusone.video.view.activities.PollCandidateFinalActivity;
import oneplusone.video.view.activities.PollCommonFinalActivity;
import oneplusone.video.view.activities.PollMaskActivity;
import oneplusone.video.view.activities.PollPayedFinalActivity;
import oneplusone.video.view.fragments.masquerade.FreeVoteFragment;
import oneplusone.video.view.fragments.masquerade.RulesFragment;
import oneplusone.video.view.fragments.masquerade.VoteFragment;
import oneplusone.video.view.fragments.masquerade.VoteResultFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Polls from the start: the polls page of the drawer, a poll tapped in its block, and the screen
 * its kind opens (common, paid, mask), voting as a user does.
 */
public class PollsTest extends AppTest {

    @Test
    public void commonPollsCountOneVoteEach() {
        MainActivity main = pollsPage(launchMain());
        PollCommonFinalActivity poll = follow(tapPoll(main, 0, 0));
        RecyclerView variants = variants(poll, R.id.poll_recycler_view, 3);
        View vote = poll.findViewById(R.id.poll_final_vote_button);
        assertFalse("nothing chosen yet", vote.isEnabled());
        tap(variants.getChildAt(1).findViewById(R.id.poll_variant_container));
        tap(vote);
        waitFor(() -> vote.getVisibility() == View.GONE);
        assertTrue(poll.findViewById(R.id.poll_thanks_for_voting).isShown());
        // 6, 3 + 1, 1 of 11 votes
        assertEquals("36%", text(variants.getChildAt(1), R.id.poll_variant_result));

        // The other common poll (second of project 102) counts its own votes.
        PollCommonFinalActivity other = follow(tapPoll(main, 1, 1));
        RecyclerView dishes = variants(other, R.id.poll_recycler_view, 2);
        tap(dishes.getChildAt(0).findViewById(R.id.poll_variant_container));
        tap(other.findViewById(R.id.poll_final_vote_button));
        waitFor(() -> other.findViewById(R.id.poll_final_vote_button).getVisibility() == View.GONE);
        assertEquals("40%", text(dishes.getChildAt(0), R.id.poll_variant_result));

        // A second vote in the first poll: it opens with its result and nothing to tap.
        PollCommonFinalActivity again = follow(tapPoll(main, 0, 0));
        RecyclerView voted = variants(again, R.id.poll_recycler_view, 3);
        waitFor(() -> "36%".equals(text(voted.getChildAt(1), R.id.poll_variant_result)));
        assertFalse(again.findViewById(R.id.poll_final_vote_button).isShown());
        assertFalse(voted.getChildAt(0).findViewById(R.id.poll_variant_container).isEnabled());
    }

    @Test
    public void paidVoteGoesOrderBillingVerify() throws Exception {
        MainActivity main = pollsPage(launchMain());
        PollPayedFinalActivity poll = follow(tapPoll(main, 1, 0));
        tap(variants(poll, R.id.recycler_view_person, 2).getChildAt(1));
        PollCandidateFinalActivity candidate = follow(nextStarted(poll));
        assertEquals("Шефиня Ліна", text(candidate, R.id.person_name));
        assertEquals("0.99 $", text(candidate, R.id.currencyTextView));

        // Dragged to 3 votes: the count and its price.
        SeekBar seekBar = candidate.findViewById(R.id.seek_bar_supervoice);
        seekBar.setProgress(250);
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 250, true);
        assertEquals("3", text(candidate, R.id.supervoice_count));
        assertEquals("2.97 $", text(candidate, R.id.currencyTextView));

        // The order is made; billing has no Play Store here, so nothing is bought.
        tap(candidate.findViewById(R.id.vote_button));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertNull(candidate.getSupportFragmentManager().findFragmentByTag("successDialogTag"));

        // Driven by the test alone: Play hands the app's listener a purchase.
        buy(candidate, "poll_vote_3");
        waitFor(() -> candidate.getSupportFragmentManager().findFragmentByTag("successDialogTag") != null);
        // The stand-in never confirms a payment: the verification is kept to be retried.
        assertEquals(1, prefs.getCachedRequests().size());
        // The list reloaded and redrew the candidate from the fresh data.
        waitFor(() -> "1".equals(text(candidate, R.id.supervoice_count)));
    }

    @Test
    public void maskPollsNeedLoginThenVote() throws Exception {
        MainActivity guest = pollsPage(launchMain());
        Intent toLogin = tapPoll(guest, 2, 0);
        assertEquals(AuthRegistrationActivity.class.getName(), toLogin.getComponent().getClassName());
        MainActivity main = pollsPage(login(follow(toLogin)));

        // The free mask poll: a vote, then its result.
        ActivityController<PollMaskActivity> freeScreen = Robolectric.buildActivity(PollMaskActivity.class, tapPoll(main, 2, 0)).setup();
        variants(freeScreen.get(), R.id.rv_variants, 2);
        // Recreated (as on rotation), the screen still shows the poll.
        PollMaskActivity free = freeScreen.recreate().get();
        RecyclerView variants = variants(free, R.id.rv_variants, 2);
        assertTrue(shown(free) instanceof FreeVoteFragment);
        assertFalse("nothing chosen yet", free.findViewById(R.id.btn_vote).isEnabled());
        tap(variants.getChildAt(0).findViewById(R.id.poll_variant_container));
        tap(free.findViewById(R.id.btn_vote));
        waitFor(() -> free.findViewById(R.id.tv_result_title) != null && free.findViewById(R.id.tv_result_title).isShown());
        assertEquals("Ваш голос враховано", text(free, R.id.tv_result_title));
        assertFalse(free.findViewById(R.id.btn_vote).isShown());

        // The paid mask poll: its rules, then a vote bought.
        PollMaskActivity paid = follow(tapPoll(main, 2, 1));
        waitFor(() -> shown(paid) instanceof VoteFragment && paid.findViewById(R.id.rg_questions) != null);
        tap(paid.findViewById(R.id.tv_rules));
        waitFor(() -> shown(paid) instanceof RulesFragment);
        assertEquals("Голос купується. До 5 голосів за раз.", text(paid, R.id.tv_rules_text));
        paid.onBackPressed();
        waitFor(() -> shown(paid) instanceof VoteFragment && paid.findViewById(R.id.rg_questions) != null);
        RadioGroup answers = paid.findViewById(R.id.rg_questions);
        assertFalse("nothing chosen yet", paid.findViewById(R.id.btn_vote).isEnabled());
        tap(answers.getChildAt(1));
        tap(paid.findViewById(R.id.btn_vote));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        buy(paid, "mask_vote_1");
        waitFor(() -> shown(paid) instanceof VoteResultFragment && paid.findViewById(R.id.tv_result_title) != null);
        assertEquals("Дякуємо!", text(paid, R.id.tv_result_title));
        // The result is shown once: back, the vote screen again.
        paid.onBackPressed();
        waitFor(() -> shown(paid) instanceof VoteFragment);
    }

    /** Goes to the polls page from the drawer and waits for its block (polls of three projects). */
    private static MainActivity pollsPage(MainActivity main) {
        waitFor(() -> main.getSupportFragmentManager().getFragments().size() > 0);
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

    /** Opens a project's row of the polls block, if closed, taps one of its polls: what it starts. */
    private static Intent tapPoll(MainActivity main, int project, int poll) {
        RecyclerView projects = main.findViewById(R.id.polls_recycler_view);
        if (!projects.getChildAt(project).findViewById(R.id.poll_project_items_container).isShown()) {
            tap(projects.getChildAt(project).findViewById(R.id.poll_project_item_header_container));
        }
        waitFor(() -> ((LinearLayout) projects.getChildAt(project).findViewById(R.id.poll_project_items_container)).getChildCount() > poll);
        tap(((LinearLayout) projects.getChildAt(project).findViewById(R.id.poll_project_items_container)).getChildAt(poll));
        return nextStarted(main);
    }

    /** Logs in with the demo user on the login screen; the app starts its main screen anew. */
    private static MainActivity login(AuthRegistrationActivity auth) {
        tap(auth.findViewById(R.id.login_with_email));
        waitFor(() -> auth.findViewById(R.id.auth_edittext_email) != null);
        ((EditText) auth.findViewById(R.id.auth_edittext_email)).setText("demo@example.com");
        ((EditText) auth.findViewById(R.id.auth_edittext_password)).setText("demo123");
        tap(auth.findViewById(R.id.auth_button));
        return follow(nextStarted(auth));
    }

    /** Hands the app's purchase listener (its billing presenter) a purchase, as Play would. */
    private static void buy(Object screen, String product) throws Exception {
        Field presenter = screen.getClass().getDeclaredField("purchasesMechanismPresenter");
        presenter.setAccessible(true);
        Purchase purchase = new Purchase("{\"productId\":\"" + product + "\",\"purchaseToken\":\"token-"
                + product + "\",\"purchaseState\":1,\"acknowledged\":true}", "signature");
        ((PurchasesUpdatedListener) presenter.get(screen)).onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(purchase));
    }

    private static RecyclerView variants(android.app.Activity screen, int list, int count) {
        waitFor(() -> screen.findViewById(list) != null && ((RecyclerView) screen.findViewById(list)).getChildCount() == count);
        return screen.findViewById(list);
    }

    private static Fragment shown(PollMaskActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
