/*
 * Serializable Gson model holding two background values read from the "light" and "dark" keys;
 * either may be null.
 */
package oneplusone.video.model.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuestionBackground implements Serializable {

    @SerializedName("light")
    private String light;

    @SerializedName("dark")
    private String dark;

    public String getDark() {
        return dark;
    }

    public String getLight() {
        return light;
    }

}
