/*
 * Binds a SurveyActivity's toolbar, question pager and control container from a root view and
 * routes clicks on the back and forward buttons to the activity's onBackClick and onForwardClick.
 * The constructor fills the activity's fields and installs debouncing click listeners, which drop
 * rapid repeat taps. unbind reverses all of it once.
 */
package oneplusone.video.view.activities;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class SurveyActivity_ViewBinding implements Unbinder {
  private SurveyActivity target;

  /**
   * Kept only so unbind can detach the back button's listener; the activity has no field for this
   * view.
   */
  private View view7f0a00c9;

  private View view7f0a00cb;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  public SurveyActivity_ViewBinding(SurveyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SurveyActivity_ViewBinding(final SurveyActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The pager is looked up by the questions-container id; the id and the field name differ.
    target.surveyPager = Utils.findRequiredViewAsType(source, R.id.flQuestionsContainer, "field 'surveyPager'", ViewPager.class);
    target.flControlContainer = Utils.findRequiredViewAsType(source, R.id.flControlContainer, "field 'flControlContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackClick'");
    view7f0a00c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnForward, "method 'onForwardClick'");
    view7f0a00cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForwardClick();
      }
    });
  }

  @Override
  public void unbind() {
    SurveyActivity target = this.target;
    // A binding can be released only once; a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.surveyPager = null;
    target.flControlContainer = null;

    // Listeners are removed before the references are dropped, so a late click cannot call into an
    // activity whose fields are already null.
    view7f0a00c9.setOnClickListener(null);
    view7f0a00c9 = null;
    view7f0a00cb.setOnClickListener(null);
    view7f0a00cb = null;
  }
}
