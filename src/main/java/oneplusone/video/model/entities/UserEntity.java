package oneplusone.video.model.entities;

import com.google.gson.annotations.SerializedName;

/**
 * The user sent to the login and register calls, returned by them and kept in preferences as JSON.
 * A social sign-in sends the network's user id and its type ("fb", "google") instead of a
 * password. Unset keys are left out of the request body.
 */
public class UserEntity {

    @SerializedName("email")
    private String email;

    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phone;

    @SerializedName("password")
    private String password;

    @SerializedName("surname")
    private String surname;

    @SerializedName("social_id")
    private String socialId;

    @SerializedName("social_type")
    private String socialType;

    /**
     * The user's personal code, given by the server.
     */
    @SerializedName("code")
    private String code;

    public UserEntity(String email, String name, String phone, String password, String surname) {
        this.email = email;
        this.name = name;
        this.phone = phone;
        this.password = password;
        this.surname = surname;
    }

    public UserEntity(String email, String name, String socialId, String socialType) {
        this.email = email;
        this.name = name;
        this.socialId = socialId;
        this.socialType = socialType;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getCode() {
        return code;
    }
}
