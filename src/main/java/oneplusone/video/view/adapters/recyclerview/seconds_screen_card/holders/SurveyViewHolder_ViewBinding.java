/*
 * Fills and clears the four view fields of a SurveyViewHolder. The constructor resolves each id
 * under the source view, and unbind sets the same fields back to null, after which the binding
 * cannot be reused.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class SurveyViewHolder_ViewBinding implements Unbinder {
    private SurveyViewHolder target;

    public SurveyViewHolder_ViewBinding(SurveyViewHolder target, View source) {
        this.target = target;

        // These lookups run in a different order from the holder's field declarations, which has
        // no effect because each lookup is independent. A missing or mistyped view throws
        // IllegalStateException naming its field.
        target.button = Utils.findRequiredViewAsType(source, R.id.btnTakeSurvey, "field 'button'", AppCompatButton.class);
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'subTitle'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'title'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
        SurveyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.button = null;
        target.subTitle = null;
        target.title = null;
        target.image = null;
    }
}
