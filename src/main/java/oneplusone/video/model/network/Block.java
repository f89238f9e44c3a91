/*
 * Holds a url and a block_type typed as Object, exposed only through getters.
 */
package oneplusone.video.model.network;

public class Block {

    private String url;
    private Object block_type;

    public String getUrl() {
        return url;
    }

    public Object getBlockType() {
        return block_type;
    }
}
