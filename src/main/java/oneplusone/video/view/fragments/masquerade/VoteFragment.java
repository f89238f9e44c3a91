/*
 * Shows one poll with its answers as radio buttons, in one of two states chosen from the poll
 * status. The inactive state shows the result texts and an optional next-question button; the
 * active state shows a rules link, a countdown and the vote button. Checking a radio button stores
 * its list position and enables voting. The vote button then builds a signed vote URL from that
 * position and sends it, with a product id and order URL, to the host activity. The host must
 * implement both listener interfaces cast in onAttach, and the countdown is cancelled when the
 * view is destroyed.
 */
package oneplusone.video.view.fragments.masquerade;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.model.entities.blocks.BlockEntity;
import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.model.entities.general.PollButtonGradient;
import oneplusone.video.utils.Layout;
import oneplusone.video.utils.OnePlusOneHelper;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.utils.voteUtils.DrawableHelpers;
import oneplusone.video.utils.voteUtils.TimerUtils;
import oneplusone.video.view.fragments.blocks.BlockFragment;

@Layout(id = R.layout.fragment_vote)
public class VoteFragment extends BlockFragment {


    /**
     * Implemented by the host activity. It receives the signed vote URI with the product id and
     * order URL, and it receives the rules text when the rules link is tapped.
     */
    public interface VoteClickListener {
        void onVoteClick(Uri uri, String productId, String orderUrl);

        void onRulesClick(String rules);
    }

    @BindView(R.id.rg_questions)
    RadioGroup answersRadioGroup;
    @BindView(R.id.btn_vote)
    AppCompatButton buttonVote;
    @BindView(R.id.btn_next_question)
    AppCompatButton buttonNextQuestion;
    @BindView(R.id.tv_timer)
    TextView timerView;
    @BindView(R.id.tv_title)
    TextView voteTitle;
    @BindView(R.id.tv_vote_subtitle)
    TextView voteSubtitle;
    @BindView(R.id.tv_timed_description_holder)
    TextView timerDescriptionHolder;
    @BindView(R.id.iv_question_photo)
    ImageView voteImage;
    @BindView(R.id.fl_pool_inactive)
    FrameLayout pollInactiveFrame;
    @BindView(R.id.tv_vote_result)
    TextView pollResult;
    @BindView(R.id.tv_rules)
    TextView rules;
    @BindView(R.id.tv_answer_price_holder)
    TextView answerPriceHolder;
    @BindView(R.id.imageContainer)
    FrameLayout imageContainer;

    private BlockEntity blockEntity;
    private CountDownTimer pollTimer;
    private String productId;
    private String createOrderUrl;
    /**
     * List index of the checked answer, read from the radio button's tag; it stays 0 until the
     * user checks something.
     */
    private int checkedVariantPosition;
    @Inject
    SharedPreferencesManager sharedPreferencesManager;
    private VoteClickListener onVoteClickListener;
    private VoteResultFragment.NextUrlListener nextUrlListenerListener;

    @Override
    public void setBlockEntity(BlockEntity blockEntity) {
        this.blockEntity = blockEntity;
    }

    @Override
    public BlockEntity getBlockEntity() {
        return blockEntity;
    }

    /**
     * Attaches an empty argument bundle. The block comes separately through setBlockEntity and
     * must be set before the view is created, because onViewCreated reads it.
     */
    public static VoteFragment newInstance() {
        VoteFragment fragment = new VoteFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException unless the host context implements both listener
        // interfaces.
        onVoteClickListener = (VoteClickListener) context;
        nextUrlListenerListener = (VoteResultFragment.NextUrlListener) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showVote(blockEntity);
    }

