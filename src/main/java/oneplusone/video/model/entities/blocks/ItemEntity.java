/*
 * Holds one item parsed from JSON by Gson, with @SerializedName binding each snake_case key to a
 * field. The keys cover playlist and video details, purchase and ordering, poll variants, audience
 * questions with likes, and bundle or subscription buttons, so one item usually fills only some of
 * them. Callers read values through getters, and several getters turn a missing Boolean or Integer
 * into a fixed default. A few setters let later code overwrite titles, images, schedule, likes,
 * favourites and selection. Identity in equals and hashCode rests only on apiUrl.
 */
package oneplusone.video.model.entities.blocks;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import oneplusone.video.model.entities.QuestionBackground;
import oneplusone.video.model.entities.general.AdvertisingCard;
import oneplusone.video.model.entities.general.CategoryEntity;
import oneplusone.video.model.entities.general.ImageEntity;
import oneplusone.video.model.entities.general.PollEntity;
import oneplusone.video.model.entities.general.ScheduleEntity;

/**
 * Fields are filled by Gson through reflection and are not checked. A key missing from the JSON
 * leaves an object field null, and leaves a primitive such as episodesCount, nextBroadcastIn,
 * variantVoted or blurBackground at 0 or false.
 */
public class ItemEntity implements Serializable {

    @SerializedName("title") private String title;
    @SerializedName("player_message_title") private String playerMessageTitle;
    @SerializedName("player_message_body") private String playerMessageBody;
    @SerializedName("subtitle") private String subtitle;
    @SerializedName("url") private String url;
    @SerializedName("label") private String label;
    @SerializedName("type") private String type;
    @SerializedName("project_id") private String projectId;
    /**
     * Bound to the plural key "images". The singular key "image" goes to imageProject, so the two
     * are separate ImageEntity values read through getImage and getImageProject.
     */
    @SerializedName("images") private ImageEntity image;
    @SerializedName("id") private String id;
    @SerializedName("playlist_id") private String playlistId;
    @SerializedName("playlist_title") private String playlistTitle;
    @SerializedName("playlist_subtitle") private String playlistSubtitle;
    @SerializedName("playlist_url") private String playlistUrl;
    @SerializedName("playlist_categories") private List<CategoryEntity> playlistCategories;
    @SerializedName("playlist_viewed") private String playlistViewed;
    @SerializedName("playlist_date_begin") private String playlistDateBegin;
    @SerializedName("playlist_date_end") private String playlistDateEnd;
    @SerializedName("playlist_description") private String playlistDescription;
    @SerializedName("playlist_short_description") private String playlistShortDescription;
    @SerializedName("image") private ImageEntity imageProject;
    @SerializedName("api_url") private String apiUrl;
    @SerializedName("video_title") private String videoTitle;
    @SerializedName("video_source") private String videoSource;
    @SerializedName("video_poster") private String videoPoster;
    /**
     * Boxed so that a missing key stays null rather than false. getIsViewed and getVideoType read
     * that null as not viewed.
     */
    @SerializedName("is_viewed") private Boolean isViewed;
    @SerializedName("is_current_viewed") private Boolean isCurrentViewed;
    @SerializedName("purchase_publication_date") private String purchasePublicationDate;
    @SerializedName("season_quantity") private String seasonsCount;
    /**
     * A primitive int, so an absent key gives 0 episodes, while seasonsCount is kept as the raw
     * string.
     */
    @SerializedName("episode_quantity") private int episodesCount;
    @SerializedName("background_video") private String backgroundVideo;
    /**
     * A long that stays 0 when the key is absent, and its getter returns it unchanged.
     */
    @SerializedName("next_broadcast_in") private long nextBroadcastIn;

    /**
     * Left null when the key is absent. isAvailable reads that null as available, while
     * getAvailable returns the raw null.
     */
    @SerializedName("is_available") private Boolean isAvailable;
    @SerializedName("not_available_reason") private String notAvailableReason;
    @SerializedName("adv_url") private String videoAdsUrl;

