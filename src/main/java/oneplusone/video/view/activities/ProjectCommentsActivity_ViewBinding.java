/*
 * Binds ProjectCommentsActivity's views, its back arrow drawable and the login click handler by
 * resource id, and releases them again in unbind. The one-argument constructor searches the
 * window's decor view, and the two-argument one searches any root it is given. Each view lookup is
 * required, so a missing id or a view of another class throws during binding, with the field name
 * in the message. unbind may run only once: it drops the target, nulls each view field and
 * detaches the login listener.
 */
package oneplusone.video.view.activities;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import oneplusone.video.R;
import oneplusone.video.view.custom.ChatInputView;

public class ProjectCommentsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null means the bindings were already
   * released.
   */
  private ProjectCommentsActivity target;

  /**
   * Kept so unbind can still reach the button to remove its listener after the target's
   * loginButton field has been nulled.
   */
  private View loginButtonView;

  public ProjectCommentsActivity_ViewBinding(ProjectCommentsActivity target) {
    // Searches the whole window, so the activity's content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectCommentsActivity_ViewBinding(final ProjectCommentsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.project_comments_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.project_comments_toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.project_comments_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.project_comments_pager, "field 'viewPager'", ViewPager.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.project_comments_progress, "field 'progressBar'", ProgressBar.class);
    target.chatInputView = Utils.findRequiredViewAsType(source, R.id.project_comments_chat_input, "field 'chatInputView'", ChatInputView.class);
    target.notLoggedContainer = Utils.findRequiredViewAsType(source, R.id.project_comments_not_logged_container, "field 'notLoggedContainer'", LinearLayout.class);
    target.notLoggedText = Utils.findRequiredViewAsType(source, R.id.project_comments_not_logged_text, "field 'notLoggedText'", TextView.class);
    // Found as a plain View so the same view serves both for the field cast below and for the
    // click listener; the description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.project_comments_login_button, "field 'loginButton' and method 'onLoginClick'");
    target.loginButton = Utils.castView(view, R.id.project_comments_login_button, "field 'loginButton'", TextView.class);
    loginButtonView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on one it accepted, so a
    // quick double tap calls onLoginClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });

    Context context = source.getContext();
    // Loaded through the root view's context; unbind does not clear this field, unlike the views.
    target.backButton = ContextCompat.getDrawable(context, R.drawable.ic_back_white);
  }

  @Override
  public void unbind() {
    ProjectCommentsActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.progressBar = null;
    target.chatInputView = null;
    target.notLoggedContainer = null;
    target.notLoggedText = null;
    target.loginButton = null;

    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
