/*
 * Callbacks around submitting a vote: show and hide loading, then completion or error.
 */
package oneplusone.video.view.activities.view;

import oneplusone.video.view.BaseView;

public interface PollFinalView extends BaseView {
  void showVoteLoading();
  void hideVoteLoading();
  void onVoteCompleted();
  void onVoteError();
}
