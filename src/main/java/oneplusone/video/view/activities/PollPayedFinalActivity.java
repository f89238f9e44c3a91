/*
 * Shows a paid poll as a two-column grid of candidates, with a description, an end message and a
 * countdown, from one block that ContentBlocksPresenter loads from the intent URL. onBlockObtained
 * fills the views, refills the list shared with the adapter and restarts the timer. If a candidate
 * was opened earlier, it also posts the new block data on MessageEventBus. A reload starts from a
 * swipe, from the timer running out or from an EventUpdatePaidPollList on the bus, and each reload
 * first cancels the running timer. Tapping a candidate opens PollCandidateFinalActivity with the
 * whole block data. A failed or unusable response hides the card and shows an error message chosen
 * by connectivity.
 */
package oneplusone.video.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.interfaces.OnRecyclerItemClickListener;
import oneplusone.video.model.bus.EventModel;
import oneplusone.video.model.bus.MessageEventBus;
import oneplusone.video.model.bus.events.EventUpdatePaidPollList;
import oneplusone.video.model.bus.events.EventUpdatePollCandidateFinal;
import oneplusone.video.model.entities.blocks.BlockDataEntity;
import oneplusone.video.model.entities.blocks.BlockEntity;
import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.presenter.ContentBlocksPresenter;
import oneplusone.video.utils.Layout;
import oneplusone.video.utils.voteUtils.TimerUtils;
import oneplusone.video.view.adapters.recyclerview.PollPayedVariantsAdapter;
import oneplusone.video.view.fragments.view.ContentBlocksView;

