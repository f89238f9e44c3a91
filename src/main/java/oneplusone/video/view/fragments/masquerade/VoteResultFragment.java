/*
 * Shows the outcome of a masquerade poll block. The host passes a BlockEntity through
 * setBlockEntity before the view is created. onViewCreated then shows either the poll result or,
 * for a paid mask poll, a success message with a countdown to the entity's expiry timestamp. When
 * the countdown ends, the next poll URL goes to the host activity, which must implement
 * NextUrlListener. The next-question button brings PollMaskActivity back to the front.
 */
package oneplusone.video.view.fragments.masquerade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import oneplusone.video.R;
import oneplusone.video.model.entities.blocks.BlockEntity;
import oneplusone.video.utils.Layout;
import oneplusone.video.utils.voteUtils.TimerUtils;
import oneplusone.video.view.activities.PollMaskActivity;
import oneplusone.video.view.fragments.blocks.BlockFragment;

@Layout(id = R.layout.fragment_vote_result)
public class VoteResultFragment extends BlockFragment {

    @BindView(R.id.tv_result_title)
    TextView title;

    @BindView(R.id.tv_result_description)
    TextView resultDescription;

    @BindView(R.id.tv_vote_result)
    TextView timerHolder;

    @BindView(R.id.btn_next_question)
    AppCompatButton nextQuestion;

    private BlockEntity blockEntity;
    private CountDownTimer timer;
    /**
     * The host activity, cast in onAttach; checkNext calls it when the countdown finishes.
     */
    private NextUrlListener nextUrlListenerListener;

    @Override
    protected void inject() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // blockEntity must already be set. equals is called on the getter results, so a null type
        // throws, and so does a null poll type on a non-result block. A block that matches neither
        // branch keeps the layout's default text.
        if (blockEntity.getType().equals("block_poll_result")) {
            setResultVote(blockEntity);
        } else if (blockEntity.getData().getPollType().equals("mask_payed")) {
            setSuccess(blockEntity);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the activity does not implement NextUrlListener.
        nextUrlListenerListener = (NextUrlListener) context;
    }

    @Override
    protected void setupInOnCreateView() {
    }

    public interface NextUrlListener {
        void onNextUrlObtained(String url);
    }

    private void setResultVote(BlockEntity blockEntity) {
        title.setText(blockEntity.getData().getTitle());
        resultDescription.setText(blockEntity.getData().getSubtitle());
        // Result blocks have no countdown, so the timer text view is hidden.
        timerHolder.setVisibility(View.GONE);
    }

    private void setSuccess(BlockEntity blockEntity) {
        title.setText(blockEntity.getData().getSuccessTitle());
        resultDescription.setText(blockEntity.getData().getSuccessSubtitle());
        // getTime is in milliseconds, and dividing by 1000 compares in seconds. For example, now
        // at 940,000 ms gives 940, and an expire timestamp of 1000 leaves 60 seconds.
        long currentTimestamp = new Date().getTime() / 1000;
        long timeLeft = blockEntity.getData().getExpireTimestamp() - currentTimestamp;
        // When the timestamp is now or past, no timer starts, so onFinish never fires and no next
        // URL is reported. The cast to int holds any gap below about 68 years.
        if (timeLeft > 0) {
            setTimer((int) timeLeft, blockEntity.getData().getTimerText());
        }
    }

    @Override
    public void setBlockEntity(BlockEntity blockEntity) {
        this.blockEntity = blockEntity;
    }

    @Override
    public BlockEntity getBlockEntity() {
        return this.blockEntity;
    }

    /**
     * Ticks once a second for time seconds. toSeconds truncates, so 59,800 ms remaining is
     * formatted as 59.
     */
    private void setTimer(int time, String timerText) {
        timer = new CountDownTimer(1000L * time, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                long timerInSeconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                timerHolder.setText(TimerUtils.getFormattedTimer(timerInSeconds, timerHolder.getResources()));
            }

            @Override
            public void onFinish() {
                // Reads the blockEntity field at finish time, so the URL comes from whatever
                // entity is set then.
                checkNext(blockEntity.getData().getNextPollUrl());
            }
        }.start();
    }

    private void checkNext(String nextPollUrl) {
        nextUrlListenerListener.onNextUrlObtained(nextPollUrl);
    }

    @OnClick(R.id.btn_next_question)
    public void onNextQuestionClick() {
        Intent intent = new Intent(getActivity(), PollMaskActivity.class);
        // CLEAR_TOP removes activities stacked above an existing PollMaskActivity. NO_ANIMATION
        // suppresses the default transition so only the override below plays.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        // overridePendingTransition must come right after startActivity to apply to that
        // transition.
        requireActivity().overridePendingTransition(R.anim.anim_appear_fragment, R.anim.anim_disappear_fragment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops onTick from writing to timerHolder once the view is gone and stops
        // onFinish from calling the listener.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
