/*
 * Binds the views of a poll candidate screen's layout into the fields of a
 * PollCandidateFinalActivity and wires the vote button's click to its onVoteClick method. The
 * constructor looks up each view by resource id under a root view, failing if one is missing or of
 * the wrong type. It keeps the target and the clicked view so unbind can undo the work. unbind may
 * run only once: it nulls every bound field and removes the click listener, and a second call
 * throws.
 */
package oneplusone.video.view.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import oneplusone.video.R;

public class PollCandidateFinalActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private PollCandidateFinalActivity target;

  /**
   * The vote button view, kept only so unbind can detach the click listener it was given.
   */
  private View view2131363112;

  /**
   * Uses the window's decor view as the search root, so every id below must be found somewhere in
   * the activity's whole view tree, and the window must already exist when this runs.
   */
  public PollCandidateFinalActivity_ViewBinding(PollCandidateFinalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each view in turn. Utils.findRequiredViewAsType throws IllegalStateException naming
   * the field when an id is absent or the view is not of the given class, so a layout change that
   * drops or retypes one of these ids fails here rather than later with a null field.
   */
  public PollCandidateFinalActivity_ViewBinding(final PollCandidateFinalActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.poll_person_final_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.poll_person_final_toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar_supervoice, "field 'seekBar'", SeekBar.class);
    target.supervoiceCount = Utils.findRequiredViewAsType(source, R.id.supervoice_count, "field 'supervoiceCount'", TextView.class);
    target.supervoteTitle = Utils.findRequiredViewAsType(source, R.id.supervote_title, "field 'supervoteTitle'", TextView.class);
    target.voitingDescription = Utils.findRequiredViewAsType(source, R.id.voiting_description, "field 'voitingDescription'", TextView.class);
    target.personAvatar = Utils.findRequiredViewAsType(source, R.id.person_avatar, "field 'personAvatar'", CircleImageView.class);
    target.personName = Utils.findRequiredViewAsType(source, R.id.person_name, "field 'personName'", TextView.class);
    target.personDescription = Utils.findRequiredViewAsType(source, R.id.person_description, "field 'personDescription'", TextView.class);
    target.projectBackground = Utils.findRequiredViewAsType(source, R.id.project_background, "field 'projectBackground'", ImageView.class);
    // projectGradient is kept as a plain View, so no type check is made for it.
    target.projectGradient = Utils.findRequiredView(source, R.id.project_gradient, "field 'projectGradient'");
    target.candidateVotes = Utils.findRequiredViewAsType(source, R.id.candidate_votes, "field 'candidateVotes'", TextView.class);
    target.candidateVotesCountContainer = Utils.findRequiredViewAsType(source, R.id.candidate_votes_count_container, "field 'candidateVotesCountContainer'", ConstraintLayout.class);
    target.priceTipTextView = Utils.findRequiredViewAsType(source, R.id.priceTipTextView, "field 'priceTipTextView'", TextView.class);
    target.currencyTextView = Utils.findRequiredViewAsType(source, R.id.currencyTextView, "field 'currencyTextView'", TextView.class);
    target.voteButtonTextView = Utils.findRequiredViewAsType(source, R.id.vote_button_text, "field 'voteButtonTextView'", TextView.class);
    target.maxCountSuperVoice = Utils.findRequiredViewAsType(source, R.id.max_count_supervoice, "field 'maxCountSuperVoice'", TextView.class);
    target.candidateErrorContainer = Utils.findRequiredViewAsType(source, R.id.candidate_error_container, "field 'candidateErrorContainer'", LinearLayout.class);
    target.candidateErrorTextView = Utils.findRequiredViewAsType(source, R.id.candidate_error_text, "field 'candidateErrorTextView'", TextView.class);
    target.cardViewWithSeekBar = Utils.findRequiredViewAsType(source, R.id.cardViewWithSeekBar, "field 'cardViewWithSeekBar'", CardView.class);
    // The vote button is looked up once as a plain View so the same instance serves both the
    // field, after a checked cast to CardView, and the click listener.
    view = Utils.findRequiredView(source, R.id.vote_button, "field 'voteButton' and method 'onVoteClick'");
    target.voteButton = Utils.castView(view, R.id.vote_button, "field 'voteButton'", CardView.class);
    view2131363112 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending
    // on the main thread, so a quick double tap triggers onVoteClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoteClick();
      }
    });
    target.priceCurrencyContainer = Utils.findRequiredViewAsType(source, R.id.priceCurrencyContainer, "field 'priceCurrencyContainer'", LinearLayout.class);
    target.votesCountCircleImage = Utils.findRequiredViewAsType(source, R.id.votes_count_circle_image, "field 'votesCountCircleImage'", CircleImageView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", ImageView.class);
    target.stars = Utils.findRequiredViewAsType(source, R.id.stars, "field 'stars'", ImageView.class);
  }

  @Override
  public void unbind() {
    PollCandidateFinalActivity target = this.target;
    // Reading target into a local and clearing the field first makes a second unbind throw instead
    // of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the activity from holding view references after unbinding; code
    // that runs later must not rely on these fields.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.seekBar = null;
    target.supervoiceCount = null;
    target.supervoteTitle = null;
    target.voitingDescription = null;
    target.personAvatar = null;
    target.personName = null;
    target.personDescription = null;
    target.projectBackground = null;
    target.projectGradient = null;
    target.candidateVotes = null;
    target.candidateVotesCountContainer = null;
    target.priceTipTextView = null;
    target.currencyTextView = null;
    target.voteButtonTextView = null;
    target.maxCountSuperVoice = null;
    target.candidateErrorContainer = null;
    target.candidateErrorTextView = null;
    target.cardViewWithSeekBar = null;
    target.voteButton = null;
    target.priceCurrencyContainer = null;
    target.votesCountCircleImage = null;
    target.star = null;
    target.stars = null;

    // Removing the listener releases the anonymous listener, which captures target, from the
    // button view.
    view2131363112.setOnClickListener(null);
    view2131363112 = null;
  }
}
