/*
 * Callbacks for purchase flows: the conditions obtained, the items to buy, optional URLs, and
 * confirmation that the purchase was verified.
 */
package oneplusone.video.view.activities.view;

import java.util.ArrayList;
import java.util.List;

import oneplusone.video.model.entities.PurchaseConditionsEntity;
import oneplusone.video.model.entities.blocks.ItemBuyEntity;
import oneplusone.video.view.BaseView;

public interface PurchaseConditionsView extends BaseView {
  /**
   * Callback to get purchase info.
   *
   * @param response holder of the info.
   */
  void onPurchaseConditionsObtained(PurchaseConditionsEntity response);
  
  void getPurchaseInfo(List<ItemBuyEntity> itemBuyEntities);
  
  /**
   * The empty default body means only implementers that use the URLs need to override this.
   */
  default void getUrlsInfo (ArrayList<String> urls) {
  }
  
  void onPurchaseVerified();
}
