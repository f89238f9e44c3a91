/*
 * Shows a countdown screen before a broadcast starts. The image URL, texts, remaining milliseconds
 * and API URL come from intent extras, then the image is loaded and an RxJava interval ticks once
 * a second, subtracting 1000 and redrawing the days and hh:mm:ss text. When less than a second is
 * left, it opens VideoPlayerActivity with the API URL. The show-more button opens
 * ContentFinalActivity with the link extra instead. Stopping or destroying the screen while the
 * timer still runs disposes it and finishes the activity.
 */
package oneplusone.video.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.GenericTransitionOptions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import oneplusone.video.R;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.utils.Layout;
import oneplusone.video.utils.glideUtils.GlideApp;

import timber.log.Timber;

@Layout(id = R.layout.activity_timer_video_layout)
public class TimerVideoActivity extends BaseActivity {

    /**
     * Extra keys that callers use to fill the intent this screen reads in parseIntent.
     */
    public final static String imageUrlKey = "imageUrlKey";
    public final static String timerMessageTitle = "timerMessageTitleKey";
    public final static String showMoreBtnTitle = "showMoreBtnTitleKey";
    public final static String showMoreBtnLink = "showMoreBtnLinkKey";
    public final static String nextBroadcastIn = "nextBroadcastInKey";
    public final static String API_URL = "api_url";

    @BindView(R.id.tv_timer)
    TextView tvTimer;
    @BindView(R.id.placeholder_image)
    ImageView placeholderImage;
    @BindView(R.id.frame_watch_more)
    FrameLayout btnShowMore;
    @BindView(R.id.tv_btn_text)
    TextView tvBtnShowMore;
    @BindView(R.id.tv_timer_text)
    TextView tvTimerText;
    @BindView(R.id.timer_panel)
    LinearLayout llTimerPanel;
    @BindView(R.id.vod_placeholder_title)
    TextView tvTitle;

    private Disposable disposableBroadcastTimer;

    private String projectImage = null;
    private String projectTimerText = null;
    private String projectShowMoreBtnText = null;
    private String projectShowMoreBtnLink = null;
    /**
     * Remaining time in milliseconds; the timer lowers it by 1000 on every tick, and 0 is used
     * when the extra is absent.
     */
    private long projectNextBroadcastIn = 0;
    private String apiUrl = null;

    @Override
    protected void inject() {
        DaggerScreenComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(TimerVideoActivity.this);
    }

    @Override
    protected Fragment getDefaultFragment() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the status bar is translucent before the base class builds
        // the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        // parseIntent must run first, because setupProject reads every field it fills.
        parseIntent();
        setupProject();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // finish is called only while the timer is still alive; once the countdown has fired, the
        // field is already null and nothing here runs.
        if (disposableBroadcastTimer != null) {
            disposableBroadcastTimer.dispose();
            disposableBroadcastTimer = null;
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen mid-countdown ends it rather than pausing it, so coming back needs a
        // fresh launch with a new remaining time.
        if (disposableBroadcastTimer != null) {
            disposableBroadcastTimer.dispose();
            disposableBroadcastTimer = null;
            finish();
        }
    }

    private void parseIntent() {
        projectImage = getIntent().getStringExtra(imageUrlKey);
        projectTimerText = getIntent().getStringExtra(timerMessageTitle);
        projectShowMoreBtnText = getIntent().getStringExtra(showMoreBtnTitle);
        projectShowMoreBtnLink = getIntent().getStringExtra(showMoreBtnLink);
        projectNextBroadcastIn = getIntent().getLongExtra(nextBroadcastIn, 0);
        apiUrl = getIntent().getStringExtra(API_URL);
        Timber.d("apiUrl: " + apiUrl);
    }

    private void setupProject() {
        GlideApp.with(this)
                .load(projectImage)
                .transition(GenericTransitionOptions.with(R.anim.animation_image_appear))
                .placeholder(R.drawable.about_background)
                .error(R.drawable.about_background)
                .centerCrop()
                .into(placeholderImage);

        tvTimerText.setText(projectTimerText);
        tvBtnShowMore.setText(projectShowMoreBtnText);

        setupTimer();

        btnShowMore.setOnClickListener(view -> {
            goToOtherContent();
        });
    }

    private void setupTimer() {
        // interval(0, 1s) emits at once, so the first tick already subtracts a second. Example
        // with 5000: the ticks show 4000, 3000, 2000 and 1000 as 00:00:04 to 00:00:01, then reach
        // 0 and open the video four seconds in. A missing extra (0) opens it on the first tick.
        // Ticks are observed on the main thread so they can update views.
        disposableBroadcastTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(value -> {
                    projectNextBroadcastIn = projectNextBroadcastIn - 1000;
                    if(projectNextBroadcastIn < 1000){
                        // Disposing inside its own onNext stops later ticks, and clearing the
                        // field keeps onStop and onDestroy from acting again.
                        disposableBroadcastTimer.dispose();
                        disposableBroadcastTimer = null;
                        projectNextBroadcastIn = 0;
                        // watchVideo returns early when apiUrl is null, which leaves this screen
                        // open with the timer stopped.
                        watchVideo();
                    } else {
                        showTimesToNextBroadcast(projectNextBroadcastIn);
                    }
                }).subscribe();
    }

    /**
     * Peels off whole days, then hours, minutes and seconds, subtracting each unit before taking
     * the next. Example: 90061000 ms gives 1 day and 01:01:01.
     */
    private void showTimesToNextBroadcast(long millis){
        long days = TimeUnit.MILLISECONDS.toDays(millis);
        millis -= TimeUnit.DAYS.toMillis(days);
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        millis -= TimeUnit.HOURS.toMillis(hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        millis -= TimeUnit.MINUTES.toMillis(minutes);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);
        Timber.d("days: " + days + "; hours: " + hours + "; minutes: " + minutes + "; seconds: " + seconds);
        // The days part becomes an empty string when zero; otherwise the plurals resource picks
        // the form for that count.
        String daysLeftToShow = (int)days > 0 ? getResources().getQuantityString(R.plurals.days_left, (int)days, (int)days) : "";
        Timber.d("daysLeftToShow: " + daysLeftToShow);
        // Hours stay below 24 because full days were removed above; each unit is padded to two
        // digits.
        String timerTime = "" + String.format("%02d", hours)+":"+String.format("%02d", minutes)+":"+String.format("%02d", seconds);
        String textToShow = getString(R.string.timer_to_video_text, daysLeftToShow, timerTime);
        tvTimer.setText(textToShow);
    }

    private void goToOtherContent(){
        Timber.d("goToOtherContent");
        Intent intent = new Intent(this, ContentFinalActivity.class);
        // Passes the show-more link under string-literal keys, not under the target activity's
        // constants.
        intent.putExtra("API_URL_KEY", projectShowMoreBtnLink);
        intent.putExtra("TITLE_KEY", getString(R.string.all_projects));
        intent.putExtra("IS_SEARCH_SCREEN", false);
        startActivity(intent);
        // Finishing keeps the back button from returning to an already-abandoned countdown.
        finish();
    }

    private void watchVideo(){
        Timber.d("watchVideo, apiUrl: " + apiUrl);
        if(apiUrl == null){
            return;
        }
        Intent intent = new Intent(this, VideoPlayerActivity.class);
        intent.putExtra(VideoPlayerActivity.API_URL_KEY, apiUrl);
        startActivity(intent);
        // Finished so back from the player does not land on a countdown that has already ended.
        finish();
    }

    @OnClick(R.id.vod_placeholder_back_button)
    public void onBackButtonClick(){
        onBackPressed();
    }
}
