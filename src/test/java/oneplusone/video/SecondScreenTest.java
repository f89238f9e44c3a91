package oneplusone.video;

import android.content.Intent;
import android.view.Menu;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

import oneplusone.video.model.entities.AuthRegEntity;
import oneplusone.video.model.entities.UserEntity;
import oneplusone.video.view.activities.MainActivity;
import oneplusone.video.view.activities.SecondScreenActivity;
import oneplusone.video.view.fragments.SecondScreenFragment;

import static org.junit.Assert.*;

public class SecondScreenTest extends AppTest {

    @Test
    public void explore() {
        signIn();
        MainActivity main = launchMain();
        ((NavigationView) main.findViewById(R.id.nav_view_main)).getMenu().performIdentifierAction(103, 0);
        Intent i = nextStarted(main);
        System.out.println("INTENT " + i + " " + i.getExtras());
        SecondScreenActivity second = follow(i);
        waitFor(() -> second.getSupportFragmentManager().getFragments().size() >= 2);
        for (Fragment f : second.getSupportFragmentManager().getFragments()) {
            System.out.println("FRAG " + f);
        }
        SecondScreenFragment f = (SecondScreenFragment) second.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rv = f.getView().findViewById(R.id.rvSecondScreenCards);
        waitFor(() -> rv.getAdapter().getItemCount() > 3);
        for (int k = 0; k < rv.getAdapter().getItemCount(); k++) {
            rv.scrollToPosition(k);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(k);
            System.out.println("ITEM " + k + " " + (h == null ? null : h.getClass().getSimpleName() + " " + app.getResources().getResourceEntryName(rv.getAdapter().getItemViewType(k))));
        }
        System.out.println("TIMER " + ((android.widget.TextView) second.findViewById(R.id.tvTrialTimer)).getText());
        // poll with button
        RecyclerView.ViewHolder poll = holder(rv, 10);
        android.widget.RadioGroup rg = poll.itemView.findViewById(R.id.rg_questions);
        System.out.println("POLL variants " + rg.getChildCount() + " btn enabled " + poll.itemView.findViewById(R.id.btn_vote).isEnabled());
        rg.getChildAt(0).performClick();
        idle();
        poll = holder(rv, 10);
        System.out.println("POLL btn enabled " + poll.itemView.findViewById(R.id.btn_vote).isEnabled());
        poll.itemView.findViewById(R.id.btn_vote).performClick();
        RecyclerView rvf = rv;
        waitFor(() -> holder(rvf, 10).itemView.findViewById(R.id.llResultContainer).getVisibility() == View.VISIBLE);
        System.out.println("POLL results " + ((android.view.ViewGroup) holder(rv, 10).itemView.findViewById(R.id.llResultContainer)).getChildCount());
        // poll without button
        RecyclerView.ViewHolder p2 = holder(rv, 11);
        android.view.ViewGroup res = p2.itemView.findViewById(R.id.llResultContainer);
        System.out.println("POLL2 children " + res.getChildCount() + " " + res.getChildAt(0).getClass());
        res.getChildAt(0).performClick();
        waitFor(() -> ((android.view.ViewGroup) holder(rvf, 11).itemView.findViewById(R.id.llResultContainer)).getChildAt(0) instanceof android.widget.FrameLayout);
        System.out.println("POLL2 voted");
        // song fav
        holder(rv, 7).itemView.findViewById(R.id.ll_save_to_favorites).performClick();
        waitFor(() -> ((android.widget.TextView) holder(rvf, 7).itemView.findViewById(R.id.tv_load_text)).getText().toString().equals(app.getString(R.string.is_saved_to_fav)));
        System.out.println("SONG FAV ok");
        // video
        holder(rv, 2).itemView.findViewById(R.id.flImageContainer).performClick();
        Intent video = nextStarted(second);
        System.out.println("VIDEO " + video + " " + video.getExtras());
        // recipe full
        android.view.ViewGroup root = holder(rv, 8).itemView.findViewById(R.id.llRoot);
        root.getChildAt(root.getChildCount() - 2).performClick();
        Intent recipe = nextStarted(second);
        System.out.println("RECIPE " + recipe + " " + recipe.getExtras());
        // survey
        holder(rv, 9).itemView.findViewById(R.id.btnTakeSurvey).performClick();
        Intent survey = nextStarted(second);
        System.out.println("SURVEY " + survey + " " + survey.getExtras());
        follow(video);
        oneplusone.video.view.activities.RecipeActivity ra = follow(recipe);
        RecyclerView rrv = ra.findViewById(R.id.recipe_recycler_view);
        System.out.println("RECIPE items " + rrv.getAdapter().getItemCount());
        for (int k = 0; k < rrv.getAdapter().getItemCount(); k++) System.out.println("  R " + app.getResources().getResourceEntryName(rrv.getAdapter().getItemViewType(k)));
        RecyclerView.ViewHolder bottom = holder(rrv, rrv.getAdapter().getItemCount() - 1);
        dump(bottom.itemView, "");
        bottom.itemView.performClick();
        waitFor(() -> org.robolectric.Shadows.shadowOf(ra).getResultIntent() != null);
        Intent back = org.robolectric.Shadows.shadowOf(ra).getResultIntent();
        System.out.println("RESULT " + back.getExtras());
        org.robolectric.Shadows.shadowOf(second).receiveResult(recipe, org.robolectric.Shadows.shadowOf(ra).getResultCode(), back);
        idle();
        RecyclerView.ViewHolder rh = holder(rv, 8);
        System.out.println("RECIPE fav text " + ((android.widget.TextView) rh.itemView.findViewById(R.id.tv_load_text)).getText());
        // song span
        android.widget.TextView songText = holder(rv, 7).itemView.findViewById(R.id.tvSongText);
        android.text.Spanned sp = (android.text.Spanned) songText.getText();
        android.text.style.ClickableSpan[] spans = sp.getSpans(0, sp.length(), android.text.style.ClickableSpan.class);
        System.out.println("SONG spans " + spans.length + " text " + sp);
        spans[0].onClick(songText);
        Intent song = nextStarted(second);
        System.out.println("SONG " + song.getExtras());
        oneplusone.video.view.activities.RecipeActivity sa = follow(song);
        RecyclerView srv = sa.findViewById(R.id.recipe_recycler_view);
        for (int k = 0; k < srv.getAdapter().getItemCount(); k++) System.out.println("  S " + app.getResources().getResourceEntryName(srv.getAdapter().getItemViewType(k)));
        oneplusone.video.view.activities.SurveyActivity sv = follow(survey);
        androidx.viewpager.widget.ViewPager pager = sv.findViewById(R.id.flQuestionsContainer);
        waitFor(() -> pager.getAdapter() != null);
        idle();
        System.out.println("SURVEY pages " + pager.getAdapter().getCount() + " frags " + sv.getSupportFragmentManager().getFragments());
        java.util.List<Fragment> qs = new java.util.ArrayList<>();
        for (Fragment q : sv.getSupportFragmentManager().getFragments()) if (q instanceof oneplusone.video.view.fragments.SurveyQuestionFragment) qs.add(q);
        for (Fragment q : qs) dump(q.getView(), "Q ");
        android.widget.RadioGroup rgs = qs.get(0).getView().findViewById(R.id.rgVariants);
        rgs.getChildAt(1).performClick();
        sv.findViewById(R.id.btnForward).performClick();
        idle();
        System.out.println("page " + pager.getCurrentItem());
        android.view.ViewGroup cbs = qs.get(1).getView().findViewById(R.id.llCheckboxes);
        cbs.getChildAt(0).performClick(); cbs.getChildAt(2).performClick();
        sv.onBackPressed();
        idle();
        System.out.println("DIALOG " + sv.getSupportFragmentManager().findFragmentByTag("exitConfirm"));
        android.app.Dialog dlg = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) dlg).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        sv.findViewById(R.id.btnForward).performClick();
        idle();
        android.view.ViewGroup scale = (android.view.ViewGroup) ((android.view.ViewGroup) ((android.view.ViewGroup) qs.get(2).getView().findViewById(R.id.survey_question_container)).getChildAt(0)).getChildAt(1);
        View box = scale.getChildAt(6);
        box.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        box.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        sv.findViewById(R.id.btnForward).performClick();
        idle();
        System.out.println("page " + pager.getCurrentItem());
        sv.findViewById(R.id.btnForward).performClick();
        waitFor(() -> pager.getCurrentItem() == 4);
        System.out.println("THANKS " + pager.getCurrentItem());
        sv.onBackPressed();
        System.out.println("SV finishing " + sv.isFinishing() + " result " + org.robolectric.Shadows.shadowOf(sv).getResultCode() + " " + org.robolectric.Shadows.shadowOf(sv).getResultIntent().getExtras());
        org.robolectric.Shadows.shadowOf(second).receiveResult(survey, org.robolectric.Shadows.shadowOf(sv).getResultCode(), org.robolectric.Shadows.shadowOf(sv).getResultIntent());
        idle();
        System.out.println("count after survey " + rv.getAdapter().getItemCount());
        System.out.println("FAVS " + app.getApplicationComponent().apiRequestService().getFavoritesCards("ua", "card").blockingGet().body().getData());
    }

    private static RecyclerView.ViewHolder holder(RecyclerView rv, int k) {
        rv.scrollToPosition(k);
        idle();
        return rv.findViewHolderForAdapterPosition(k);
    }

    private static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " " + (v.getId() > 0x01000000 ? v.getResources().getResourceEntryName(v.getId()) : "") + " click=" + v.hasOnClickListeners() + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }

    private static void idle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private void signIn() {
        AuthRegEntity auth = app.getApplicationComponent().apiRequestService()
                .authUser("ua", new UserEntity("demo@example.com", null, null, "demo123", null)).blockingGet().body();
        prefs.setAccessToken(auth.getAccessToken());
        prefs.setCurrentUser(auth.getUser());
    }
}
