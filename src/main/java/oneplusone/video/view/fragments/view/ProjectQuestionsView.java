/*
 * Single-callback contract through which a project questions screen receives one content block.
 */
package oneplusone.video.view.fragments.view;

import oneplusone.video.model.entities.blocks.BlockEntity;
import oneplusone.video.view.BaseView;

public interface ProjectQuestionsView extends BaseView
{
    void onBlockObtained(BlockEntity blockEntity);
}
