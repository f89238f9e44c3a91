/*
 * Fills the five view fields of an AdvertiseLogoViewHolder from the item view and releases them on
 * unbind. Every lookup goes through findRequiredViewAsType, so an absent id or a view of another
 * class throws during construction. unbind clears the stored target before nulling the fields,
 * which makes any later call fail fast.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class AdvertiseLogoViewHolder_ViewBinding implements Unbinder {
  private AdvertiseLogoViewHolder target;

  public AdvertiseLogoViewHolder_ViewBinding(AdvertiseLogoViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tvImageTitle, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.tvImageDescription, "field 'subtitle'", TextView.class);
    target.adLogo = Utils.findRequiredViewAsType(source, R.id.adLogo, "field 'adLogo'", ImageView.class);
    // This cast check ties the llImageText view in the layout to LinearLayout; changing that
    // view's class in XML breaks construction here.
    target.llContentContainer = Utils.findRequiredViewAsType(source, R.id.llImageText, "field 'llContentContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdvertiseLogoViewHolder target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.subtitle = null;
    target.adLogo = null;
    target.llContentContainer = null;
  }
}
