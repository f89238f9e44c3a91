/*
 * Connects BlockCategoryTopProjectsFragment's annotated fields to three views found by id under
 * the source view, checking each view's class. unbind nulls those fields and may run only once.
 */
package oneplusone.video.view.fragments.blocks;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class BlockCategoryTopProjectsFragment_ViewBinding implements Unbinder {
  private BlockCategoryTopProjectsFragment target;

  @UiThread
  public BlockCategoryTopProjectsFragment_ViewBinding(
      BlockCategoryTopProjectsFragment target, View source) {
    this.target = target;

    // A lookup fails when the id is absent or the view has another class; the string names the
    // field in the error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.projects_grid_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.projects_title_container, "field 'titleContainer'", LinearLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.projects_title_txt, "field 'textTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlockCategoryTopProjectsFragment target = this.target;
    // Calling unbind a second time throws, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleContainer = null;
    target.textTitle = null;
  }
}
