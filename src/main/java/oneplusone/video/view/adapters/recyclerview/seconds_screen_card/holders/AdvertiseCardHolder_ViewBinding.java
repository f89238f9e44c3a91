/*
 * Assigns the four view fields of an AdvertiseCardHolder from the item view and nulls them on
 * unbind. Each lookup is required and type-checked, so a missing or mismatched view throws in the
 * constructor. unbind works only once, because it clears its own target first.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class AdvertiseCardHolder_ViewBinding implements Unbinder {
  private AdvertiseCardHolder target;

  public AdvertiseCardHolder_ViewBinding(AdvertiseCardHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tvImageTitle, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.tvImageDescription, "field 'subtitle'", TextView.class);
    target.linkText = Utils.findRequiredViewAsType(source, R.id.tvLinkText, "field 'linkText'", TextView.class);
  }

  @Override
  public void unbind() {
    AdvertiseCardHolder target = this.target;
    // After the first unbind the target is null, so calling unbind again raises
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.subtitle = null;
    target.linkText = null;
  }
}
