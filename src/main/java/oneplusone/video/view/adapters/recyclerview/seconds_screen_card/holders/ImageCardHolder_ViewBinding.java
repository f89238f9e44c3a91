/*
 * Sets the one ImageView field of an ImageCardHolder from the item view and clears it on unbind.
 * The lookup is required and type-checked, and unbind may run only once.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class ImageCardHolder_ViewBinding implements Unbinder {
  private ImageCardHolder target;

  public ImageCardHolder_ViewBinding(ImageCardHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageCardHolder target = this.target;
    // A null target means unbind has already run, so the call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
