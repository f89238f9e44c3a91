/*
 * A Gson-mapped data holder for one channel: its identity, active flag, logo and images, the
 * current program and a program list, stream, ad and API URLs, poll settings and action buttons.
 * Each field takes its value from the JSON key named in its annotation, and the class only exposes
 * getters, since no setter or constructor here writes the fields. Because it implements
 * Serializable, Java serialization of an instance also needs every non-null nested object it holds
 * (images, programs, gradient, buttons) to be serializable, or it throws NotSerializableException.
 */
package oneplusone.video.model.entities.blocks;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import oneplusone.video.model.entities.general.ImageEntity;
import oneplusone.video.model.entities.general.PollButtonGradient;
import oneplusone.video.model.entities.general.ProjectActionButton;

@SuppressWarnings("unused")
public class ChannelEntity implements Serializable {

    /**
     * Gson matches the JSON key in the annotation, not the field name, so renaming a field is
     * harmless but editing the annotation string stops that key from populating it.
     */
    @SerializedName("channel_string_id")
    private String channelId;

    /**
     * A primitive boolean, so a missing "is_active" key leaves it false rather than null.
     */
    @SerializedName("is_active")
    private boolean isActive;

    @SerializedName("channel_name")
    private String channelName;

    @SerializedName("channel_logo")
    private String channelLogo;

    @SerializedName("error")
    private String error;

    @SerializedName("images")
    private ImageEntity images;

    /**
     * "program" and "programs" map independently, and either one is null when its key is absent
     * from the response.
     */
    @SerializedName("program")
    private ProgramEntity program;

    @SerializedName("programs")
    private List<ProgramEntity> programs;

    @SerializedName("channel_source")
    private String channelSource;

    @SerializedName("adv_url")
    private String advUrl;

    /**
     * A missing key leaves this at 0, because long has no null.
     */
    @SerializedName("next_broadcast_in")
    private long nextBroadcastIn;

    @SerializedName("api_url")
    private String apiUrl;

    @SerializedName("poll_api_url")
    private String pollApiUrl;

    @SerializedName("poll_type")
    private String pollType;

    @SerializedName("is_poll_active")
    private boolean isPollActive;

    @SerializedName("poll_button_title")
    private String pollButtonTitle;

    /**
     * Gson builds this nested object from the JSON object under the key, and it must be
     * serializable for this class to serialize.
     */
    @SerializedName("poll_button_gradient")
    private PollButtonGradient pollButtonGradient;

    @SerializedName("not_available_reason")
    private String notAvailableReason;

    /**
     * Null rather than an empty list when the key is absent.
     */
    @SerializedName("action_buttons")
    private List<ProjectActionButton> actionButtons;

    public ImageEntity getImages() {
        return images;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public ProgramEntity getProgram() {
        return program;
    }

    public String getChannelSource() {
        return channelSource;
    }

    public String getAdvUrl() {
        return advUrl;
    }

    public boolean isActive() {
        return isActive;
    }

    public String getError() {
        return error;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public List<ProgramEntity> getPrograms() {
        return programs;
    }

    public String getChannelLogo() {
        return channelLogo;
    }

    public long getNextBroadcastIn() {
        return nextBroadcastIn;
    }

    public boolean isPollActive() {
        return isPollActive;
    }

    public String getPollApiUrl() {
        return pollApiUrl;
    }

    public String getPollButtonTitle() {
        return pollButtonTitle;
    }

    public String getPollType() {
        return pollType;
    }

    public String getNotAvailableReason() {
        return notAvailableReason;
    }

    public PollButtonGradient getPollButtonGradient() {
        return pollButtonGradient;
    }

    public List<ProjectActionButton> getActionButtons() {
        return actionButtons;
    }
}
