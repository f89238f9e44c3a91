/*
 * Gson-mapped field of a second-screen card, holding an id, a kind, a string value and optional
 * structured recipe values.
 */
package oneplusone.video.model.entities;

import com.google.gson.annotations.SerializedName;

public class CardField {

    @SerializedName("id")
    private long id;
    /**
     * The JSON key "name" fills this CardFieldType, which is separate from the free-text "type"
     * key below; an unknown name leaves it null.
     */
    @SerializedName("name")
    private CardFieldType cardFieldType;
    @SerializedName("type")
    private String type;
    @SerializedName("value")
    private String value;
    /**
     * Ingredients and steps; null when the JSON has no "values" object.
     */
    @SerializedName("values")
    private CardFieldsValues cardFieldsValues;

    public long getId() {
        return id;
    }

    public CardFieldType getCardFieldType() {
        return cardFieldType;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public CardFieldsValues getCardFieldsValues() {
        return cardFieldsValues;
    }

    @Override
    public String toString() {
        return "CardField{" +
                "id=" + id +
                ", cardFieldType=" + cardFieldType +
                ", type='" + type + '\'' +
                ", value='" + value + '\'' +
                ", cardFieldsValues=" + cardFieldsValues +
                '}';
    }
}
