package oneplusone.video.model.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One step of a recipe card: its text and, for some steps, an image.
 */
public class RecipeProcedure implements Serializable {

    @SerializedName("text")
    private String text;

    @SerializedName("image")
    private String image;

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }
}
