/*
 * Holds one gradient stop as read by Gson: a color string plus a width coordinate and an alpha.
 * Both numbers are boxed Floats that stay null when their keys are absent, and unboxing such a
 * null throws NullPointerException.
 */
package oneplusone.video.model.entities.general;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GradientColor implements Serializable{

    @SerializedName("width_coordinate")
    private Float widthCoordinate;

    @SerializedName("color")
    private String color;

    @SerializedName("alpha")
    private Float alpha;

    public Float getAlpha() {
        return alpha;
    }

    public String getColor() {
        return color;
    }

    public Float getWidthCoordinate() {
        return widthCoordinate;
    }
}
