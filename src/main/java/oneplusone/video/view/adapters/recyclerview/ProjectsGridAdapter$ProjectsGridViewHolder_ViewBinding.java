/*
 * Attaches the views of one grid row to a ProjectsGridAdapter.ProjectsGridViewHolder, and later
 * detaches them. The constructor finds the root container, image, title, type, purchase label,
 * check icon and shadow view by id and stores them in the holder. unbind sets the same fields to
 * null, and only one unbind is permitted.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class ProjectsGridAdapter$ProjectsGridViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, which is how a second unbind is detected.
   */
  private ProjectsGridAdapter.ProjectsGridViewHolder target;

  @UiThread
  public ProjectsGridAdapter$ProjectsGridViewHolder_ViewBinding(
      ProjectsGridAdapter.ProjectsGridViewHolder target, View source) {
    this.target = target;

    // A lookup throws if the row layout has no such id or the view is of another class. The quoted
    // field name appears in that message.
    target.parentContainer = Utils.findRequiredViewAsType(source, R.id.project_grid_item_root_container, "field 'parentContainer'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.project_grid_item_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.project_grid_item_title, "field 'title'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.project_grid_item_type, "field 'type'", TextView.class);
    target.purchaseLabel = Utils.findRequiredViewAsType(source, R.id.project_grid_item_purchase_label, "field 'purchaseLabel'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    // viewShadow is a plain View, so only its presence is checked.
    target.viewShadow = Utils.findRequiredView(source, R.id.view_shadow, "field 'viewShadow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectsGridAdapter.ProjectsGridViewHolder target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentContainer = null;
    target.image = null;
    target.title = null;
    target.type = null;
    target.purchaseLabel = null;
    target.ivCheck = null;
    target.viewShadow = null;
  }
}
