/*
 * Bus event that carries one BlockDataEntity to subscribers; the getter returns the same reference
 * that was given to the constructor.
 */
package oneplusone.video.model.bus.events;

import oneplusone.video.model.bus.EventModel;
import oneplusone.video.model.entities.blocks.BlockDataEntity;

public class EventUpdatePollCandidateFinal implements EventModel
{
    /**
     * May be null, since the constructor does not check its argument.
     */
    private BlockDataEntity blockDataEntity;

    public EventUpdatePollCandidateFinal(BlockDataEntity blockDataEntity)
    {
        this.blockDataEntity = blockDataEntity;
    }

    public BlockDataEntity getBlockDataEntity()
    {
        return blockDataEntity;
    }
}
