/*
 * One recipe ingredient read by Gson: its name and its count, both kept as Strings rather than
 * numbers.
 */
package oneplusone.video.model.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecipeIngredient implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("count")
    private String count;

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }

}
