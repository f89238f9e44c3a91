/*
 * Holds the header row of a schedule as read by Gson: series, see_first and on_tv texts.
 * ScheduleBodyEntity rows carry the same three keys plus active flags.
 */
package oneplusone.video.model.entities.general;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScheduleHeaderEntity implements Serializable {

    @SerializedName("series")
    private String series;

    @SerializedName("see_first")
    private String seeFirst;

    @SerializedName("on_tv")
    private String onTv;

    public String getSeries() {
        return series;
    }

    public String getSeeFirst() {
        return seeFirst;
    }

    public String getOnTv() {
        return onTv;
    }
}
