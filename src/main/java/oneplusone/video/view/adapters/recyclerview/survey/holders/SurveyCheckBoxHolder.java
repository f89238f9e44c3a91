/*
 * Holds the views of one checkbox-survey list row: the title, the root container, and the
 * container that SurveyCheckBoxItem fills with checkboxes.
 */
package oneplusone.video.view.adapters.recyclerview.survey.holders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xwray.groupie.GroupieViewHolder;

import oneplusone.video.R;

public class SurveyCheckBoxHolder extends GroupieViewHolder {

    @BindView(R.id.tvTitle)
    public TextView title;
    @BindView(R.id.llRoot)
    public LinearLayout rootContainer;
    @BindView(R.id.llCheckboxes)
    public LinearLayout checkboxContainer;

    public SurveyCheckBoxHolder(View itemView) {
        super(itemView);
        // Binding runs in the constructor, so the public fields are set before any bind call reads
        // them.
        ButterKnife.bind(this, itemView);
    }

}