    @SerializedName("purchase_status") private String purchaseStatus;
    @SerializedName("purchase_label") private String purchaseLabel;
    @SerializedName("purchase_price") private String purchasePrice;
    @SerializedName("purchase_name") private String purchaseName;
    @SerializedName("purchase_url") private String purchaseUrl;
    /**
     * Has no plain getter. It is read only through getCreateOrderUrl, which splices a quantity
     * into it.
     */
    @SerializedName("create_order_url") private String createOrderUrl;
    @SerializedName("purchase_schedule") private ScheduleEntity purchaseSchedule;

    @SerializedName("project_title") private String pollProjectTitle;
    @SerializedName("project_image") private String pollProjectImage;
    /**
     * Declared as ArrayList, so Gson builds an ArrayList here. getPolls hands out this same list
     * object, so changes a caller makes to it show up in the item.
     */
    @SerializedName("polls") private ArrayList<PollEntity> polls;
    @SerializedName("variant_title") private String variantTitle;
    @SerializedName("variant_subtitle") private String variantSubtitle;
    @SerializedName("variant_image") private String variantImage;
    /**
     * Holds the percentage as text. getVariantPercentsDigit turns it into a whole number by
     * dropping any '%' sign.
     */
    @SerializedName("variant_percents") private String variantPercents;
    @SerializedName("variant_percents_text") private String variantPercentsText;
    @SerializedName("variant_id") private String variantId;
    @SerializedName("variant_voted") private boolean variantVoted;
    @SerializedName("poll_api_url") private String pollApiUrl;
    @SerializedName("poll_type") private String pollType;
    @SerializedName("poll_button_title") private String pollButtonTitle;
    /**
     * Null when absent. getVariantVotedCount returns 0 in that case, and the same holds for
     * variantVotedLeft.
     */
    @SerializedName("variant_voted_count") private Integer variantVotedCount;
    @SerializedName("variant_description") private String pollVariantDescription;
    @SerializedName("variant_voted_left") private Integer variantVotedLeft;
    @SerializedName("variant_error") private String variantError;

    @SerializedName("question_name") private String questionName;
    @SerializedName("question_image") private String questionImage;
    @SerializedName("question_date") private String questionDate;
    @SerializedName("question_text") private String questionText;
    /**
     * May be null. getQuestionLikes returns it as is, and setQuestionLikes boxes a plain int into
     * it.
     */
    @SerializedName("question_likes") private Integer questionLikes;
    @SerializedName("is_liked") private Boolean isLiked;
    @SerializedName("like_url") private String likeUrl;
    @SerializedName("unlike_url") private String unlikeUrl;
    @SerializedName("question_id") private String questionId;
    @SerializedName("question_bg") private QuestionBackground questionBg;
    @SerializedName("name") private String name;

    @SerializedName("blur_background") private boolean blurBackground;
    @SerializedName("playlist_analytics_code") private String playlistAnalyticsCode;
    @SerializedName("open_as_type") private String openAsType;
    @SerializedName("product_id") private String productId;


    @SerializedName("season_button_title") private String seasonButtonTitle;
    @SerializedName("episode_button_title") private String episodeButtonTitle;

    @SerializedName("player_show_more_button") private String playerShowMoreButton;
    @SerializedName("player_show_more_link") private String playerShowMoreLink;
    @SerializedName("advertising_cards") private List<AdvertisingCard> advertisingCard;

    @SerializedName("buy_bundle_button_title") private String buyBundleButtonTitle;
    @SerializedName("buy_bundle_url") private String buyBundleUrl;
    @SerializedName("buy_bundle_button_text_color") private String buyBundleButtonTextColor;
    @SerializedName("buy_bundle_button_bg_color") private String buyBundleButtonBgColor;
    @SerializedName("sub_about_button_title") private String subAboutButtonTitle;
    @SerializedName("sub_about_button_link") private String subAboutButtonLink;
    @SerializedName("sub_about_button_text_color") private String subAboutButtonTextColor;
    @SerializedName("sub_about_button_bg_color") private String subAboutButtonBgColor;

