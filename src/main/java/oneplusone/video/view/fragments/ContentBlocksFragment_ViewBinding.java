/*
 * Binds a ContentBlocksFragment to its inflated layout by looking up eight views by id into its
 * fields. No listeners are attached here, so the fragment wires the swipe refresh and the about
 * button itself. unbind runs once: it nulls target and then every bound field, and a second call
 * throws.
 */
package oneplusone.video.view.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import oneplusone.video.R;

public class ContentBlocksFragment_ViewBinding implements Unbinder {
  private ContentBlocksFragment target;

  public ContentBlocksFragment_ViewBinding(ContentBlocksFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is absent or of another class, so the layout must hold all
    // eight ids.
    target.blocksSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.blocks_swipe_refresh, "field 'blocksSwipeRefresh'", SwipeRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.blocks_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.blocks_error_container, "field 'errorContainer'", RelativeLayout.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.blocks_error_text, "field 'errorTextView'", TextView.class);
    target.blocksFragmentContainer = Utils.findRequiredViewAsType(source, R.id.blocks_fragments_container, "field 'blocksFragmentContainer'", LinearLayout.class);
    target.blocksWithVideoFragmentContainer = Utils.findRequiredViewAsType(source, R.id.blocks_fragments_with_video_container, "field 'blocksWithVideoFragmentContainer'", LinearLayout.class);
    target.blockAloneContainer = Utils.findRequiredViewAsType(source, R.id.blocks_fragments_container_alone, "field 'blockAloneContainer'", LinearLayout.class);
    target.btnAboutParamount = Utils.findRequiredViewAsType(source, R.id.btn_about_paramount, "field 'btnAboutParamount'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    ContentBlocksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the fragment's bound fields are null; its posted callbacks and scrollToTop check
    // blocksSwipeRefresh and nestedScrollView for null for this reason.
    this.target = null;

    target.blocksSwipeRefresh = null;
    target.nestedScrollView = null;
    target.errorContainer = null;
    target.errorTextView = null;
    target.blocksFragmentContainer = null;
    target.blocksWithVideoFragmentContainer = null;
    target.blockAloneContainer = null;
    target.btnAboutParamount = null;
  }
}
