/*
 * Assigns and clears the title and subtitle views of a SongHeaderViewHolder: the constructor finds
 * both ids under the source view, and unbind nulls them.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class SongHeaderViewHolder_ViewBinding implements Unbinder {
    private SongHeaderViewHolder target;

    public SongHeaderViewHolder_ViewBinding(SongHeaderViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.tvSongTitle, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.tvSongSubtitle, "field 'subtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        SongHeaderViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.subtitle = null;
    }
}
