/*
 * Looks up nine views of the paid poll screen by id and assigns them to the activity's fields: the
 * toolbar, swipe refresh layout, card, texts, list and countdown. unbind sets every one of them
 * back to null and may run only once.
 */
package oneplusone.video.view.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class PollPayedFinalActivity_ViewBinding implements Unbinder {
  private PollPayedFinalActivity target;

  public PollPayedFinalActivity_ViewBinding(PollPayedFinalActivity target) {
    // The one-argument form searches the window's decor view, so setContentView must have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public PollPayedFinalActivity_ViewBinding(PollPayedFinalActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the view is missing or has another type, and the field name in
    // the message points to the binding that broke.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.poll_person_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.poll_person_toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.poll_person_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.pollPayedCardView = Utils.findRequiredViewAsType(source, R.id.poll_payed_cardview, "field 'pollPayedCardView'", CardView.class);
    target.pollErrorTxt = Utils.findRequiredViewAsType(source, R.id.poll_error_txt, "field 'pollErrorTxt'", TextView.class);
    target.pollTitle = Utils.findRequiredViewAsType(source, R.id.poll_title, "field 'pollTitle'", TextView.class);
    target.pollEndMessage = Utils.findRequiredViewAsType(source, R.id.poll_end_message, "field 'pollEndMessage'", TextView.class);
    target.recyclerViewPerson = Utils.findRequiredViewAsType(source, R.id.recycler_view_person, "field 'recyclerViewPerson'", RecyclerView.class);
    target.countdownTimer = Utils.findRequiredViewAsType(source, R.id.poll_countdown_timer, "field 'countdownTimer'", TextView.class);
  }

  @Override
  public void unbind() {
    PollPayedFinalActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views, so they are not kept alive through the activity once
    // it is finished.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.swipeRefreshLayout = null;
    target.pollPayedCardView = null;
    target.pollErrorTxt = null;
    target.pollTitle = null;
    target.pollEndMessage = null;
    target.recyclerViewPerson = null;
    target.countdownTimer = null;
  }
}
