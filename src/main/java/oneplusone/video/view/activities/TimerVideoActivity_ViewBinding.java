/*
 * Resolves the seven view fields that TimerVideoActivity declares with @BindView and routes clicks
 * on the placeholder back button to onBackButtonClick through a debouncing listener. unbind nulls
 * those fields and detaches the listener, and it may run only once.
 */
package oneplusone.video.view.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class TimerVideoActivity_ViewBinding implements Unbinder {
  private TimerVideoActivity target;

  /**
   * Holds the back button only so its listener can be removed on unbind; the activity keeps no
   * reference to it.
   */
  private View view7f0a051c;

  /**
   * Uses the decor view as the lookup root, so the layout must already be inflated when this runs.
   */
  public TimerVideoActivity_ViewBinding(TimerVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TimerVideoActivity_ViewBinding(final TimerVideoActivity target, View source) {
    this.target = target;

    View view;
    target.placeholderImage = Utils.findRequiredViewAsType(source, R.id.placeholder_image, "field 'placeholderImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.vod_placeholder_title, "field 'tvTitle'", TextView.class);
    target.llTimerPanel = Utils.findRequiredViewAsType(source, R.id.timer_panel, "field 'llTimerPanel'", LinearLayout.class);
    target.tvTimerText = Utils.findRequiredViewAsType(source, R.id.tv_timer_text, "field 'tvTimerText'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.btnShowMore = Utils.findRequiredViewAsType(source, R.id.frame_watch_more, "field 'btnShowMore'", FrameLayout.class);
    target.tvBtnShowMore = Utils.findRequiredViewAsType(source, R.id.tv_btn_text, "field 'tvBtnShowMore'", TextView.class);
    // The back button is not stored on the activity; only its click is wired.
    view = Utils.findRequiredView(source, R.id.vod_placeholder_back_button, "method 'onBackButtonClick'");
    view7f0a051c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    TimerVideoActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeholderImage = null;
    target.tvTitle = null;
    target.llTimerPanel = null;
    target.tvTimerText = null;
    target.tvTimer = null;
    target.btnShowMore = null;
    target.tvBtnShowMore = null;

    // The listener is detached before the reference is dropped, so no click reaches the activity
    // after unbinding.
    view7f0a051c.setOnClickListener(null);
    view7f0a051c = null;
  }
}
