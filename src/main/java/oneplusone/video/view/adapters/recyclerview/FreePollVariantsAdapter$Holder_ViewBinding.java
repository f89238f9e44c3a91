/*
 * Binds the five views of a poll variant row onto the holder and clears them in unbind: title,
 * clickable container, progress bar, check mark and result text. All five ids must exist in the
 * row layout, or the constructor throws with the field name in its message. unbind nulls the
 * target first, so a second call throws instead of clearing again.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class FreePollVariantsAdapter$Holder_ViewBinding implements Unbinder {
  private FreePollVariantsAdapter.Holder target;

  @UiThread
  public FreePollVariantsAdapter$Holder_ViewBinding(FreePollVariantsAdapter.Holder target,
      View source) {
    this.target = target;

    // Each lookup also casts to the declared widget type, so an id placed on a different widget
    // class fails here rather than at first use.
    target.title = Utils.findRequiredViewAsType(source, R.id.poll_variant_text, "field 'title'", TextView.class);
    target.itemsContainer = Utils.findRequiredViewAsType(source, R.id.poll_variant_container, "field 'itemsContainer'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.poll_variant_progress, "field 'progressBar'", ProgressBar.class);
    target.checkImage = Utils.findRequiredViewAsType(source, R.id.poll_variant_check_image, "field 'checkImage'", ImageView.class);
    target.pollVariantResult = Utils.findRequiredViewAsType(source, R.id.poll_variant_result, "field 'pollVariantResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreePollVariantsAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.itemsContainer = null;
    target.progressBar = null;
    target.checkImage = null;
    target.pollVariantResult = null;
  }
}
