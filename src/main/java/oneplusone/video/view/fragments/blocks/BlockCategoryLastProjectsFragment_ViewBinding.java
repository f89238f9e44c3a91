/*
 * Connects BlockCategoryLastProjectsFragment's annotated fields to the views of an inflated
 * layout. The constructor looks up six views by id under the source view, checks their classes and
 * stores them in the fragment. It also routes clicks on the more view to onMoreClick. unbind
 * reverses all of this: it nulls the fields and removes the click listener, and it may run only
 * once per binding.
 */
package oneplusone.video.view.fragments.blocks;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;

import oneplusone.video.R;

public class BlockCategoryLastProjectsFragment_ViewBinding implements Unbinder {
  private BlockCategoryLastProjectsFragment target;

  /**
   * The more view is kept so that unbind can remove the listener set in the constructor.
   */
  private View moreButtonView;

  @UiThread
  public BlockCategoryLastProjectsFragment_ViewBinding(
      final BlockCategoryLastProjectsFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent under source or the view has another class;
    // the string names the field in the error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.categories_last_proj_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.titleBlock = Utils.findRequiredViewAsType(source, R.id.categories_last_proj_txt, "field 'titleBlock'", TextView.class);
    // The view is looked up untyped first because it serves both the moreButton field and the
    // onMoreClick method.
    view = Utils.findRequiredView(source, R.id.categories_last_proj_more, "field 'moreButton' and method 'onMoreClick'");
    target.moreButton = Utils.castView(view, R.id.categories_last_proj_more, "field 'moreButton'", TextView.class);
    moreButtonView = view;
    // A debouncing listener ignores rapid repeat clicks, so a quick double tap starts
    // ContentFinalActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.subBtnAbout = Utils.findRequiredViewAsType(source, R.id.sub_btn_about, "field 'subBtnAbout'", MaterialCardView.class);
    target.subBtnTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_btn_label, "field 'subBtnTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlockCategoryLastProjectsFragment target = this.target;
    // A second unbind, or one made after the bindings are cleared, throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleBlock = null;
    target.moreButton = null;
    target.llRoot = null;
    target.subBtnAbout = null;
    target.subBtnTitle = null;

    // Removing the listener stops the view from keeping a path back to the fragment through the
    // click callback.
    moreButtonView.setOnClickListener(null);
    moreButtonView = null;
  }
}
