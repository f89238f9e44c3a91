/*
 * Holds the content of one block as Gson reads it from JSON. Each field is bound to a snake_case
 * key by @SerializedName, so renaming a Java field is harmless but changing an annotation value
 * breaks the mapping. One class covers many kinds of block: media lists (items, channels, seasons,
 * episodes), question forms, polls with paid votes, trial and subscription prompts, comment
 * sections and nested template blocks. A given response fills only the keys it sends and leaves
 * the rest null, or 0 or false for primitives. Most getters return their field as it is; the few
 * that swap absent values for defaults or substitute text are noted where they stand.
 */
package oneplusone.video.model.entities.blocks;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import oneplusone.video.model.entities.general.CommentsTab;
import oneplusone.video.model.entities.general.EpisodeEntity;
import oneplusone.video.model.entities.general.PollButtonGradient;
import oneplusone.video.model.entities.general.ScheduleEntity;
import oneplusone.video.model.entities.general.SeasonEntity;
import oneplusone.video.model.entities.general.SubscribeOnlineErrorEntity;

/**
 * Because the class is Serializable, Java serialization of an instance only succeeds when every
 * non-null object it references is serializable too. That includes the entity types inside its
 * lists and the nested entity fields.
 */
public class BlockDataEntity implements Serializable {
    @SerializedName("items")
    private List<ItemEntity> items;

    /**
     * Kept as a primitive long, so a missing server_time leaves it at 0 rather than null; the
     * value is stored exactly as the server sends it.
     */
    @SerializedName("server_time")
    private long serverTime;

    @SerializedName("channels")
    private List<ChannelEntity> channels;

    @SerializedName("subscription_error")
    private SubscribeOnlineErrorEntity subscribeErrorEntity;

    @SerializedName("seasons")
    private List<SeasonEntity> seasons;

    @SerializedName("episodes")
    private List<EpisodeEntity> episodes;

    @SerializedName("api_url")
    private String apiUrl;

    /**
     * Boxed so an absent key can stay null. The two availability getters below read that null in
     * different ways.
     */
    @SerializedName("is_available_for_user")
    private Boolean isAvailableForUser;

    @SerializedName("title")
    private String title;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("question_to")
    private String questionTo;

    @SerializedName("question_placeholder")
    private String questionPlaceholder;

    @SerializedName("textarea_tip")
    private String textareaTip;

    /**
     * A primitive int, so a response without textarea_max_length gives 0 here, and
     * getTextAreaMaxLength() returns that 0 unchanged.
     */
    @SerializedName("textarea_max_length")
    private int textareaMaxLength;

    @SerializedName("thank_you_title")
    private String thankYouTitle;

    @SerializedName("thank_you_text")
    private String thankYouText;

    @SerializedName("poll_title")
    private String pollTitle;

    @SerializedName("poll_description")
    private String pollDescription;

    /**
     * Boxed, but getShowResults() returns a primitive, so reading it depends on show_results
     * having been sent.
     */
    @SerializedName("show_results")
    private Boolean showResults;

    @SerializedName("poll_id")
    private String pollId;

    @SerializedName("result_title")
    private String resultTitle;

    @SerializedName("result_subtitle")
    private String resultSubtitle;

    @SerializedName("button_title")
    private String buttonTitle;

    @SerializedName("button_bg")
    private String buttonBackground;

    @SerializedName("button_url")
    private String buttonUrl;

    @SerializedName("user_voted")
    private Boolean userVoted;

    @SerializedName("user_image")
    private String userImage;

    @SerializedName("poll_status")
    private String pollStatus;

    @SerializedName("supervote_tip")
    private String superVoteTip;

    @SerializedName("price_tip")
    private String priceTip;

    @SerializedName("poll_currency")
    private String pollCurrency;

    @SerializedName("poll_type")
    private String pollType;

    /**
     * Boxed so that absence can be seen; getPollPrice() turns null into 0.
     */
    @SerializedName("poll_price")
    private Integer pollPrice;

    @SerializedName("poll_image")
    private String pollImage;

    @SerializedName("success_title")
    private String successTitle;

    /**
     * Holds a pattern rather than a finished id; getAndroidProductId(String) fills in its %qty%
     * placeholder before use.
     */
    @SerializedName("android_product_id")
    private String androidProductId;

