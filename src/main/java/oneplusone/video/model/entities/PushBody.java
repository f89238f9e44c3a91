package oneplusone.video.model.entities;

import com.google.gson.annotations.SerializedName;

/**
 * JSON body of the push device registration: which device, over which channel, for which app,
 * with which push token, language and app version.
 */
public class PushBody {

    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("channel")
    private String channel;

    @SerializedName("app_id")
    private String appId;

    @SerializedName("token")
    private String token;

    @SerializedName("lang")
    private String lang;

    @SerializedName("app_version")
    private String appVersion;

    public PushBody(String deviceId, String channel, String appId, String token, String lang,
                    String appVersion) {
        this.deviceId = deviceId;
        this.channel = channel;
        this.appId = appId;
        this.token = token;
        this.lang = lang;
        this.appVersion = appVersion;
    }
}
