/*
 * Fills the six view fields of an ImageTextCardHolder from the item view and nulls them on unbind.
 * Each lookup is required and checked against the field's class, so a layout change that drops or
 * retypes any of these ids throws in this constructor. unbind first clears its own target, so it
 * may be called only once.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class ImageTextCardHolder_ViewBinding implements Unbinder {
  private ImageTextCardHolder target;

  public ImageTextCardHolder_ViewBinding(ImageTextCardHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tvImageTitle, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.tvImageDescription, "field 'subtitle'", TextView.class);
    // The text container must be a LinearLayout and the image container a FrameLayout in the
    // layout, or these casts fail.
    target.imageTextContainer = Utils.findRequiredViewAsType(source, R.id.llImageText, "field 'imageTextContainer'", LinearLayout.class);
    target.ivPlayImage = Utils.findRequiredViewAsType(source, R.id.ivPlayImage, "field 'ivPlayImage'", ImageView.class);
    target.flImageContainer = Utils.findRequiredViewAsType(source, R.id.flImageContainer, "field 'flImageContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ImageTextCardHolder target = this.target;
    // Once target is null the bindings are gone, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.subtitle = null;
    target.imageTextContainer = null;
    target.ivPlayImage = null;
    target.flImageContainer = null;
  }
}
