/*
 * Holds one survey question read from JSON by Gson through its @SerializedName keys, and moves it
 * across Android components as a Parcelable. writeToParcel sets a field order that the Parcel
 * constructor and readFromParcel both read back in the same sequence. A new field must therefore
 * be added at the same position in all three. Each question carries a list of
 * SurveyQuestionValues, which are parcelled as elements of that list.
 */
package oneplusone.video.model.entities.general;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SurveyQuestion implements Parcelable {

    @SerializedName("name")
    String name;
    @SerializedName("type")
    String type;
    @SerializedName("label")
    String label;
    /**
     * Stays null when the JSON lacks the key, but after a parcel round trip it is always a list,
     * possibly empty.
     */
    @SerializedName("values")
    List<SurveyQuestionValues> valuesList;
    @SerializedName("value")
    String value;
    /**
     * Primitive int, so a missing "maxlength" key leaves 0, which cannot be told apart from an
     * explicit zero.
     */
    @SerializedName("maxlength")
    int maxLength;
    @SerializedName("placeholder")
    String placeholder;
    @SerializedName("leftText")
    String leftText;
    @SerializedName("rightText")
    String rightText;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public List<SurveyQuestionValues> getValuesList() {
        return valuesList;
    }

    public String getValue() {
        return value;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getRightText() {
        return rightText;
    }

    public String getLeftText() {
        return leftText;
    }

    /**
     * Sets only type and label; every other field keeps its Java default (null or 0).
     */
    public SurveyQuestion(String type, String label) {
        this.type = type;
        this.label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeString(this.label);
        // Records each element's class, which is why the readers pass the SurveyQuestionValues
        // class loader; a null list is written as a marker and read back into the fresh empty
        // ArrayList.
        dest.writeList(this.valuesList);
        dest.writeString(this.value);
        dest.writeInt(this.maxLength);
        dest.writeString(this.placeholder);
        dest.writeString(this.leftText);
        dest.writeString(this.rightText);
    }

    /**
     * Refills an existing instance in the same order as the Parcel constructor; the parcel must be
     * positioned at data from writeToParcel, or every later field shifts out of line.
     */
    public void readFromParcel(Parcel source) {
        this.name = source.readString();
        this.type = source.readString();
        this.label = source.readString();
        this.valuesList = new ArrayList<SurveyQuestionValues>();
        source.readList(this.valuesList, SurveyQuestionValues.class.getClassLoader());
        this.value = source.readString();
        this.maxLength = source.readInt();
        this.placeholder = source.readString();
        this.leftText = source.readString();
        this.rightText = source.readString();
    }

    protected SurveyQuestion(Parcel in) {
        this.name = in.readString();
        this.type = in.readString();
        this.label = in.readString();
        this.valuesList = new ArrayList<SurveyQuestionValues>();
        in.readList(this.valuesList, SurveyQuestionValues.class.getClassLoader());
        this.value = in.readString();
        this.maxLength = in.readInt();
        this.placeholder = in.readString();
        this.leftText = in.readString();
        this.rightText = in.readString();
    }

    /**
     * Android looks up this exact public static field when unparcelling, so its name and modifiers
     * must stay as they are.
     */
    public static final Parcelable.Creator<SurveyQuestion> CREATOR = new Parcelable.Creator<SurveyQuestion>() {
        @Override
        public SurveyQuestion createFromParcel(Parcel source) {
            return new SurveyQuestion(source);
        }

        @Override
        public SurveyQuestion[] newArray(int size) {
            return new SurveyQuestion[size];
        }
    };
}
