/*
 * Shows one free poll as a list of variants in a RecyclerView, with a vote button, a question
 * image and an optional countdown. Once the view exists, setView chooses between the voting state
 * (show) and the results state (showResults), gives the poll items to the injected adapter, and
 * starts the countdown if time remains. A tap on a row comes back through onRecyclerItemClick,
 * which records the choice in the adapter. The vote button then reads that index, builds a signed
 * vote URL and hands it to the host activity. The host must implement both listener interfaces
 * cast in onAttach. The single countdown is cancelled whenever a new block arrives or the view is
 * destroyed.
 */
package oneplusone.video.view.fragments.masquerade;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.interfaces.OnRecyclerItemClickListener;
import oneplusone.video.model.entities.blocks.BlockEntity;
import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.utils.Layout;
import oneplusone.video.utils.OnePlusOneHelper;
import oneplusone.video.utils.voteUtils.DrawableHelpers;
import oneplusone.video.utils.voteUtils.TimerUtils;
import oneplusone.video.view.adapters.recyclerview.FreePollVariantsAdapter;
import oneplusone.video.view.fragments.blocks.BlockFragment;

@Layout(id = R.layout.fragment_free_vote)
public class FreeVoteFragment extends BlockFragment implements OnRecyclerItemClickListener {
    @BindView(R.id.btn_vote)
    AppCompatButton buttonVote;
    @BindView(R.id.rv_variants)
    RecyclerView variants;
    @BindView(R.id.iv_question_photo)
    ImageView questionImage;
    @BindView(R.id.tv_timer)
    TextView pollTimerText;
    @BindView(R.id.tv_title)
    TextView voteTitle;
    @BindView(R.id.tv_vote_subtitle)
    TextView voteSubtitle;
    @BindView(R.id.tv_timed_description_holder)
    TextView timerDescription;
    @BindView(R.id.tv_result_title)
    TextView resultTitle;
    @BindView(R.id.tv_result_description)
    TextView resultSubtitle;
    @BindView(R.id.fl_image_container)
    FrameLayout imageContainer;
    /**
     * Filled by inject(). It is left non-private so the members injector can assign it directly.
     */
    @Inject
    FreePollVariantsAdapter adapter;

    private BlockEntity blockEntity;
    private LinearLayoutManager layoutManager;
    /**
     * The current block's items, kept so onVoteClick can map the adapter's selected index back to
     * an entity.
     */
    private List<ItemEntity> items;
    /**
     * The running countdown, or null when none is running; cancelTimers relies on that null so
     * that repeated calls do nothing.
     */
    private CountDownTimer pollResultTimer;
    private VoteFragment.VoteClickListener onVoteClickListener;
    private VoteResultFragment.NextUrlListener nextUrlListenerListener;

    @Override
    public BlockEntity getBlockEntity() {
        return blockEntity;
    }

    @Override
    public void setBlockEntity(BlockEntity blockEntity) {
        this.blockEntity = blockEntity;
    }

    @Override
    protected void setupInOnCreateView() {

    }

    @Override
    protected void inject() {
        DaggerScreenComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Both casts throw ClassCastException unless the host context implements
        // VoteFragment.VoteClickListener and VoteResultFragment.NextUrlListener.
        onVoteClickListener = (VoteFragment.VoteClickListener) context;
        nextUrlListenerListener = (VoteResultFragment.NextUrlListener) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Clips the image container to its outline, so content drawn outside that outline is cut
        // off.
        imageContainer.setClipToOutline(true);
        voteTitle.setText(blockEntity.getData().getPollDescription());
        voteSubtitle.setText(blockEntity.getData().getMaskTitle());
        StateListDrawable buttonGradient;
        // A gradient from the block wins; otherwise the button falls back to two fixed colors.
        // Both paths pass 25 to the helper.
        if (blockEntity.getData().getPollButtonGradient()!=null){
            buttonGradient = DrawableHelpers.getGradientForVoteButton(blockEntity.getData().getPollButtonGradient(), 25);
        } else {
            buttonGradient = DrawableHelpers.createButtonStateList(Color.parseColor("#785EE2"), Color.parseColor("#AC07BA"), getResources(), 25);
        }
        buttonVote.setBackground(buttonGradient);

        // Loads the poll image at an override size of 300, with a transparent placeholder until
        // the image arrives.
        Glide.with(requireView()).load(blockEntity.getData().getPollImage())
                .placeholder(new ColorDrawable(Color.TRANSPARENT))
                .override(300)
                .into(questionImage);

        setView(blockEntity);
    }

