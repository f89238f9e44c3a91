/*
 * Renders a second-screen poll card in a Groupie list in one of two layouts. Before results are
 * shown, it is a column of tappable answer rows. Once the model's showResult flag is set, it
 * becomes rows of percentage text drawn over thin progress bars. Both layouts are rebuilt from
 * scratch inside the holder's llResultView on every bind. A tap on an answer row sends the variant
 * id stored in that row's tag, plus the card id, to PollItem.PollListener. The diffing overrides
 * count only a change in showResult as a content change and turn it into the PollItem.Diff.RESULT
 * payload, which redraws just the answer area.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items;

import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xwray.groupie.Item;

import java.util.List;

import kotlin.Triple;

import oneplusone.video.R;
import oneplusone.video.model.entities.CardType;
import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.utils.OnePlusOneHelper;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders.PollWithoutButtonHolder;

import static android.graphics.Color.WHITE;

public class PollItemWithoutButton extends Item<PollWithoutButtonHolder> {

    private final PollWithoutButton pollWithoutButton;
    private final PollItem.PollListener listener;

    public PollItemWithoutButton(PollWithoutButton poll, PollItem.PollListener listener) {
        // The Groupie item id is the card id, and isSameAs compares exactly that, so items for the
        // same card are matched as one row across list updates.
        super(poll.getCardId());
        this.pollWithoutButton = poll;
        this.listener = listener;
    }

    @Override
    public void bind(PollWithoutButtonHolder viewHolder, int position) {
        viewHolder.pollTitle.setText(pollWithoutButton.pollTitle);

        // A full bind picks the layout from the current flag and loads the image with Glide each
        // time. The RESULT partial bind reloads neither the title nor the image.
        if (pollWithoutButton.showResult) {
            showResults(viewHolder, pollWithoutButton.pollVariants);
        } else {
            showPollVariantsWithoutButton(viewHolder, pollWithoutButton.pollVariants);
        }
        Glide.with(viewHolder.pollImage.getContext())
                .load(pollWithoutButton.imagePath)
                .into(viewHolder.pollImage);
    }

    private void showPollVariantsWithoutButton(PollWithoutButtonHolder holder,
                                  List<ItemEntity> questionEntities) {
        // Clearing first stops repeated binds of a recycled holder from stacking a second copy of
        // the rows.
        holder.llResultView.removeAllViews();

        for (int i = 0; i < questionEntities.size(); i++) {
            TextView tvVariant = new TextView(holder.itemView.getContext());
            LinearLayout.LayoutParams variantParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tvVariant.setText(questionEntities.get(i).getVariantTitle());
            tvVariant.setTextColor(0xFF838383);
            tvVariant.setTextSize(16f);
            tvVariant.setBackgroundColor(0xFF323232);


            // Every row gets a top margin as well as side margins, so the gap between consecutive
            // rows comes from the top margin alone.
            variantParams.topMargin = OnePlusOneHelper.getPxFromDp(holder.itemView.getResources(), 16);
            variantParams.leftMargin = OnePlusOneHelper.getPxFromDp(holder.itemView.getResources(), 16);
            variantParams.rightMargin = OnePlusOneHelper.getPxFromDp(holder.itemView.getResources(), 16);
            tvVariant.setPadding(OnePlusOneHelper.getPxFromDp(holder.itemView.getResources(), 16), OnePlusOneHelper.getPxFromDp(holder.itemView.getResources(), 10), OnePlusOneHelper.getPxFromDp(holder.itemView.getResources(), 16), OnePlusOneHelper.getPxFromDp(holder.itemView.getResources(), 10));
            tvVariant.setLayoutParams(variantParams);
            // The tag carries the variant id as an Integer for the shared click listener.
            // Integer.parseInt throws NumberFormatException if getVariantId is not a decimal
            // integer string, and that aborts the whole bind.
            tvVariant.setTag(Integer.parseInt(questionEntities.get(i).getVariantId()));

            // All rows share one listener, which tells them apart only by their tag.
            tvVariant.setOnClickListener(onClickListener);

            holder.llResultView.addView(tvVariant);
        }
    }

    private void showResults(PollWithoutButtonHolder holder, List<ItemEntity> questionEntities) {
        // The same clearing is needed here because a RESULT payload swaps the answer rows for
        // result rows in the same container.
        holder.llResultView.removeAllViews();

        for (int i = 0; i < questionEntities.size(); i++) {
            // Each result row is a FrameLayout that stacks the text line and a progress bar, with
            // the bar pinned to the bottom edge under the text.
            FrameLayout linearLayout = new FrameLayout(holder.itemView.getContext());
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = OnePlusOneHelper.getPxFromDp(holder.itemView.getResources(), 16);
            layoutParams.rightMargin = OnePlusOneHelper.getPxFromDp(holder.itemView.getResources(), 16);
            layoutParams.topMargin = OnePlusOneHelper.getPxFromDp(holder.itemView.getResources(), 16);
            linearLayout.setLayoutParams(layoutParams);

            LinearLayout progressLayout = new LinearLayout(holder.itemView.getContext());
            LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            progressLayout.setOrientation(LinearLayout.HORIZONTAL);
            progressLayout.setPadding(0, OnePlusOneHelper.getPxFromDp(holder.itemView.getResources(), 10), 0, OnePlusOneHelper.getPxFromDp(holder.itemView.getResources(), 10));
            progressLayout.setLayoutParams(progressParams);
            progressLayout.setBackgroundColor(0xFF323232);

            TextView tvVariant = new TextView(holder.itemView.getContext());
            // Zero width with weight 1 gives the title all the space left after the WRAP_CONTENT
            // percentage text, so long titles wrap instead of pushing the percentage off the row.
            LinearLayout.LayoutParams variantParams = new LinearLayout.LayoutParams(0, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            variantParams.weight = 1.0f;
            tvVariant.setText(questionEntities.get(i).getVariantTitle());
            tvVariant.setTextColor(WHITE);
            tvVariant.setTextSize(16f);
            tvVariant.setPadding(OnePlusOneHelper.getPxFromDp(holder.itemView.getResources(), 16), 0, OnePlusOneHelper.getPxFromDp(holder.itemView.getResources(), 16), 0);
            tvVariant.setLayoutParams(variantParams);

            TextView percentageText = new TextView(holder.itemView.getContext());
            LinearLayout.LayoutParams percentageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.MATCH_PARENT);
            percentageParams.rightMargin = OnePlusOneHelper.getPxFromDp(holder.itemView.getResources(), 16);
            // The label shows the preformatted percentage string, while the bar uses the separate
            // numeric getVariantPercentsDigit. Nothing here checks that the two agree.
            percentageText.setText(questionEntities.get(i).getVariantPercents());
            percentageText.setTextColor(WHITE);
            percentageText.setTextSize(16);
            percentageText.setGravity(Gravity.CENTER_VERTICAL);
            percentageText.setLayoutParams(percentageParams);

            // The height of 2 is in raw pixels and is not passed through the helper like the
            // margins are.
            ProgressBar progressBar = new ProgressBar(holder.itemView.getContext(), null, android.R.attr.progressBarStyleHorizontal);
            FrameLayout.LayoutParams progressBarParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    2);
            progressBarParams.gravity = Gravity.BOTTOM;
            // With max 100, the digit value acts as a percentage: a value of 42 fills 42 of 100,
            // just under half the width.
            progressBar.setMax(100);
            progressBar.setProgressTintList(ColorStateList.valueOf(WHITE));
            // WHITE is 0xFFFFFFFF, so masking with 0x00FFFFFF leaves white with zero alpha. This
            // makes the unfilled track invisible, so only the filled part shows.
            progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(WHITE & 0x00FFFFFF));
            progressBar.setProgress(questionEntities.get(i).getVariantPercentsDigit());
            progressBar.setLayoutParams(progressBarParams);

            progressLayout.addView(tvVariant);
            progressLayout.addView(percentageText);
            linearLayout.addView(progressLayout);
            linearLayout.addView(progressBar);
            // The tag is parsed here as well, so a non-numeric variant id also fails in the
            // results layout.
            linearLayout.setTag(Integer.parseInt(questionEntities.get(i).getVariantId()));

            // Result rows get no click handler, so a vote can only be cast from the answer layout.
            linearLayout.setOnClickListener(null);

            holder.llResultView.addView(linearLayout);
        }
    }

    /**
     * Held in a field so every answer row of every bind reuses one instance. It reads the listener
     * and card id at tap time.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is cast back to Integer, which is why every answer row must be tagged with
            // an Integer.
            listener.onVariantSelected((Integer) view.getTag(), pollWithoutButton.getCardId());
        }
    };


    @Override
    public void bind(PollWithoutButtonHolder holder, int position, List<Object> payloads) {
        // Only the RESULT payload gets a partial redraw of the answer area. Any other payload
        // falls back to Groupie's default, which runs the full bind.
        if (payloads.contains(PollItem.Diff.RESULT)) {
            showResults(holder, pollWithoutButton.pollVariants);
        } else {
            super.bind(holder, position, payloads);
        }
    }


    @Override
    public boolean isSameAs(Item other) {
        return this.getId() == other.getId();
    }

    @Override
    public boolean hasSameContentAs(Item other) {
        // Only showResult counts as content, so changes to the title, image or variants alone do
        // not make the list rebind the row.
        return ((PollItemWithoutButton) other).pollWithoutButton.showResult == pollWithoutButton.showResult;
    }

    @Override
    public Object getChangePayload(Item newItem) {
        // A flipped flag yields the RESULT payload, so the payload bind takes the partial path;
        // otherwise the default payload applies.
        if (pollWithoutButton.showResult != ((PollItemWithoutButton) newItem).pollWithoutButton.showResult) {
            return PollItem.Diff.RESULT;
        }
        return super.getChangePayload(newItem);
    }

    @Override
    public PollWithoutButtonHolder createViewHolder(View itemView) {
        return new PollWithoutButtonHolder(itemView);
    }

    @Override
    public int getLayout() {
        return R.layout.item_second_screen_poll_without_button;
    }

    /**
     * Model for the card. The card type is fixed to CardType.POLL, and the timing values are
     * passed to BaseItem. Only showResult changes after construction, through showResults().
     */
    public static class PollWithoutButton extends BaseItem{
        private int pollId;
        private List<ItemEntity> pollVariants;
        private String imagePath;
        private String pollTitle;
        private String buttonTitle;
        private boolean showResult;

        private String pollType;

        public PollWithoutButton(long cardId,
                                 int pollId,
                                 List<ItemEntity> pollVariants,
                                 String imagePath,
                                 String pollTitle,
                                 String buttonTitle,
                                 boolean showResult,
                                 long showAt,
                                 long nextCardIn,
                                 String pollType) {
            super(showAt, CardType.POLL, cardId, nextCardIn);
            this.pollId = pollId;
            this.pollVariants = pollVariants;
            this.imagePath = imagePath;
            this.pollTitle = pollTitle;
            this.buttonTitle = buttonTitle;
            this.showResult = showResult;
            this.pollType = pollType;
        }

        public void showResults() {
            // A one-way switch: nothing in this class sets the flag back to false.
            showResult = true;
        }

        public List<ItemEntity> getPollVariants() {
            return pollVariants;
        }

        public int getPollId() {
            return pollId;
        }

        public String getImagePath() {
            return imagePath;
        }

        @Override
        public Triple<String, Integer, Integer> getImageParams() {
            // Supplies no image parameters; the item loads imagePath itself with Glide.
            return null;
        }
    }
}