    @SerializedName("next_poll_url")
    private String nextPollUrl;

    @SerializedName("next_poll_button_title")
    private String nextPollButtonTitle;

    @SerializedName("success_subtitle")
    private String successSubtitle;

    @SerializedName("mask_title")
    private String maskTitle;

    /**
     * A primitive long, so it is 0 when expire_timestamp is missing; getExpireTimestamp() boxes
     * it, so that getter never returns null.
     */
    @SerializedName("expire_timestamp")
    private long expireTimestamp;

    @SerializedName("mask_rules")
    private String maskRules;

    @SerializedName("supervote_title")
    private String superVoteTitle;

    /**
     * Keys and values are both kept as Strings, so any amounts in this map have to be parsed by
     * the caller.
     */
    @SerializedName("poll_prices_usd")
    private HashMap<String,String> pollPricesUsd;

    @SerializedName("timer_text")
    private String timerText;

    /**
     * Boxed, so it stays null when timer_left is absent.
     */
    @SerializedName("timer_left")
    private Integer timerLeft;

    @SerializedName("login_title")
    private String loginTitle;

    @SerializedName("register_title")
    private String registerTitle;

    @SerializedName("list_title")
    private String listTitle;

    @SerializedName("trial_title")
    private String trialTitle;

    @SerializedName("trial_button_label")
    private String trialButtonLabel;

    @SerializedName("trial_button_url")
    private String trialButtonUrl;

    @SerializedName("trial_button_main_color")
    private String trialButtonMainColor;

    @SerializedName("trial_button_active_color")
    private String trialButtonActiveColor;

    @SerializedName("trial_ping_url")
    private String trialPingUrl;

    /**
     * Stored as text even though the getter's fallback is "0"; callers convert it to a number
     * themselves.
     */
    @SerializedName("trial_ping_period")
    private String trialPingPeriod;

    @SerializedName("trial_time_left")
    private String trialTimeLeft;

    @SerializedName("next_page_url")
    private String nextPageUrl;

    @SerializedName("question_project_id")
    private String questionProjectId;

    @SerializedName("submit_url")
    private String submitUrl;

    @SerializedName("poll_main_color")
    private String pollMainColor;

    /**
     * Boxed, yet isBlurBackground() unboxes it, so that getter needs blur_background to be present
     * in the response.
     */
    @SerializedName("blur_background")
    private Boolean blurBackground;

    @SerializedName("poll_analytics_code")
    private String pollAnalyticsCode;

    @SerializedName("default_name")
    private String defaultName;

    @SerializedName("name_max_length")
    private Integer nameMaxLength;

    @SerializedName("poll_button_gradient")
    private PollButtonGradient pollButtonGradient;

    /**
     * Exposed through getSchedule(), not a getter named after the field.
     */
    @SerializedName("purchase_schedule")
    private ScheduleEntity purchaseSchedule;

    /**
     * Note the crossed names: the key login_to_add_comment_button_title fills
     * addCommentButtonTitle. The key add_comment_button_title fills addCommentButtonText further
     * down.
     */
    @SerializedName("login_to_add_comment_button_title")
    private String addCommentButtonTitle;

    @SerializedName("login_helper")
    private String loginHelperText;

    @SerializedName("login_button_title")
    private String loginButtonText;

    /**
     * Read from comment_page_url, and its title comes from comment_page_url_title, even though the
     * field names say "pages".
     */
    @SerializedName("comment_page_url")
    private String commentsPagesUrl;

    @SerializedName("comment_page_url_title")
    private String commentsPageTitle;

    @SerializedName("tabs")
    private List<CommentsTab> commentsTabs;

    /**
     * Filled from add_comment_button_title, not from the login_to_add_comment key that feeds
     * addCommentButtonTitle.
     */
    @SerializedName("add_comment_button_title")
    private String addCommentButtonText;

    @SerializedName("input_placeholder_title")
    private String inputPlaceHolderText;

    @SerializedName("add_answer_button_title")
    private String addAnswerButtonText;

    @SerializedName("create_comment_url")
    private String createCommentBaseUrl;

    @SerializedName("create_emotion_url")
    private String createEmotionBaseUrl;

    @SerializedName("footer_text")
    private String footerText;

