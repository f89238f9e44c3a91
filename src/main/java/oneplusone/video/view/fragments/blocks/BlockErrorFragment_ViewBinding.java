/*
 * Binds BlockErrorFragment's two view fields to views in the inflated layout and clears them again
 * on unbind. The constructor looks up each id as a required view of the given type. unbind works
 * only once, because a second call finds the target already cleared and throws
 * IllegalStateException.
 */
package oneplusone.video.view.fragments.blocks;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class BlockErrorFragment_ViewBinding implements Unbinder {
  private BlockErrorFragment target;

  public BlockErrorFragment_ViewBinding(BlockErrorFragment target, View source) {
    this.target = target;

    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.error_container, "field 'errorContainer'", RelativeLayout.class);
    target.textViewTestTest = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'textViewTestTest'", TextView.class);
  }

  @Override
  public void unbind() {
    BlockErrorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorContainer = null;
    target.textViewTestTest = null;
  }
}
