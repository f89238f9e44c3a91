/*
 * Serializable Gson model of three colour strings keyed idle, hover and pressed; any missing key
 * stays null.
 */
package oneplusone.video.model.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RateColorEntity implements Serializable {

    @SerializedName("idle")
    private String idle;

    @SerializedName("hover")
    private String hover;

    @SerializedName("pressed")
    private String pressed;

    public String getIdle() {
        return idle;
    }

    public String getHover() {
        return hover;
    }

    public String getPressed() {
        return pressed;
    }
}
