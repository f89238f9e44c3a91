/*
 * Holds one schedule row as read by Gson: series, see_first and on_tv texts, and the last two are
 * each paired with an active flag. The flags are boxed and may be null after parsing. Their
 * getters return false for null, so callers never see null.
 */
package oneplusone.video.model.entities.general;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScheduleBodyEntity implements Serializable {

    @SerializedName("series")
    private String series;

    @SerializedName("see_first")
    private String seeFirst;

    @SerializedName("see_first_active")
    private Boolean seeFirstActive;

    @SerializedName("on_tv")
    private String onTv;

    @SerializedName("on_tv_active")
    private Boolean onTvActive;

    public String getSeries() {
        return series;
    }

    public String getSeeFirst() {
        return seeFirst;
    }

    public String getOnTv() {
        return onTv;
    }

    public Boolean getSeeFirstActive() {
        return seeFirstActive == null ? false : seeFirstActive;
    }

    public Boolean getOnTvActive() {
        return onTvActive == null ? false : onTvActive;
    }
}
