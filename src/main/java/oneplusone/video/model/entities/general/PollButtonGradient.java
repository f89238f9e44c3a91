/*
 * Holds button styling as read by Gson: a list of GradientColor stops, a direction and a
 * background button color.
 */
package oneplusone.video.model.entities.general;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PollButtonGradient implements Serializable {

    @SerializedName("gradient_colors")
    private List<GradientColor> gradientColors;

    @SerializedName("direction")
    private Integer direction;

    @SerializedName("background_button_color")
    private String backgroundButtonColor;

    public List<GradientColor> getGradientColors() {
        return gradientColors;
    }

    /**
     * Auto-unboxes the Integer field, so it throws NullPointerException when "direction" is
     * absent.
     */
    public int getDirection() {
        return direction;
    }

    public String getBackgroundButtonColor() {
        return backgroundButtonColor;
    }
}