@Layout(id = R.layout.activity_poll_payed_final)
public class PollPayedFinalActivity
        extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener,
                OnRecyclerItemClickListener,
                ContentBlocksView
{

    @BindView(R.id.poll_person_toolbar)
    Toolbar toolbar;

    @BindView(R.id.poll_person_toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.poll_person_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.poll_payed_cardview)
    CardView pollPayedCardView;

    @BindView(R.id.poll_error_txt)
    TextView pollErrorTxt;

    @BindView(R.id.poll_title)
    TextView pollTitle;

    @BindView(R.id.poll_end_message)
    TextView pollEndMessage;

    @BindView(R.id.recycler_view_person)
    RecyclerView recyclerViewPerson;

    @BindView(R.id.poll_countdown_timer)
    TextView countdownTimer;

    @Inject
    ContentBlocksPresenter contentBlocksPresenter;

    @Inject
    PollPayedVariantsAdapter pollPayedVariantsAdapter;

    private GridLayoutManager layoutManager;
    /**
     * This is the same list the adapter receives in setupRecyclerView; later loads clear and
     * refill it in place instead of replacing it.
     */
    private ArrayList<ItemEntity> pollVariants;
    /**
     * Null until a candidate is tapped and never reset afterwards, so every later block load posts
     * EventUpdatePollCandidateFinal.
     */
    private Integer previuoslySelectedItemPosition = null;

    private String apiUrl;
    private String title;
    private String pollId;

    /**
     * Holds the event-bus subscription and is disposed in onDestroy.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * At most one timer runs at a time: setupCountdownTimer, onRefresh and onDestroy each cancel
     * it before anything else.
     */
    private CountDownTimer pollTimer;
    /**
     * Data from the last "block_poll" block, sent whole to the candidate screen.
     */
    private BlockDataEntity blockDataEntity;

    public final static String apiUrlKey = "pollApiUrlKey";
    public final static String titleKey = "pollTitleKey";

    private Boolean fromPush = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //получаем данные из интента
        parseIntent();

        //настраиваем toolbar
        setupToolbar();

        //настраиваем SwipeRefreshLayout
        setupSwipeRefresh();

        //настраиваем RecyclerView
        setupRecyclerView();

        // Subscribes to the bus before the first request, so an update event can already start a
        // reload.
        setCallbacks();

        //подключаем презентор и отправляем запрос на получение данных
        contentBlocksPresenter.setView(PollPayedFinalActivity.this);
        contentBlocksPresenter.getBlocks(apiUrl);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search item in this menu opens ContentFinalActivity in search mode.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_search) {
            Intent searchActivityintent = new Intent(PollPayedFinalActivity.this, ContentFinalActivity.class);
            searchActivityintent.putExtra("IS_SEARCH_SCREEN", true);
            startActivity(searchActivityintent);
            return super.onOptionsItemSelected(item);
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * With no intent the activity finishes, but onCreate still calls getBlocks with a null apiUrl.
     */
    private void parseIntent(){
        if(getIntent() != null){
            title = getIntent().getStringExtra(titleKey);
            apiUrl = getIntent().getStringExtra(apiUrlKey);
            fromPush = getIntent().getBooleanExtra("from_push", false);
        }else{
            finish();
        }
    }

    /*
     * Настраиваем Toolbar
     * */
    private void setupToolbar(){
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_back_white));
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    /*
     * Настраиваем SwipeRefreshLayout
     * */
    private void setupSwipeRefresh(){
        // Registers this activity as the listener, so a swipe calls onRefresh.
        swipeRefreshLayout.setColorSchemeResources(R.color.red, R.color.red_dark, R.color.black_gray);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /*
     * Настраиваем RecyclerView
     * */
    void setupRecyclerView(){
        pollVariants = new ArrayList<>();
        pollPayedVariantsAdapter.setItems(pollVariants);
        pollPayedVariantsAdapter.setListener(this);
        // Candidates are laid out in two columns.
        layoutManager = new GridLayoutManager(this, 2);

        recyclerViewPerson.setLayoutManager(layoutManager);
        recyclerViewPerson.setAdapter(pollPayedVariantsAdapter);
    }

    /*
     * Настраиваем таймер
     * */
    private void setupCountdownTimer(final Integer secondsLeft) {
        // Cancels the old timer first, so a reload never leaves two timers updating the same text.
        if(pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        // A null or non-positive time shows "00:00:00" and starts no timer, so no automatic reload
        // follows.
        if(secondsLeft != null && secondsLeft > 0) {
            // Multiplying by 1000L does the arithmetic in long. For example, 90 seconds becomes
            // 90000 ms, with a tick every 1000 ms.
            long timetMinutes = secondsLeft * 1000L;
            pollTimer = new CountDownTimer(timetMinutes, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Remaining milliseconds are cut down to whole seconds, so 89500 ms shows as
                    // 89 seconds.
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                    countdownTimer.setText(TimerUtils.getFormattedTimer(seconds, countdownTimer.getResources()));
                }

                public void onFinish() {
                    // When time runs out, the display shows zero and the block is reloaded so the
                    // poll's new state appears.
                    countdownTimer.setText("00:00:00");
                    onRefresh();
                }
            }.start();
        }else{
            countdownTimer.setText("00:00:00");
        }
    }

    private void setCallbacks() {
        compositeDisposable = new CompositeDisposable();
        // Events are delivered on the main thread because the handler reloads and later touches
        // views. Every event type other than EventUpdatePaidPollList is ignored.
        compositeDisposable.add(
                MessageEventBus.INSTANCE.toObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((EventModel model) -> {
                            if (model instanceof EventUpdatePaidPollList) {
                                onRefresh();
                            }
                        })
        );
    }

    @Override
    public void onRefresh() {
        // Stops the running timer so it cannot fire another reload while this request is pending;
        // the response starts a new timer.
        if(pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        contentBlocksPresenter.getBlocks(apiUrl);
    }

    @Override
    protected void inject() {
        DaggerScreenComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(PollPayedFinalActivity.this);
    }

    @Override
    public void onRecyclerItemClick(int position) {
        previuoslySelectedItemPosition = position;
        Intent startPollPersonBigActivityIntent = new Intent(PollPayedFinalActivity.this, PollCandidateFinalActivity.class);
        // The block data travels as an intent extra, so its type must be one putExtra accepts,
        // Serializable or Parcelable.
        startPollPersonBigActivityIntent.putExtra("fullDataKey", blockDataEntity);
        startPollPersonBigActivityIntent.putExtra("supertVoteTipKey", position);
        startActivity(startPollPersonBigActivityIntent);
    }

    @Override
    public void onRequestEnded() {}

    @Override
    public void showLoading() {
        // post() queues the change on the view's message queue, so it runs on the UI thread even
        // when called before layout.
        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(false));
    }

    @Override
    public void onBlockObtained(int pageNumber, String pageTitle, BlockEntity blockEntity, int pagesCount) {
        if(blockEntity.getType().equals("block_poll")) {
            // Assigned before the null check, so a block without data also clears what the
            // candidate screen would receive.
            blockDataEntity = blockEntity.getData();
            if (blockDataEntity != null) {
                pollId = blockEntity.getData().getPollId();
                title = blockEntity.getData().getPollTitle();

                pollPayedVariantsAdapter.setPollColor(blockEntity.getData().getPollMainColor());

                pollErrorTxt.setVisibility(View.GONE);
                pollPayedCardView.setVisibility(View.VISIBLE);
                toolbarTitle.setText(title);
                pollTitle.setText(blockEntity.getData().getPollDescription());
                pollEndMessage.setText(blockEntity.getData().getTimerText());
                setupCountdownTimer(blockEntity.getData().getTimerLeft());

                // The list is cleared and refilled rather than replaced, so the adapter's
                // reference stays valid for notifyDataSetChanged.
                pollVariants.clear();
                pollVariants.addAll(blockEntity.getData().getItems());
                pollPayedVariantsAdapter.notifyDataSetChanged();

                // Once a candidate screen has been opened, the new data is posted to it so it can
                // update.
                if (previuoslySelectedItemPosition != null) {
                    MessageEventBus messageEventBus = MessageEventBus.INSTANCE;
                    messageEventBus.send(new EventUpdatePollCandidateFinal(blockDataEntity));
                }

            } else {
                onErrorObtained("");
            }
        }else{
            onErrorObtained("");
        }

    }

    /*
     * Обрабатываем ошибку в получении данных
     * */
    @Override
    public void onErrorObtained(String error) {
        pollPayedCardView.setVisibility(View.GONE);
        pollErrorTxt.setVisibility(View.VISIBLE);
        // Shows the server-error text when a connection exists and the connection-error text
        // otherwise.
        pollErrorTxt.setText(getString(isThereInternetConnection() ? R.string.server_responce_error : R.string.internet_conn_error));
    }

    @Override
    public void onBackPressed() {
        // When opened from a push, MainActivity is started first; in both cases this activity
        // finishes instead of using the default Back handling.
        if(fromPush) {
            Intent mainActivityIntent = new Intent(PollPayedFinalActivity.this, MainActivity.class);
            startActivity(mainActivityIntent);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer here keeps its onFinish from reloading after the activity is gone;
        // the bus subscription and the presenter are then released.
        if(pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        if(compositeDisposable != null){
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
        if (contentBlocksPresenter != null) {
            contentBlocksPresenter.cancel();
            contentBlocksPresenter.destroy();
        }
    }

    @Override
    protected Fragment getDefaultFragment() {
        return null;
    }

}
