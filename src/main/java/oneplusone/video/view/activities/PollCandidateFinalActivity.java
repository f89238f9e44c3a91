/*
 * Shows one candidate of a paid poll and lets the user buy a chosen number of extra votes.
 * onCreate reads the poll data and the candidate's position from the intent, fills the views,
 * wires the seek bar, builds the dialogs, subscribes to the message bus and registers itself with
 * PurchasesMechanismPresenter. These steps run in that order because the later ones read the data
 * parsed first. The seek bar picks a vote count that is mirrored in supervoiceCount, and the vote
 * button sends that count to the presenter to create an order. The presenter reports back through
 * the PurchaseConditionsView callbacks, which drive the loading dialog, the success dialog and a
 * bus event for the poll list.
 */
package oneplusone.video.view.activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.BlurTransformation;

import oneplusone.video.R;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.model.bus.MessageEventBus;
import oneplusone.video.model.bus.events.EventUpdatePaidPollList;
import oneplusone.video.model.bus.events.EventUpdatePollCandidateFinal;
import oneplusone.video.model.entities.PurchaseConditionsEntity;
import oneplusone.video.model.entities.blocks.BlockDataEntity;
import oneplusone.video.model.entities.blocks.ItemBuyEntity;
import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.presenter.PurchasesMechanismPresenter;
import oneplusone.video.utils.Layout;
import oneplusone.video.utils.glideUtils.GlideApp;
import oneplusone.video.utils.viewUtils.SuccessDialogPaidPoll;
import oneplusone.video.view.activities.view.PurchaseConditionsView;
import oneplusone.video.view.adapters.recyclerview.PollPayedVariantsAdapter;

@Layout(id = R.layout.activity_poll_candidate_final)
public class PollCandidateFinalActivity extends BaseActivity implements PurchaseConditionsView {

    @Inject
    PurchasesMechanismPresenter purchasesMechanismPresenter;

    @Inject
    PollPayedVariantsAdapter pollPayedVariantsAdapter;

    @Inject
    LayoutInflater layoutInflater;

    @BindView(R.id.poll_person_final_toolbar)
    Toolbar toolbar;

    @BindView(R.id.poll_person_final_toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.project_background)
    ImageView projectBackground;

    @BindView(R.id.project_gradient)
    View projectGradient;

    @BindView(R.id.cardViewWithSeekBar)
    CardView cardViewWithSeekBar;

    @BindView(R.id.person_avatar)
    CircleImageView personAvatar;

    @BindView(R.id.person_name)
    TextView personName;

    @BindView(R.id.person_description)
    TextView personDescription;

    @BindView(R.id.seek_bar_supervoice)
    SeekBar seekBar;

    @BindView(R.id.supervoice_count)
    TextView supervoiceCount;

    @BindView(R.id.max_count_supervoice)
    TextView maxCountSuperVoice;

    @BindView(R.id.candidate_votes)
    TextView candidateVotes;

    @BindView(R.id.votes_count_circle_image)
    CircleImageView votesCountCircleImage;

    @BindView(R.id.candidate_votes_count_container)
    ConstraintLayout candidateVotesCountContainer;

    @BindView(R.id.candidate_error_container)
    LinearLayout candidateErrorContainer;

    @BindView(R.id.candidate_error_text)
    TextView candidateErrorTextView;

    @BindView(R.id.star)
    ImageView star;

    @BindView(R.id.stars)
    ImageView stars;

    @BindView(R.id.vote_button)
    CardView voteButton;

    @BindView(R.id.vote_button_text)
    TextView voteButtonTextView;

    @BindView(R.id.supervote_title)
    TextView supervoteTitle;

    @BindView(R.id.voiting_description)
    TextView voitingDescription;

    @BindView(R.id.priceTipTextView)
    TextView priceTipTextView;

    @BindView(R.id.currencyTextView)
    TextView currencyTextView;

    @BindView(R.id.priceCurrencyContainer)
    LinearLayout priceCurrencyContainer;


    /**
     * Intent extra keys that callers must use: one for the serialized BlockDataEntity and one for
     * the candidate's index in its item list.
     */
    public static final String fullDataKey = "fullDataKey";
    public static final String variantIndexKey = "supertVoteTipKey";

    private CompositeDisposable compositeDisposable;
    private BlockDataEntity blockDataEntity;
    private ItemEntity candidateEntity;

    /**
     * Stays -1 until parseIntent runs. After that it is the position reused to find the same
     * candidate in refreshed data.
     */
    private int candidateIndex = -1;

