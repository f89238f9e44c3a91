/*
 * Connects SearchBlocksFragment's annotated fields to an inflated view hierarchy and later
 * disconnects them. The constructor looks up each id under source, casts it to the field's type
 * and assigns it. The two strings are read once from the source context's resources. unbind nulls
 * the six view fields so the fragment stops holding views after its layout is gone; the string
 * fields are left in place.
 */
package oneplusone.video.view.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class SearchBlocksFragment_ViewBinding implements Unbinder {
    private SearchBlocksFragment target;

    public SearchBlocksFragment_ViewBinding(SearchBlocksFragment target, View source) {
        this.target = target;

        // A missing id or a view of another type fails at binding time, and the quoted field name
        // appears in the error message.
        target.swipeRefreshSearch = Utils.findRequiredViewAsType(source, R.id.blocks_search_swipe_refresh, "field 'swipeRefreshSearch'", SwipeRefreshLayout.class);
        target.searchResultLayout = Utils.findRequiredViewAsType(source, R.id.search_results_layout, "field 'searchResultLayout'", LinearLayout.class);
        target.searchMakeRequestLayout = Utils.findRequiredViewAsType(source, R.id.search_make_request_layout, "field 'searchMakeRequestLayout'", LinearLayout.class);
        target.searchZeroRezultsLayout = Utils.findRequiredViewAsType(source, R.id.search_zero_rezults_layout, "field 'searchZeroRezultsLayout'", LinearLayout.class);
        target.blocksFragmentContainer = Utils.findRequiredViewAsType(source, R.id.blocks_search_fragments_container, "field 'blocksFragmentContainer'", LinearLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.blocks_search_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);

        // The strings come from the view's context, so they follow that context's locale and
        // configuration at the moment of binding.
        Resources res = source.getContext().getResources();
        target.zeroResultsStr = res.getString(R.string.zero_results_str);
        target.enterQueryStr = res.getString(R.string.enter_query_str);
    }

    @Override
    public void unbind() {
        SearchBlocksFragment target = this.target;
        // target is cleared before the fields, so a second unbind call throws instead of silently
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshSearch = null;
        target.searchResultLayout = null;
        target.searchMakeRequestLayout = null;
        target.searchZeroRezultsLayout = null;
        target.blocksFragmentContainer = null;
        target.nestedScrollView = null;
    }
}
