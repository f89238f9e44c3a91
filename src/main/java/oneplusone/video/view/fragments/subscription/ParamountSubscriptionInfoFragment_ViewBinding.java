/*
 * Connects a ParamountSubscriptionInfoFragment to four views of its inflated layout and later
 * releases them. The constructor looks each view up by id under source and stores it in the
 * fragment's field. unbind clears those fields and can run only once per binding.
 */
package oneplusone.video.view.fragments.subscription;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class ParamountSubscriptionInfoFragment_ViewBinding implements Unbinder {
  private ParamountSubscriptionInfoFragment target;

  public ParamountSubscriptionInfoFragment_ViewBinding(ParamountSubscriptionInfoFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in its message.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_subscriptions_info, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.llInfoContainer = Utils.findRequiredViewAsType(source, R.id.parSubInfoContainer, "field 'llInfoContainer'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBack'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nestedScroll, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    ParamountSubscriptionInfoFragment target = this.target;
    // target is read and nulled before any field, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.llInfoContainer = null;
    target.ivBack = null;
    target.scrollView = null;
  }
}
