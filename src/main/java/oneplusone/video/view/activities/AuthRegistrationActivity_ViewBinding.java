/*
 * Looks up the activity's toolbar and toolbar title by id, and loads the back-arrow drawable from
 * resources. unbind releases the two view references and may run only once.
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

public class AuthRegistrationActivity_ViewBinding implements Unbinder {
  private AuthRegistrationActivity target;

  public AuthRegistrationActivity_ViewBinding(AuthRegistrationActivity target) {
    // Searches from the window's decor view, so this must run after setContentView, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AuthRegistrationActivity_ViewBinding(AuthRegistrationActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.auth_registration_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.auth_registration_toolbar_title, "field 'toolbarTitle'", TextView.class);

    Context context = source.getContext();
    target.backButton = ContextCompat.getDrawable(context, R.drawable.ic_back_white);
  }

  @Override
  public void unbind() {
    AuthRegistrationActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two views are released; the drawable field keeps its value.
    target.toolbar = null;
    target.toolbarTitle = null;
  }
}