    private void setView(BlockEntity blockEntity) {

        // Rows become tappable only for the exact status poll_active, and a null status throws
        // here. Results mode takes precedence, so needToShow is ignored when getShowResults is
        // true.
        boolean needToShow = blockEntity.getData().getPollStatus().equals("poll_active");
        if (blockEntity.getData().getShowResults()){
            showResults(blockEntity);
        } else {
            show(needToShow);
        }
        // A new layout manager is created and the adapter reattached on every call, which lets
        // setNewBlock reuse this method.
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        variants.setLayoutManager(layoutManager);
        variants.setAdapter(adapter);

        items = blockEntity.getData().getItems();
        adapter.setItems(items);

        // For example, a timerLeft of 90 starts a 90 s countdown, while null, 0 or a negative
        // value hides both timer views and starts nothing.
        if (blockEntity.getData().getTimerLeft()!=null && blockEntity.getData().getTimerLeft()>0){
            setResultTimer(blockEntity.getData().getTimerLeft());
        } else {
            pollTimerText.setVisibility(View.GONE);
            timerDescription.setVisibility(View.GONE);
        }
    }

    /**
     * Cancels the previous block's countdown before setView may start a new one, so the old timer
     * cannot tick over the new block or fire its onFinish.
     */
    public void setNewBlock(BlockEntity blockEntity){
        setBlockEntity(blockEntity);
        cancelTimers();
        setView(blockEntity);
    }

    /**
     * In the voting state the adapter reports taps back to this fragment, rows are tappable only
     * when isVotingEnabled is true, and the result texts are hidden.
     */
    public void show(boolean isVotingEnabled){
        adapter.setItemsClickable(isVotingEnabled);
        adapter.setListener(this);
        adapter.setNeedShowResults(false);
        buttonVote.setVisibility(View.VISIBLE);
        resultTitle.setVisibility(View.GONE);
        resultSubtitle.setVisibility(View.GONE);
    }

    /**
     * In the results state the listener is cleared and rows are made untappable so the selection
     * cannot change; the vote button is hidden and the success texts are shown.
     */
    public void showResults(BlockEntity blockEntity){
        adapter.setItemsClickable(false);
        adapter.setListener(null);
        adapter.setNeedShowResults(true);

        buttonVote.setVisibility(View.GONE);

        resultTitle.setVisibility(View.VISIBLE);
        resultSubtitle.setVisibility(View.VISIBLE);

        resultTitle.setText(blockEntity.getData().getSuccessTitle());
        resultSubtitle.setText(blockEntity.getData().getSuccessSubtitle());
    }

    private void setResultTimer(int timeLeft) {
        pollTimerText.setVisibility(View.VISIBLE);
        // Seconds are converted to milliseconds as a long, so large counts do not overflow int
        // arithmetic; ticks arrive about once a second.
        pollResultTimer = new CountDownTimer(timeLeft * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // toSeconds truncates, so 89,600 ms remaining displays as 89 s.
                long secondsUntilFinished = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                String timerText = TimerUtils.getFormattedTimer(secondsUntilFinished, pollTimerText.getResources());
                pollTimerText.setText(timerText);
            }

            @Override
            public void onFinish() {
                // When the countdown runs out, the host is told with a null URL.
                nextUrlListenerListener.onNextUrlObtained(null);
            }
        }.start();
    }


    @Override
    public void onRecyclerItemClick(int position) {
        adapter.setSelectedItemIndex(position);
        // The first tap enables the vote button; later taps only move the selection.
        if (!buttonVote.isEnabled()) {
            buttonVote.setEnabled(true);
        }
    }

    @OnClick(R.id.btn_vote)
    public void onVoteClick(){
        // The adapter's selected index is used to index the items list set in setView, so both
        // must come from the same block.
        int selectedItem = adapter.getSelectedItemIndex();
        ItemEntity choosedItem = items.get(selectedItem);

        String pollId = blockEntity.getData().getPollId();
        String url = choosedItem.getApiUrl();
        String itemID = choosedItem.getVariantId();
        String deviceID = Settings.Secure.getString(requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID);

        // The pollId, variantId and the device's ANDROID_ID are concatenated and MD5-hashed; the
        // result is suffixed with 1plus1video and hashed with SHA-1. For example, ids 7 and 3 on
        // device ab first hash the string 73ab.
        String voteHash = pollId + itemID + deviceID;
        String voteHashMd5 = OnePlusOneHelper.md5(voteHash);
        String ssss = "1plus1video";
        String voteHashMd5With1plus1video = voteHashMd5 + ssss;
        String voteKey = OnePlusOneHelper.sha1(voteHashMd5With1plus1video);


        // The token becomes the verify_token query parameter on the variant's API URL; this
        // fragment passes null for the product id and the order URL.
        Uri updatedUri = Uri.parse(url).buildUpon().appendQueryParameter("verify_token", voteKey).build();

        onVoteClickListener.onVoteClick(updatedUri, null, null);
    }

    private void cancelTimers() {
        if (pollResultTimer != null) {
            pollResultTimer.cancel();
            pollResultTimer = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is cancelled here so no tick writes to the timer view and no onFinish reaches
        // the host after the view is gone.
        cancelTimers();
    }
}
