/*
 * Renders a multiple-choice survey question as a list row. A CheckBoxItems value carries the
 * label, the answer variants and a required flag. bind puts the label in the holder's title and
 * rebuilds one CheckBox per variant inside the holder's checkbox container. Each checkbox is
 * tagged with its zero-based index and shares a single change listener.
 */
package oneplusone.video.view.adapters.recyclerview.survey.items;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.xwray.groupie.Item;

import java.util.List;

import oneplusone.video.R;
import oneplusone.video.utils.OnePlusOneHelper;
import oneplusone.video.view.adapters.recyclerview.survey.holders.SurveyCheckBoxHolder;

public class SurveyCheckBoxItem extends Item<SurveyCheckBoxHolder> {

    CheckBoxItems items;

    private final CompoundButton.OnCheckedChangeListener checkedListener = (buttonView, isChecked) -> {
        int position = (int) buttonView.getTag();
    };

    public SurveyCheckBoxItem(CheckBoxItems items, long id) {
        // The caller supplies the Groupie item id; it is not derived from the question contents.
        super(id);
        this.items = items;
    }

    @Override
    public void bind(SurveyCheckBoxHolder holder, int position) {
        holder.title.setText(items.label);
        fillVariants(holder.checkboxContainer, items.variants);
    }

    private void fillVariants(LinearLayout linearLayout, List<String> variants) {
        // Rows are recycled, so checkboxes from an earlier bind are removed before new ones are
        // added; otherwise variants would pile up. Checked states are not stored, so a rebind
        // shows every box unchecked.
        linearLayout.removeAllViews();
        for (int i = 0; i < variants.size(); i++) {
            String var = variants.get(i);
            CheckBox checkBox = new CheckBox(linearLayout.getContext());
            checkBox.setText(var);
            checkBox.setTextColor(Color.WHITE);
            checkBox.setTextSize(16f);
            checkBox.setTextColor(0xFF838383);
            checkBox.setPadding(OnePlusOneHelper.getPxFromDp(checkBox.getResources(), 16), 0, 0, 0);
            checkBox.setMinHeight(0);
            LinearLayout.MarginLayoutParams marginLayoutParams = new LinearLayout.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The first checkbox gets a 32dp top margin to set it apart from the title, and later
            // ones get 16dp. For three variants the margins are 32, 16 and 16.
            if (i == 0)
                marginLayoutParams.topMargin = OnePlusOneHelper.getPxFromDp(checkBox.getResources(), 32);
            else
                marginLayoutParams.topMargin = OnePlusOneHelper.getPxFromDp(checkBox.getResources(), 16);
            checkBox.setLayoutParams(marginLayoutParams);
            // The tag stores the index into variants, which lets the shared listener tell the
            // boxes apart.
            checkBox.setTag(i);
            checkBox.setOnCheckedChangeListener(checkedListener);
            linearLayout.addView(checkBox);
        }
    }

    @Override
    public SurveyCheckBoxHolder createViewHolder(View v) {
        return new SurveyCheckBoxHolder(v);
    }

    @Override
    public int getLayout() {
        return R.layout.item_survey_checkbox;
    }

    /**
     * Data for one question. The fields are set only in the constructor and are read through the
     * getters or directly by the enclosing item.
     */
    public static class CheckBoxItems {

        private boolean required;
        private String label;
        private List<String> variants;

        public CheckBoxItems(boolean required, String label, List<String> variants) {
            this.required = required;
            this.label = label;
            this.variants = variants;
        }

        public List<String> getVariants() {
            return variants;
        }

        public String getLabel() {
            return label;
        }

        public boolean isRequired() {
            return required;
        }
    }
}