    /**
     * Nested template blocks. Each entry pairs a template name with its item data, and the list is
     * null when the response has no blocks key.
     */
    @SerializedName("blocks")
    private List<BlockTemplateEntity> blocks;

    @SerializedName("sub_about_button_title")
    private String subAboutButtonTitle;
    @SerializedName("sub_about_button_link")
    private String subAboutButtonLink;
    @SerializedName("sub_about_button_text_color")
    private String subAboutButtonTextColor;
    @SerializedName("sub_about_button_bg_color")
    private String subAboutButtonBgColor;

    public String getFooterText() {
        return footerText;
    }

    public List<BlockTemplateEntity> getBlocks() {
        return blocks;
    }

    public String getTrialTitle() {
        return trialTitle;
    }

    public String getTrialButtonLabel() {
        return trialButtonLabel;
    }

    public String getTrialButtonUrl() {
        return trialButtonUrl;
    }

    public String getTrialButtonMainColor() {
        return trialButtonMainColor;
    }

    public String getTrialButtonActiveColor() {
        return trialButtonActiveColor;
    }

    @Override
    public String toString() {
        return "BlockDataEntity{" +
                "items=" + items +
                ", serverTime=" + serverTime +
                ", channels=" + channels +
                ", subscribeErrorEntity=" + subscribeErrorEntity +
                ", seasons=" + seasons +
                ", episodes=" + episodes +
                ", apiUrl='" + apiUrl + '\'' +
                ", isAvailableForUser=" + isAvailableForUser +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", questionTo='" + questionTo + '\'' +
                ", questionPlaceholder='" + questionPlaceholder + '\'' +
                ", textareaTip='" + textareaTip + '\'' +
                ", textareaMaxLength=" + textareaMaxLength +
                ", thankYouTitle='" + thankYouTitle + '\'' +
                ", thankYouText='" + thankYouText + '\'' +
                ", pollTitle='" + pollTitle + '\'' +
                ", pollDescription='" + pollDescription + '\'' +
                ", showResults=" + showResults +
                ", pollId='" + pollId + '\'' +
                ", resultTitle='" + resultTitle + '\'' +
                ", resultSubtitle='" + resultSubtitle + '\'' +
                ", buttonTitle='" + buttonTitle + '\'' +
                ", buttonBackground='" + buttonBackground + '\'' +
                ", buttonUrl='" + buttonUrl + '\'' +
                ", userVoted=" + userVoted +
                ", userImage='" + userImage + '\'' +
                ", pollStatus='" + pollStatus + '\'' +
                ", superVoteTip='" + superVoteTip + '\'' +
                ", priceTip='" + priceTip + '\'' +
                ", pollCurrency='" + pollCurrency + '\'' +
                ", pollType='" + pollType + '\'' +
                ", pollPrice=" + pollPrice +
                ", pollImage='" + pollImage + '\'' +
                ", successTitle='" + successTitle + '\'' +
                ", androidProductId='" + androidProductId + '\'' +
                ", nextPollUrl='" + nextPollUrl + '\'' +
                ", nextPollButtonTitle='" + nextPollButtonTitle + '\'' +
                ", successSubtitle='" + successSubtitle + '\'' +
                ", maskTitle='" + maskTitle + '\'' +
                ", expireTimestamp=" + expireTimestamp +
                ", maskRules='" + maskRules + '\'' +
                ", superVoteTitle='" + superVoteTitle + '\'' +
                ", pollPricesUsd=" + pollPricesUsd +
                ", timerText='" + timerText + '\'' +
                ", timerLeft=" + timerLeft +
                ", loginTitle='" + loginTitle + '\'' +
                ", registerTitle='" + registerTitle + '\'' +
                ", listTitle='" + listTitle + '\'' +
                ", trialPingUrl='" + trialPingUrl + '\'' +
                ", trialPingPeriod='" + trialPingPeriod + '\'' +
                ", trialTimeLeft='" + trialTimeLeft + '\'' +
                ", nextPageUrl='" + nextPageUrl + '\'' +
                ", questionProjectId='" + questionProjectId + '\'' +
                ", submitUrl='" + submitUrl + '\'' +
                ", pollMainColor='" + pollMainColor + '\'' +
                ", blurBackground=" + blurBackground +
                ", pollAnalyticsCode='" + pollAnalyticsCode + '\'' +
                ", defaultName='" + defaultName + '\'' +
                ", nameMaxLength=" + nameMaxLength +
                ", pollButtonGradient=" + pollButtonGradient +
                ", purchaseSchedule=" + purchaseSchedule +
                ", addCommentButtonTitle='" + addCommentButtonTitle + '\'' +
                ", loginHelperText='" + loginHelperText + '\'' +
                ", loginButtonText='" + loginButtonText + '\'' +
                ", commentsPagesUrl='" + commentsPagesUrl + '\'' +
                ", commentsPageTitle='" + commentsPageTitle + '\'' +
                ", commentsTabs=" + commentsTabs +
                ", addCommentButtonText='" + addCommentButtonText + '\'' +
                ", inputPlaceHolderText='" + inputPlaceHolderText + '\'' +
                ", addAnswerButtonText='" + addAnswerButtonText + '\'' +
                ", createCommentBaseUrl='" + createCommentBaseUrl + '\'' +
                ", createEmotionBaseUrl='" + createEmotionBaseUrl + '\'' +
                '}';
    }

