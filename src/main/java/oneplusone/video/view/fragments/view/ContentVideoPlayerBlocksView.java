/*
 * Callback contract for a screen that receives video-player blocks with an id and a title, plus a
 * request-ended signal.
 */
package oneplusone.video.view.fragments.view;

import oneplusone.video.model.entities.blocks.videoplayer.BlockVideoEntity;
import oneplusone.video.view.BaseView;

/**
 * Suppresses the IDE inspection that warns when every caller passes the same value for a
 * parameter.
 */
@SuppressWarnings("SameParameterValue")
public interface ContentVideoPlayerBlocksView extends BaseView
{
    void onBlockObtained(int id, String title, BlockVideoEntity blockVideoEntity);
    void onRequestEnded();
}
