/*
 * Holds shared data for advertising cards. The constructor stores the text, image and link fields
 * and parses an optional size string into a pixel width and height. getImageParams hands these out
 * only when the path and both sizes are present.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items;

import kotlin.Triple;

import oneplusone.video.model.entities.CardType;

public class AdvertiseBaseItem extends BaseItem {
    String title;
    String subTitle;
    String imagePath;
    String url;
    int imageHeight;
    int imageWidth;

    public AdvertiseBaseItem(long id, CardType itemType, long cardId, long identifier, String imagePath, String title, String subTitle, String url, String imageSize) {
        super(id, itemType, cardId, identifier);
        this.imagePath = imagePath;
        this.title = title;
        this.subTitle = subTitle;
        this.url = url;
        if (imageSize == null) {
            imageHeight = 0;
            imageWidth = 0;
        } else {
            // imageSize has the form "<width>x<height>"
            int index = imageSize.indexOf(120);
            // For "640x360" the index is 3, which gives width 640 and height 360. With no
            // separator the index is -1 and substring throws, and non-numeric parts make parseInt
            // throw NumberFormatException.
            imageWidth = Integer.parseInt(imageSize.substring(0, index));
            imageHeight = Integer.parseInt(imageSize.substring(index + 1));
        }
    }

    @Override
    public Triple<String, Integer, Integer> getImageParams() {
        if (imageWidth == 0 || imageHeight == 0 || imagePath == null)
            return null;
        return new Triple<>(imagePath, imageWidth, imageHeight);
    }
}
