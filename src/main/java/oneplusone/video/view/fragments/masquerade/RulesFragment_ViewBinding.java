/*
 * Looks up the rules TextView in the given root and stores it on RulesFragment. unbind clears that
 * field and throws if called a second time.
 */
package oneplusone.video.view.fragments.masquerade;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class RulesFragment_ViewBinding implements Unbinder {
  private RulesFragment target;

  public RulesFragment_ViewBinding(RulesFragment target, View source) {
    this.target = target;

    target.tvRules = Utils.findRequiredViewAsType(source, R.id.tv_rules_text, "field 'tvRules'", TextView.class);
  }

  @Override
  public void unbind() {
    RulesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRules = null;
  }
}
