/*
 * Binds the fragment's six layout views to its fields on construction and sets them back to null
 * on unbind. Each lookup is required: a missing id or a view of another type throws, with the
 * field name in the message.
 */
package oneplusone.video.view.fragments.pager_blocks;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class BlockProjectPagerVideos_ViewBinding implements Unbinder {
  private BlockProjectPagerVideos target;

  public BlockProjectPagerVideos_ViewBinding(BlockProjectPagerVideos target, View source) {
    this.target = target;

    target.recyclerViewSeasons = Utils.findRequiredViewAsType(source, R.id.project_final_recycler_seasons, "field 'recyclerViewSeasons'", RecyclerView.class);
    target.recyclerViewEpisodes = Utils.findRequiredViewAsType(source, R.id.project_final_recycler_episodes, "field 'recyclerViewEpisodes'", RecyclerView.class);
    target.noVideosTextView = Utils.findRequiredViewAsType(source, R.id.project_final_no_videos_text, "field 'noVideosTextView'", TextView.class);
    target.seasonLayout = Utils.findRequiredViewAsType(source, R.id.season_layout, "field 'seasonLayout'", LinearLayout.class);
    target.seasonsTxt = Utils.findRequiredViewAsType(source, R.id.season_txt, "field 'seasonsTxt'", TextView.class);
    target.episodesTxt = Utils.findRequiredViewAsType(source, R.id.episodes_txt, "field 'episodesTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    BlockProjectPagerVideos target = this.target;
    // A second unbind throws, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are set to null so the fragment holds no views after its view is gone; code that
    // touches them later sees null.
    target.recyclerViewSeasons = null;
    target.recyclerViewEpisodes = null;
    target.noVideosTextView = null;
    target.seasonLayout = null;
    target.seasonsTxt = null;
    target.episodesTxt = null;
  }
}
