package oneplusone.video.model.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the login and register calls. On success "token" and "user" are set; on failure (an
 * error status, read from the error body) "message" tells why.
 */
public class AuthRegEntity {

    @SerializedName("message")
    private String message;

    @SerializedName("token")
    private String accessToken;

    @SerializedName("user")
    private UserEntity user;

    public String getMessage() {
        return message;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public UserEntity getUser() {
        return user;
    }
}
