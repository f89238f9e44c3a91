/*
 * Holds three icon strings keyed white, red and black, as read by Gson. getIcon returns only the
 * white one, and toString likewise prints only white.
 */
package oneplusone.video.model.entities.general;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IconEntitity implements Serializable {

    @SerializedName("white")
    private String white;

    @SerializedName("red")
    private String red;

    @SerializedName("black")
    private String black;

        public String getIcon() {
        return white;
    }

    @Override
    public String toString() {
        return "IconEntitity{" +
                "white='" + white + '\'' +
                '}';
    }
}
