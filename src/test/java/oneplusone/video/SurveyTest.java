/*
 * Tests the survey flow end to end under Robolectric. Each test signs in, opens the second screen
 * from the main drawer, taps a survey card's button and follows the started intent into
 * SurveyActivity. It answers pages through the views of the SurveyQuestionFragment pages, then
 * checks the JSON the test server stored. Finally it hands the activity's result back to the
 * second screen and checks that the card is gone. The helpers idle the main looper or poll with
 * waitFor before reading views, because the pager adapter, pages and dialogs appear only after
 * posted work runs.
 */
package oneplusone.video;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import oneplusone.video.view.activities.MainActivity;
import oneplusone.video.view.activities.SecondScreenActivity;
import oneplusone.video.view.activities.SurveyActivity;
import oneplusone.video.view.fragments.SurveyQuestionFragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A second screen's survey card → SurveyActivity: one question a page, the answers sent, the card gone. */
public class SurveyTest extends AppTest {

    @Test
    public void everyKindOfAnswerIsSentAndTheSurveyCardGoes() {
        SecondScreenActivity second = openFromDrawer();
        RecyclerView list = SecondScreenTest.cards(second, 1, 13);
        // The card sits at adapter position 9; takeSurvey scrolls there first so that a view
        // holder exists to tap.
        Intent toSurvey = takeSurvey(second, list, 9);
        // The -1 default makes a missing extra fail the check instead of passing it.
        assertEquals(1, toSurvey.getIntExtra(SurveyActivity.SURVEY_ID, -1));
        SurveyActivity survey = follow(toSurvey);
        // There are four questions (the counter reads "1/4") plus the thanks page. Callers index
        // this list as page order.
        List<View> pages = pages(survey, 5);
        assertEquals("1/4", ((TextView) pages.get(0).findViewById(R.id.survey_question_counter)).getText().toString());
        assertEquals("Дякуємо за відповіді!", ((TextView) pages.get(4).findViewById(R.id.survey_question_title)).getText().toString());

        // Answer values are 1-based child positions. Radio child 1 is sent as "2", checkbox
        // children 0 and 2 as "1,3", and the box at index 6 as "7".
        tap(((RadioGroup) pages.get(0).findViewById(R.id.rgVariants)).getChildAt(1));
        forward(survey);
        ViewGroup likes = pages.get(1).findViewById(R.id.llCheckboxes);
        tap(likes.getChildAt(0));
        tap(likes.getChildAt(2));
        // Leaving midway asks first; staying keeps the answers.
        survey.onBackPressed();
        // The negative button keeps the activity open with the answers given so far.
        button(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(survey.isFinishing());
        forward(survey);
        // The scale: the seventh box.
        View seven = ((ViewGroup) ((ViewGroup) ((ViewGroup) pages.get(2).findViewById(R.id.survey_question_container))
                .getChildAt(0)).getChildAt(1)).getChildAt(6);
        // Sends a raw down/up pair, so an OnTouchListener on the box runs; performClick would skip
        // one.
        seven.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        seven.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        forward(survey);
        ((EditText) ((ViewGroup) pages.get(3).findViewById(R.id.survey_question_container)).getChildAt(0)).setText("Більше пісень");
        forward(survey);

        ViewPager pager = survey.findViewById(R.id.flQuestionsContainer);
        // Item 4 is the thanks page, so the last forward has gone through. answers() then waits
        // for the submission itself.
        waitFor(() -> pager.getCurrentItem() == 4);
        assertEquals(JsonParser.parseString("{\"radio-group-1\":[\"2\"],\"checkbox-group-2\":[\"1,3\"],"
                + "\"number-3\":[\"7\"],\"textarea-4\":[\"Більше пісень\"]}"), answers(1));

        // Back from the thanks: the second screen drops the card.
        survey.onBackPressed();
        assertTrue(survey.isFinishing());
        // Passes the survey's result code and intent to the second screen's onActivityResult; the
        // idle runs the list update it posts.
        shadowOf(second).receiveResult(toSurvey, shadowOf(survey).getResultCode(), shadowOf(survey).getResultIntent());
        shadowOf(getMainLooper()).idle();
        // One card fewer than the 13 the list started with.
        assertEquals(12, list.getAdapter().getItemCount());
        assertFalse(SecondScreenTest.layouts(list).contains("second_screen_survey_card"));
    }

    @Test
    public void secondSurveyLeftUnansweredOrWithAQuestionUnanswered() {
        SecondScreenActivity second = openFromDrawer();
        RecyclerView kitchen = SecondScreenTest.cards(second, 2, 4);
        Intent toSurvey = takeSurvey(second, kitchen, 3);
        assertEquals(2, toSurvey.getIntExtra(SurveyActivity.SURVEY_ID, -1));

        // Nothing answered: back closes at once, with no result.
        SurveyActivity untouched = follow(toSurvey);
        // Two questions plus the thanks page.
        pages(untouched, 3);
        untouched.onBackPressed();
        assertTrue(untouched.isFinishing());
        // No "exitConfirm" fragment means no confirmation was shown before closing.
        assertNull(untouched.getSupportFragmentManager().findFragmentByTag("exitConfirm"));
        assertNull(shadowOf(untouched).getResultIntent());

        // A survey that does not load (the stand-in has no survey 99): forward does nothing, back closes.
        SurveyActivity missing = follow(new Intent(toSurvey).putExtra(SurveyActivity.SURVEY_ID, 99));
        forward(missing);
        missing.onBackPressed();
        assertTrue(missing.isFinishing());

        // An answer given, then left: asked, and left on "yes" with nothing sent.
        SurveyActivity left = follow(toSurvey);
        tap(((RadioGroup) pages(left, 3).get(0).findViewById(R.id.rgVariants)).getChildAt(1));
        left.onBackPressed();
        // The positive button leaves; the null result below shows nothing was sent on the way out.
        button(DialogInterface.BUTTON_POSITIVE);
        assertTrue(left.isFinishing());
        assertNull(shadowOf(left).getResultIntent());

        // The second question left unanswered: only the first is sent.
        SurveyActivity survey = follow(toSurvey);
        List<View> pages = pages(survey, 3);
        tap(((RadioGroup) pages.get(0).findViewById(R.id.rgVariants)).getChildAt(1));
        forward(survey);
        // The second forward passes over the unanswered second question to the thanks page, item
        // 2.
        forward(survey);
        ViewPager pager = survey.findViewById(R.id.flQuestionsContainer);
        waitFor(() -> pager.getCurrentItem() == 2);
        assertEquals(JsonParser.parseString("{\"radio-group-1\":[\"2\"]}"), answers(2));
        // Exactly one submission shows that the earlier exits without finishing sent nothing.
        assertEquals(1, server.surveyAnswers().size());

        survey.onBackPressed();
        shadowOf(second).receiveResult(toSurvey, shadowOf(survey).getResultCode(), shadowOf(survey).getResultIntent());
        shadowOf(getMainLooper()).idle();
        assertFalse(SecondScreenTest.layouts(kitchen).contains("second_screen_survey_card"));
    }

    // ---------------------------------------------------------------- helpers

    /** Signs in as the demo user, as the app stores it after login, and opens drawer item 103. */
    private SecondScreenActivity openFromDrawer() {
        signIn();
        MainActivity main = launchMain();
        ((NavigationView) main.findViewById(R.id.nav_view_main)).getMenu().performIdentifierAction(103, 0);
        return follow(nextStarted(main));
    }

    /** Taps the survey card's button: what the second screen starts. */
    private static Intent takeSurvey(SecondScreenActivity second, RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Idling lays the list out after the scroll, so findViewHolderForAdapterPosition finds the
        // holder instead of returning null.
        shadowOf(getMainLooper()).idle();
        tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btnTakeSurvey));
        Intent intent = nextStarted(second);
        assertEquals(SurveyActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The survey's pages, questions and thanks, once the stand-in's questions are in. */
    private static List<View> pages(SurveyActivity survey, int count) {
        ViewPager pager = survey.findViewById(R.id.flQuestionsContainer);
        // The adapter is set only once the questions have loaded. Idling after that lets the pager
        // attach its fragments before they are counted and collected.
        waitFor(() -> pager.getAdapter() != null);
        shadowOf(getMainLooper()).idle();
        assertEquals(count, pager.getAdapter().getCount());
        List<View> pages = new ArrayList<>();
        for (Fragment f : survey.getSupportFragmentManager().getFragments()) {
            if (f instanceof SurveyQuestionFragment) pages.add(f.getView());
        }
        return pages;
    }

    private JsonObject answers(int surveyId) {
        // Polls until the server holds a submission, then reads only the first one.
        waitFor(() -> !server.surveyAnswers().isEmpty());
        JsonObject stored = server.surveyAnswers().get(0);
        // The body names its survey in "survey" as a string, so the id is compared as text.
        assertEquals(String.valueOf(surveyId), stored.get("survey").getAsString());
        return stored.getAsJsonObject("answers");
    }

    private static void forward(SurveyActivity survey) {
        tap(survey.findViewById(R.id.btnForward));
    }

    private static void button(int which) {
        // Idling lets the confirmation dialog show before the latest one is fetched; isShowing
        // guards against reading a stale dialog.
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog is the androidx AlertDialog, whose getButton takes the DialogInterface
        // BUTTON_* constants.
        tap(((AlertDialog) dialog).getButton(which));
    }
}
