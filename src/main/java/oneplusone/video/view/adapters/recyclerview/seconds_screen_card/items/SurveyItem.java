/*
 * Renders a survey card whose image height follows the image's width-to-height ratio and whose
 * button opens the survey. The static Survey class parses the raw card fields once in its
 * constructor. bind applies them to the holder, and the button click forwards the survey id, URL
 * and card id to the SurveyClickListener passed in. unbind detaches the click listener again.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.xwray.groupie.Item;

import kotlin.Triple;

import oneplusone.video.R;
import oneplusone.video.model.entities.CardType;
import oneplusone.video.utils.OnePlusOneHelper;
import oneplusone.video.utils.voteUtils.DrawableHelpers;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders.SurveyViewHolder;

public class SurveyItem extends Item<SurveyViewHolder> {
    Survey survey;

    SurveyClickListener surveyClickListener;

    public SurveyItem(Survey survey, SurveyClickListener surveyClickListener) {
        // The card id doubles as the Groupie item id, so the adapter matches items by card.
        super(survey.getCardId());
        this.survey = survey;
        this.surveyClickListener = surveyClickListener;
    }

    /**
     * A single listener instance is reused across binds and reads the fields at click time.
     */
    private View.OnClickListener onSurveyButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            surveyClickListener.onSurveyClick(survey.surveyId, survey.surveyUrl, survey.getCardId());
        }
    };

    @Override
    public void bind(@NonNull SurveyViewHolder viewHolder, int position) {
        Glide.with(viewHolder.itemView)
                .load(survey.imagePath)
                .dontAnimate()
                .into(viewHolder.image);

        // The image spans the screen width minus 32 dp, and its height is derived from the parsed
        // ratio. For example, if the helpers return 1080 and 96, the width is 984, and a ratio of
        // 2.0 gives a height of 492.
        int imgWidth = (OnePlusOneHelper.getScreenWidth(viewHolder.getRoot().getContext())) -
                OnePlusOneHelper.getPxFromDp(viewHolder.getRoot().getContext().getResources(), 32);
        ViewGroup.LayoutParams lp = viewHolder.image.getLayoutParams();
        lp.height = (int) (imgWidth / survey.imageRation);
        viewHolder.image.setLayoutParams(lp);
        viewHolder.title.setText(survey.surveyTitle);
        viewHolder.subTitle.setText(survey.surveySubtitle);

        viewHolder.button.setText(survey.buttonText);
        // The stored colours carry no leading hash. "FF0000" becomes "#FF0000" before parsing, and
        // Color.parseColor throws IllegalArgumentException on a malformed value.
        viewHolder.button.setBackgroundDrawable(
                DrawableHelpers.getRippleDrawable(
                        Color.parseColor("#" + survey.buttonColor),
                        Color.parseColor("#" + survey.buttonPressColor),
                        30
                )
        );
        viewHolder.button.setOnClickListener(onSurveyButtonClick);

    }

    @Override
    public void unbind(@NonNull SurveyViewHolder viewHolder) {
        super.unbind(viewHolder);
        // Clears the listener so a recycled holder cannot trigger a click for this survey.
        viewHolder.button.setOnClickListener(null);
    }

    @Override
    public SurveyViewHolder createViewHolder(View itemView) {
        return new SurveyViewHolder(itemView);
    }

    @Override
    public int getLayout() {
        return R.layout.second_screen_survey_card;
    }


    /**
     * Receives the survey id, survey URL and card id when the button is tapped.
     */
    public interface SurveyClickListener {
        void onSurveyClick(int id, String url, long cardId);
    }

    public static class Survey extends BaseItem {
        private final float imageRation;
        private final String imagePath;
        private final String surveyTitle;
        private final String surveySubtitle;
        private final String buttonText;
        private final String buttonColor;
        private final String buttonPressColor;
        private final int surveyId;
        private final String surveyUrl;

        public Survey(
                long cardId,
                long cardStart,
                long cardEnd,
                String surveyId,
                String surveyUrl,
                String imagePath,
                String surveyTitle,
                String surveySubtitle,
                String buttonText,
                String buttonColor,
                String buttonPressColor,
                String imageSize) {
            super(cardId, CardType.SURVEY, cardStart, cardEnd);
            // The survey id arrives as a string, and a non-numeric value throws
            // NumberFormatException here, during construction.
            this.surveyId = Integer.parseInt(surveyId);
            this.surveyUrl = surveyUrl;
            this.imagePath = imagePath;
            this.surveyTitle = surveyTitle;
            this.surveySubtitle = surveySubtitle;
            this.buttonText = buttonText;
            this.buttonColor = buttonColor;
            this.buttonPressColor = buttonPressColor;

            imageRation = getImageRation(imageSize);
        }

        // size comes as "WIDTHxHEIGHT"
        private float getImageRation(String surveySize) {
            int delim = surveySize.indexOf('x');
            String width = surveySize.substring(0, delim);
            String height = surveySize.substring(delim + 1);
            float img_width = Float.parseFloat(width);
            float img_height = Float.parseFloat(height);
            return img_width / img_height;
        }

        @Nullable
        @Override
        public Triple<String, Integer, Integer> getImageParams() {
            // Always returns null, so this card reports no image parameters even though it has an
            // image path.
            return null;
        }

    }
}
