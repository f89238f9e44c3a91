/*
 * Connects a LoginFragment to its inflated layout. The constructor looks up five views into the
 * fragment's fields and attaches debounced click listeners that forward the sign-in and password
 * recovery buttons to onAuthClick and onRecoverPassClick. unbind undoes all of this once, clearing
 * the fields and listeners so neither side keeps the old views.
 */
package oneplusone.video.view.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Kept only so unbind can remove this button's listener.
   */
  private View view7f0a0073;

  private View view7f0a03a2;

  /**
   * Every lookup is required: if the layout lacks one of the ids, or the view has another type,
   * construction fails instead of leaving a null field.
   */
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.auth_edittext_email, "field 'editTextEmail'", AppCompatEditText.class);
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.auth_edittext_password, "field 'editTextPassword'", AppCompatEditText.class);
    target.authEmailError = Utils.findRequiredViewAsType(source, R.id.auth_email_error, "field 'authEmailError'", TextView.class);
    target.authPassError = Utils.findRequiredViewAsType(source, R.id.auth_pass_error, "field 'authPassError'", TextView.class);
    target.loginTitle = Utils.findRequiredViewAsType(source, R.id.login_title_txt, "field 'loginTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auth_button, "method 'onAuthClick'");
    view7f0a0073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuthClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.recover_pass_button, "method 'onRecoverPassClick'");
    view7f0a03a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecoverPassClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextEmail = null;
    target.editTextPassword = null;
    target.authEmailError = null;
    target.authPassError = null;
    target.loginTitle = null;

    // Removing the listeners stops the old buttons from holding a reference to the fragment.
    view7f0a0073.setOnClickListener(null);
    view7f0a0073 = null;
    view7f0a03a2.setOnClickListener(null);
    view7f0a03a2 = null;
  }
}