    @SerializedName("in_favorites") private Boolean inFavorites;

    private boolean selected = false;



    /**
     * Gson calls this constructor when it builds an item. Field initializers therefore run first,
     * and selected starts false before any JSON values are written.
     */
    public ItemEntity() {}

    /**
     * Builds an otherwise empty item carrying only apiUrl, the one field equals and hashCode look
     * at. It is therefore equal to any parsed item with the same non-null apiUrl.
     */
    public ItemEntity(String apiUrl) {
        this.apiUrl = apiUrl;
    }


    public String getPlaylistShortDescription() {
        return playlistShortDescription;
    }

    public String getProductId() {
        return productId;
    }

    public String getBuyBundleButtonTitle() {
        return buyBundleButtonTitle;
    }

    public String getBuyBundleUrl() {
        return buyBundleUrl;
    }

    public String getBuyBundleButtonTextColor() {
        return buyBundleButtonTextColor;
    }

    public String getBuyBundleButtonBgColor() {
        return buyBundleButtonBgColor;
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
     * Returns false when the key was absent, so callers never unbox a null.
     */
    public Boolean getInFavorites() {
        if (inFavorites == null) {
            return false;
        } else {
            return inFavorites;
        }
    }

    public void setInFavorites(Boolean inFavorites) {
        this.inFavorites = inFavorites;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getUrl() {
        return url;
    }

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public String getProjectId() {
        return projectId;
    }

    public ImageEntity getImage() {
        return image;
    }

    public String getBackgroundVideo() {
        return backgroundVideo;
    }

    public String getId() {
        return id;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public String getPlaylistTitle() {
        // Falls back to title when playlistTitle is null or empty. For example, playlistTitle ""
        // with title "News" gives "News".
        return playlistTitle == null || playlistTitle.isEmpty() ? title : playlistTitle;
    }

    public void setTitle(String title) { this.title = title; }

    public void setBackgroundVideo(String backgroundVideo) { this.backgroundVideo = backgroundVideo; }

    public void setImage(ImageEntity image) { this.image = image; }

    public void setPlaylistTitle(String playlistTitle) { this.playlistTitle = playlistTitle; }

    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }

    /**
     * Writes the purchaseSchedule field, which getSchedule returns. Despite the shorter name it
     * does not touch any other schedule.
     */
    public void setSchedule(ScheduleEntity purchaseSchedule) { this.purchaseSchedule = purchaseSchedule; }

    public void setPurchaseUrl(String purchaseUrl) { this.purchaseUrl = purchaseUrl; }

    public void setPlaylistSubtitle(String playlistSubtitle) { this.playlistSubtitle = playlistSubtitle; }

    public String getPlaylistSubtitle() {
        return playlistSubtitle;
    }

    public String getPlaylistUrl() {
        return playlistUrl;
    }

    public List<CategoryEntity> getPlaylistCategories() {
        return playlistCategories;
    }

    public String getPlaylistViewed() {
        return playlistViewed;
    }

    public String getPlaylistDateBegin() {
        return playlistDateBegin;
    }

    public String getPlaylistDateEnd() {
        return playlistDateEnd;
    }

    public String getPlaylistDescription() {
        return playlistDescription;
    }

    public ImageEntity getImageProject() {
        return imageProject;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoSource() {
        return videoSource;
    }

    public String getSeasonsCount() {
        return seasonsCount;
    }

    public int getEpisodesCount() {
        return episodesCount;
    }

    public String getVideoPoster() {
        return videoPoster;
    }

    public String getVideoAdsUrl() {
        return videoAdsUrl;
    }

    public long getNextBroadcastIn() { return nextBroadcastIn; }

    /**
     * Reads a missing is_available as true. An item is reported unavailable only when the JSON
     * explicitly says false.
     */
    public boolean isAvailable() {
        return isAvailable == null ? true : isAvailable;
    }

    public String getPurchaseStatus() {
        return purchaseStatus;
    }

    public String getPurchaseLabel() {
        return purchaseLabel;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public String getPurchaseName() {
        return purchaseName;
    }

    public String getPurchaseUrl() {
        return purchaseUrl;
    }

    /**
     * Returns the raw Boolean, which may be null, unlike isAvailable, which defaults to true.
     */
    public Boolean getAvailable() {
        return isAvailable;
    }

    public String getNotAvailableReason() {
        return notAvailableReason;
    }

    public String getPollProjectTitle() {
        return pollProjectTitle;
    }

    public String getPollProjectImage() {
        return pollProjectImage;
    }

    public ArrayList<PollEntity> getPolls() {
        return polls;
    }

    public String getVariantTitle() {
        return variantTitle;
    }

    public String getVariantSubtitle() {
        return variantSubtitle;
    }

    public String getVariantImage() {
        return variantImage;
    }

    /**
     * Returns the percentage truncated toward zero, or -1 when the text is null or cannot be
     * parsed. For example, "42.9%" becomes "42.9", parses to 42.9 and returns 42, while "n/a"
     * fails to parse and returns -1.
     */
    public int getVariantPercentsDigit() {
        if (variantPercents == null) {
            return -1;
        }

        try {
            // Only '%' characters are removed. Surrounding whitespace is tolerated by
            // Double.parseDouble, but any other text makes the parse fail.
            String temp = variantPercents.replace("%", "");
            double d = Double.parseDouble(temp);
            // The cast truncates rather than rounds, so 99.99 gives 99.
            return (int)d;
        } catch (Exception ex) {
            return -1;
        }
    }

    public String getVariantPercents() {
        return variantPercents;
    }

    public String getVariantId() {
        return variantId;
    }

    public boolean isVariantVoted() {
        return variantVoted;
    }

    public String getPollApiUrl() {
        return pollApiUrl;
    }

    public String getPollType() {
        return pollType;
    }

    public String getPollButtonTitle() {
        return pollButtonTitle;
    }

    /**
     * Returns 0 in place of a missing count, so callers can do arithmetic without a null check.
     */
    public Integer getVariantVotedCount() {
        return variantVotedCount == null ? 0 : variantVotedCount;
    }

    /**
     * Returns 0 in place of a missing count, as getVariantVotedCount does.
     */
    public Integer getVariantVotedLeft() {
        return variantVotedLeft == null ? 0 : variantVotedLeft;
    }

    /**
     * Two items are equal only when both have a non-null apiUrl and the URLs match. All other
     * fields are ignored. An item whose apiUrl is null is not equal to any item, including itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj instanceof ItemEntity) {
            ItemEntity other = (ItemEntity) obj;
            // Both null checks come first, so apiUrl.equals is never called on null.
            return apiUrl != null && other.getApiUrl() != null && apiUrl.equals(other.getApiUrl());
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: items that are equal share an apiUrl and so share a hash, and items
        // without an apiUrl all hash to 0.
        return apiUrl == null ? 0 : apiUrl.hashCode();
    }

    public String getPollVariantDescription() {
        return pollVariantDescription;
    }

    public String getVariantError() {
        return variantError;
    }

    /**
     * Inserts the quantity right after every "quantity=" in the stored URL. For example,
     * "...?quantity=&id=5" with "3" gives "...?quantity=3&id=5". Any text already following
     * "quantity=" stays after the inserted value, and a null createOrderUrl throws
     * NullPointerException.
     */
    public String getCreateOrderUrl(String quantity) {
        return createOrderUrl.replace("quantity=", "quantity=" + quantity);
    }

    public String getQuestionName() {
        return questionName;
    }

    public String getQuestionImage() {
        return questionImage;
    }

    public String getQuestionDate() {
        return questionDate;
    }

    public String getQuestionText() {
        return questionText;
    }

    /**
     * Takes a plain int, so after this call getQuestionLikes is never null.
     */
    public void setQuestionLikes(int questionLikes) {
        this.questionLikes = questionLikes;
    }

    public Integer getQuestionLikes() {
        return questionLikes;
    }

    /**
     * Returns the raw Boolean, which is null when is_liked was absent. Unboxing it directly in a
     * condition would throw in that case.
     */
    public Boolean isQuestionLiked() {
        return isLiked;
    }

    public void setQuestionLiked(Boolean questionLiked) {
        isLiked = questionLiked;
    }

    public String getQuestionLikeUrl() {
        return likeUrl;
    }

    public String getQuestionUnlikeUrl() {
        return unlikeUrl;
    }

    public String getName() {
        return name;
    }

    public ScheduleEntity getSchedule() {
        return purchaseSchedule;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getQuestionId() {
        return questionId;
    }

    public boolean getBlurBackground() {
        return blurBackground;
    }

    public String getPlaylistAnalyticsCode() {
        return playlistAnalyticsCode;
    }

    public QuestionBackground getQuestionBg() {
        return questionBg;
    }

    public String getOpenAsType() {
        return openAsType;
    }

    public String getVariantPercentsText() {
        return variantPercentsText;
    }

    /**
     * Returns false in place of a missing is_viewed.
     */
    public Boolean getIsViewed() {
        if (isViewed == null) {
            return false;
        } else {
            return isViewed;
        }
    }

    /**
     * Returns false in place of a missing is_current_viewed.
     */
    public Boolean getIsCurrentViewed() {
        if (isCurrentViewed == null) {
            return false;
        } else {
            return isCurrentViewed;
        }
    }

    public String getPurchasePublicationDate() {
        return purchasePublicationDate;
    }

    /**
     * Picks a code in a fixed order of priority. Viewed gives 2, then currently viewed gives 3.
     * Otherwise a status of "purchased" or "free" gives 1 without a publication date and 4 with
     * one, and anything else gives 0. For example, a free item that was viewed returns 2, because
     * the viewed check comes first.
     */
    public int getVideoType() {
        if (getIsViewed()) {
            return 2;
        } else if (getIsCurrentViewed()) {
            return 3;
        } else if ("purchased".equals(purchaseStatus) || "free".equals(purchaseStatus)) {
            // Only the presence of purchasePublicationDate matters here, not its value. Even an
            // empty string counts as present and gives 4.
            return getPurchasePublicationDate() == null ? 1 : 4;
        }

        return 0;
    }

    public String getPlayerMessageTitle() {
        return playerMessageTitle;
    }

    public String getSeasonButtonTitle() {
        return seasonButtonTitle;
    }

    public String getEpisodeButtonTitle() {
        return episodeButtonTitle;
    }

    public String getPlayerMessageBody() {
        return playerMessageBody;
    }

    public List<AdvertisingCard> getAdvertisingCard() {
        return advertisingCard;
    }

    public String getPlayerShowMoreButton() {
        return playerShowMoreButton;
    }

    public String getPlayerShowMoreLink() {
        return playerShowMoreLink;
    }

    @Override
    public String toString() {
        // Prints the raw fields rather than the getters' results. Missing flags therefore print as
        // null, not as the getters' defaults, and playlistTitle prints without the fallback to
        // title.
        return "ItemEntity{" +
                "title='" + title + '\'' +
                ", playerMessageTitle='" + playerMessageTitle + '\'' +
                ", playerMessageBody='" + playerMessageBody + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", url='" + url + '\'' +
                ", label='" + label + '\'' +
                ", type='" + type + '\'' +
                ", projectId='" + projectId + '\'' +
                ", image=" + image +
                ", id='" + id + '\'' +
                ", playlistId='" + playlistId + '\'' +
                ", playlistTitle='" + playlistTitle + '\'' +
                ", playlistSubtitle='" + playlistSubtitle + '\'' +
                ", playlistUrl='" + playlistUrl + '\'' +
                ", playlistCategories=" + playlistCategories +
                ", playlistViewed='" + playlistViewed + '\'' +
                ", playlistDateBegin='" + playlistDateBegin + '\'' +
                ", playlistDateEnd='" + playlistDateEnd + '\'' +
                ", playlistDescription='" + playlistDescription + '\'' +
                ", imageProject=" + imageProject +
                ", apiUrl='" + apiUrl + '\'' +
                ", videoTitle='" + videoTitle + '\'' +
                ", videoSource='" + videoSource + '\'' +
                ", videoPoster='" + videoPoster + '\'' +
                ", isViewed=" + isViewed +
                ", isCurrentViewed=" + isCurrentViewed +
                ", purchasePublicationDate='" + purchasePublicationDate + '\'' +
                ", seasonsCount='" + seasonsCount + '\'' +
                ", episodesCount=" + episodesCount +
                ", backgroundVideo='" + backgroundVideo + '\'' +
                ", nextBroadcastIn=" + nextBroadcastIn +
                ", isAvailable=" + isAvailable +
                ", notAvailableReason='" + notAvailableReason + '\'' +
                ", videoAdsUrl='" + videoAdsUrl + '\'' +
                ", purchaseStatus='" + purchaseStatus + '\'' +
                ", purchaseLabel='" + purchaseLabel + '\'' +
                ", purchasePrice='" + purchasePrice + '\'' +
                ", purchaseName='" + purchaseName + '\'' +
                ", purchaseUrl='" + purchaseUrl + '\'' +
                ", pollProjectTitle='" + pollProjectTitle + '\'' +
                ", pollProjectImage='" + pollProjectImage + '\'' +
                ", polls=" + polls +
                ", variantTitle='" + variantTitle + '\'' +
                ", variantSubtitle='" + variantSubtitle + '\'' +
                ", variantImage='" + variantImage + '\'' +
                ", variantPercents='" + variantPercents + '\'' +
                ", variantPercentsText='" + variantPercentsText + '\'' +
                ", variantId='" + variantId + '\'' +
                ", variantVoted=" + variantVoted +
                ", pollApiUrl='" + pollApiUrl + '\'' +
                ", pollType='" + pollType + '\'' +
                ", pollButtonTitle='" + pollButtonTitle + '\'' +
                ", variantVotedCount=" + variantVotedCount +
                ", pollVariantDescription='" + pollVariantDescription + '\'' +
                ", variantVotedLeft=" + variantVotedLeft +
                ", variantError='" + variantError + '\'' +
                ", createOrderUrl='" + createOrderUrl + '\'' +
                ", purchaseSchedule=" + purchaseSchedule +
                ", seasonButtonTitle='" + seasonButtonTitle + '\'' +
                ", episodeButtonTitle='" + episodeButtonTitle + '\'' +
                ", questionName='" + questionName + '\'' +
                ", questionImage='" + questionImage + '\'' +
                ", questionDate='" + questionDate + '\'' +
                ", questionText='" + questionText + '\'' +
                ", questionLikes=" + questionLikes +
                ", isLiked=" + isLiked +
                ", likeUrl='" + likeUrl + '\'' +
                ", unlikeUrl='" + unlikeUrl + '\'' +
                ", questionId='" + questionId + '\'' +
                ", questionBg=" + questionBg +
                ", name='" + name + '\'' +
                ", blurBackground=" + blurBackground +
                ", playlistAnalyticsCode='" + playlistAnalyticsCode + '\'' +
                ", openAsType='" + openAsType + '\'' +
                ", advertisingCard=" + advertisingCard +
                ", selected=" + selected +
                ", inFavorites=" + inFavorites +
                '}';
    }
}
