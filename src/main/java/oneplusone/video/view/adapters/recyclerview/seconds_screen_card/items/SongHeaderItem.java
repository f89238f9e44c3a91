/*
 * Binds a song card's title and subtitle into a header row whose Groupie id is derived from those
 * two strings.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items;

import android.view.View;

import com.xwray.groupie.Item;

import oneplusone.video.R;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders.SongHeaderViewHolder;

public class SongHeaderItem extends Item<SongHeaderViewHolder> {

    SongHeader songHeader;

    public SongHeaderItem(SongHeader songHeader) {
        super(songHeader.id);
        this.songHeader = songHeader;
    }

    @Override
    public void bind(SongHeaderViewHolder holder, int position) {
        holder.title.setText(songHeader.title);
        holder.subtitle.setText(songHeader.subtitle);
    }



    @Override
    public SongHeaderViewHolder createViewHolder(View itemView) {
        return new SongHeaderViewHolder(itemView);
    }

    @Override
    public int getLayout() {
        return R.layout.item_second_screen_song_header;
    }

    public static class SongHeader {
        String title;
        String subtitle;
        long id;

        public SongHeader(String title, String subtitle) {
            this.title = title;
            this.subtitle = subtitle;
            // The id is the hash of the joined strings, so any two headers whose title and
            // subtitle join to the same text get the same id. For example, "ab" with "c" and "a"
            // with "bc" both hash "abc". A null part joins as "null".
            this.id = (title + subtitle).hashCode();
        }
    }
}
