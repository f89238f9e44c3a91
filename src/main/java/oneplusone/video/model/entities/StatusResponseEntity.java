/*
 * Serializable Gson wrapper for a single "status" string, which is null when the key is absent.
 */
package oneplusone.video.model.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StatusResponseEntity implements Serializable {
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
