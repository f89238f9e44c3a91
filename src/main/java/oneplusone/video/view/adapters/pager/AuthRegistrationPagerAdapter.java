/*
 * Supplies a fixed two-page pager: login on the first page, registration on the second, with tab
 * titles read from string resources. Each call to getItem creates a new fragment, and the state
 * adapter handles saving and restoring pages.
 */
package oneplusone.video.view.adapters.pager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import oneplusone.video.R;
import oneplusone.video.view.fragments.LoginFragment;
import oneplusone.video.view.fragments.RegistrationFragment;

public class AuthRegistrationPagerAdapter extends FragmentStatePagerAdapter {

  private Context context;

  /**
   * The context is used only to resolve tab title strings.
   */
  public AuthRegistrationPagerAdapter(@NonNull FragmentManager fm, Context context) {
    super(fm);
    this.context = context;
  }

  @NonNull
  @Override
  public Fragment getItem(int i) {
    // Position 0 gives login; any other position gives registration, which in practice is only
    // position 1.
    if (i == 0){
      return new LoginFragment();
    }else {
      return new RegistrationFragment();
    }
  }

  @Override
  public CharSequence getPageTitle(int position){
    if (position == 0) {
      return context.getString(R.string.auth);
    } else {
      return context.getString(R.string.registration);
    }
  }

  /**
   * This count of two must match the two branches in getItem and getPageTitle.
   */
  @Override
  public int getCount() {
    return 2;
  }
}
