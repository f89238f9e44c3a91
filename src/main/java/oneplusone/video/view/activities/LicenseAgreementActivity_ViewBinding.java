/*
 * Binds the activity's toolbar and agreement text view from the decor view and loads the back icon
 * drawable. unbind nulls the two views and the target; a second unbind throws
 * IllegalStateException because target is already null.
 */
package oneplusone.video.view.activities;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class LicenseAgreementActivity_ViewBinding implements Unbinder {
  private LicenseAgreementActivity target;

  public LicenseAgreementActivity_ViewBinding(LicenseAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LicenseAgreementActivity_ViewBinding(LicenseAgreementActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, naming
    // the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_agreement, "field 'toolbar'", Toolbar.class);
    target.textViewAgreemenet = Utils.findRequiredViewAsType(source, R.id.agreemenet_text_View, "field 'textViewAgreemenet'", TextView.class);

    Context context = source.getContext();
    target.backButton = ContextCompat.getDrawable(context, R.drawable.ic_back_white);
  }

  @Override
  public void unbind() {
    LicenseAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textViewAgreemenet = null;
  }
}
