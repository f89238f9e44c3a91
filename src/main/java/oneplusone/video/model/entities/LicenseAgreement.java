/*
 * Gson model holding the text read from "license_agreement".
 */
package oneplusone.video.model.entities;

import com.google.gson.annotations.SerializedName;

public class LicenseAgreement {

    @SerializedName("license_agreement")
    private String text;

    public String getText() {
        return text;
    }

}
