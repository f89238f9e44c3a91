/*
 * Callback contract for a search screen that receives blocks with an id and a title, plus a
 * request-ended signal.
 */
package oneplusone.video.view.fragments.view;

import oneplusone.video.model.entities.blocks.BlockEntity;
import oneplusone.video.view.BaseView;

public interface SearchFragmentView extends BaseView
{
    void onBlockObtained(int id, String title, BlockEntity block);
    void onRequestEnded();
}
