/*
 * Binds the activity's layout views to its annotated fields and the subscribe button to
 * onSubscribeClick. The constructor looks up each view under the root and fails with the field
 * name in the message when an id is missing or the view has the wrong type. unbind clears those
 * fields and the button listener, and may run only once.
 */
package oneplusone.video.view.activities;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import oneplusone.video.R;

public class SecondScreenActivity_ViewBinding implements Unbinder {
  private SecondScreenActivity target;

  private View subscribeView;

  public SecondScreenActivity_ViewBinding(SecondScreenActivity target) {
    // With no root given, lookups start at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SecondScreenActivity_ViewBinding(final SecondScreenActivity target, View source) {
    this.target = target;

    View view;
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.subscribeInfoStub = Utils.findRequiredViewAsType(source, R.id.stubView, "field 'subscribeInfoStub'", ViewStub.class);
    target.tvEmptyListHolder = Utils.findRequiredViewAsType(source, R.id.tvEmptyListHolder, "field 'tvEmptyListHolder'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_root, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvTrialTimer = Utils.findRequiredViewAsType(source, R.id.tvTrialTimer, "field 'tvTrialTimer'", TextView.class);
    target.frameContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'frameContainer'", FrameLayout.class);
    target.secondScreenTabsContainer = Utils.findRequiredViewAsType(source, R.id.secondScreenTabsContainer, "field 'secondScreenTabsContainer'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.secondScreenTabs = Utils.findRequiredViewAsType(source, R.id.secondScreenTabs, "field 'secondScreenTabs'", ViewPager.class);
    target.llUserNotSubscribed = Utils.findRequiredViewAsType(source, R.id.llUserNotSubscribed, "field 'llUserNotSubscribed'", LinearLayout.class);
    // The button is only clickable and never stored in the activity, so its view is kept here just
    // for unbind.
    view = Utils.findRequiredView(source, R.id.btnSubscribe, "method 'onSubscribeClick'");
    subscribeView = view;
    // The debouncing listener drops a repeat click that comes before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubscribeClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local so the fields can still be cleared after this.target is nulled to
    // mark the binding as spent.
    SecondScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.toolbar = null;
    target.subscribeInfoStub = null;
    target.tvEmptyListHolder = null;
    target.swipeRefreshLayout = null;
    target.tvTrialTimer = null;
    target.frameContainer = null;
    target.secondScreenTabsContainer = null;
    target.tabLayout = null;
    target.secondScreenTabs = null;
    target.llUserNotSubscribed = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    subscribeView.setOnClickListener(null);
    subscribeView = null;
  }
}
