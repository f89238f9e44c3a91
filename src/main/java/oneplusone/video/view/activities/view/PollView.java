package oneplusone.video.view.activities.view;

import oneplusone.video.model.entities.general.PollVariantsEntity;
import oneplusone.video.view.BaseView;

/**
 * View for a poll; receives the variants to display.
 */
public interface PollView extends BaseView {
  /**
   * Callback to show poll info.
   *
   * @param pollVariants holder of the info.
   */
  void onPollInfoOntained(PollVariantsEntity pollVariants);
}
