package oneplusone.video.view.activities.view;

import oneplusone.video.model.entities.blocks.BlockDataEntity;
import oneplusone.video.view.BaseView;

/**
 * View for the subscription screen; receives its info block.
 */
public interface ParamountSubscriptionView extends BaseView {
  /**
   * Callback to show paramount subscription info.
   * @param infoEntity holder of the info.
   */
  void onParamountSubscriptionInfoObtained(BlockDataEntity infoEntity);
}
