/*
 * Looks up the ticker item's five child views by id in the inflated row and stores them in a
 * TickersViewHolder's fields, then clears them again on unbind. The constructor fills all five
 * fields at once. After that, unbind may run exactly once, because it nulls the stored target.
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

public class TickersHorizontalAdapter$TickersViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the view holder whose fields were filled; it becomes null after unbind, which is how a
   * repeat call is detected.
   */
  private TickersHorizontalAdapter.TickersViewHolder target;

  @UiThread
  public TickersHorizontalAdapter$TickersViewHolder_ViewBinding(
      TickersHorizontalAdapter.TickersViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent from source or the view has another
    // type; the quoted field name goes into that error message.
    target.parentContainer = Utils.findRequiredViewAsType(source, R.id.ticker_item_container, "field 'parentContainer'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.ticker_item_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.ticker_item_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.ticker_item_subtitle, "field 'subtitle'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.ticker_item_label, "field 'label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TickersHorizontalAdapter.TickersViewHolder target = this.target;
    // A second unbind on the same binding throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views.
    target.parentContainer = null;
    target.image = null;
    target.title = null;
    target.subtitle = null;
    target.label = null;
  }
}
