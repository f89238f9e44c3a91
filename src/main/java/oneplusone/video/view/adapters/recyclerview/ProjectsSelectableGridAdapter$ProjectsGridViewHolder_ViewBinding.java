/*
 * Copies each child view of an inflated project grid cell into the matching field of a
 * ProjectsGridViewHolder, and clears those fields again on unbind. The constructor looks up every
 * view by id under the given source view. unbind drops its own holder reference before nulling the
 * fields, so a binding can be cleared only once.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class ProjectsSelectableGridAdapter$ProjectsGridViewHolder_ViewBinding implements Unbinder {
  private ProjectsSelectableGridAdapter.ProjectsGridViewHolder target;

  public ProjectsSelectableGridAdapter$ProjectsGridViewHolder_ViewBinding(
      ProjectsSelectableGridAdapter.ProjectsGridViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing under the source view or the view is not of
    // the requested class, so the cell layout must contain all of these views.
    target.parentContainer = Utils.findRequiredViewAsType(source, R.id.project_grid_item_root_container, "field 'parentContainer'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.project_grid_item_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.project_grid_item_title, "field 'title'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.project_grid_item_type, "field 'type'", TextView.class);
    target.purchaseLabel = Utils.findRequiredViewAsType(source, R.id.project_grid_item_purchase_label, "field 'purchaseLabel'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    // viewShadow is fetched as a plain View, so any view class under this id is accepted.
    target.viewShadow = Utils.findRequiredView(source, R.id.view_shadow, "field 'viewShadow'");
  }

  @Override
  public void unbind() {
    ProjectsSelectableGridAdapter.ProjectsGridViewHolder target = this.target;
    // A second unbind fails here, because the first one already set target to null.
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
