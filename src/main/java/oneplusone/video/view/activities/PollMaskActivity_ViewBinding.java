/*
 * Binds PollMaskActivity's toolbar by finding R.id.poll_toolbar in the given view, or in the
 * window's decor view by default. unbind clears the field and the target, so a second unbind
 * throws IllegalStateException.
 */
package oneplusone.video.view.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class PollMaskActivity_ViewBinding implements Unbinder {
  private PollMaskActivity target;

  public PollMaskActivity_ViewBinding(PollMaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PollMaskActivity_ViewBinding(PollMaskActivity target, View source) {
    this.target = target;

    // Butter Knife throws here if the view is missing or is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.poll_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    PollMaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
