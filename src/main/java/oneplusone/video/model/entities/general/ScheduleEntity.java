/*
 * Models a schedule table: one ScheduleHeaderEntity under "head" and a list of ScheduleBodyEntity
 * rows under "body", sharing the same three text keys.
 */
package oneplusone.video.model.entities.general;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ScheduleEntity implements Serializable {

    @SerializedName("head")
    private ScheduleHeaderEntity head;

    @SerializedName("body")
    private List<ScheduleBodyEntity> body;

    public ScheduleHeaderEntity getHead() {
        return head;
    }

    public List<ScheduleBodyEntity> getBody() {
        return body;
    }
}
