/*
 * Renders the welcome card with an image, title, subtitle and an optional countdown. The Welcome
 * class parses the raw card data, including a "WIDTHxHEIGHT" size. The list diffing is tuned for
 * timer ticks: content equality compares only beginTimer, and a change produces a Boolean true
 * payload. The payload-aware bind then refreshes just the timer text or hides it, instead of
 * rebinding the whole card.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.xwray.groupie.Item;

import java.util.List;

import kotlin.Triple;

import oneplusone.video.R;
import oneplusone.video.model.entities.CardType;
import oneplusone.video.utils.OnePlusOneHelper;
import oneplusone.video.utils.voteUtils.TimerUtils;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders.WelcomeCardHolder;

public class WelcomeItem extends Item<WelcomeCardHolder> {
    private final Welcome welcome;

    public WelcomeItem(Welcome welcome) {
        super(welcome.getCardId());
        this.welcome = welcome;
    }

    @Override
    public void bind(@NonNull WelcomeCardHolder viewHolder, int position) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.image.getLayoutParams();
        // For a 1600x900 image on a 1080 px screen with 40 px of horizontal padding, the ratio is
        // about 1.78, giving a width of 1040 and a height of 585.
        if (welcome.imageHeight != 0 && welcome.imageWidth != 0) {
            float ratio = ((float) welcome.imageWidth) / welcome.imageHeight;
            int imgWidth = OnePlusOneHelper.getScreenWidth(viewHolder.itemView.getContext());
            int paddings = viewHolder.image.getPaddingStart() + viewHolder.image.getPaddingEnd();
            imgWidth = imgWidth - paddings;
            params.height = (int) (imgWidth / ratio);
        } else {
            // Without a known size, the height is left to the loaded image.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        viewHolder.image.setLayoutParams(params);
        Glide.with(viewHolder.itemView)
                .load(welcome.imagePath)
                .into(viewHolder.image);

        viewHolder.title.setText(welcome.title);
        viewHolder.subtitle.setText(welcome.subTitle);

        // A zero timer hides both the timer and its label, while any non-zero value, even a
        // negative one, shows them.
        if (welcome.beginTimer == 0) {
            viewHolder.tvTimer.setVisibility(View.GONE);
            viewHolder.tvTimerText.setVisibility(View.GONE);
        } else {
            viewHolder.tvTimer.setVisibility(View.VISIBLE);
            viewHolder.tvTimerText.setVisibility(View.VISIBLE);
            viewHolder.tvTimer.
                    setText(TimerUtils.getFormattedTimer(welcome.beginTimer, viewHolder.tvTimer.getResources()));
        }
        // The label text is set in both branches, so a hidden label still holds the current text.
        viewHolder.tvTimerText.setText(welcome.timerText);
    }

    @Override
    public void bind(@NonNull WelcomeCardHolder viewHolder, int position, @NonNull List<Object> payloads) {
        // Matches the Boolean payload from getChangePayload. Once the timer reaches zero or below,
        // both views are hidden; any other payload falls back to a full bind.
        if (payloads.contains(Boolean.valueOf(true))) {
            if (welcome.beginTimer > 0)
                viewHolder.tvTimer.setText(TimerUtils.getFormattedTimer(welcome.beginTimer, viewHolder.tvTimer.getResources()));
            else {
                viewHolder.tvTimer.setVisibility(View.GONE);
                viewHolder.tvTimerText.setVisibility(View.GONE);
            }
        } else
            super.bind(viewHolder, position, payloads);
    }

    @Override
    public boolean isSameAs(@NonNull Item<?> other) {
        return this.getId() == other.getId();
    }

    @Override
    public boolean hasSameContentAs(@NonNull Item<?> other) {
        // Only the timer is compared, so changes to the title, image or texts alone do not make
        // the adapter rebind the card.
        return welcome.beginTimer == ((WelcomeItem) other).welcome.beginTimer;
    }

    @Nullable
    @Override
    public Object getChangePayload(@NonNull Item<?> newItem) {
        // A timer change yields the payload that triggers the partial rebind above.
        if (welcome.beginTimer != ((WelcomeItem) newItem).welcome.beginTimer)
            return true;
        else
            return super.getChangePayload(newItem);
    }

    @Override
    public WelcomeCardHolder createViewHolder(View itemView) {
        return new WelcomeCardHolder(itemView);
    }

    @Override
    public int getLayout() {
        return R.layout.item_second_screen_welcome;
    }

    public static class Welcome extends BaseItem {
        int imageHeight;
        int imageWidth;
        String imagePath;
        String title;
        String subTitle;
        String timerText;
        long beginTimer;

        /**
         * Updates the countdown value that the diff and the payload bind compare.
         */
        public void setCurrentTimer(long currentTimer) {
            this.beginTimer = currentTimer;
        }

        public long getBeginTimer() {
            return beginTimer;
        }

        public Welcome (long cardId, String imagePath, String title, String subTitle, String timerText,
                        long beginTimer, long beginTime, long endTime, String imageSize) {
            super(beginTime, CardType.WELCOME, cardId, endTime);
            this.imagePath = imagePath;
            this.title = title;
            this.subTitle = subTitle;
            this.timerText = timerText;
            this.beginTimer = beginTimer;
            // A null size leaves both dimensions at 0, which bind treats as unknown and
            // getImageParams answers with null.
            if (imageSize == null) {
                imageHeight = 0;
                imageWidth = 0;
            } else {
                // size comes as "WIDTHxHEIGHT"
                int delim = imageSize.indexOf('x');
                String width = imageSize.substring(0, delim);
                String height = imageSize.substring(delim + 1);
                imageWidth = Integer.parseInt(width);
                imageHeight = Integer.parseInt(height);
            }
        }

        @Nullable
        @Override
        public Triple<String, Integer, Integer> getImageParams() {
            // Returns null unless both dimensions are non-zero and a path is present.
            if (imageWidth == 0 || imageHeight == 0 || imagePath == null) return null;

            return new Triple<>(
                    imagePath,
                    imageWidth,
                    imageHeight
            );
        }
    }
}
