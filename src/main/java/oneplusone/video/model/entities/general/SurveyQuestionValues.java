/*
 * One answer option of a SurveyQuestion: a display label, a value and a selected flag, read from
 * JSON through Gson keys and carried through a Parcel. writeToParcel and both readers use the
 * order label, value, selected.
 */
package oneplusone.video.model.entities.general;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SurveyQuestionValues implements Parcelable {

    @SerializedName("label")
    String label;
    @SerializedName("value")
    String value;
    @SerializedName("selected")
    boolean selected;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Leaves label and value null and selected false until they are filled.
     */
    public SurveyQuestionValues() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.label);
        dest.writeString(this.value);
        // The flag travels as one byte, 1 for true and 0 for false; the readers treat any non-zero
        // byte as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public void readFromParcel(Parcel source) {
        this.label = source.readString();
        this.value = source.readString();
        this.selected = source.readByte() != 0;
    }

    protected SurveyQuestionValues(Parcel in) {
        this.label = in.readString();
        this.value = in.readString();
        this.selected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SurveyQuestionValues> CREATOR = new Parcelable.Creator<SurveyQuestionValues>() {
        @Override
        public SurveyQuestionValues createFromParcel(Parcel source) {
            return new SurveyQuestionValues(source);
        }

        @Override
        public SurveyQuestionValues[] newArray(int size) {
            return new SurveyQuestionValues[size];
        }
    };
}
