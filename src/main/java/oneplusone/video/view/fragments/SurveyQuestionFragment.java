/*
 * Reads the question, its page index and the page count from the arguments, sets the title and
 * counter, then adds one input to the container chosen by the question type: a SurveyCheckBoxView
 * scale, a radio group with one button per value, a checkbox group holder, or an EditText. Each
 * input keeps its state in its own field, and collectAnswers reads whichever of them is set. A
 * type with no case, such as thank_you, adds no input, so its answer list is always empty. The
 * arguments must be set through the three-argument constructor.
 */
package oneplusone.video.view.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.util.Pair;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import oneplusone.video.R;
import oneplusone.video.model.entities.general.SurveyQuestion;
import oneplusone.video.model.entities.general.SurveyQuestionValues;
import oneplusone.video.utils.Layout;
import oneplusone.video.view.adapters.recyclerview.survey.holders.SurveyCheckBoxHolder;
import oneplusone.video.view.adapters.recyclerview.survey.holders.SurveyRadioGroupHolder;
import oneplusone.video.view.adapters.recyclerview.survey.items.SurveyCheckBoxItem;
import oneplusone.video.view.custom.SurveyCheckBoxView;

/**
 * One page of SurveyActivity: a question of type "number" (a 1 to 10 scale), "radio-group",
 * "checkbox-group" or "textarea", or the closing "thank_you" text. collectAnswers gives the
 * question's name with the values chosen so far.
 */
@Layout(id = R.layout.fragment_survey_question)
public class SurveyQuestionFragment extends BaseFragment {

    /**
     * Argument keys; the bundle is the only place the question, index and count are kept, so they
     * come back when the fragment is recreated.
     */
    private static final String QUESTION = "question";
    private static final String POSITION = "position";
    private static final String COUNT = "count";

    @BindView(R.id.survey_question_counter)
    TextView counter;
    @BindView(R.id.survey_question_title)
    TextView title;
    @BindView(R.id.survey_question_container)
    LinearLayout container;

    /**
     * Position picked on the scale, or -1 while nothing is picked; collectAnswers adds 1, so a
     * pick of 0 is sent as "1".
     */
    private int selectedNumber = -1;
    /**
     * Only the input matching the question's type is set; the others stay null so collectAnswers
     * skips them.
     */
    private RadioGroup radioGroup;
    private SurveyCheckBoxHolder checkBoxHolder;
    private EditText textArea;

    /**
     * The framework needs a no-argument constructor to recreate the fragment; the saved arguments
     * are restored with it.
     */
    public SurveyQuestionFragment() {
    }

