/*
 * Binds the image, title and description views of a TestCardHolder from its layout and nulls them
 * on unbind.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class TestCardHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here means unbind has already run.
     */
    private TestCardHolder target;

    public TestCardHolder_ViewBinding(TestCardHolder target, View source) {
        this.target = target;

        // The same ivImage id is used by the survey and welcome holders, so each card layout must
        // define its own ivImage as an ImageView, or construction throws IllegalStateException.
        target.image = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'image'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tvImageTitle, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.tvImageDescription, "field 'subtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        TestCardHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.title = null;
        target.subtitle = null;
    }
}
