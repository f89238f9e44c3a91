package oneplusone.video.model.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Common envelope of the API answers: a status string ("success" or "error"), the payload under
 * "data", and an error text or a message. Keys that are absent stay null.
 */
public class Data<T> {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private T data;

    @SerializedName("error")
    private String error;

    @SerializedName("message")
    private String message;

    public String getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
