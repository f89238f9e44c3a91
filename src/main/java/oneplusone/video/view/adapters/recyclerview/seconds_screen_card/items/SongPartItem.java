/*
 * Shows one part of a song's text as a Groupie item that can head an expandable group. When the
 * part is the first one, bind appends a clickable label whose click expands the group that
 * setExpandableGroup stored.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.xwray.groupie.ExpandableGroup;
import com.xwray.groupie.ExpandableItem;
import com.xwray.groupie.Item;

import oneplusone.video.R;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.holders.SongPartViewHolder;

public class SongPartItem extends Item<SongPartViewHolder> implements ExpandableItem {
    /**
     * Set only through setExpandableGroup and read only by the label's click handler.
     */
    private ExpandableGroup expandableGroup;

    SongPartParam partParam;

    ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Expands the group stored by setExpandableGroup, which reveals the remaining song
            // parts held in that group.
            expandableGroup.setExpanded(true);
        }
    };

    public static class SongPartParam {
        long id;
        boolean firstPart; // если это самая первая часть песни
        String text;

        public SongPartParam(boolean first, String text) {
            // The id is the text's hash, so two parts with identical text get the same item id.
            id = text.hashCode();
            this.firstPart = first;
            this.text = text;
        }
    }

    public SongPartItem(SongPartParam partParam) {
        super(partParam.id);
        this.partParam = partParam;
    }

    @Override
    public void setExpandableGroup(@NonNull ExpandableGroup expandableGroup) {
        this.expandableGroup = expandableGroup;
    }

    @Override
    public void bind(@NonNull SongPartViewHolder viewHolder, int position) {
        if (partParam.firstPart) {
            SpannableString s = new SpannableString(partParam.text + " Весь текст");
            // The label is a space plus ten characters, so the span covers exactly the label. For
            // text "abc" (length 3), the string is 14 characters long and the span runs from 4 to
            // 14.
            s.setSpan(clickableSpan, partParam.text.length() + 1, partParam.text.length() + 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.songText.setText(s);
        } else {
            viewHolder.songText.setText(partParam.text);
        }
    }

    @Override
    public SongPartViewHolder createViewHolder(View itemView) {
        return new SongPartViewHolder(itemView);
    }

    @Override
    public int getLayout() {
        return R.layout.item_second_screen_song_part;
    }
}
