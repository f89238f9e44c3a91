/*
 * Shows a poll card in one of two forms: a list of answer radio buttons with a vote button, or,
 * once results are shown, a row per answer with its percentage. Selection and vote taps go out
 * through PollListener along with the card id. The Poll model holds the mutable selected answer,
 * submit-enabled flag and show-result flag, which change only through its methods. Diffing
 * compares only the two flags. getChangePayload and variantSelected post Diff payloads, so the
 * payload bind can enable the button or switch to results without rebuilding the answer list.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.bumptech.glide.Glide;
import com.xwray.groupie.Item;

import java.util.List;

import kotlin.Triple;

import oneplusone.video.R;
import oneplusone.video.model.entities.CardType;
import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.utils.OnePlusOneHelper;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders.PollCardHolder;

public class PollItem extends Item<PollCardHolder> {
    /**
     * Ignores changes while the group is not shown on screen; each button's tag is its variant id
     * string, so ids must be parseable integers.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            if (listener != null && radioGroup.isShown()) {
                AppCompatRadioButton radioButton = (AppCompatRadioButton) radioGroup.findViewById(i);
                int variantId = Integer.parseInt((String) radioButton.getTag());
                // Passes the parsed answer id and this card's id; the item does not store the
                // choice itself.
                listener.onVariantSelected(variantId, poll.getCardId());
            }
        }
    };
    private final View.OnClickListener submitButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
               listener.onVoteClick(poll.getCardId());
            }
        }
    };
    /**
     * Radio button tint: gray when unchecked, white when checked.
     */
    ColorStateList selectorStateList = new ColorStateList(
            new int[][]{
                    new int[]{-android.R.attr.state_checked},
                    new int[]{android.R.attr.state_checked}
            },
            new int[]{
                    Color.parseColor("#838383"),
                    Color.parseColor("#FFFFFF")
            }
    );
    private final PollListener listener;

    private final Poll poll;

    public PollItem(Poll poll, PollListener listener) {
        super(poll.getCardId());
        this.poll = poll;
        this.listener = listener;
    }

    @Override
    public void bind(PollCardHolder viewHolder, int position) {
        // A full bind picks the layout from poll.showResult; the image loads in both cases.
        viewHolder.pollTitle.setText(poll.pollTitle);
        if(!poll.showResult){
            showPollVariants(viewHolder, poll.pollVariants, poll.selectedId);
        } else {
            showResults(viewHolder, poll.pollVariants);
        }

        Glide.with(viewHolder.pollImage.getContext())
                .load(poll.imagePath)
                .into(viewHolder.pollImage);
    }

    private void showPollVariants(PollCardHolder viewHolder, List<ItemEntity> variants, int selectedId) {
        // The holder is reused, so old buttons are removed before new ones are added.
        viewHolder.radioGroupVariatns.removeAllViews();
        viewHolder.radioGroupVariatns.setVisibility(View.VISIBLE);
        viewHolder.voteBtn.setVisibility(View.VISIBLE);
        viewHolder.llResultView.setVisibility(View.GONE);

        // Index of the button to pre-check; for example, variant ids "5", "7", "9" with selectedId
        // 7 give index 1. The default selectedId of -1 leaves nothing checked, and with duplicate
        // ids the last match wins.
        int selectedIndex = -1;
        for (int i = 0; i < variants.size(); i++) {
            AppCompatRadioButton radioButton = new AppCompatRadioButton(
                    viewHolder.radioGroupVariatns.getContext(),
                    null,
                    R.attr.poll_question_radio_button);
            radioButton.setButtonTintList(selectorStateList);
            radioButton.setText(variants.get(i).getVariantTitle());
            radioButton.setTag(variants.get(i).getVariantId());
            if (Integer.parseInt(variants.get(i).getVariantId()) == selectedId) selectedIndex = i;
            viewHolder.radioGroupVariatns.addView(radioButton);
        }
        if (selectedIndex != -1) {
            // The buttons get no explicit id, so this reads the id the RadioGroup assigned to the
            // child when it was added.
            int id = viewHolder.radioGroupVariatns.getChildAt(selectedIndex).getId();
            viewHolder.radioGroupVariatns.check(id);
        }
        viewHolder.voteBtn.setText(poll.buttonTitle);
        viewHolder.voteBtn.setOnClickListener(submitButtonClick);
        viewHolder.radioGroupVariatns.setOnCheckedChangeListener(checkedChangeListener);

        // The enabled state comes from the model flag, so after a full rebind the button stays
        // enabled only if Poll.enableSubmit was called.
        viewHolder.voteBtn.setEnabled(poll.submitBtnEnabled);
    }

    private void showResults(PollCardHolder viewHolder, List<ItemEntity> variants) {
        viewHolder.radioGroupVariatns.setVisibility(View.GONE);
        viewHolder.voteBtn.setVisibility(View.GONE);
        viewHolder.llResultView.setVisibility(View.VISIBLE);
        // Clears earlier rows so that repeated calls, such as a RESULT payload after a full
        // results bind, don't duplicate them.
        viewHolder.llResultView.removeAllViews();
        for(ItemEntity variant:variants){
            LinearLayout llResultContainer = new LinearLayout(viewHolder.llResultView.getContext());
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = OnePlusOneHelper.getPxFromDp(viewHolder.llResultView.getResources(), 18);
            layoutParams.leftMargin = OnePlusOneHelper.getPxFromDp(viewHolder.llResultView.getResources(), 16);
            layoutParams.rightMargin = OnePlusOneHelper.getPxFromDp(viewHolder.llResultView.getResources(), 16);
            llResultContainer.setLayoutParams(layoutParams);

            TextView variantText = new TextView(viewHolder.llResultView.getContext());
            variantText.setText(variant.getVariantTitle());
            variantText.setTextSize(16);
            variantText.setTextColor(0xFF838383);
            // Zero width with weight 1 lets the title take the rest of the row, pushing the
            // percentage to the right edge.
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.weight = 1f;
            variantText.setLayoutParams(textParams);

            TextView percentText = new TextView(viewHolder.llResultView.getContext());
            percentText.setText(variant.getVariantPercents());
            percentText.setTextSize(16);
            percentText.setTextColor(0xFF838383);
            LinearLayout.LayoutParams percentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            percentParams.leftMargin = OnePlusOneHelper.getPxFromDp(viewHolder.llResultView.getResources(), 16);
            percentText.setLayoutParams(percentParams);

            llResultContainer.addView(variantText);
            llResultContainer.addView(percentText);

            viewHolder.llResultView.addView(llResultContainer);
        }
    }

    private void enableSubmitButton(PollCardHolder viewHolder) {
        viewHolder.voteBtn.setEnabled(true);
    }

    @Override
    public void bind(PollCardHolder viewHolder, int position, List<Object> payloads) {
        // SELECTED is checked first, so a payload list holding both values only enables the
        // button; any other payload falls through to a full bind.
        if (payloads.contains(Diff.SELECTED)) {
            enableSubmitButton(viewHolder);
        } else if (payloads.contains(Diff.RESULT)) {
            showResults(viewHolder, poll.pollVariants);
        } else {
            super.bind(viewHolder, position, payloads);
        }
    }

    @Override
    public boolean isSameAs(@NonNull Item other) {
        return getId() == other.getId();
    }

    @Override
    public boolean hasSameContentAs(@NonNull Item other) {
        // Only the submit-enabled and show-result flags count as content; changes to the title,
        // answers or selectedId alone do not trigger a rebind.
        boolean sameBtnState =
                ((PollItem) other).poll.submitBtnEnabled == this.poll.submitBtnEnabled;
        boolean sameShowResultsState = ((PollItem)other).poll.showResult == this.poll.showResult;
        return sameBtnState && sameShowResultsState;
    }

    /**
     * Only updates the bound view through a partial rebind; the Poll's own submitBtnEnabled flag
     * is not changed here.
     */
    public void variantSelected() {
        notifyChanged(Diff.SELECTED);
    }

    @Nullable
    @Override
    public Object getChangePayload(@NonNull Item other) {
        // A change in the show-result flag yields RESULT, so only the results view is rebuilt; any
        // other difference uses the base class payload.
        if(poll.showResult != ((PollItem)other).poll.showResult) return Diff.RESULT;

        return super.getChangePayload(other);
    }

    @Override
    public void unbind(PollCardHolder viewHolder) {
        super.unbind(viewHolder);
        // Listeners are removed before clearCheck, so clearing the selection for reuse is not
        // reported to PollListener as a choice.
        viewHolder.radioGroupVariatns.setOnCheckedChangeListener(null);
        viewHolder.voteBtn.setOnClickListener(null);
        viewHolder.radioGroupVariatns.clearCheck();
    }

    @Override
    public PollCardHolder createViewHolder(View view) {
        return new PollCardHolder(view);
    }

    @Override
    public int getLayout() {
        return R.layout.item_second_screen_poll;
    }

    public interface PollListener {
        void onVariantSelected(int pollAnswerId, long id);
        void onVoteClick(long id);
    }

    public static class Poll extends BaseItem {
        /**
         * Defaults: nothing selected (-1) and submit disabled; showResult is overwritten by the
         * constructor.
         */
        private boolean submitBtnEnabled = false;
        private int selectedId = -1;
        private boolean showResult = false;
        private int pollId;
        private List<ItemEntity> pollVariants;
        private String imagePath;
        private String pollTitle;
        private String buttonTitle;
        private String pollType;

        public Poll(long id, int pollId, List<ItemEntity> variants, String imagePath, String pollTitle, String buttonTitle, boolean showResult, long showAt, long nextCardIn, String pollType) {
            super(showAt, CardType.POLL, id, nextCardIn);
            this.pollId = pollId;
            this.pollVariants = variants;
            this.imagePath = imagePath;
            this.pollTitle = pollTitle;
            this.buttonTitle = buttonTitle;
            this.showResult = showResult;
            this.pollType = pollType;
        }

        public void enableSubmit() {
            submitBtnEnabled = true;
        }

        public void selectId(int pollAnswerId) {
            selectedId = pollAnswerId;
        }

        public void showResults() {
            showResult  = true;
        }

        public List<ItemEntity> getPollVariants() {
            return pollVariants;
        }

        public int getSelectedId() {
            return selectedId;
        }

        public int getPollId() {
            return pollId;
        }

        public String getImagePath() {
            return imagePath;
        }

        @Nullable
        @Override
        public Triple<String, Integer, Integer> getImageParams() {
            // Polls always return null here; their image is loaded in bind from imagePath instead.
            return null;
        }
    }

    public enum Diff {
        SELECTED, RESULT
    }
}
