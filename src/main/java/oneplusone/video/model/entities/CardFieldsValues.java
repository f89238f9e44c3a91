/*
 * Structured recipe content of a card field, an ingredient list and procedure steps, read by Gson
 * from the "values" object.
 */
package oneplusone.video.model.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CardFieldsValues {

    @SerializedName("ingredients")
    List<RecipeIngredient> ingredientList;
    /**
     * Filled from the JSON key "procedure"; null if that key is missing.
     */
    @SerializedName("procedure")
    List<RecipeProcedure> receiptProcedures;

    public List<RecipeIngredient> getIngredientList() {
        return ingredientList;
    }

    public List<RecipeProcedure> getReceiptProcedures() {
        return receiptProcedures;
    }
}
