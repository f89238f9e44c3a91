/*
 * Shows the save-to-favourites strip under a song card and switches it between three visual
 * states: not saved, saving with a progress indicator, and saved. A tap moves the strip to the
 * saving state and asks SongBottomListener to save the song by its id. The outcome comes back
 * through songAdded, which posts an ADDED_TO_FAV or NOT_ADDED_TO_FAV payload so that only the
 * strip's status views are redrawn.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items;

import android.view.View;

import com.xwray.groupie.Item;

import java.util.List;

import oneplusone.video.R;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders.SongBottomViewHolder;

import timber.log.Timber;

public class SongBottomItem extends Item<SongBottomViewHolder> {


    SongBottom songBottom;
    SongBottomListener songBottomListener;

    public SongBottomItem(long id, SongBottom songBottom, SongBottomListener songBottomListener) {
        super(id);
        this.songBottom = songBottom;
        this.songBottomListener = songBottomListener;
    }

    @Override
    public void bind(SongBottomViewHolder viewHolder, int position, List<Object> payloads) {
        // Payload binds change only the status views and leave the click listener as the last full
        // bind set it. After NOT_ADDED_TO_FAV the listener is still attached, so the user can tap
        // again to retry.
        if (payloads.contains(Diff.ADDED_TO_FAV)) {
            setAddedToFavUi(viewHolder);
        } else if (payloads.contains(Diff.NOT_ADDED_TO_FAV)) {
            setNotAddedToFavUi(viewHolder);
        } else {
            super.bind(viewHolder, position, payloads);
        }
    }

    @Override
    public void bind(SongBottomViewHolder viewHolder, int position) {
        Timber.d("bind, songBottom.isInFavourites: " + songBottom.isInFavourites);

        // This unboxes the Boolean, so a null isInFavourites throws NullPointerException.
        if (!songBottom.isInFavourites) {
            viewHolder.saveToFavorites.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The loading state is shown before the request goes out and stays until
                    // songAdded posts a payload.
                    setLoadingSongUi(viewHolder);
                    songBottomListener.onAddSongToFavorites(songBottom.id);
                }
            });
            setNotAddedToFavUi(viewHolder);
        } else {
            // The saved state clears the listener, so a saved song cannot be submitted a second
            // time.
            setAddedToFavUi(viewHolder);
        }
    }

    /**
     * A success also updates songBottom.isInFavourites, so a later full bind shows the saved
     * state. A null isSuccess throws on unboxing.
     */
    public void songAdded(Boolean isSuccess) {
        if (isSuccess) {
            songBottom.isInFavourites = true;
            notifyChanged(Diff.ADDED_TO_FAV);
        } else {
            notifyChanged(Diff.NOT_ADDED_TO_FAV);
        }
    }

    private void setAddedToFavUi(SongBottomViewHolder holder) {
        Timber.d("setAddedToFavUi");

        holder.progressLoading.setVisibility(View.GONE);
        holder.ivFavStatus.setVisibility(View.VISIBLE);

        holder.tvLoadText.setText(R.string.is_saved_to_fav);
        holder.ivFavStatus.setImageResource(R.drawable.ic_check);
        holder.saveToFavorites.setOnClickListener(null);
    }

    private void setNotAddedToFavUi(SongBottomViewHolder holder) {
        Timber.d("setNotAddedToFavUi");

        holder.progressLoading.setVisibility(View.GONE);
        holder.ivFavStatus.setVisibility(View.VISIBLE);

        holder.tvLoadText.setText(R.string.save_to_favorites);
        holder.ivFavStatus.setImageResource(R.drawable.ic_file_download);
    }

    private void setLoadingSongUi(SongBottomViewHolder holder) {
        holder.ivFavStatus.setVisibility(View.GONE);
        holder.progressLoading.setVisibility(View.VISIBLE);
        holder.tvLoadText.setText(R.string.is_saving_to_fav);
    }

    @Override
    public SongBottomViewHolder createViewHolder(View itemView) {
        return new SongBottomViewHolder(itemView);
    }

    @Override
    public void unbind(SongBottomViewHolder holder) {
        super.unbind(holder);
        // Dropping the listener stops a recycled holder from calling back with this item's song
        // id.
        holder.saveToFavorites.setOnClickListener(null);
    }

    @Override
    public int getLayout() {
        return R.layout.item_second_screen_song_bottom;
    }


    public enum Diff {
        ADDED_TO_FAV,
        NOT_ADDED_TO_FAV
    }

    public static class SongBottom {
        Boolean isInFavourites;
        Boolean isLoading;
        /**
         * Sent to SongBottomListener as its cardId argument.
         */
        long id;

        public SongBottom(Boolean isInFavourites, Boolean isLoading, long id) {
            this.isInFavourites = isInFavourites;
            this.isLoading = isLoading;
            this.id = id;
        }

        public Boolean getInFavourites() {
            return isInFavourites;
        }

        public void setInFavourites(Boolean inFavourites) {
            isInFavourites = inFavourites;
        }
    }

    public interface SongBottomListener {
        void onAddSongToFavorites(long cardId);
    }
}
