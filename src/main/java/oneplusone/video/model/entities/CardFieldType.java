/*
 * Enum of card field names, which Gson matches against the JSON string in each SerializedName
 * rather than against the constant names.
 */
package oneplusone.video.model.entities;

import com.google.gson.annotations.SerializedName;

public enum CardFieldType {

    /**
     * Gson gives null for any name string not listed here, so a field name the server adds later
     * arrives as a null CardFieldType.
     */
    @SerializedName("video_card_id") VIDEO,
    @SerializedName("title") TITLE,
    @SerializedName("subtitle") SUBTITLE,
    @SerializedName("image") IMAGE,
    @SerializedName("recipe") RECIPE,
    @SerializedName("link") LINK,
    @SerializedName("link_apple_music") LINK_APPLE_MUSIC,
    @SerializedName("link_google_play") LINK_GOOGLE_PLAY,
    @SerializedName("poll2_id") POLL2_ID,
    @SerializedName("poll_url") POLL_URL,
    @SerializedName("video_card_url") VIDEO_CARD_URL,
    @SerializedName("first_card_timer") FIRST_CARD_TIMER,
    @SerializedName("first_card_timer_text") FIRST_CARD_TIMER_TEXT,
    @SerializedName("link_text") LINK_TEXT,
    @SerializedName("button_color") BUTTON_COLOR,
    /**
     * Key text and constant name differ in places: "button_active_color" maps to
     * ACTIVE_BUTTON_COLOR and "logo" maps to LOGO_URL.
     */
    @SerializedName("button_active_color") ACTIVE_BUTTON_COLOR,
    @SerializedName("button_text") BUTTON_TEXT,
    @SerializedName("logo") LOGO_URL,
    @SerializedName("image_size") IMAGE_SIZE,
    @SerializedName("link_youtube_music") YOUTUBE_MUSIC_LINK,
    @SerializedName("logo_youtube_music") YOUTUBE_LOGO_LINK,
    @SerializedName("text") TEXT,
    @SerializedName("survey_id") SURVEY_ID,
    @SerializedName("survey_url") SURVEY_URL,
    @SerializedName("in_favorites") IN_FAVORITE
}
