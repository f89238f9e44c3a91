/*
 * Callback contract for a question screen: a success signal after asking, and a content block.
 */
package oneplusone.video.view.fragments.view;

import oneplusone.video.model.entities.blocks.BlockEntity;
import oneplusone.video.view.BaseView;

public interface QuestionView extends BaseView
{
    void onSuccessfullyAsked();

    void onBlockObtained(BlockEntity block);
}
