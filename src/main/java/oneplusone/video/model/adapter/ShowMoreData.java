/*
 * Paging state for one parent comment's replies: parent id, total count, whether more exist, and
 * the next page reference.
 */
package oneplusone.video.model.adapter;

public class ShowMoreData {
    private long parentId;
    private int total;
    /**
     * hasMore and nextPage are public and mutable, unlike the parent id and total, which have only
     * getters.
     */
    public boolean hasMore;
    public String nextPage;

    public ShowMoreData(long parentId, int total,  boolean hasMore, String nextPage) {
        this.parentId = parentId;
        this.total = total;
        this.hasMore = hasMore;
        this.nextPage = nextPage;
    }

    public long getParentId() {
        return parentId;
    }

    public int getTotal() {
        return total;
    }
}