    private void showVote(BlockEntity blockEntity) {

        // Outline clipping is applied only on API 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            imageContainer.setClipToOutline(true);
            voteImage.setClipToOutline(true);
        }
        Glide.with(requireView()).load(blockEntity.getData().getPollImage())
                .override(300)
                .into(voteImage);
        // Only the exact string poll_inactive selects the inactive state; any other status,
        // poll_active included, shows the active vote.
        if (blockEntity.getData().getPollStatus().equals("poll_inactive")) {
            showInactiveVote(blockEntity);
        } else {
            showActiveVote(blockEntity);
        }
    }

    private void showInactiveVote(BlockEntity blockEntity) {
        voteTitle.setText(blockEntity.getData().getResultTitle());
        rules.setVisibility(View.GONE);
        timerDescriptionHolder.setText(blockEntity.getData().getResultSubtitle());
        voteSubtitle.setVisibility(View.GONE);
        pollInactiveFrame.setVisibility(View.VISIBLE);
        buttonVote.setVisibility(View.GONE);
        answerPriceHolder.setVisibility(View.GONE);
        pollResult.setVisibility(View.GONE);
        timerView.setVisibility(View.GONE);
        // The next-question button is shown only when the block carries a next poll URL; otherwise
        // its visibility stays as the layout set it.
        if (getBlockEntity().getData().getNextPollUrl() != null) {
            buttonNextQuestion.setVisibility(View.VISIBLE);
            buttonNextQuestion.setText(getBlockEntity().getData().getNextPollButtonTitle());
            buttonNextQuestion.setEnabled(true);
            setGradientForButton(buttonNextQuestion, blockEntity.getData().getPollButtonGradient());
        }
    }

    private void showActiveVote(BlockEntity blockEntity) {
        // The rules link appears only when the rules text is non-null and non-empty.
        if (blockEntity.getData().getMaskRules() != null && !blockEntity.getData().getMaskRules().isEmpty()) {
            rules.setVisibility(View.VISIBLE);
        } else{
            rules.setVisibility(View.GONE);
        }
        voteTitle.setText(blockEntity.getData().getPollDescription());
        voteSubtitle.setText(blockEntity.getData().getMaskTitle());
        timerDescriptionHolder.setText(blockEntity.getData().getTimerText());
        // getTimerLeft goes straight to setTimer. CountDownTimer finishes at once for 0 or less,
        // so such a poll calls onNextUrlObtained(null) immediately.
        setTimer(blockEntity.getData().getTimerLeft());
        setGradientForButton(buttonVote, blockEntity.getData().getPollButtonGradient());
        // Radio buttons get the first tint when unchecked and the second when checked.
        ColorStateList colorStateList = new ColorStateList(new int[][]{
                {-android.R.attr.state_checked},
                {android.R.attr.state_checked}}, new int[]{Color.parseColor("#838383"),
                Color.parseColor("#FFFFFF")});
        setupRadioGroup(colorStateList, blockEntity.getData().getItems());
    }

    private void fillVariants(ColorStateList colorStateList, List<ItemEntity> items) {

        // Buttons are appended to whatever the group already holds; the group is not cleared here.
        for (int i = 0; i < items.size(); i++) {
            ItemEntity itemEntity = items.get(i);

            AppCompatRadioButton radioButton = new AppCompatRadioButton(getContext(), null, R.attr.poll_question_radio_button);
            radioButton.setButtonTintList(colorStateList);
            radioButton.setText(itemEntity.getVariantTitle());
            // The tag is the item's list index, which the checked-change listener reads back.
            // RadioGroup gives each added button without an id a generated one, and that id is
            // what arrives as checkedId.
            radioButton.setTag(i);
            answersRadioGroup.addView(radioButton);
        }
    }

    private void setupTimer(long finalEndTimestampL) {
        // Both values are in seconds: for example, an end of 5000 with a current time of 4880
        // gives a 120 s countdown. The difference is narrowed to int.
        long currentTimestampL = new Date().getTime() / 1000;

        int timerLeft = (int) (finalEndTimestampL - currentTimestampL);
        setTimer(timerLeft);
    }

    private void setupRadioGroup(ColorStateList colorStateList, List<ItemEntity> items) {
        fillVariants(colorStateList, items);

        answersRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            //get variant position by tag
            AppCompatRadioButton variantRb = requireView().findViewById(checkedId);
            int variantPosition = (int) variantRb.getTag();

            // Any check enables the vote button and replaces checkedVariantPosition with the
            // checked button's tag.
            buttonVote.setEnabled(true);

            checkedVariantPosition = (int) requireView().findViewById(checkedId).getTag();
        });
    }


    /**
     * The parameter shadows the field of the same name, so this styles whichever button is passed,
     * vote or next-question. A block gradient wins; otherwise two fixed colors are used, and 25 is
     * passed to both helpers.
     */
    private void setGradientForButton(AppCompatButton buttonVote, PollButtonGradient pollButtonGradient) {
         StateListDrawable buttonGradient;
        if (pollButtonGradient !=null){
            buttonGradient = DrawableHelpers.getGradientForVoteButton(pollButtonGradient, 25);
        } else {
            buttonGradient = DrawableHelpers.createButtonStateList(Color.parseColor("#785EE2"), Color.parseColor("#AC07BA"), getResources(), 25);
        }
        buttonVote.setBackground(buttonGradient);
    }

    @OnClick(R.id.tv_rules)
    public void onRulesClick(){
        onVoteClickListener.onRulesClick(blockEntity.getData().getMaskRules());
    }

    @OnClick(R.id.btn_vote)
    public void onVoteClick() {
        // Nothing happens if no listener is attached.
        if (onVoteClickListener != null) {
            ItemEntity choosedItem = blockEntity.getData().getItems().get(checkedVariantPosition);
            String pollId = blockEntity.getData().getPollId();
            String url = choosedItem.getApiUrl();
            String itemID = choosedItem.getVariantId();
            String deviceID = Settings.Secure.getString(requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID);

            // This uses the same token scheme as the free vote: MD5 of pollId, variantId and
            // ANDROID_ID, suffixed with 1plus1video, then SHA-1, sent as verify_token.
            String voteHash = pollId + itemID + deviceID;
            String voteHashMd5 = OnePlusOneHelper.md5(voteHash);
            String ssss = "1plus1video";
            String voteHashMd5With1plus1video = voteHashMd5 + ssss;
            String voteKey = OnePlusOneHelper.sha1(voteHashMd5With1plus1video);


            Uri updatedUri = Uri.parse(url).buildUpon().appendQueryParameter("verify_token", voteKey).build();

            // Unlike the free vote, this passes the block's Android product id and the chosen
            // item's order URL, both requested with the argument "1".
            onVoteClickListener.onVoteClick(updatedUri, blockEntity.getData().getAndroidProductId("1"), choosedItem.getCreateOrderUrl("1"));
        }
    }


    @OnClick(R.id.btn_next_question)
    public void onNextQuestionClick() {
        if (nextUrlListenerListener != null) {
            // Forwards the block's next poll URL to the host; the button is visible only when that
            // URL is non-null.
            nextUrlListenerListener.onNextUrlObtained(getBlockEntity().getData().getNextPollUrl());
        }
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

    private void setTimer(int timerLeft) {
        // Starts a new countdown on each call. For example, 120 gives 120,000 ms ticking once a
        // second, displayed through TimerUtils as truncated whole seconds.
        pollTimer = new CountDownTimer(timerLeft * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long secondsUntilFinished = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                String timerText = TimerUtils.getFormattedTimer(secondsUntilFinished, timerView.getResources());
                timerView.setText(timerText);
            }
            @Override
            public void onFinish() {
                // Expiry is signalled to the host with a null URL.
                nextUrlListenerListener.onNextUrlObtained(null);
            }
        }.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelled so that ticks and onFinish stop once the view is gone; nulling the field marks
        // that no countdown is running.
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }
}
