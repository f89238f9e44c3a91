/*
 * Plain Groupie view holder for a radio-group survey row; it keeps no view references.
 */
package oneplusone.video.view.adapters.recyclerview.survey.holders;

import android.view.View;

import com.xwray.groupie.GroupieViewHolder;

public class SurveyRadioGroupHolder extends GroupieViewHolder {

    public SurveyRadioGroupHolder(View itemView) {
        super(itemView);
    }

}
