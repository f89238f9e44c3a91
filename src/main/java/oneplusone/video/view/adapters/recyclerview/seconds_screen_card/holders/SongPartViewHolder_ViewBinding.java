/*
 * Binds and unbinds the single song text view of a SongPartViewHolder.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class SongPartViewHolder_ViewBinding implements Unbinder {
    private SongPartViewHolder target;

    public SongPartViewHolder_ViewBinding(SongPartViewHolder target, View source) {
        this.target = target;

        // Throws IllegalStateException naming field 'songText' if the item layout has no
        // tvSongText view or that view is not a TextView.
        target.songText = Utils.findRequiredViewAsType(source, R.id.tvSongText, "field 'songText'", TextView.class);
    }

    @Override
    public void unbind() {
        SongPartViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Because the reference is cleared before the field, any later unbind fails at the null
        // check above.
        this.target = null;

        target.songText = null;
    }
}
