/*
 * Assigns and clears the view fields of a SurveyCheckBoxHolder. The constructor looks up each view
 * by id in the row and stores it in the holder, and unbind sets the fields back to null and drops
 * the holder.
 */
package oneplusone.video.view.adapters.recyclerview.survey.holders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class SurveyCheckBoxHolder_ViewBinding implements Unbinder {
  private SurveyCheckBoxHolder target;

  public SurveyCheckBoxHolder_ViewBinding(SurveyCheckBoxHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so the
    // row layout must contain all three views.
    target.title = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'title'", TextView.class);
    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'rootContainer'", LinearLayout.class);
    target.checkboxContainer = Utils.findRequiredViewAsType(source, R.id.llCheckboxes, "field 'checkboxContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SurveyCheckBoxHolder target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rootContainer = null;
    target.checkboxContainer = null;
  }
}
