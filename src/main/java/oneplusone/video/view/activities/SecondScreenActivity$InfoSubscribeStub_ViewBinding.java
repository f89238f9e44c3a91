/*
 * Wires the two buttons of the subscribe-info panel to an InfoSubscribeStub. The constructor finds
 * each required view under the given root and attaches a debouncing listener that calls the
 * matching stub method. It also keeps each view so unbind can detach the listener, and unbind may
 * run only once.
 */
package oneplusone.video.view.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class SecondScreenActivity$InfoSubscribeStub_ViewBinding implements Unbinder {
  private SecondScreenActivity.InfoSubscribeStub target;

  private View closeSubscribeInfoView;

  private View trySubscriptionView;

  public SecondScreenActivity$InfoSubscribeStub_ViewBinding(final SecondScreenActivity.InfoSubscribeStub target,
      View source) {
    this.target = target;

    View view;
    // The quoted text only feeds the error message raised when the id is not found under source.
    view = Utils.findRequiredView(source, R.id.ivCloseSubscribeInfo, "method 'onCloseSubscribeViewClick'");
    closeSubscribeInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseSubscribeViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTrySubscription, "method 'onTrySubscribeClick'");
    trySubscriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrySubscribeClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the "still bound" flag, so clearing it first makes any repeat call fail at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    closeSubscribeInfoView.setOnClickListener(null);
    closeSubscribeInfoView = null;
    trySubscriptionView.setOnClickListener(null);
    trySubscriptionView = null;
  }
}
