/*
 * Callback contract for a screen that receives content blocks, each with an id, a title and a
 * position, plus a request-ended signal.
 */
package oneplusone.video.view.fragments.view;

import oneplusone.video.model.entities.blocks.BlockEntity;
import oneplusone.video.view.BaseView;

/**
 * Suppresses the IDE inspection that warns when every caller passes the same value for a
 * parameter.
 */
@SuppressWarnings("SameParameterValue")
public interface ContentBlocksView extends BaseView
{
    /**
     * Unlike the search and video-player variants, this callback also carries a position for the
     * block.
     */
    void onBlockObtained(int id, String title, BlockEntity block, int position);
    void onRequestEnded();
}
