/*
 * Fills the five view fields of a WelcomeCardHolder from its layout and clears them again. The
 * constructor resolves each id under the source view. unbind drops the holder reference first and
 * then nulls every field the constructor set.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class WelcomeCardHolder_ViewBinding implements Unbinder {
    private WelcomeCardHolder target;

    public WelcomeCardHolder_ViewBinding(WelcomeCardHolder target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'image'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'subtitle'", TextView.class);
        // tvTimerText and tvTimer are separate required views, so a layout with only one of them
        // throws IllegalStateException naming the missing field.
        target.tvTimerText = Utils.findRequiredViewAsType(source, R.id.tvTimerText, "field 'tvTimerText'", TextView.class);
        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    }

    @Override
    public void unbind() {
        WelcomeCardHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Because the reference is nulled before the fields, a repeated unbind throws at the check
        // above instead of clearing again.
        this.target = null;

        target.image = null;
        target.title = null;
        target.subtitle = null;
        target.tvTimerText = null;
        target.tvTimer = null;
    }
}
