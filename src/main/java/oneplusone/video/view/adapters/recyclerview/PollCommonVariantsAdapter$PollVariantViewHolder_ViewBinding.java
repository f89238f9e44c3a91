/*
 * Wires each view field of a PollCommonVariantsAdapter row holder to its view in the inflated row,
 * and clears those fields again on unbind. The constructor looks up seven required views by id
 * inside source and casts each one to its field's type. If the layout lacks one of these ids, or
 * holds a view of another type there, the constructor throws an exception that names the field.
 * unbind drops the holder reference before it nulls the fields.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class PollCommonVariantsAdapter$PollVariantViewHolder_ViewBinding implements Unbinder {
  private PollCommonVariantsAdapter.PollVariantViewHolder target;

  @UiThread
  public PollCommonVariantsAdapter$PollVariantViewHolder_ViewBinding(PollCommonVariantsAdapter.PollVariantViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.poll_variant_text, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.poll_variant_subtext, "field 'subTitle'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.poll_variant_image, "field 'image'", ImageView.class);
    target.itemsContainer = Utils.findRequiredViewAsType(source, R.id.poll_variant_container, "field 'itemsContainer'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.poll_variant_progress, "field 'progressBar'", ProgressBar.class);
    target.checkImage = Utils.findRequiredViewAsType(source, R.id.poll_variant_check_image, "field 'checkImage'", ImageView.class);
    target.pollVariantResult = Utils.findRequiredViewAsType(source, R.id.poll_variant_result, "field 'pollVariantResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PollCommonVariantsAdapter.PollVariantViewHolder target = this.target;
    // target becomes null only after an earlier unbind, so a second call to unbind throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subTitle = null;
    target.image = null;
    target.itemsContainer = null;
    target.progressBar = null;
    target.checkImage = null;
    target.pollVariantResult = null;
  }
}