    private MaterialDialog progressDialog;
    private SuccessDialogPaidPoll successDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar();

        parseIntent();

        showCandidateInfo();

        setupSeekBar();

        initDialogs();

        setCallbacks();

        purchasesMechanismPresenter.setView(this);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_back_white));

        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });
    }

    private void parseIntent() {
        if (getIntent() != null) {
            // The extra is cast without a check, and get(candidateIndex) throws when the index is
            // outside the items list. A missing index extra falls back to 0, the first item.
            blockDataEntity = (BlockDataEntity) getIntent().getSerializableExtra(fullDataKey);
            candidateIndex = getIntent().getIntExtra(variantIndexKey, 0);
            candidateEntity = blockDataEntity.getItems().get(candidateIndex);

            if (blockDataEntity.getPollAnalyticsCode() != null) {
                // Logged with an empty bundle each time this screen is created with a non-null
                // analytics code.
                FirebaseAnalytics.getInstance(this).logEvent(blockDataEntity.getPollAnalyticsCode(), new Bundle());
            }
        } else {
            finish();
        }
    }

    private void showCandidateInfo() {
        // Color.parseColor accepts strings such as #RRGGBB and throws IllegalArgumentException for
        // anything it cannot parse. The result tints the badge, the stars, the button and the seek
        // bar below.
        Integer mainColor = Color.parseColor(blockDataEntity.getPollMainColor());

        toolbarTitle.setText(candidateEntity.getVariantTitle());

        personName.setText(candidateEntity.getVariantTitle());

        GlideApp.with(this).load(candidateEntity.getVariantImage()).placeholder(R.color.gray).error(R.color.gray)
                .into(personAvatar);

        personDescription.setText(candidateEntity.getVariantSubtitle());

        // The vote badge shows only for a positive count; zero or less hides it entirely.
        if (candidateEntity.getVariantVotedCount() > 0) {
            candidateVotes.setText(String.valueOf(candidateEntity.getVariantVotedCount()));
            candidateVotesCountContainer.setVisibility(View.VISIBLE);
        } else {
            candidateVotesCountContainer.setVisibility(View.GONE);
        }

        candidateErrorTextView.setText(candidateEntity.getVariantError());

        // Both branches load the same poll image; the blurred variant also shows the gradient
        // overlay.
        if (blockDataEntity.isBlurBackground()) {
            projectGradient.setVisibility(View.VISIBLE);
            GlideApp.with(this).load(blockDataEntity.getPollImage()).transform(new BlurTransformation())
                    .placeholder(R.drawable.about_background).error(R.drawable.about_background)
                    .into(projectBackground);
        } else {
            projectGradient.setVisibility(View.GONE);
            GlideApp.with(this).load(blockDataEntity.getPollImage()).placeholder(R.drawable.about_background)
                    .error(R.drawable.about_background).into(projectBackground);
        }

        votesCountCircleImage.setColorFilter(mainColor);
        star.setColorFilter(mainColor);
        stars.setColorFilter(mainColor);
        voteButton.setCardBackgroundColor(mainColor);

        // Tinting progress with a ColorStateList exists from API 21; older devices get a color
        // filter on the progress drawable instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            seekBar.setProgressTintList(ColorStateList.valueOf(mainColor));
        } else {
            seekBar.getProgressDrawable().setColorFilter(mainColor, PorterDuff.Mode.SRC_IN);
        }

        // Extra votes are offered only while the candidate has votes left. Otherwise the error
        // container replaces the seek bar, description, price and button.
        if (candidateEntity.getVariantVotedLeft() > 0) {
            supervoiceCount.setText(String.valueOf(1));//count personVote
            seekBar.setProgress(1);//count personVote
            // Every 100 progress units is one vote, and the bar starts at one vote, so max is
            // (left - 1) * 100. With 5 left, max is 400: progress 250 maps to 250 / 100 + 1 = 3
            // votes, and the end of the bar maps to 5. With 1 left, max is 0 and the count stays
            // at 1.
            seekBar.setMax((candidateEntity.getVariantVotedLeft() - 1) * 100);
            maxCountSuperVoice.setText(String.valueOf(candidateEntity.getVariantVotedLeft()));

            voitingDescription.setText(blockDataEntity.getSuperVoteTip());
            priceTipTextView.setText(blockDataEntity.getPriceTip());
            supervoteTitle.setText(blockDataEntity.getSuperVoteTitle());
            // The price map is keyed by the vote count as a string, so the starting price is the
            // entry for key 1.
            currencyTextView.setText(getString(R.string.price_currency, String.valueOf(blockDataEntity.getPollPricesUsd().get(String.valueOf(1))), blockDataEntity.getPollCurrency()));//1 - start purchase count
            voteButtonTextView.setText(blockDataEntity.getButtonTitle());

            candidateErrorContainer.setVisibility(View.GONE);
            cardViewWithSeekBar.setVisibility(View.VISIBLE);
            voitingDescription.setVisibility(View.VISIBLE);
            voteButton.setVisibility(View.VISIBLE);
            priceCurrencyContainer.setVisibility(View.VISIBLE);
        } else {
            candidateErrorContainer.setVisibility(View.VISIBLE);
            cardViewWithSeekBar.setVisibility(View.GONE);
            voitingDescription.setVisibility(View.GONE);
            voteButton.setVisibility(View.GONE);
            priceCurrencyContainer.setVisibility(View.GONE);
        }

    }

    private void initDialogs() {
        progressDialog = new MaterialDialog.Builder(this)
                .backgroundColorRes(R.color.white)
                .contentColorRes(R.color.black)
                .widgetColorRes(R.color.red)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .content(R.string.loading)
                .progress(true, 0).build();

        // The success dialog takes its title from the data present now; refreshed data later does
        // not change it.
        successDialog = SuccessDialogPaidPoll.newInstance(blockDataEntity.getSuccessTitle());
    }

    private void setCallbacks() {
        compositeDisposable = new CompositeDisposable();
        // Bus events arrive on the main thread, and only EventUpdatePollCandidateFinal is handled.
        // It replaces the poll data, picks the item at the same candidateIndex and redraws, which
        // also resets the seek bar to one vote.
        compositeDisposable.add(MessageEventBus.INSTANCE.toObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(model -> {
            if (model instanceof EventUpdatePollCandidateFinal) {
                blockDataEntity = ((EventUpdatePollCandidateFinal) model).getBlockDataEntity();
                candidateEntity = blockDataEntity.getItems().get(candidateIndex);
                showCandidateInfo();
            }
        }));
    }

    @OnClick(R.id.vote_button)
    public void onVoteClick(){
        // The selected count is read back from the text of supervoiceCount. That label has to stay
        // in sync with the seek bar for the order URL and product id to match the shown price.
        purchasesMechanismPresenter.createOrderUrl(this,
                candidateEntity.getCreateOrderUrl(supervoiceCount.getText().toString()),
                blockDataEntity.getAndroidProductId(supervoiceCount.getText().toString()));
    }

    @Override
    protected Fragment getDefaultFragment() {
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            // The search action opens ContentFinalActivity flagged as a search screen; the item is
            // still passed to the superclass afterwards.
            Intent i = new Intent(this, ContentFinalActivity.class);
            i.putExtra("IS_SEARCH_SCREEN", true);
            startActivity(i);
            return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupSeekBar() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the count and price. Calls to setProgress from
                // showCandidateInfo arrive with fromUser false, which is why that method writes
                // the starting texts itself.
                if (fromUser) {
                    // Same mapping as the bar's max: progress / 100 + 1 gives the vote count,
                    // which serves both as the price key and as the shown count. For example,
                    // progress 199 gives 2.
                    currencyTextView.setText(getString(R.string.price_currency, String.valueOf(blockDataEntity.getPollPricesUsd().get(String.valueOf(progress / 100 + 1))), blockDataEntity.getPollCurrency()));
                    supervoiceCount.setText(String.valueOf(progress / 100 + 1));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the bus subscription stops later events from redrawing views of a destroyed
        // activity. The null check makes this a no-op when setCallbacks never ran.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }

    @Override
    protected void inject() {
        // Builds a ScreenComponent on top of the application component and fills the @Inject
        // fields, including the presenter that onCreate uses.
        DaggerScreenComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    public void getPurchaseInfo(List<ItemBuyEntity> data) { }

    @Override
    public void onPurchaseVerified() {
        // The poll list is told to refresh before the success dialog opens under the tag
        // successDialogTag.
        MessageEventBus.INSTANCE.send(new EventUpdatePaidPollList());
        successDialog.show(getSupportFragmentManager(), "successDialogTag");
    }

    @Override
    public void onPurchaseConditionsObtained(PurchaseConditionsEntity purchaseConditionsEntity) { }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }

    @Override
    public void onErrorObtained(String error) {
        // The error text from the presenter is not shown; the toast always reads Error.
        Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
    }
}
