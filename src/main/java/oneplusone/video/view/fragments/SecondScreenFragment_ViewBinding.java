/*
 * Binds the fragment's three view fields and its scroll-down click by view id from the inflated
 * root, and unbind clears them. The fragment's methods may use those fields only between this
 * constructor and unbind.
 */
package oneplusone.video.view.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class SecondScreenFragment_ViewBinding implements Unbinder {
  private SecondScreenFragment target;

  private View view7f0a01de;

  public SecondScreenFragment_ViewBinding(final SecondScreenFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent or the view has a different type.
    target.cards = Utils.findRequiredViewAsType(source, R.id.rvSecondScreenCards, "field 'cards'", RecyclerView.class);
    target.llScrollContainer = Utils.findRequiredViewAsType(source, R.id.llMoveDownContainer, "field 'llScrollContainer'", LinearLayout.class);
    target.tvNotViewedCards = Utils.findRequiredViewAsType(source, R.id.tvScrollItemsCount, "field 'tvNotViewedCards'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flMoveDown, "method 'onScrollDownClick'");
    view7f0a01de = view;
    // The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScrollDownClick();
      }
    });
  }

  @Override
  public void unbind() {
    SecondScreenFragment target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cards = null;
    target.llScrollContainer = null;
    target.tvNotViewedCards = null;

    // Removing the listener stops the click view from holding a reference to the fragment.
    view7f0a01de.setOnClickListener(null);
    view7f0a01de = null;
  }
}
