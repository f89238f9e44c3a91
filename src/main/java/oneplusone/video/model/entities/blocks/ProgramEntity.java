/*
 * Holds one broadcast programme entry parsed from JSON by Gson: titles, episode number, images,
 * begin and end times as numbers and as text, broadcast and poll availability, a second-screen id,
 * and VPN error messages. Most getters return fields unchanged, and a few supply defaults for
 * values that were absent.
 */
package oneplusone.video.model.entities.blocks;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import oneplusone.video.model.entities.general.ImageEntity;

public class ProgramEntity implements Serializable {
    @SerializedName("title") private String title;
    @SerializedName("subtitle") private String subtitle;
    @SerializedName("episode_number") private String episodeNumber;
    @SerializedName("images") private ImageEntity imageEntity;
    /**
     * Both realtime values are longs, so an absent key leaves 0, which getEndTimeInMillis treats
     * specially.
     */
    @SerializedName("realtime_begin") private long beginTimeInMillis;
    @SerializedName("realtime_end") private long endTimeInMillis;
    @SerializedName("begin_time") private String beginTimeStr;
    @SerializedName("end_time") private String endTimeStr;
    /**
     * Null when absent. isBroadcastAvailable reads that null as true, and isPollOnline reads a
     * missing poll_online as false.
     */
    @SerializedName("broadcast_available") private Boolean broadcastAvailable;
    @SerializedName("poll_online") private Boolean isPollOnline;
    @SerializedName("poll_online_tip") private String pollOnlineTip;
    @SerializedName("second_screen_id") private Integer secondScreenId;

    /**
     * Returned raw by getBlockVpnUse, so it may be null.
     */
    @SerializedName("block_vpn_use") private Boolean blockVpnUse;
    @SerializedName("vpn_error_title") private String vpnErrorTitle;
    @SerializedName("vpn_error_description") private String vpnErrorDescription;


    public ImageEntity getImageEntity() {
        return imageEntity;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getEpisodeNumber() {
        return episodeNumber;
    }

    public long getBeginTimeInMillis() {
        return beginTimeInMillis;
    }

    /**
     * Changes the field as well as reading it. When the end is 0 it becomes 2000, and this call
     * and every later one return 2000. Any nonzero end is returned unchanged.
     */
    public long getEndTimeInMillis() {
        if (endTimeInMillis == 0) {
            endTimeInMillis += 2000;
        }

        return endTimeInMillis;
    }

    public String getBeginTimeStr() {
        return beginTimeStr;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public boolean isBroadcastAvailable() {
        return broadcastAvailable == null ? true : broadcastAvailable;
    }

    public Boolean isPollOnline() {
        return isPollOnline == null ? false : isPollOnline;
    }

    public String getPollOnlineTip() {
        return pollOnlineTip;
    }

    public Boolean getBlockVpnUse() {
        return blockVpnUse;
    }

    public String getVpnErrorTitle() {
        return vpnErrorTitle;
    }

    public String getVpnErrorDescription() {
        return vpnErrorDescription;
    }

    public Integer getSecondScreenId() {
        return secondScreenId;
    }
}