    public String getSubAboutButtonTitle() {
        return subAboutButtonTitle;
    }

    public String getSubAboutButtonLink() {
        return subAboutButtonLink;
    }

    public String getSubAboutButtonTextColor() {
        return subAboutButtonTextColor;
    }

    public String getSubAboutButtonBgColor() {
        return subAboutButtonBgColor;
    }

    /**
     * Returns the value read from purchase_schedule, or null when the response has none.
     */
    public ScheduleEntity getSchedule() {
        return purchaseSchedule;
    }

    public List<ItemEntity> getItems() {
        return items;
    }

    /**
     * Returns 0 when server_time was not in the response, because the field is a primitive.
     */
    public long getServerTime() { return serverTime; }

    public List<ChannelEntity> getChannels() {
        return channels;
    }

    public List<SeasonEntity> getSeasons() { return seasons; }

    public List<EpisodeEntity> getEpisodes() { return episodes; }

    public String getApiUrl() { return apiUrl; }

    /**
     * Treats a missing is_available_for_user as available. Null gives true, otherwise the sent
     * value is used, so only an explicit false makes this return false.
     */
    public boolean isAvailableForUser() {
        return isAvailableForUser == null ? true : isAvailableForUser;
    }

    /**
     * Returns the raw Boolean, so callers can tell an absent key (null) from an explicit false.
     * isAvailableForUser() folds both null and true into true.
     */
    public Boolean getAvailableForUser() {
        return isAvailableForUser;
    }

    public String getTitle() {
        return title;
    }

    public String getPollTitle() { return pollTitle; }

    public String getPollDescription() { return pollDescription; }

    /**
     * Unboxes showResults, so it must only be called when the JSON carried show_results; a null
     * field makes the unboxing throw a NullPointerException.
     */
    public boolean getShowResults() {
        return showResults;
    }

    public Boolean getUserVoted() { return userVoted; }

    public String getUserImage() { return userImage; }

    public String getPollId() { return pollId; }