    /**
     * position is the page's index and count the number of pages, the thank-you page included.
     */
    public SurveyQuestionFragment(SurveyQuestion question, int position, int count) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(QUESTION, question);
        bundle.putInt(POSITION, position);
        bundle.putInt(COUNT, count);
        setArguments(bundle);
    }

    @Override
    protected void setupInOnCreateView() {
        // Without a question in the arguments this is null and the lines below cannot work, which
        // is why the three-argument constructor must be used.
        SurveyQuestion question = getArguments().getParcelable(QUESTION);
        int position = getArguments().getInt(POSITION);
        List<SurveyQuestionValues> values = question.getValuesList();
        LayoutInflater inflater = getLayoutInflater();

        title.setText(question.getLabel());
        // Questions are counted without the thank-you page, which shows no counter.
        if ("thank_you".equals(question.getType())) {
            counter.setVisibility(View.GONE);
        } else {
            // The count includes the thank-you page, so with a count of 6 the page at position 2
            // shows "3/5".
            counter.setText((position + 1) + "/" + (getArguments().getInt(COUNT) - 1));
        }

        switch (question.getType()) {
            case "number": {
                SurveyCheckBoxView numberView = new SurveyCheckBoxView(requireContext());
                numberView.setSmallBigTitles(question.getLeftText(), question.getRightText());
                // The listener keeps only the latest pick, so a changed choice replaces the
                // earlier one.
                numberView.setChangePositionListener(selected -> selectedNumber = selected);
                container.addView(numberView);
                break;
            }
            case "radio-group": {
                // The row shows the label itself, so the page title is hidden.
                title.setVisibility(View.GONE);
                // The holder is used outside any list, only to inflate the row and reach its
                // views.
                SurveyRadioGroupHolder holder = new SurveyRadioGroupHolder(inflater.inflate(R.layout.item_survey_radio_group, container, false));
                ((TextView) holder.itemView.findViewById(R.id.tvTitle)).setText(question.getLabel());
                radioGroup = holder.itemView.findViewById(R.id.rgVariants);
                for (int i = 0; i < values.size(); i++) {
                    RadioButton radioButton = new RadioButton(requireContext());
                    // Each button needs its own id, because RadioGroup keeps one button checked
                    // and reports it by id.
                    radioButton.setId(View.generateViewId());
                    // The tag is the variant's index in values.
                    radioButton.setTag(i);
                    radioButton.setText(values.get(i).getLabel());
                    radioButton.setTextColor(Color.WHITE);
                    radioGroup.addView(radioButton);
                }
                container.addView(holder.itemView);
                break;
            }
            case "checkbox-group": {
                title.setVisibility(View.GONE);
                List<String> labels = new ArrayList<>();
                for (SurveyQuestionValues value : values) {
                    labels.add(value.getLabel());
                }
                // The list item is built and bound by hand to reuse its layout and checkbox setup;
                // the page position is passed both to the item and to bind.
                SurveyCheckBoxItem item = new SurveyCheckBoxItem(new SurveyCheckBoxItem.CheckBoxItems(false, question.getLabel(), labels), position);
                checkBoxHolder = item.createViewHolder(inflater.inflate(item.getLayout(), container, false));
                item.bind(checkBoxHolder, position);
                container.addView(checkBoxHolder.itemView);
                break;
            }
            case "textarea":
                textArea = new EditText(requireContext());
                textArea.setHint(question.getPlaceholder());
                textArea.setTextColor(Color.WHITE);
                textArea.setHintTextColor(0xFF838383);
                // A maxlength of 0 means the question sets no limit.
                if (question.getMaxLength() > 0) {
                    // LengthFilter rejects input past the limit, so with a maxlength of 500 the
                    // 501st character is not accepted.
                    textArea.setFilters(new InputFilter[]{new InputFilter.LengthFilter(question.getMaxLength())});
                }
                container.addView(textArea);
                break;
        }
    }

    /**
     * The question's name with the chosen values: the scale's number (1 to 10), the values of the
     * checked variants, or the typed text. The list is empty while nothing is chosen, and the
     * thank-you page has no name.
     */
    public Pair<String, List<String>> collectAnswers() {
        SurveyQuestion question = getArguments().getParcelable(QUESTION);
        List<String> answers = new ArrayList<>();
        // Each block below checks its own input, and only the one for this page's type can add
        // anything.
        if (selectedNumber >= 0) {
            answers.add(String.valueOf(selectedNumber + 1));
        }
        if (radioGroup != null && radioGroup.getCheckedRadioButtonId() != View.NO_ID) {
            // The checked id leads back to its button, whose tag is the index into values, so the
            // value is sent rather than the label shown.
            int index = (int) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId()).getTag();
            answers.add(question.getValuesList().get(index).getValue());
        }
        if (checkBoxHolder != null) {
            // The container must hold only CheckBoxes tagged with their index into values, since
            // each child is cast and its tag read.
            for (int i = 0; i < checkBoxHolder.checkboxContainer.getChildCount(); i++) {
                CheckBox checkBox = (CheckBox) checkBoxHolder.checkboxContainer.getChildAt(i);
                if (checkBox.isChecked()) {
                    // Checked boxes are added in container order; with the second and fourth of
                    // five checked, the values at indexes 1 and 3 are sent.
                    answers.add(question.getValuesList().get((int) checkBox.getTag()).getValue());
                }
            }
        }
        // The text is trimmed, and text made only of spaces counts as no answer.
        if (textArea != null && !textArea.getText().toString().trim().isEmpty()) {
            answers.add(textArea.getText().toString().trim());
        }
        // The pair is returned even with an empty list, so callers must check the list to know
        // whether anything was answered.
        return new Pair<>(question.getName(), answers);
    }

    /**
     * Left empty because the fragment works from its arguments alone.
     */
    @Override
    protected void inject() {

    }
}
