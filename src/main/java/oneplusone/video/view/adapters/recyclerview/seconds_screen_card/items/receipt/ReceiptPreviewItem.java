/*
 * Builds a recipe preview card inside a RecyclerView through Groupie, adding most of its views in
 * code at bind time. A full bind removes every child of llRoot except the last one, which comes
 * from the layout. It then inserts, each just above that last child, the optional image, the title
 * and subtitle, and either the ingredient preview or the first-step preview, followed by a
 * show-full-recipe link. GeneralReceipt computes those previews once in its constructor. For
 * favorites, a tap shows a loading state and calls RecipeFullClickListener.onAddToFavorites. A
 * later recipeAdded call updates the model and notifies Groupie with a Diff payload, so the
 * payload bind only switches the favorites row instead of rebuilding the card.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.receipt;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.xwray.groupie.Item;

import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;

import oneplusone.video.R;
import oneplusone.video.model.entities.CardType;
import oneplusone.video.model.entities.RecipeIngredient;
import oneplusone.video.model.entities.RecipeProcedure;
import oneplusone.video.utils.OnePlusOneHelper;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders.receipt.ReceiptPreviewViewHolder;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.BaseItem;

import timber.log.Timber;

public class ReceiptPreviewItem extends Item<ReceiptPreviewViewHolder> {

    /**
     * Model that supplies both the card content and the favorites flag read on each bind.
     */
    GeneralReceipt generalReceipt;
    RecipeFullClickListener recipeFullClickListener;
    /**
     * One shared listener is used by every show-full TextView this item creates; it forwards the
     * card id of the current model.
     */
    View.OnClickListener onFullClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            recipeFullClickListener.onFullClick(generalReceipt.getCardId());
        }
    };
    /**
     * Span that turns the tail of a text into a link: it keeps the link colour set on the
     * TextView, drops the underline, and sends taps to onFullClick with the card id.
     */
    ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            Timber.d("Clicked item");
            recipeFullClickListener.onFullClick(generalReceipt.getCardId());
        }
    };

    public ReceiptPreviewItem(GeneralReceipt generalReceipt, RecipeFullClickListener recipeFullClickListener) {
        // Groupie item id equals the card id, which keeps recipeAdded payload notifications tied
        // to this card.
        super(generalReceipt.getCardId());
        this.generalReceipt = generalReceipt;
        this.recipeFullClickListener = recipeFullClickListener;
    }


    /**
     * Stores the new favorites state on the model first, so a later full rebind agrees with it,
     * then notifies with a Diff payload that the payload bind below turns into a
     * favorites-row-only update.
     */
    public void recipeAdded(Boolean isAdded) {
        generalReceipt.setInFavorites(isAdded);

        if (isAdded) {
            notifyChanged(Diff.ADDED_TO_FAV);
        } else {
            notifyChanged(Diff.NOT_ADDED_TO_FAV);
        }

    }

    @Override
    public void bind(@NonNull ReceiptPreviewViewHolder viewHolder, int position) {
        // Removes all children except the last, which belongs to the inflated layout; every
        // builder below inserts at getChildCount() - 1, so the added views always stay above it.
        // For example, with 6 children this removes indices 0 through 4.
        viewHolder.llRoot.removeViews(0, viewHolder.llRoot.getChildCount() - 1);
        // The save listener is attached only while the recipe is not in favorites; otherwise
        // setAddedToFavUi makes the button non-clickable.
        if (generalReceipt.isInFavorites == false) {
            viewHolder.saveToFavorites.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the spinner before calling out; the final saved or not-saved state
                    // arrives later through recipeAdded.
                    setLoadingRecipeUi(viewHolder);
                    recipeFullClickListener.onAddToFavorites(generalReceipt.getCardId());
                }
            });
            setNotAddedToFavUi(viewHolder);
        } else {
            setAddedToFavUi(viewHolder);
        }

        if (generalReceipt.imagePath != null) {
            addImage(generalReceipt.imagePath, viewHolder.llRoot);
        }

        // The subtitle appears only when both strings are present. Otherwise only the title is
        // added, and a null title shows as empty text.
        if (generalReceipt.title != null
                && generalReceipt.subtitle != null) {
            addTitleAndSubtitle(generalReceipt.title, generalReceipt.subtitle, viewHolder.llRoot);
        } else {
            addTitle(generalReceipt.title, viewHolder.llRoot);
        }
        // An empty ingredient preview falls back to the first-step preview, which is itself null
        // when the recipe has no steps.
        if (generalReceipt.ingredientsPreview.isEmpty()) {
            addStep(generalReceipt.stepPreview, viewHolder.llRoot);
        } else {
            addIngredients(generalReceipt.ingredientsPreview, viewHolder.llRoot);
        }
    }

    @Override
    public void bind(@NonNull ReceiptPreviewViewHolder viewHolder, int position, @NonNull List<Object> payloads) {
        if (payloads.contains(Diff.ADDED_TO_FAV)) {
            setAddedToFavUi(viewHolder);
        } else
            if (payloads.contains(Diff.NOT_ADDED_TO_FAV)) {
                setNotAddedToFavUi(viewHolder);
            } else {
                super.bind(viewHolder, position, payloads);
            }
    }

    /**
     * Appends the full_recipe_dots string to the step text and makes the span run from 4
     * characters into that suffix to its end. For example, a 10-character step with a 17-character
     * suffix gets a span over 14 to 27. A suffix shorter than 4 characters gives start > end, and
     * setSpan throws.
     */
    private void addClickableSpan(TextView textView, String stepText) {

        String fullRecipe = textView.getContext().getString(R.string.full_recipe_dots);

        SpannableString spannableString = new SpannableString(stepText + fullRecipe);
        spannableString.setSpan(clickableSpan, stepText.length() + 4, stepText.length() + fullRecipe.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spannableString);
        // ClickableSpan only receives taps when the TextView has LinkMovementMethod; the
        // transparent highlight hides the selection flash on tap.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setLinkTextColor(Color.parseColor("#27A4FF"));
    }

    /**
     * Adds a blue, regular-font show-full-recipe TextView as the last dynamic view, placed just
     * above the fixed bottom child, and routes its taps to onFullClickListener.
     */
    private void addShowFull(LinearLayout rootLayout) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(rootLayout.getContext());

        layoutParams.topMargin = OnePlusOneHelper.getPxFromDp(rootLayout.getResources(), 16);
        layoutParams.leftMargin = OnePlusOneHelper.getPxFromDp(rootLayout.getResources(), 16);
        layoutParams.rightMargin = OnePlusOneHelper.getPxFromDp(rootLayout.getResources(), 16);

        textView.setText(R.string.show_full_recipe);
        textView.setTextColor(Color.parseColor("#27A4FF"));
        textView.setLayoutParams(layoutParams);
        textView.setOnClickListener(onFullClickListener);
        textView.setTextSize(16);

        textView.setTypeface(ResourcesCompat.getFont(rootLayout.getContext(), R.font.opensans_regular));

        rootLayout.addView(textView, rootLayout.getChildCount() - 1);
    }

    @Override
    public void unbind(ReceiptPreviewViewHolder viewHolder) {
        super.unbind(viewHolder);
        // After bind, the child at count - 2 is the show-full TextView, because both preview
        // branches finish with addShowFull. Its listener and the save listener are cleared so a
        // recycled holder keeps no references to this item.
        viewHolder.llRoot.getChildAt(viewHolder.llRoot.getChildCount() - 2).setOnClickListener(null);
        viewHolder.saveToFavorites.setOnClickListener(null);
        // The same view is cast to TextView, which holds after any bind here because addShowFull
        // always adds a TextView in that slot.
        TextView tvStepHelper = ((TextView) viewHolder.llRoot.getChildAt(viewHolder.llRoot.getChildCount() - 2));

        // The span is removed only when the text is a SpannableStringBuilder; other text types
        // keep whatever spans they hold.
        if (tvStepHelper.getText() instanceof SpannableStringBuilder)
            ((SpannableStringBuilder) tvStepHelper.getText()).removeSpan(clickableSpan);

    }

    /**
     * Adds an Ingredients heading, then one horizontal row per ingredient, then the show-full
     * link. Each row, like the heading, is inserted above the fixed bottom child in list order.
     */
    private void addIngredients(List<RecipeIngredient> ingredients, LinearLayout rootLayout) {

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(rootLayout.getContext());

        layoutParams.topMargin = OnePlusOneHelper.getPxFromDp(rootLayout.getResources(), 32);
        layoutParams.leftMargin = OnePlusOneHelper.getPxFromDp(rootLayout.getResources(), 16);
        layoutParams.rightMargin = OnePlusOneHelper.getPxFromDp(rootLayout.getResources(), 16);

        textView.setText(R.string.ingredients);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(16);
        textView.setTypeface(ResourcesCompat.getFont(rootLayout.getContext(), R.font.opensans_semibold));
        textView.setLayoutParams(layoutParams);

        rootLayout.addView(textView, rootLayout.getChildCount() - 1);

        for (RecipeIngredient ingredient : ingredients) {
            LinearLayout ingredientLayout = new LinearLayout(rootLayout.getContext());

            LinearLayout.LayoutParams layoutParamsFrame = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParamsFrame.topMargin = OnePlusOneHelper.getPxFromDp(rootLayout.getContext().getResources(), 16);
            layoutParamsFrame.leftMargin = OnePlusOneHelper.getPxFromDp(rootLayout.getContext().getResources(), 16);
            layoutParamsFrame.rightMargin = OnePlusOneHelper.getPxFromDp(rootLayout.getContext().getResources(), 16);

            ingredientLayout.setLayoutParams(layoutParamsFrame);
            ingredientLayout.setOrientation(LinearLayout.HORIZONTAL);

            // Zero width with weight 1 lets the name take whatever width the count leaves, so a
            // long name wraps instead of pushing the count off the row.
            LinearLayout.LayoutParams layoutParamsDescription = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParamsDescription.weight = 1;
            layoutParamsDescription.rightMargin = OnePlusOneHelper.getPxFromDp(rootLayout.getContext().getResources(), 16);
            TextView tvDescription = new TextView(rootLayout.getContext());
            tvDescription.setLayoutParams(layoutParamsDescription);
            tvDescription.setText(ingredient.getName());
            tvDescription.setTextColor(Color.parseColor("#838383"));
            tvDescription.setTextSize(16);
            tvDescription.setTypeface(ResourcesCompat.getFont(rootLayout.getContext(), R.font.opensans_regular));

            LinearLayout.LayoutParams layoutParamsDescrCount = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            TextView tvIngredientCount = new TextView(rootLayout.getContext());
            tvIngredientCount.setLayoutParams(layoutParamsDescrCount);
            tvIngredientCount.setText(ingredient.getCount());
            tvIngredientCount.setTextColor(Color.parseColor("#838383"));
            // The count sits at the bottom-end of its cell, so it lines up with the last line of a
            // wrapped name.
            tvIngredientCount.setGravity(Gravity.BOTTOM | Gravity.END);
            tvIngredientCount.setTextSize(16);
            tvIngredientCount.setTypeface(ResourcesCompat.getFont(rootLayout.getContext(), R.font.opensans_regular));

            ingredientLayout.addView(tvDescription);
            ingredientLayout.addView(tvIngredientCount);

            rootLayout.addView(ingredientLayout, rootLayout.getChildCount() - 1);
        }

        addShowFull(rootLayout);
    }

    /**
     * Adds a Cooking instructions heading, a step label, the preview text and the show-full link,
     * in that order and all above the fixed bottom child.
     */
    private void addStep(String stepPreview, LinearLayout rootLayout) {

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvTitle = new TextView(rootLayout.getContext());

        layoutParams.topMargin = OnePlusOneHelper.getPxFromDp(rootLayout.getResources(), 32);
        layoutParams.leftMargin = OnePlusOneHelper.getPxFromDp(rootLayout.getResources(), 16);
        layoutParams.rightMargin = OnePlusOneHelper.getPxFromDp(rootLayout.getResources(), 16);

        tvTitle.setText(R.string.cooking_instructions);
        tvTitle.setTextSize(16);
        tvTitle.setTypeface(ResourcesCompat.getFont(rootLayout.getContext(), R.font.opensans_semibold));
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutStepTitles = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvStepTitle = new TextView(rootLayout.getContext());

        layoutStepTitles.topMargin = OnePlusOneHelper.getPxFromDp(rootLayout.getResources(), 16);
        layoutStepTitles.leftMargin = OnePlusOneHelper.getPxFromDp(rootLayout.getResources(), 16);
        layoutStepTitles.rightMargin = OnePlusOneHelper.getPxFromDp(rootLayout.getResources(), 16);

        // The label always uses number 1, because stepPreview is built only from the first step.
        tvStepTitle.setText(tvStepTitle.getContext().getString(R.string.step, 1));
        tvStepTitle.setTextSize(16);
        tvStepTitle.setTextColor(Color.parseColor("#838383"));
        tvStepTitle.setLayoutParams(layoutStepTitles);

        LinearLayout.LayoutParams layoutStepText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvStepText = new TextView(rootLayout.getContext());

        layoutStepText.topMargin = OnePlusOneHelper.getPxFromDp(rootLayout.getResources(), 8);
        layoutStepText.leftMargin = OnePlusOneHelper.getPxFromDp(rootLayout.getResources(), 16);
        layoutStepText.rightMargin = OnePlusOneHelper.getPxFromDp(rootLayout.getResources(), 16);

        tvStepText.setText(stepPreview);
        tvStepText.setTextColor(Color.WHITE);
        tvStepText.setLayoutParams(layoutStepText);
        tvStepText.setTextSize(16);
        // Adds 8 px of extra spacing per line, with a multiplier of 1 that keeps the normal line
        // height.
        tvStepText.setLineSpacing(8, 1);
        tvStepText.setTypeface(ResourcesCompat.getFont(rootLayout.getContext(), R.font.opensans_regular));

        rootLayout.addView(tvTitle, rootLayout.getChildCount() - 1);
        rootLayout.addView(tvStepTitle, rootLayout.getChildCount() - 1);
        rootLayout.addView(tvStepText, rootLayout.getChildCount() - 1);

        addShowFull(rootLayout);
    }

    /**
     * Bold 20 sp title with a 32 dp top margin; it is used when the subtitle or the title is
     * missing.
     */
    private void addTitle(String title, LinearLayout rootLayout) {

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(rootLayout.getContext());

        layoutParams.topMargin = OnePlusOneHelper.getPxFromDp(rootLayout.getResources(), 32);
        layoutParams.leftMargin = OnePlusOneHelper.getPxFromDp(rootLayout.getResources(), 16);
        layoutParams.rightMargin = OnePlusOneHelper.getPxFromDp(rootLayout.getResources(), 16);

        textView.setText(title);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(20);
        textView.setTypeface(ResourcesCompat.getFont(rootLayout.getContext(), R.font.opensans_bold));
        textView.setLayoutParams(layoutParams);

        rootLayout.addView(textView, rootLayout.getChildCount() - 1);
    }

    /**
     * Adds the same title view as addTitle, then a grey 14 sp subtitle placed 8 dp below it.
     */
    private void addTitleAndSubtitle(String title, String subtitle, LinearLayout rootLayout) {

        //Set Title
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvTitle = new TextView(rootLayout.getContext());

        layoutParams.topMargin = OnePlusOneHelper.getPxFromDp(rootLayout.getResources(), 32);
        layoutParams.leftMargin = OnePlusOneHelper.getPxFromDp(rootLayout.getResources(), 16);
        layoutParams.rightMargin = OnePlusOneHelper.getPxFromDp(rootLayout.getResources(), 16);

        tvTitle.setText(title);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(20);
        tvTitle.setTypeface(ResourcesCompat.getFont(rootLayout.getContext(), R.font.opensans_bold));
        tvTitle.setLayoutParams(layoutParams);

        //Set Subtitle
        LinearLayout.LayoutParams layoutParamsSubTitle = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvSubTitle = new TextView(rootLayout.getContext());

        layoutParamsSubTitle.topMargin = OnePlusOneHelper.getPxFromDp(rootLayout.getResources(), 8);
        layoutParamsSubTitle.leftMargin = OnePlusOneHelper.getPxFromDp(rootLayout.getResources(), 16);
        layoutParamsSubTitle.rightMargin = OnePlusOneHelper.getPxFromDp(rootLayout.getResources(), 16);

        tvSubTitle.setTypeface(ResourcesCompat.getFont(rootLayout.getContext(), R.font.opensans_regular));
        tvSubTitle.setTextSize(14);
        tvSubTitle.setText(subtitle);
        tvSubTitle.setTextColor(Color.parseColor("#838383"));
        tvSubTitle.setLayoutParams(layoutParamsSubTitle);

        rootLayout.addView(tvTitle, rootLayout.getChildCount() - 1);
        rootLayout.addView(tvSubTitle, rootLayout.getChildCount() - 1);
    }

    /**
     * Adds a full-width image 190 dp tall; Glide center-crops the picture to fill it.
     */
    private void addImage(String imagePath, LinearLayout rootLayout) {

        Timber.d("imagePath: " + imagePath);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, OnePlusOneHelper.getPxFromDp(rootLayout.getResources(), 190));
        ImageView imageView = new ImageView(rootLayout.getContext());
        imageView.setLayoutParams(layoutParams);

        Glide.with(rootLayout.getContext())
                .load(imagePath)
                .centerCrop()
                .into(imageView);

        rootLayout.addView(imageView, rootLayout.getChildCount() - 1);
    }

    /**
     * Saved state: hides the spinner, shows a check icon and the saved text, and makes the button
     * non-clickable so the recipe cannot be saved twice.
     */
    private void setAddedToFavUi(ReceiptPreviewViewHolder viewHolder) {
        Timber.d("setAddedToFavUi");
        viewHolder.progressLoading.setVisibility(View.GONE);
        viewHolder.ivStatusLoad.setVisibility(View.VISIBLE);
        viewHolder.tvLoadText.setText(R.string.is_saved_to_fav);
        viewHolder.ivStatusLoad.setImageResource(R.drawable.ic_check);
        viewHolder.saveToFavorites.setClickable(false);
    }

    /**
     * Not-saved state: shows the download icon and the save text and makes the button clickable
     * again, which also undoes the loading state.
     */
    private void setNotAddedToFavUi(ReceiptPreviewViewHolder viewHolder) {
        Timber.d("setNotAddedToFavUi");
        viewHolder.progressLoading.setVisibility(View.GONE);
        viewHolder.ivStatusLoad.setVisibility(View.VISIBLE);
        viewHolder.tvLoadText.setText(R.string.save_to_favorites);
        viewHolder.ivStatusLoad.setImageResource(R.drawable.ic_file_download);
        viewHolder.saveToFavorites.setClickable(true);
    }

    /**
     * Loading state: swaps the status icon for the spinner and shows the saving text, leaving
     * clickability as it was.
     */
    private void setLoadingRecipeUi(ReceiptPreviewViewHolder viewHolder) {
        viewHolder.ivStatusLoad.setVisibility(View.GONE);
        viewHolder.progressLoading.setVisibility(View.VISIBLE);
        viewHolder.tvLoadText.setText(R.string.is_saving_to_fav);
    }

    @Override
    public ReceiptPreviewViewHolder createViewHolder(@NonNull View itemView) {
        return new ReceiptPreviewViewHolder(itemView);
    }

    @Override
    public int getLayout() {
        return R.layout.receipt_preview_general_item;
    }

    /**
     * Card model for the preview. The constructor stores the full steps and ingredients and
     * derives the shortened stepPreview and ingredientsPreview that bind actually draws.
     */
    public static class GeneralReceipt extends BaseItem {

        String imagePath;

        String title;
        String subtitle;

        // steps
        List<RecipeProcedure> steps;

        // list of ingredient
        List<RecipeIngredient> ingredients;

        /**
         * Stored and exposed through isSaved(), but not read by this item's drawing code.
         */
        boolean isSaved;
        boolean isInFavorites;

        // Preview recipe for non full red
        String stepPreview;

        List<RecipeIngredient> ingredientsPreview;

        public GeneralReceipt(long cardId, CardType cardType, long videoId, long timecode,
                              String imagePath,
                              String title,
                              String subtitle,
                              List<RecipeProcedure> steps,
                              List<RecipeIngredient> ingredients,
                              boolean isSaved,
                              boolean isInFavorites) {
            super(cardId, cardType, videoId, timecode);

            this.imagePath = imagePath;
            this.title = title;
            this.subtitle = subtitle;
            this.steps = steps;
            this.ingredients = ingredients;
            this.isSaved = isSaved;
            // The preview list must exist before setupPreview fills it, and imagePath must already
            // be assigned because setupPreview reads it.
            this.ingredientsPreview = new ArrayList<>();
            this.isInFavorites = isInFavorites;

            setupPreview(steps, ingredients);
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public List<RecipeProcedure> getSteps() {
            return steps;
        }

        public List<RecipeIngredient> getIngredients() {
            return ingredients;
        }

        public boolean isSaved() {
            return isSaved;
        }

        public boolean isInFavorites() {
            return isInFavorites;
        }

        /**
         * Called by recipeAdded so that a later full bind draws the current favorites state.
         */
        public void setInFavorites(boolean isInFavorites) {
            this.isInFavorites = isInFavorites;
        }

        /**
         * stepPreview is the first step's text, cut to 100 characters plus "...", so a
         * 150-character step becomes 103 characters. null steps are skipped, but null ingredients
         * throw at isEmpty. With an image, at most 2 ingredients are kept; without one, at most 5.
         * For example, no image and 7 ingredients keep the first 5, and an image with 1 ingredient
         * keeps that 1. addAll copies the elements, so ingredientsPreview is a separate list.
         */
        private void setupPreview(List<RecipeProcedure> steps, List<RecipeIngredient> ingredients) {

            if (steps != null) {
                if (!steps.isEmpty()) {
                    RecipeProcedure step = steps.get(0);
                    stepPreview = step.getText().length() > 100 ? step.getText().substring(0, 100) + "..." : step.getText();
                }
            }

            if (ingredients.isEmpty()) {
                return;
            }
            if (imagePath != null && ingredients.size() >= 2) { // If image exist then show 2 ingredients
                ingredientsPreview.addAll(ingredients.subList(0, 2));
            } else if (imagePath == null && ingredients.size() >= 5) { // If image not exist then show 5 ingredients
                ingredientsPreview.addAll(ingredients.subList(0, 5));
            } else {
                ingredientsPreview.addAll(ingredients);
            }
        }

        @Override
        public Triple<String, Integer, Integer> getImageParams() {
            return null;
        }
    }

    /**
     * Callbacks from this card; both receive the card id of the item that was tapped.
     */
    public interface RecipeFullClickListener {
        void onFullClick(long cardId);

        void onAddToFavorites(long cardId);
    }

    /**
     * Payload values passed to notifyChanged so the payload bind can update only the favorites
     * row.
     */
    public enum Diff {
        ADDED_TO_FAV,
        NOT_ADDED_TO_FAV
    }

}
