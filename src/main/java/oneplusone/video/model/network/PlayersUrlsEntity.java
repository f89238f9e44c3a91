package oneplusone.video.model.network;

import java.util.List;

/**
 * What a purchase's view URL answers: the blocks (each a {@link Block}: URL and block type) of the
 * players that the purchase opens.
 */
public class PlayersUrlsEntity {

    private List<Block> blocks;

    public List<Block> getBlocks() {
        return blocks;
    }
}
