/*
 * Connects a RegistrationFragment to its inflated layout. The constructor looks up seven views
 * into the fragment's fields and attaches debounced click listeners. The registration button goes
 * to onRegistrationClick, and the button with the sign-in id goes to onAuthClick, which here
 * switches to the login screen. unbind reverses this exactly once.
 */
package oneplusone.video.view.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class RegistrationFragment_ViewBinding implements Unbinder {
  private RegistrationFragment target;

  /**
   * Both button fields are kept only so unbind can remove their listeners.
   */
  private View view7f0a03ae;

  private View view7f0a0073;

  /**
   * Every lookup is required: a missing id or a view of another type makes construction fail
   * instead of leaving a null field that validation would later hit.
   */
  public RegistrationFragment_ViewBinding(final RegistrationFragment target, View source) {
    this.target = target;

    View view;
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.reg_edittext_name, "field 'editTextName'", AppCompatEditText.class);
    target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.reg_edittext_email, "field 'editTextEmail'", AppCompatEditText.class);
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.reg_edittext_password, "field 'editTextPassword'", AppCompatEditText.class);
    target.regNameError = Utils.findRequiredViewAsType(source, R.id.reg_name_error, "field 'regNameError'", TextView.class);
    target.regEmailError = Utils.findRequiredViewAsType(source, R.id.reg_email_error, "field 'regEmailError'", TextView.class);
    target.regPathError = Utils.findRequiredViewAsType(source, R.id.reg_path_error, "field 'regPathError'", TextView.class);
    target.registrationTitle = Utils.findRequiredViewAsType(source, R.id.registartion_title_txt, "field 'registrationTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.registration_button, "method 'onRegistrationClick'");
    view7f0a03ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegistrationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_button, "method 'onAuthClick'");
    view7f0a0073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuthClick();
      }
    });
  }

  @Override
  public void unbind() {
    RegistrationFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the old views.
    target.editTextName = null;
    target.editTextEmail = null;
    target.editTextPassword = null;
    target.regNameError = null;
    target.regEmailError = null;
    target.regPathError = null;
    target.registrationTitle = null;

    // Removing the listeners stops the old buttons from holding a reference to the fragment.
    view7f0a03ae.setOnClickListener(null);
    view7f0a03ae = null;
    view7f0a0073.setOnClickListener(null);
    view7f0a0073 = null;
  }
}
