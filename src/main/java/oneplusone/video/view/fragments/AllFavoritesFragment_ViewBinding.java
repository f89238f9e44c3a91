/*
 * Binds the pager and tab layout fields of AllFavoritesFragment to their views when constructed,
 * and clears them in unbind.
 */
package oneplusone.video.view.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import oneplusone.video.R;

public class AllFavoritesFragment_ViewBinding implements Unbinder {
  private AllFavoritesFragment target;

  public AllFavoritesFragment_ViewBinding(AllFavoritesFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the inflated layout
    // must contain both views.
    target.favTabs = Utils.findRequiredViewAsType(source, R.id.favTabs, "field 'favTabs'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    AllFavoritesFragment target = this.target;
    // unbind can run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favTabs = null;
    target.tabLayout = null;
  }
}