    public String getResultTitle() {
        return resultTitle;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getButtonBackground() { return buttonBackground; }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public String getPollStatus() { return pollStatus; }

    public SubscribeOnlineErrorEntity getSubscribeErrorEntity() {
        return subscribeErrorEntity;
    }

    public String getLoginTitle() {
        return loginTitle;
    }

    public String getRegisterTitle() {
        return registerTitle;
    }

    public String getListTitle() {
        return listTitle;
    }

    public String getTrialPingUrl() {
        return trialPingUrl;
    }

    /**
     * Turns a missing trial_ping_period into the string "0", so callers that parse it get zero
     * instead of handling null. Any sent value passes through as text, e.g. "30" comes back as
     * "30".
     */
    public String getTrialPingPeriod() {
        return trialPingPeriod == null ? "0" : trialPingPeriod;
    }

    /**
     * Same fallback as the ping period: null becomes "0", and any other text is returned
     * unchanged.
     */
    public String getTrialTimeLeft() {
        return trialTimeLeft == null ? "0" : trialTimeLeft;
    }

    public String getTimerText() { return timerText; }

    /**
     * Returns the boxed timer_left value, which is null when the key was absent.
     */
    public Integer getTimerLeft() {
        try {
            return timerLeft;
        } catch (Exception ignored) {}
        return null;
    }

    public String getSuperVoteTip() { return superVoteTip; }

    public HashMap<String,String> getPollPricesUsd() { return pollPricesUsd; }

    public String getSuperVoteTitle() { return superVoteTitle; }

    public String getPriceTip() { return priceTip; }

    /**
     * Collapses a missing poll_price to 0. A response without the key yields 0, while a sent value
     * of 25 yields 25.
     */
    public int getPollPrice() {
        return pollPrice == null ? 0 : pollPrice;
    }

    public String getPollCurrency() { return pollCurrency; }

    public String getPollImage() { return pollImage; }

    public String getSuccessTitle() { return successTitle; }

    public String getNextPageUrl() { return nextPageUrl; }

    /**
     * Builds the product id by replacing every literal %qty% in android_product_id with qty. For a
     * pattern "votes_%qty%" and qty "10" the result is "votes_10", and a pattern without the
     * placeholder is returned unchanged. Both android_product_id and qty must be non-null, because
     * replace is called on the field and given qty directly.
     */
    public String getAndroidProductId(String qty) {
        return androidProductId.replace("%qty%", qty);
    }

    public String getQuestionTo() {
        return questionTo;
    }

    public String getQuestionPlaceholder() {
        return questionPlaceholder;
    }

    public String getTextAreaTip() {
        return textareaTip;
    }

    /**
     * Returns 0 when textarea_max_length is absent, since the field is a primitive int.
     */
    public int getTextAreaMaxLength() {
        return textareaMaxLength;
    }

    public String getThankYouTitle() {
        return thankYouTitle;
    }

    public String getThankYouText() {
        return thankYouText;
    }

    public String getQuestionProjectId() {
        return questionProjectId;
    }

    public String getSubmitUrl() {
        return submitUrl;
    }

    public String getPollMainColor() {
        return pollMainColor;
    }

    /**
     * Unboxes blurBackground, so it may only be called when blur_background was present; a null
     * field throws a NullPointerException during unboxing.
     */
    public boolean isBlurBackground() {
        return blurBackground;
    }

    public String getPollAnalyticsCode() {
        return pollAnalyticsCode;
    }

    public Integer getNameMaxLength() {
        return nameMaxLength;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public PollButtonGradient getPollButtonGradient() {
        return pollButtonGradient;
    }

    public String getSuccessSubtitle() {
        return successSubtitle;
    }

    public String getMaskTitle() {
        return maskTitle;
    }

    /**
     * Boxes the primitive field, so the result is never null; an absent expire_timestamp comes
     * back as 0L.
     */
    public Long getExpireTimestamp() {
        return expireTimestamp;
    }

    public String getPollType() {
        return pollType;
    }

    public String getMaskRules() {
        return maskRules;
    }

    public String getNextPollUrl() {
        return nextPollUrl;
    }

    public String getResultSubtitle() {
        return resultSubtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getNextPollButtonTitle() {
        return nextPollButtonTitle;
    }

    public List<CommentsTab> getCommentsTabs() {
        return commentsTabs;
    }

    public String getCommentsPageTitle() {
        return commentsPageTitle;
    }

    public String getCommentsPagesUrl() {
        return commentsPagesUrl;
    }

    /**
     * Returns the text from login_to_add_comment_button_title, not from add_comment_button_title.
     */
    public String getAddCommentButtonTitle() {
        return addCommentButtonTitle;
    }

    /**
     * Returns the text from add_comment_button_title; compare getAddCommentButtonTitle(), which
     * reads a different key.
     */
    public String getAddCommentButtonText() {
        return addCommentButtonText;
    }

    public String getInputPlaceHolderText() {
        return inputPlaceHolderText;
    }

    public String getAddAnswerButtonText() {
        return addAnswerButtonText;
    }

    public String getCreateCommentBaseUrl() {
        return createCommentBaseUrl;
    }

    public String getCreateEmotionBaseUrl() {
        return createEmotionBaseUrl;
    }

    public String getLoginHelperText() {
        return loginHelperText;
    }

    public String getLoginButtonText() {
        return loginButtonText;
    }
}
