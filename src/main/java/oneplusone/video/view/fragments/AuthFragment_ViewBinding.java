/*
 * Connects AuthFragment's title text, buy container and five click targets to their views. The
 * constructor looks up each required view and keeps every clickable view in its own field. It
 * gives each one a DebouncingOnClickListener that forwards to the matching fragment method. unbind
 * reverses this: it clears the fragment's view fields, removes each listener and drops the stored
 * views, so neither side keeps a reference to the other.
 */
package oneplusone.video.view.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class AuthFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a repeated call.
   */
  private AuthFragment target;

  /**
   * Kept only so unbind can detach the listener from the same view.
   */
  private View view7f0a0261;

  private View view7f0a0262;

  private View view7f0a0260;

  private View view7f0a03ae;

  private View view7f0a00d8;

  public AuthFragment_ViewBinding(final AuthFragment target, View source) {
    this.target = target;

    // One local is reused for every lookup, and its value is copied into the matching field before
    // the next lookup.
    View view;
    target.containerWithoutAuth = Utils.findRequiredViewAsType(source, R.id.containerWithoutAuth, "field 'containerWithoutAuth'", LinearLayout.class);
    target.authTitle = Utils.findRequiredViewAsType(source, R.id.auth_title_txt, "field 'authTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_with_facebook, "method 'onFacebookClick'");
    view7f0a0261 = view;
    // A debouncing listener suppresses further clicks until the handled one has been processed, so
    // rapid taps do not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_with_google, "method 'onGoogleClick'");
    view7f0a0262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoogleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_with_email, "method 'onEmailClick'");
    view7f0a0260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.registration_button, "method 'onRegistrationClick'");
    view7f0a03ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegistrationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonBuyWithoutAuth, "method 'onBuyWithoutAuthClick'");
    view7f0a00d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyWithoutAuthClick();
      }
    });
  }

  @Override
  public void unbind() {
    AuthFragment target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerWithoutAuth = null;
    target.authTitle = null;

    // Listeners are removed before the references are dropped, so a view that outlives the binding
    // holds no callback into the fragment.
    view7f0a0261.setOnClickListener(null);
    view7f0a0261 = null;
    view7f0a0262.setOnClickListener(null);
    view7f0a0262 = null;
    view7f0a0260.setOnClickListener(null);
    view7f0a0260 = null;
    view7f0a03ae.setOnClickListener(null);
    view7f0a03ae = null;
    view7f0a00d8.setOnClickListener(null);
    view7f0a00d8 = null;
  }
}
