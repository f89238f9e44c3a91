/*
 * Looks up the three views of a dropdown row inside the row's root view and stores them on the
 * holder, then clears them in unbind. The constructor must receive the inflated row view. unbind
 * nulls the stored target first, so a second call throws instead of clearing again.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class DropdownAdapter$DropdownItemHolder_ViewBinding implements Unbinder {
  private DropdownAdapter.DropdownItemHolder target;

  @UiThread
  public DropdownAdapter$DropdownItemHolder_ViewBinding(DropdownAdapter.DropdownItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the id is absent, so the row layout
    // must contain all three ids.
    target.questionDropdownText = Utils.findRequiredViewAsType(source, R.id.question_dropdown_text, "field 'questionDropdownText'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.questionDropdownSeparator = Utils.findRequiredView(source, R.id.question_dropdown_separator, "field 'questionDropdownSeparator'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DropdownAdapter.DropdownItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionDropdownText = null;
    target.container = null;
    target.questionDropdownSeparator = null;
  }
}
