/*
 * Binds the toolbar, refresh layout, poll texts, list and vote button of PollCommonFinalActivity's
 * layout into its fields and routes vote button clicks to onVoteClick. The constructor finds each
 * view by id under a root view and keeps the button so unbind can later null the fields and detach
 * its listener. unbind works once and throws if called again.
 */
package oneplusone.video.view.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import oneplusone.video.R;

public class PollCommonFinalActivity_ViewBinding implements Unbinder {
  private PollCommonFinalActivity target;

  /**
   * The vote button view, held only to clear its click listener in unbind.
   */
  private View view2131362596;

  public PollCommonFinalActivity_ViewBinding(PollCommonFinalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PollCommonFinalActivity_ViewBinding(final PollCommonFinalActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.poll_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.poll_toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.poll_final_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.poll_description_txt, "field 'descriptionTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.poll_recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Found once as a View, so the same instance is cast to MaterialButton for the field and also
    // given the debounced click listener that calls onVoteClick.
    view = Utils.findRequiredView(source, R.id.poll_final_vote_button, "field 'voteButton' and method 'onVoteClick'");
    target.voteButton = Utils.castView(view, R.id.poll_final_vote_button, "field 'voteButton'", MaterialButton.class);
    view2131362596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoteClick();
      }
    });
    target.pollErrorTxt = Utils.findRequiredViewAsType(source, R.id.poll_error_txt, "field 'pollErrorTxt'", TextView.class);
    target.pollResultTxt = Utils.findRequiredViewAsType(source, R.id.poll_result_txt, "field 'pollResultTxt'", TextView.class);
    target.pollResultThanksTxt = Utils.findRequiredViewAsType(source, R.id.poll_thanks_for_voting, "field 'pollResultThanksTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    PollCommonFinalActivity target = this.target;
    // A null target means unbind already ran; the field is cleared next so this check catches any
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.swipeRefreshLayout = null;
    target.descriptionTextView = null;
    target.recyclerView = null;
    target.voteButton = null;
    target.pollErrorTxt = null;
    target.pollResultTxt = null;
    target.pollResultThanksTxt = null;

    // Detaching the listener drops the anonymous class's captured reference to the activity from
    // the button.
    view2131362596.setOnClickListener(null);
    view2131362596 = null;
  }
}
