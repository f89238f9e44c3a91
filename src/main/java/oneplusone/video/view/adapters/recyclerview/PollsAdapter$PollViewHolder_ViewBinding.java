/*
 * Attaches the views of one inflated poll row to a PollsAdapter.PollViewHolder, and later detaches
 * them. The constructor looks up each child view by its resource id and stores it in the matching
 * holder field. unbind sets those same fields back to null, so the holder stops referencing the
 * row. Only one unbind is allowed per binding object.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class PollsAdapter$PollViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder that receives the views. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private PollsAdapter.PollViewHolder target;

  @UiThread
  public PollsAdapter$PollViewHolder_ViewBinding(PollsAdapter.PollViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id or the view is not of the given
    // class. The quoted text names the field in the error message.
    target.image = Utils.findRequiredViewAsType(source, R.id.poll_project_item_image, "field 'image'", ImageView.class);
    target.pollProjectTitle = Utils.findRequiredViewAsType(source, R.id.poll_project_item_text, "field 'pollProjectTitle'", TextView.class);
    target.imageArrow = Utils.findRequiredViewAsType(source, R.id.poll_project_item_arrow, "field 'imageArrow'", ImageView.class);
    target.itemsContainer = Utils.findRequiredViewAsType(source, R.id.poll_project_items_container, "field 'itemsContainer'", LinearLayout.class);
    target.parentContainer = Utils.findRequiredViewAsType(source, R.id.poll_project_item_parent_container, "field 'parentContainer'", LinearLayout.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.poll_project_item_header_container, "field 'headerContainer'", RelativeLayout.class);
    // bullet is declared as a plain View, so this lookup checks only that the view exists, not its
    // class.
    target.bullet = Utils.findRequiredView(source, R.id.poll_project_item_bullet, "field 'bullet'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PollsAdapter.PollViewHolder target = this.target;
    // Calling unbind a second time on the same binding reaches this line and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.pollProjectTitle = null;
    target.imageArrow = null;
    target.itemsContainer = null;
    target.parentContainer = null;
    target.headerContainer = null;
    target.bullet = null;
  }
}
