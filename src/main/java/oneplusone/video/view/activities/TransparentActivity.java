/*
 * Shows either a season picker or a schedule in a single RecyclerView over the calling screen.
 * Static launchers put the data in intent extras and start it with a fade, and parseIntent picks
 * seasons when a non-empty list is present, otherwise the schedule. In season mode, a tap, the
 * exit button or back returns RESULT_OK with the selected position. In schedule mode, exit returns
 * an empty RESULT_OK. Dagger injects both adapters before ButterKnife binds the views.
 */
package oneplusone.video.view.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.application.OnePlusOneApplication;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.model.entities.general.ScheduleEntity;
import oneplusone.video.model.entities.general.SeasonItem;
import oneplusone.video.view.adapters.recyclerview.ScheduleAdapter;
import oneplusone.video.view.adapters.recyclerview.SeasonsAdapterNew;

public class TransparentActivity extends AppCompatActivity {

    private static final String SEASONS = "seasons";
    /**
     * Matches the string literal the schedule launchers use as the extra key.
     */
    private static final String SCHEDULE = "schedule";
    public static final String SELECTED_SEASON_POSITION = "selected_season_position";

    /**
     * Request codes the caller can check in onActivityResult to tell a season pick from a schedule
     * close.
     */
    public static final int SEASONS_RESULT = 100;
    public static final int TRANSPARENT_ACTIVITY = 12;

    @BindView(R.id.season_recycler)
    RecyclerView seasonRecycler;
    @BindView(R.id.exit_button)
    FrameLayout exitBtn;
    @Inject
    SeasonsAdapterNew seasonsAdapterNew;
    @Inject
    ScheduleAdapter scheduleAdapter;

    private Unbinder unbinder;

    private ArrayList<SeasonItem> seasonsItems;
    private ScheduleEntity schedule;

    private int selectedSeasonPosition = 0;

    /**
     * Started without a request code, so the caller gets no result from the exit button.
     */
    public static void showSchedule(Activity activity, ScheduleEntity schedule) {
        Intent intent = new Intent(activity, TransparentActivity.class);
        intent.putExtra("schedule", schedule);
        activity.startActivity(intent);
        // Must follow the start call to replace the default transition with a fade.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public static void showScheduleForResult(Activity activity, ScheduleEntity schedule) {
        Intent intent = new Intent(activity, TransparentActivity.class);
        intent.putExtra("schedule", schedule);
        activity.startActivityForResult(intent, TRANSPARENT_ACTIVITY);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public static void showSeasons(Activity activity, ArrayList<SeasonItem> seasons, int selectedPosition) {
        Intent intent = new Intent(activity, TransparentActivity.class);
        intent.putParcelableArrayListExtra(SEASONS, seasons);
        intent.putExtra(SELECTED_SEASON_POSITION, selectedPosition);
        activity.startActivityForResult(intent, SEASONS_RESULT);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transparent);
        // Injection has to precede parseIntent, because both setup paths use the injected
        // adapters.
        inject();
        unbinder = ButterKnife.bind(this);

        parseIntent();
    }

    private void parseIntent() {
        if (getIntent() != null) {
            if (getIntent().getParcelableArrayListExtra(SEASONS) != null) {
                seasonsItems = getIntent().getParcelableArrayListExtra(SEASONS);
            }
            // Position defaults to 0, and a missing or non-ScheduleEntity schedule extra leaves
            // schedule null, because instanceof is false for null.
            if (getIntent().getExtras() != null) {
                selectedSeasonPosition = getIntent().
                        getIntExtra(SELECTED_SEASON_POSITION, 0);
                Object o = getIntent().getSerializableExtra(SCHEDULE);
                if (o instanceof ScheduleEntity) {
                    schedule = (ScheduleEntity) o;
                }
            }
            // Seasons win when both are given. With neither, no adapter is set and the exit button
            // has no listener.
            if (seasonsItems != null && !seasonsItems.isEmpty()) {
                setupSeasons();
            } else if (schedule != null) {
                setupSchedule();
            }
        }
    }

    private void setupSeasons() {
        seasonsAdapterNew.setSeasonsItems(seasonsItems);
        seasonsAdapterNew.setSelectedSeasonPosition(selectedSeasonPosition);
        // The tap first moves the adapter's selection, so setSeasonAndFinish reads back the tapped
        // position.
        seasonsAdapterNew.setListener(position -> {
            seasonsAdapterNew.setSelectedSeasonPosition(position);
            setSeasonAndFinish();
        });
        seasonRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        seasonRecycler.setAdapter(seasonsAdapterNew);
        // Scrolls so the currently selected season is on screen when the list opens.
        seasonRecycler.scrollToPosition(selectedSeasonPosition);
        exitBtn.setOnClickListener(v -> setSeasonAndFinish());
    }

    private void setSeasonAndFinish(){
        Intent intent = new Intent();
        // The position is read from the adapter rather than the field, so it reflects any tap made
        // on this screen.
        intent.putExtra(SELECTED_SEASON_POSITION, seasonsAdapterNew.getSelectedPosition());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setupSchedule() {
        seasonRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        scheduleAdapter.setItems(schedule);
        seasonRecycler.setAdapter(scheduleAdapter);
        exitBtn.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent());
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.no_animation, R.anim.fade_out);
    }

    void inject() {
        DaggerScreenComponent.builder()
                .applicationComponent(((OnePlusOneApplication) getApplication()).getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    public void onBackPressed() {
        // Only season mode sets a result here; in schedule mode back leaves Android's default
        // RESULT_CANCELED.
        if (seasonsItems != null) {
            Intent intent = new Intent();
            intent.putExtra(SELECTED_SEASON_POSITION, seasonsAdapterNew.getSelectedPosition());
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }
}
