/*
 * Binds the eight @BindView fields of FavouritesFragment to views found by id under a given root
 * view, and clears them again. The constructor fills every field, and unbind nulls them and drops
 * the target.
 */
package oneplusone.video.view.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class FavouritesFragment_ViewBinding implements Unbinder {
  private FavouritesFragment target;

  public FavouritesFragment_ViewBinding(FavouritesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type; the quoted field name goes into that message.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.favourites_swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.favoriteRecyclerView = Utils.findRequiredViewAsType(source, R.id.favourites_recycler_view, "field 'favoriteRecyclerView'", RecyclerView.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.favourites_error_container, "field 'errorContainer'", LinearLayout.class);
    target.llEmptyCards = Utils.findRequiredViewAsType(source, R.id.fav_empty_cards, "field 'llEmptyCards'", LinearLayout.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.fav_cards_empty_text, "field 'tvEmptyText'", TextView.class);
    target.llDeleteItems = Utils.findRequiredViewAsType(source, R.id.ll_delete_items, "field 'llDeleteItems'", LinearLayout.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del_text, "field 'tvDel'", TextView.class);
  }

  @Override
  public void unbind() {
    FavouritesFragment target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.favoriteRecyclerView = null;
    target.errorContainer = null;
    target.llEmptyCards = null;
    target.tvEmptyText = null;
    target.llDeleteItems = null;
    target.ivDel = null;
    target.tvDel = null;
  }
}
