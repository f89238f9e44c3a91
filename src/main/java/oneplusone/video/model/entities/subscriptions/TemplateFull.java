/*
 * Gson-mapped element of the "blocks" array in SubscriptionsInfoEntity: the template name from
 * "template", exposed through getTemplateType, and its TemplateData from "data".
 */
package oneplusone.video.model.entities.subscriptions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TemplateFull implements Serializable {

    @SerializedName("template")
    private String template;

    @SerializedName("data")
    private TemplateData templateData;

    public String getTemplateType() {
        return template;
    }

    public TemplateData getTemplateData() {
        return templateData;
    }
}
