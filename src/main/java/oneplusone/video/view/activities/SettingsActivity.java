/*
 * Settings screen that loads switch states and language from SharedPreferencesManager, writes each
 * change back at once, and relaunches itself with intent extras so the new values take effect. A
 * relaunch carries a changes flag and the scroll offset. A night-mode toggle also carries the
 * switch position, so the new instance plays a circular reveal from that point. The changes flag
 * is what makes back restart MainActivity in a cleared task instead of returning normally. Other
 * rows open the feedback email chooser, the license and about screens, and store pages for four
 * fixed package names.
 */
package oneplusone.video.view.activities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.utils.Layout;
import oneplusone.video.utils.blocksUtils.Enums;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.utils.viewUtils.CircularFragReveal;

@Layout(id = R.layout.activity_settings)
public class SettingsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Store package IDs used by openOurApps; the clicked row picks one of them.
     */
    private static final String ONE_PLUS_INT_PACKAGE = "ua.oneplusone.international";
    private static final String TSN_PACKAGE = "ua.tsn.TCH_3";
    private static final String UNIAN_PACKAGE = "ua.unian";
    private static final String UNIAN_WEATHER_PACKAGE = "ua.unian.pogoda";
    /**
     * Set through inject(); onCreate reads it right after super.onCreate, so it must be injected
     * by then.
     */
    @Inject
    SharedPreferencesManager sharedPreferencesManager;
    @BindView(R.id.settings_high_quality_switch)
    Switch switchHighQuality;
    @BindView(R.id.settings_wifi_only_switch)
    Switch switchWifiOnly;
    @BindView(R.id.settings_night_mode_switch)
    Switch switchNightMode;
    @BindView(R.id.general_settings_block_language_set)
    RelativeLayout langChangeField;
    @BindView(R.id.lang_word_textview)
    TextView langWordTextView;
    @BindView(R.id.about_us_block_about_project)
    RelativeLayout aboutProject;
    @BindDrawable(R.drawable.ic_back_white)
    Drawable backButton;
    @BindColor(R.color.blue)
    int blue;
    /**
     * Accent used for the language dialog's buttons and selection widget.
     */
    @BindColor(R.color.red)
    int red;
    @BindColor(R.color.black_text)
    int black;
    @BindString(R.string.lang_ukr)
    String ukrLangString;
    @BindString(R.string.lang_rus)
    String rusLangString;
    /**
     * Preselected dialog row: 0 for Ukrainian, 1 for Russian, recomputed on every click of the
     * language row.
     */
    private int langIndex;
    /**
     * Intent extra keys written by the two applyChangesAndRecreateSettings overloads and read back
     * in onCreate and startCircularAnimation.
     */
    private static final String IS_CHANGES_MADE_KEY = "IS_CHANGES_MADE_KEY";
    private static final String SCROLL_VIEW_Y_KEY = "SCROLL_VIEW_Y_KEY";
    private static final String IS_CHANGE_THEME = "IS_CHANGE_THEME";
    private static final String X_POSITION_KEY = "X_POSITION_KEY";
    private static final String Y_POSITION_KEY = "Y_POSITION_KEY";
    /**
     * Scroll offset restored from the intent; it is also added to the reveal center's y because
     * the reveal runs on the scrolled content container.
     */
    private int startScrollY;
    @BindView(R.id.toolbar_settings)
    Toolbar toolbar;
    @BindView(R.id.settings_nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.settings_scroll_container)
    LinearLayout contentContainer;
    /**
     * True once this instance, or an earlier one that relaunched it, changed a setting; decides
     * what back does.
     */
    private boolean isChangesMade = false;
    /**
     * Theme colors resolved in onCreate and used to style the language dialog.
     */
    private int colorDialogBackground;
    private int colorDialogContent;

    /**
     * Returning null means this screen hosts no default fragment; its content is the activity
     * layout.
     */
    @Override
    protected Fragment getDefaultFragment() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A relaunched instance suppresses the open animation and restores scroll, reveal and back
        // behavior from these extras.
        final Intent intent = getIntent();
        isChangesMade = intent.getBooleanExtra(IS_CHANGES_MADE_KEY, false);
        if (isChangesMade) {
            overridePendingTransition(R.anim.no_animation, R.anim.no_animation);
            // Deferred until the scroll view is laid out, otherwise scrollTo would have no content
            // height to scroll within.
            nestedScrollView.post(() -> {
                startScrollY = getIntent().getIntExtra(SCROLL_VIEW_Y_KEY, 0);
                nestedScrollView.scrollTo(0, startScrollY);
                if (getIntent().getBooleanExtra(IS_CHANGE_THEME, false)) {
                    // The background takes the color opposite to the reveal color: with NIGHT now
                    // saved it becomes white while the reveal uses black_gray, and the reverse for
                    // DAY, so the reveal shows against it.
                    nestedScrollView.setBackgroundColor(ContextCompat.getColor(this,
                            sharedPreferencesManager.getLightMode() != Enums.LightModes.DAY ? R.color.white : R.color.black_gray));
                    startCircularAnimation();
                }
            });
        }
        setupToolbar();
        // One TypedValue is reused; its data is copied out after each resolveAttribute before the
        // next call overwrites it.
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getTheme();
        theme.resolveAttribute(R.attr.background_color, typedValue, true);
        colorDialogBackground = typedValue.data;
        theme.resolveAttribute(R.attr.text_color, typedValue, true);
        colorDialogContent = typedValue.data;

        // States are set before the listeners are attached, so the initial values never reach
        // onCheckedChanged, which would mark changes and relaunch.
        switchHighQuality.setChecked(sharedPreferencesManager.isHighQuality());
        switchWifiOnly.setChecked(sharedPreferencesManager.isWifiOnlyVideo());
        switchNightMode.setChecked(sharedPreferencesManager.getLightMode() == Enums.LightModes.NIGHT);

        switchHighQuality.setOnCheckedChangeListener(this);
        switchWifiOnly.setOnCheckedChangeListener(this);
        switchNightMode.setOnCheckedChangeListener(this);

        langWordTextView.setText(sharedPreferencesManager.getLanguage() == Enums.Langs.UKR
                ? ukrLangString
                : rusLangString);

        // Builds a fresh single-choice dialog on every click, preselecting the saved language.
        langChangeField.setOnClickListener(v -> {
            langIndex = sharedPreferencesManager.getLanguage() == Enums.Langs.UKR ? 0 : 1;
            new MaterialDialog.Builder(this)
                    .cancelable(true)
                    .title(R.string.language_choice)
                    .items(ukrLangString, rusLangString)
                    .itemsCallbackSingleChoice(langIndex, (dialog, itemView, which, text) -> {
                        return true;
                    })
                    .positiveText(R.string.dialog_yes)
                    .onPositive((dialog, which) -> {
                        // Index 0 maps to UKR and any other index to RUS, matching the item order
                        // above; the screen then relaunches to show the new language.
                        sharedPreferencesManager.setLanguage(dialog.getSelectedIndex() == 0 ? Enums.Langs.UKR : Enums.Langs.RUS);
                        dialog.dismiss();
                        applyChangesAndRecreateSettings();
                    })
                    .negativeText(R.string.dialog_cancel)
                    .onNegative((dialog, which) -> dialog.dismiss())
                    .backgroundColor(colorDialogBackground)
                    .titleColor(colorDialogContent)
                    .positiveColor(red)
                    .negativeColor(red)
                    .itemsColor(colorDialogContent)
                    .widgetColor(red)
                    .show();
        });

        // Clicks are observed on the main thread, and each one opens the about-project screen.
        RxView.clicks(aboutProject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> startActivity(new Intent(this, AboutProjectActivity.class)));
    }

    private void startCircularAnimation() {
        // The center comes from the extras, with 0 as the default. Example: a y extra of 500 with
        // startScrollY 300 gives 800 in content-container coordinates.
        int x = getIntent().getIntExtra(X_POSITION_KEY, 0);
        int y = getIntent().getIntExtra(Y_POSITION_KEY, 0) + startScrollY;

        CircularFragReveal.Builder builder = new CircularFragReveal.Builder(contentContainer);
        builder.setRevealTime(4000);
        // The reveal color follows the newly saved mode: white for DAY, black_gray otherwise.
        builder.setRevealColor(ContextCompat.getColor(this, sharedPreferencesManager.getLightMode() == Enums.LightModes.DAY
                ? R.color.white
                : R.color.black_gray));
        builder.build().startReveal(x, y, new CircularFragReveal.OnCircularReveal() {
            @Override
            public void onFragCircRevealStart() {
            }

            @Override
            public void onFragCircUnRevealEnded() {
            }

            @Override
            public void onFragCircUnRevealStart() {
            }

            @Override
            public void onFragCircRevealEnded() {
            }
        });
    }

    /**
     * Replaces the default title and up arrow with the bound back drawable, which routes to
     * onBackPressed so the changes check applies.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        toolbar.setNavigationIcon(backButton);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void inject() {
        DaggerScreenComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
    }

    @Override
    public void onBackPressed() {
        // Starts MainActivity with CLEAR_TASK and NEW_TASK, so the current task, including any
        // relaunched settings instances, is replaced and MainActivity starts afresh with the new
        // settings.
        if (isChangesMade) {
            Intent mainActivity = new Intent(this, MainActivity.class);
            mainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mainActivity);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any switch change counts, so back will restart MainActivity afterwards.
        isChangesMade = true;
        switch (buttonView.getId()) {
            case R.id.settings_high_quality_switch:
                // Quality and Wi-Fi options are only saved; they trigger no relaunch.
                sharedPreferencesManager.setIsHighQuality(isChecked);
                break;
            case R.id.settings_wifi_only_switch:
                sharedPreferencesManager.setIsWifiOnlyVideo(isChecked);
                break;
            case R.id.settings_night_mode_switch:
                // Blocks further toggles until the relaunch, since each toggle schedules one.
                switchNightMode.setClickable(false);
                sharedPreferencesManager.setLightMode(isChecked ? Enums.LightModes.NIGHT : Enums.LightModes.DAY);
                // Below LOLLIPOP the relaunch carries no position, so no reveal runs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    int[] viewPosition = new int[2];
                    buttonView.getLocationOnScreen(viewPosition);
                    int[] scrollViewPosition = new int[2];
                    nestedScrollView.getLocationOnScreen(scrollViewPosition);
                    Handler handler = new Handler();
                    // The switch position is converted from screen coordinates by subtracting the
                    // scroll view's screen position. Example: switch at screen (900, 640) with the scroll
                    // view at (0, 140) sends (900, 500). The relaunch happens 250 ms after the
                    // toggle.
                    handler.postDelayed(
                            () -> applyChangesAndRecreateSettings(viewPosition[0] - scrollViewPosition[0], viewPosition[1] - scrollViewPosition[1]),
                            250);
                } else {
                    applyChangesAndRecreateSettings();
                }
                break;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.view_video_block_high_quality)
    public void onHighQualityClick(View view) {
        // Tapping the row flips the switch, which in turn calls onCheckedChanged to save the
        // value.
        switchHighQuality.setChecked(!switchHighQuality.isChecked());
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.view_video_block_wifi_only)
    public void onWifiONlyClick(View view) {
        switchWifiOnly.setChecked(!switchWifiOnly.isChecked());
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.general_settings_block_night_mode)
    public void onNightModeClick(View view) {
        // The row is disabled as well as the switch, so a second tap can't queue another relaunch.
        view.setClickable(false);
        switchNightMode.setChecked(!switchNightMode.isChecked());
    }

    @OnClick(R.id.about_us_block_feedback)
    public void openFeedbackForm(View view) {
        // Template text that the device lines are appended to; the app version stays "unknown" if
        // the package lookup fails.
        String deviceInfo = getString(R.string.info_for_share_email);
        String feedbackEmail = "feedback@mail.example";
        String appVersion = "unknown";
        try {
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

        } catch (PackageManager.NameNotFoundException ignored) {

        }
        String androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        deviceInfo = deviceInfo
                .concat("\nAndroid version " + Build.VERSION.RELEASE)
                .concat("\nSDK version " + Build.VERSION.SDK_INT)
                .concat("\nAndroid ID " + androidId)
                .concat("\nApp version " + appVersion);

        // SENDTO with a bare mailto: URI limits handlers to email apps; the recipient, subject and
        // body go in extras.
        Intent i = new Intent(Intent.ACTION_SENDTO);
        i.setType("message/rfc822");
        i.setData(Uri.parse("mailto:"));
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{feedbackEmail});
        i.putExtra(Intent.EXTRA_SUBJECT, "1+1 Video Android");
        i.putExtra(Intent.EXTRA_TEXT, deviceInfo);
        startActivity(Intent.createChooser(i, getString(R.string.send_via)));
    }

    @OnClick(R.id.about_us_block_agreement)
    public void openLicenseAgreement(View view) {
        startActivity(new Intent(this, LicenseAgreementActivity.class));
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.our_apps_block_one_plus_int,
            R.id.our_apps_block_tsn,
            R.id.our_apps_block_unian,
            R.id.our_apps_block_unian_weather})
    public void openOurApps(View v) {
        // Each of the four row IDs bound to this method sets packageName; it stays empty only for
        // any other view.
        String packageName = "";
        switch (v.getId()) {
            case R.id.our_apps_block_one_plus_int:
                packageName = ONE_PLUS_INT_PACKAGE;
                break;
            case R.id.our_apps_block_tsn:
                packageName = TSN_PACKAGE;
                break;
            case R.id.our_apps_block_unian:
                packageName = UNIAN_PACKAGE;
                break;
            case R.id.our_apps_block_unian_weather:
                packageName = UNIAN_WEATHER_PACKAGE;
        }
        // Tries the store app's market: scheme first and falls back to the web store page when no
        // activity handles it.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Relaunches settings with only the changes flag and the current scroll; used after a language
     * change and for night mode below LOLLIPOP. This instance is not finished here.
     */
    private void applyChangesAndRecreateSettings() {
        Intent intent = new Intent(this, SettingsActivity.class);
        intent.putExtra(IS_CHANGES_MADE_KEY, true);
        intent.putExtra(SCROLL_VIEW_Y_KEY, nestedScrollView.getScrollY());
        startActivity(intent);
    }

    /**
     * Theme variant: also flags the reveal and passes its center relative to the scroll view, as
     * computed in onCheckedChanged.
     */
    private void applyChangesAndRecreateSettings(int x, int y) {
        Intent intent = new Intent(this, SettingsActivity.class);
        intent.putExtra(IS_CHANGES_MADE_KEY, true);
        intent.putExtra(IS_CHANGE_THEME, true);
        intent.putExtra(X_POSITION_KEY, x);
        intent.putExtra(Y_POSITION_KEY, y);
        intent.putExtra(SCROLL_VIEW_Y_KEY, nestedScrollView.getScrollY());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
