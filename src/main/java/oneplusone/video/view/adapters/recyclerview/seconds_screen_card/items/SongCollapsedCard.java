/*
 * Renders a song card with a title, subtitle, song text and a save-to-favourites control, built on
 * TitleSubtitleItem's shared title layout and its spacing hooks. When the model is collapsed, the
 * text is cut to its first 100 characters and followed by a tappable label that reports the card
 * id to SongCollapseListener.onExpendClick. Saving works as request and reply: a tap shows the
 * loading state and calls onAddSongToFavorites. songAdded then stores the outcome in the model and
 * posts an ADDED_TO_FAV or NOT_ADDED_TO_FAV payload that redraws only the status views. The
 * SongCollapsed model also offers copy and copyFav, which return changed copies.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.List;

import kotlin.Triple;

import oneplusone.video.R;
import oneplusone.video.model.entities.CardType;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders.SongCollapsedHolder;

import timber.log.Timber;

public class SongCollapsedCard extends TitleSubtitleItem<SongCollapsedHolder> {

    SongCollapsed songCollapsed;
    SongCollapseListener songCollapseListener;
    /**
     * A single span shared by every bind; its onClick reads songCollapsed and the listener at tap
     * time.
     */
    ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Keeps the link colour but turns off the underline that the default draw state adds.
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View textView) {
            Timber.d("Clicked item");

            songCollapseListener.onExpendClick(songCollapsed.getCardId());
        }
    };

    public SongCollapsedCard(SongCollapsed songCollapsed, SongCollapseListener songCollapseListener) {
        super(songCollapsed.getCardId());
        this.songCollapsed = songCollapsed;
        this.songCollapseListener = songCollapseListener;
    }

    @Override
    public void bind(SongCollapsedHolder viewHolder, int position) {

        viewHolder.title.setText(songCollapsed.title);
        viewHolder.subtitle.setText(songCollapsed.subtitle);
        // A null subtitle hides the view so it takes no space.
        viewHolder.subtitle.setVisibility(songCollapsed.subtitle != null ? View.VISIBLE : View.GONE);

        // This listener is replaced below when the song is not saved yet. When the song is saved,
        // it stays attached, but setAddedToFavUi makes the button non-clickable.
        viewHolder.saveToFavorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                songCollapseListener.onAddSongToFavorites(songCollapsed.getCardId());
            }
        });

        if (songCollapsed.collapsed) {
            String allText = viewHolder.itemView.getContext().getString(R.string.all_text);
            // With a 150-character text, getText returns the first 100 characters, so the string
            // is those 100, then the 4 characters of the ellipsis and newline, then the all_text
            // label.
            SpannableString expandText = new SpannableString(songCollapsed.getText() + "...\n" + allText);

            // The span starts after the text plus the 4 characters of the ellipsis and newline, so
            // only the label is tappable. In the 150-character example, it runs from index 104 to
            // the end.
            expandText.setSpan(clickableSpan,
                    songCollapsed.getText().length() + 4,
                    expandText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            viewHolder.songText.setText(expandText);
            // LinkMovementMethod is what routes taps to the ClickableSpan, and the transparent
            // highlight hides the press background on the label.
            viewHolder.songText.setMovementMethod(LinkMovementMethod.getInstance());
            viewHolder.songText.setHighlightColor(Color.TRANSPARENT);
            viewHolder.songText.setLinkTextColor(0xFF27A4FF);
        } else {
            viewHolder.songText.setText(songCollapsed.getText());
        }
        // Passes whether the title and subtitle are present, so the base class can lay out the
        // container for the ones that exist.
        normalizeTitleAndSubtitle(viewHolder.llTitleContainer, viewHolder.title, viewHolder.subtitle,
                songCollapsed.title != null, songCollapsed.subtitle != null);
        if (!songCollapsed.isInFav) {
            viewHolder.saveToFavorites.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setLoadingSongUi(viewHolder);
                    Timber.d("onClick, songCollapsed.getCardId(): " + songCollapsed.getCardId()
                            + "; isFavoriteNow: " + songCollapsed.isInFav());
                    songCollapseListener.onAddSongToFavorites(songCollapsed.getCardId());
                }
            });
            setNotAddedToFavUi(viewHolder);
        } else {
            // This must run after the earlier setOnClickListener, because setting a click listener
            // makes a view clickable again. In this order the saved button ends up non-clickable.
            setAddedToFavUi(viewHolder);
        }
    }


    @Override
    public void bind(SongCollapsedHolder viewHolder, int position, List<Object> payloads) {
        // Payload binds touch only the status views; the text, span and listeners stay as the last
        // full bind left them.
        if (payloads.contains(SongCollapsedCard.Diff.ADDED_TO_FAV)) {
            setAddedToFavUi(viewHolder);
        } else if (payloads.contains(SongCollapsedCard.Diff.NOT_ADDED_TO_FAV)) {
            setNotAddedToFavUi(viewHolder);
        } else {
            super.bind(viewHolder, position, payloads);
        }
    }

    @Override
    public void unbind(SongCollapsedHolder viewHolder) {
        super.unbind(viewHolder);
        viewHolder.saveToFavorites.setOnClickListener(null);
    }

    public void songAdded(Boolean isSuccess) {
        Timber.d("before songAdded.isInFav: " + songCollapsed.isInFav);
        // The outcome is written to the model before notifying, so a later full bind draws the
        // same state. A failure stores false, and a null isSuccess throws when it is unboxed.
        songCollapsed.setInFavourites(isSuccess);
        Timber.d("after songAdded.isInFav: " + songCollapsed.isInFav);
        if (isSuccess) {
            notifyChanged(SongCollapsedCard.Diff.ADDED_TO_FAV);
        } else {
            notifyChanged(SongCollapsedCard.Diff.NOT_ADDED_TO_FAV);
        }
    }

    private void setAddedToFavUi(SongCollapsedHolder holder) {
        Timber.d("setAddedToFavUi");

        holder.progressLoading.setVisibility(View.GONE);
        holder.ivFavStatus.setVisibility(View.VISIBLE);

        holder.tvLoadText.setText(R.string.is_saved_to_fav);
        holder.ivFavStatus.setImageResource(R.drawable.ic_check);
        // Uses clickability instead of removing the listener, so setNotAddedToFavUi can re-enable
        // the existing listener after a failed save.
        holder.saveToFavorites.setClickable(false);
    }

    private void setNotAddedToFavUi(SongCollapsedHolder holder) {
        Timber.d("setNotAddedToFavUi");

        holder.progressLoading.setVisibility(View.GONE);
        holder.ivFavStatus.setVisibility(View.VISIBLE);

        holder.tvLoadText.setText(R.string.save_to_favorites);
        holder.ivFavStatus.setImageResource(R.drawable.ic_file_download);
        holder.saveToFavorites.setClickable(true);
    }

    private void setLoadingSongUi(SongCollapsedHolder holder) {
        holder.ivFavStatus.setVisibility(View.GONE);
        holder.progressLoading.setVisibility(View.VISIBLE);
        holder.tvLoadText.setText(R.string.is_saving_to_fav);
    }

    @Override
    boolean isEmptyContent() {
        // True only when both title and subtitle are null; either one alone counts as content.
        return songCollapsed.title == null && songCollapsed.subtitle == null;
    }

    @Override
    public SongCollapsedHolder createViewHolder(View itemView) {
        return new SongCollapsedHolder(itemView);
    }

    @Override
    public int getLayout() {
        return R.layout.second_screen_song_collapsed_card;
    }

    @Override
    int subtitleTextColor() {
        return 0xFF838383;
    }

    @Override
    int textContainerPadding() {
        return 32;
    }

    @Override
    int titleSubtitleSpacing() {
        return 8;
    }

    public enum Diff {
        ADDED_TO_FAV,
        NOT_ADDED_TO_FAV
    }

    public static class SongCollapsed extends BaseItem {
        String title;
        String subtitle;
        private final String text;
        boolean collapsed;
        boolean isInFav;

        public String getSubtitle() {
            return subtitle;
        }

        public SongCollapsed(long showAt, CardType cardType, long cardId, long nextCardIn, String title, String subtitle, String text, boolean collapsed, boolean isInFav) {
            super(showAt, cardType, cardId, nextCardIn);
            this.title = title;
            this.subtitle = subtitle;
            this.text = text;
            this.collapsed = collapsed;
            this.isInFav = isInFav;
        }

        public String getText() {
            if (collapsed) {
                // When collapsed, a 250-character text becomes its first 100 characters, while an
                // 80-character text is returned whole. When not collapsed, the text is never cut.
                if (text.length() > 100) {
                    return text.substring(0, 100);
                } else {
                    return text;
                }
            } else {
                return text;
            }
        }

        public String getTitle() {
            return title;
        }

        public boolean isInFav() {
            return isInFav;
        }

        public void setInFavourites(Boolean inFavourites) {
            isInFav = inFavourites;
        }

        /**
         * Returns a new model with only the collapsed flag changed; the strings are shared by
         * reference.
         */
        public SongCollapsed copy(boolean collapsed) {
            return new SongCollapsed(getShowAt(), getCardType(), getCardId(), getNextCardIn(),
                    title, subtitle, text, collapsed, isInFav);
        }

        /**
         * Like copy, but changes only the favourite flag.
         */
        public SongCollapsed copyFav(boolean fav) {
            return new SongCollapsed(getShowAt(), getCardType(), getCardId(), getNextCardIn(),
                    title, subtitle, text, collapsed, fav);
        }

        @Override
        public Triple<String, Integer, Integer> getImageParams() {
            return null;
        }
    }

    public interface SongCollapseListener {
        void onExpendClick(long cardId);

        void onAddSongToFavorites(long cardId);
    }
}
