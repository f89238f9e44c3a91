/*
 * Wires the four view fields of an AdvertiseButtonCardHolder from the item's view tree and clears
 * them again on unbind. The constructor finds each id with findRequiredViewAsType, which throws if
 * the view is absent or is not the expected class. unbind drops the holder reference and nulls the
 * fields, so the views are no longer held through the holder afterwards.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class AdvertiseButtonCardHolder_ViewBinding implements Unbinder {
  private AdvertiseButtonCardHolder target;

  public AdvertiseButtonCardHolder_ViewBinding(AdvertiseButtonCardHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tvImageTitle, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.tvImageDescription, "field 'subtitle'", TextView.class);
    target.adButton = Utils.findRequiredViewAsType(source, R.id.adButton, "field 'adButton'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    AdvertiseButtonCardHolder target = this.target;
    // The target reference is cleared on the first unbind, so any second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.subtitle = null;
    target.adButton = null;
  }
}
