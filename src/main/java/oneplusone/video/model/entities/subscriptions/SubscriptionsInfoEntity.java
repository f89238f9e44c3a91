/*
 * Gson-mapped payload of the subscription info, list and refresh requests, which ApiRequestService
 * returns wrapped in Data. The "blocks" array becomes a list of TemplateFull, each pairing a
 * template name with its TemplateData.
 */
package oneplusone.video.model.entities.subscriptions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SubscriptionsInfoEntity implements Serializable {

    @SerializedName("blocks")
    private List<TemplateFull> templates;

    @SerializedName("footer_text")
    private String footerText;

    @SerializedName("check_subscription_url")
    private String checkSubscriptionUrl;

    public String getFooterText() {
        return footerText;
    }

    public String getCheckSubscriptionUrl() {
        return checkSubscriptionUrl;
    }

    public List<TemplateFull> getTemplates() {
        return templates;
    }
}
