/*
 * Binds BlockSearchVideosFragment's recycler view and title text view to their layout ids. It also
 * resolves three color resources into its int fields. The constructor does all lookups at once,
 * and unbind later clears only the view references.
 */
package oneplusone.video.view.fragments.blocks;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class BlockSearchVideosFragment_ViewBinding implements Unbinder {
  private BlockSearchVideosFragment target;

  public BlockSearchVideosFragment_ViewBinding(BlockSearchVideosFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.video_search_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.titleBlock = Utils.findRequiredViewAsType(source, R.id.video_search_txt, "field 'titleBlock'", TextView.class);
    // Colors are resolved once through the root view's context. ContextCompat picks the lookup
    // that fits the running API level.
    Context context = source.getContext();
    target.red = ContextCompat.getColor(context, R.color.red);
    target.black = ContextCompat.getColor(context, R.color.black_text);
    target.white = ContextCompat.getColor(context, R.color.white);
  }

  @Override
  public void unbind() {
    BlockSearchVideosFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The color fields are plain ints, not view references, so they are left as they are.
    target.recyclerView = null;
    target.titleBlock = null;
  }
}
