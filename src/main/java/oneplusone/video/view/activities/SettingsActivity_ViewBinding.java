/*
 * Binds SettingsActivity's views, click handlers and resources in a single constructor pass, and
 * releases them in unbind. Views are looked up under the source view, which is the window's decor
 * view by default, and assigned to the activity's fields. Nine clickable rows get listeners that
 * forward to activity methods, and the four app rows share openOurApps. Each row is also kept in a
 * field so that unbind can remove its listener. Colors, the back drawable and the language strings
 * are read from the source view's context.
 */
package oneplusone.video.view.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private SettingsActivity target;

  /**
   * These row fields are held only so that unbind can detach their listeners.
   */
  private View view7f0a0517;

  private View view7f0a0519;

  private View view7f0a01f0;

  private View view7f0a0015;

  private View view7f0a0014;

  private View view7f0a02fe;

  private View view7f0a02ff;

  private View view7f0a0300;

  private View view7f0a02fc;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Uses the whole window as the lookup root, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the ID is missing or the
    // view has another type.
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.settings_scroll_container, "field 'contentContainer'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.settings_nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_settings, "field 'toolbar'", Toolbar.class);
    target.switchHighQuality = Utils.findRequiredViewAsType(source, R.id.settings_high_quality_switch, "field 'switchHighQuality'", Switch.class);
    target.switchWifiOnly = Utils.findRequiredViewAsType(source, R.id.settings_wifi_only_switch, "field 'switchWifiOnly'", Switch.class);
    target.switchNightMode = Utils.findRequiredViewAsType(source, R.id.settings_night_mode_switch, "field 'switchNightMode'", Switch.class);
    target.langChangeField = Utils.findRequiredViewAsType(source, R.id.general_settings_block_language_set, "field 'langChangeField'", RelativeLayout.class);
    target.langWordTextView = Utils.findRequiredViewAsType(source, R.id.lang_word_textview, "field 'langWordTextView'", TextView.class);
    target.aboutProject = Utils.findRequiredViewAsType(source, R.id.about_us_block_about_project, "field 'aboutProject'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.view_video_block_high_quality, "method 'onHighQualityClick'");
    view7f0a0517 = view;
    // DebouncingOnClickListener drops clicks that arrive in rapid succession, which keeps a double
    // tap from toggling twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHighQualityClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_video_block_wifi_only, "method 'onWifiONlyClick'");
    view7f0a0519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWifiONlyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.general_settings_block_night_mode, "method 'onNightModeClick'");
    view7f0a01f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNightModeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_block_feedback, "method 'openFeedbackForm'");
    view7f0a0015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFeedbackForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_block_agreement, "method 'openLicenseAgreement'");
    view7f0a0014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openLicenseAgreement(p0);
      }
    });
    // All four app rows route to openOurApps, which tells them apart by view ID.
    view = Utils.findRequiredView(source, R.id.our_apps_block_tsn, "method 'openOurApps'");
    view7f0a02fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openOurApps(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.our_apps_block_unian, "method 'openOurApps'");
    view7f0a02ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openOurApps(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.our_apps_block_unian_weather, "method 'openOurApps'");
    view7f0a0300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openOurApps(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.our_apps_block_one_plus_int, "method 'openOurApps'");
    view7f0a02fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openOurApps(p0);
      }
    });

    // Resources resolve against the source view's context, so they follow its current theme and
    // locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.blue = ContextCompat.getColor(context, R.color.blue);
    target.red = ContextCompat.getColor(context, R.color.red);
    target.black = ContextCompat.getColor(context, R.color.black_text);
    target.backButton = ContextCompat.getDrawable(context, R.drawable.ic_back_white);
    target.ukrLangString = res.getString(R.string.lang_ukr);
    target.rusLangString = res.getString(R.string.lang_rus);
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A second call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentContainer = null;
    target.nestedScrollView = null;
    target.toolbar = null;
    target.switchHighQuality = null;
    target.switchWifiOnly = null;
    target.switchNightMode = null;
    target.langChangeField = null;
    target.langWordTextView = null;
    target.aboutProject = null;

    // Listeners are removed so the rows no longer reference the released activity.
    view7f0a0517.setOnClickListener(null);
    view7f0a0517 = null;
    view7f0a0519.setOnClickListener(null);
    view7f0a0519 = null;
    view7f0a01f0.setOnClickListener(null);
    view7f0a01f0 = null;
    view7f0a0015.setOnClickListener(null);
    view7f0a0015 = null;
    view7f0a0014.setOnClickListener(null);
    view7f0a0014 = null;
    view7f0a02fe.setOnClickListener(null);
    view7f0a02fe = null;
    view7f0a02ff.setOnClickListener(null);
    view7f0a02ff = null;
    view7f0a0300.setOnClickListener(null);
    view7f0a0300 = null;
    view7f0a02fc.setOnClickListener(null);
    view7f0a02fc = null;
  }
}
