/*
 * Looks up TransparentActivity's season RecyclerView and exit button and assigns them to its
 * fields, and unbind clears both once. No click listeners are wired here; the activity sets them
 * itself.
 */
package oneplusone.video.view.activities;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class TransparentActivity_ViewBinding implements Unbinder {
  private TransparentActivity target;

  public TransparentActivity_ViewBinding(TransparentActivity target) {
    // Uses the decor view, so it must run after setContentView, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public TransparentActivity_ViewBinding(TransparentActivity target, View source) {
    this.target = target;

    target.seasonRecycler = Utils.findRequiredViewAsType(source, R.id.season_recycler, "field 'seasonRecycler'", RecyclerView.class);
    target.exitBtn = Utils.findRequiredViewAsType(source, R.id.exit_button, "field 'exitBtn'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TransparentActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seasonRecycler = null;
    target.exitBtn = null;
  }
}
