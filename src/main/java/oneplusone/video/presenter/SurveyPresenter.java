/*
 * Loads a survey, gathers the answers the view reports, and posts them back. loadSurvey stores the
 * survey id, appends a closing "thank_you" question to the fetched list and hands the list to the
 * view. setAnswer turns each key and values pair into a typed entry in answersToSend. sendAnswers
 * posts that map under the stored id and shows the thank-you screen on success. sendAnswers
 * depends on loadSurvey having set the id first.
 */
package oneplusone.video.presenter;

import androidx.core.util.Pair;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import oneplusone.video.model.entities.general.SurveyEntity;
import oneplusone.video.model.entities.general.SurveyQuestion;
import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.activities.view.SurveyView;

import timber.log.Timber;

public class SurveyPresenter extends BasePresenter<SurveyView> {

    private final ApiRequestService apiRequestService;

    private List<SurveyQuestion> questions;

    private final Map<String, List<String>> answers = new HashMap<>();

    /**
     * Values are an Integer for number and radio-group keys, a comma-joined String for
     * checkbox-group keys and the raw String for textarea keys. A later answer for the same key
     * overwrites the earlier one.
     */
    private final Map<String, Object> answersToSend = new HashMap<>();

    /**
     * Stays -1 until loadSurvey assigns it.
     */
    private int surveyId = -1;

    private CompositeDisposable compositeDisposable;

    private SharedPreferencesManager sharedPreferencesManager;

    @Inject
    public SurveyPresenter(ApiRequestService apiRequestService,
                           SharedPreferencesManager sharedPreferencesManager) {
        this.apiRequestService = apiRequestService;
        compositeDisposable = new CompositeDisposable();
        this.sharedPreferencesManager = sharedPreferencesManager;
    }

    /**
     * The request is built from surveyId alone. Failures are only logged, and the view is not
     * told.
     */
    public void loadSurvey(String url, int surveyId) {

        this.surveyId = surveyId;

        Disposable disposable = apiRequestService
                .getSurvey(surveyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(surveyEntityResponse -> {
                                // body() and getData() are used without checks. If either is null,
                                // the exception thrown here goes to the error consumer below and
                                // is only logged.
                                SurveyEntity surveyEntity = surveyEntityResponse.body().getData();

                                // The thank-you entry is added as the last question, so the view
                                // receives one more page than the survey has questions.
                                questions = surveyEntity.getQuestions();
                                // final page with the thank-you text
                                questions.add(new SurveyQuestion("thank_you", surveyEntity.getThankYouText()));

                                getView().setQuestions(questions);

                            }, error -> {
                            Timber.d("Error");
                            error.printStackTrace();
                        }
                );
        compositeDisposable.add(disposable);
    }

    @Override
    public void cancel() {
        if (!compositeDisposable.isDisposed()) {
            // clear disposes running requests but leaves the composite usable, so loadSurvey and
            // sendAnswers still work afterwards. Only destroy disposes it for good.
            compositeDisposable.clear();
        }
    }

    @Override
    public void destroy() {
        compositeDisposable.dispose();
        setView(null);
        compositeDisposable = null;
    }

    /**
     * Sends only the keys that setAnswer has stored.
     */
    public void sendAnswers() {
        Timber.d("sendAnswers, answers: " + answers.toString());
        Timber.d("answersToSend: " + answersToSend.toString());
        Disposable disposable = apiRequestService
                .sendAnswers(surveyId, answersToSend)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            Timber.d("All Ok");
                            getView().showThankScreen();
                        },
                        error -> {
                            Timber.d("Error");
                            error.printStackTrace();
                        }
                );
        compositeDisposable.add(disposable);
    }

    public void setAnswer(Pair<String, List<String>> answer) {
        Timber.d("setAnswer, answer: " + answer.toString());
        // A pair with a null key, or with a null or empty value list, is ignored.
        if (answer.first != null &&
                answer.second != null &&
                !answer.second.isEmpty()) {
            Timber.d("answer.first: " + answer.first);
            // Keys are matched by substring in the order number, radio-group, checkbox-group,
            // textarea, and a key matching none is dropped. For number and radio-group only the
            // first value is kept, and parseInt throws NumberFormatException on non-numeric text,
            // which this method does not catch.
            if (answer.first.contains("number")) {
                this.answersToSend.put(answer.first, Integer.parseInt(answer.second.get(0)));
            } else if (answer.first.contains("radio-group")) {
                this.answersToSend.put(answer.first, Integer.parseInt(answer.second.get(0)));
            } else if (answer.first.contains("checkbox-group")) {
                Timber.d("CHECKBOX");
                // Joins all values with commas and no trailing comma. For example, ["2","5","7"]
                // becomes "2,5,7" and ["3"] becomes "3".
                StringBuilder sb = new StringBuilder();
                for (int i=0; i < answer.second.size(); i++) {
                    Timber.d("answer.second.get(i): " + answer.second.get(i));
                    if (i != answer.second.size() - 1) {
                        sb.append(answer.second.get(i));
                        sb.append(",");
                    } else {
                        sb.append(answer.second.get(i));
                    }
                }
                Timber.d("numbers: " + sb.toString());
                this.answersToSend.put(answer.first, sb.toString());
            } else if (answer.first.contains("textarea")) {
                this.answersToSend.put(answer.first, answer.second.get(0));
            }
        }
    }
}
