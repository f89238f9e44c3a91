/*
 * Connects ReceiptPreviewImageViewHolder to its views. The constructor finds the four views by id
 * in the row view and writes them into the holder's public fields. unbind nulls those fields and
 * detaches the holder. ButterKnife.bind in the holder's constructor builds this binding, so the
 * lookups run once per holder rather than on every bind.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders.receipt;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class ReceiptPreviewImageViewHolder_ViewBinding implements Unbinder {
  private ReceiptPreviewImageViewHolder target;

  public ReceiptPreviewImageViewHolder_ViewBinding(ReceiptPreviewImageViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has a different type.
    target.image = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'subtitle'", TextView.class);
    target.componentsHolder = Utils.findRequiredViewAsType(source, R.id.llIngredients, "field 'componentsHolder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReceiptPreviewImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.subtitle = null;
    target.componentsHolder = null;
  }
}
