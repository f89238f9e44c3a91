/*
 * Binds a CabinetFragment to its inflated layout. The constructor looks up five views into the
 * fragment's fields and attaches click listeners to four buttons that call the fragment's
 * handlers, keeping each button so it can be detached later. unbind reverses this once: it nulls
 * the fragment's fields and clears each listener. The target field also records whether the
 * binding is still live.
 */
package oneplusone.video.view.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class CabinetFragment_ViewBinding implements Unbinder {
  private CabinetFragment target;

  private View view2131361963;

  private View view2131362315;

  private View view2131362440;

  private View view2131362291;

  public CabinetFragment_ViewBinding(final CabinetFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is missing from source or the view has another
    // type; the quoted string names the field or method in that error.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.profile_name_view, "field 'nameTextView'", TextView.class);
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.profile_email_view, "field 'emailTextView'", TextView.class);
    target.authTextView = Utils.findRequiredViewAsType(source, R.id.auth_text_view, "field 'authTextView'", TextView.class);
    target.personalCodeContainer = Utils.findRequiredViewAsType(source, R.id.personal_code_container, "field 'personalCodeContainer'", LinearLayout.class);
    target.personalCode = Utils.findRequiredViewAsType(source, R.id.personal_code, "field 'personalCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auth_profile_button, "method 'onExitProfileClick'");
    view2131361963 = view;
    // DebouncingOnClickListener drops clicks that follow one it has just handled until it is
    // re-enabled on the main thread, so a fast double tap calls onExitProfileClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitProfileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_purchases_button, "method 'onPurchasesClick'");
    view2131362315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPurchasesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.subscription_button, "method 'onSubscriptionClick'");
    view2131362440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubscriptionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.restore_purchases_button, "method 'onRestoreClick'");
    view2131362291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRestoreClick();
      }
    });
  }

  @Override
  public void unbind() {
    CabinetFragment target = this.target;
    // target is nulled by the first call, so unbind may run at most once per binding; a second
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.emailTextView = null;
    target.authTextView = null;
    target.personalCodeContainer = null;
    target.personalCode = null;

    // Each listener is removed before its button reference is dropped, because the anonymous
    // listeners capture target and the buttons would otherwise keep pointing at it.
    view2131361963.setOnClickListener(null);
    view2131361963 = null;
    view2131362315.setOnClickListener(null);
    view2131362315 = null;
    view2131362440.setOnClickListener(null);
    view2131362440 = null;
    view2131362291.setOnClickListener(null);
    view2131362291 = null;
  }
}
