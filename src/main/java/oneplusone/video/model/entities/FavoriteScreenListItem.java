package oneplusone.video.model.entities;

/**
 * One tab of the favourites screen: the favourites type it lists ("project" or "card") and its
 * title.
 */
public class FavoriteScreenListItem {

    private final String type;

    private final String name;

    public FavoriteScreenListItem(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
