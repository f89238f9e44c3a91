/*
 * Runs a paged survey. On create it reads a survey id and URL from the intent and asks the
 * injected SurveyPresenter to load them; setQuestions then fills a ViewPager through
 * SurveyPagerAdapter. The forward button moves ahead until the page before the last, where it
 * collects answers from every SurveyQuestionFragment in the fragment manager and sends them.
 * showThankScreen then slides the controls away and jumps to the final page. Back handling chooses
 * between finishing quietly, asking through SurveyExitDialog, or finishing with a true result and
 * the card id.
 */
package oneplusone.video.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.model.entities.general.SurveyQuestion;
import oneplusone.video.presenter.SurveyPresenter;
import oneplusone.video.utils.Layout;
import oneplusone.video.view.activities.view.SurveyView;
import oneplusone.video.view.adapters.pager.SurveyPagerAdapter;
import oneplusone.video.view.fragments.SurveyExitDialog;
import oneplusone.video.view.fragments.SurveyQuestionFragment;

import timber.log.Timber;

@Layout(id = R.layout.activity_survey)
public class SurveyActivity extends BaseActivity implements SurveyView, SurveyExitDialog.DialogButtonClickListener {
    public static final String SURVEY_ID = "survey_id";
    public static final String SURVEY_URL = "survey_url";
    public static final String CARD_ID = "cardId";
    /**
     * Passed to setResult in finishWithTrueResult as the result code.
     */
    public static int SURVEY_REQUEST_CODE = 4452;
    @BindView(R.id.flQuestionsContainer)
    ViewPager surveyPager;
    @BindView(R.id.flControlContainer)
    FrameLayout flControlContainer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Inject
    SurveyPresenter surveyPresenter;
    private SurveyPagerAdapter surveyPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();

        // The survey id is -1 when the extra is absent, and both values reach the presenter
        // unchecked.
        int surveyId = getIntent().getIntExtra(SURVEY_ID, -1);
        String surveyUrl = getIntent().getStringExtra(SURVEY_URL);
        surveyPresenter.setView(this);
        surveyPresenter.loadSurvey(surveyUrl, surveyId);
    }

    @Override
    protected Fragment getDefaultFragment() {
        return null;
    }

    @Override
    public void onExitClick() {
        finish();
    }

    @Override
    public void setQuestions(List<SurveyQuestion> questions) {
        surveyPagerAdapter = new SurveyPagerAdapter(getSupportFragmentManager(), questions);
        // Keeping every page alive lets collectAndSendAnswers and ifEmptyAnswers find each
        // question's fragment. With a lower limit, distant pages could be destroyed and their
        // answers missed.
        surveyPager.setOffscreenPageLimit(questions.size());
        surveyPager.setAdapter(surveyPagerAdapter);
    }

    private void collectAndSendAnswers() {
        Pair<String, List<String>> answer;
        // Every SurveyQuestionFragment the manager holds passes its answer to the presenter, and
        // then a single sendAnswers call follows.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof SurveyQuestionFragment) {
                answer = ((SurveyQuestionFragment) f).collectAnswers();
                Timber.d("collectAnswers, answers: " + answer);

                surveyPresenter.setAnswer(answer);
            }
        }
        surveyPresenter.sendAnswers();
    }

    @Override
    public void showThankScreen() {
        hideControls();
        // The last adapter page is the one shown after sending; it is reached here, not by the
        // forward button.
        surveyPager.setCurrentItem(surveyPagerAdapter.getCount() - 1);
    }

    private void hideControls() {
        flControlContainer.animate()
                .translationYBy(flControlContainer.getHeight())
                .setDuration(300)
                .start();
    }

    @OnClick(R.id.ivBackBtn)
    public void onBackClick() {
        // On the first page this falls through to onBackPressed, with all of its exit checks.
        if (surveyPager.getCurrentItem() > 0) {
            surveyPager.setCurrentItem(surveyPager.getCurrentItem() - 1);
        } else {
            onBackPressed();
        }
    }

    @OnClick(R.id.ivForwardBtn)
    public void onForwardClick() {
        if (surveyPagerAdapter == null) {
            return;
        }
        // Forward on the page just before the last sends the answers instead of moving. For
        // example, with 5 pages, forward on index 3 submits, and index 4 is reached only through
        // showThankScreen.
        if (surveyPager.getCurrentItem() + 1 == surveyPagerAdapter.getCount() - 1) {
            collectAndSendAnswers();
        } else {
            if (surveyPagerAdapter.getCount() > surveyPager.getCurrentItem()) {
                surveyPager.setCurrentItem(surveyPager.getCurrentItem() + 1);
            }
        }
    }

    @Override
    protected void inject() {
        DaggerScreenComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_back_white));
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    /**
     * True when no question fragment gives both a key and a non-empty answer list. It only
     * inspects answers and does not send them.
     */
    private Boolean ifEmptyAnswers(){
        Map<String, List<String>> finalAnswers = new HashMap<>();
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof SurveyQuestionFragment) {
                Pair<String, List<String>> answer = ((SurveyQuestionFragment) f).collectAnswers();
                Timber.d("collectAnswers, answers: " + answer);
                // A null key, a null list or an empty list is skipped. A repeated key overwrites
                // the earlier entry, which does not change whether the map is empty.
                if(answer.first != null && answer.second != null && !answer.second.isEmpty())
                    finalAnswers.put(answer.first, answer.second);
            }
        }

        Timber.d("collectAndAnswers, finalAnswers: " + finalAnswers.toString() + "; finalAnswers.size: " + finalAnswers.size());
        return finalAnswers.isEmpty();
    }

    @Override
    public void onBackPressed() {
        // Before setQuestions has run there are no pages, so the activity simply finishes.
        if (surveyPagerAdapter == null) {
            finish();
            return;
        }
        Timber.d("onBackPressed, surveyPager.getCurrentItem(): " + surveyPager.getCurrentItem() + "; surveyPagerAdapter.getCount() -1: " + (surveyPagerAdapter.getCount() - 1));
        // On any page but the last: the first page with nothing answered finishes at once.
        // Otherwise the exit dialog asks, and its exit choice reaches onExitClick.
        if (surveyPager.getCurrentItem() != surveyPagerAdapter.getCount() - 1) {
            if (surveyPager.getCurrentItem() == 0 && ifEmptyAnswers()) {
                finish();
            } else {
                SurveyExitDialog dialog = new SurveyExitDialog();
                dialog.show(getSupportFragmentManager(), "exitConfirm");
            }
        } else {
            // On the last page no dialog is shown. The activity finishes with a true result if any
            // answer exists, and plainly otherwise.
            if (ifEmptyAnswers()) {
                finish();
            } else {
                finishWithTrueResult();
            }
        }
    }

    private void finishWithTrueResult() {
        Intent intent = new Intent();
        intent.putExtra("result", true);
        // The card id is echoed from the launching intent and is -1 if absent.
        intent.putExtra(CARD_ID, getIntent().getLongExtra(CARD_ID, -1));
        setResult(SURVEY_REQUEST_CODE,intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (surveyPresenter != null) {
            // Pending work is cancelled before the presenter is destroyed.
            surveyPresenter.cancel();
            surveyPresenter.destroy();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onErrorObtained(String errorMessage) {

    }
}
