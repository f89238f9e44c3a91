/*
 * Card kinds with no SerializedName, so Gson matches JSON strings to the exact constant names, and
 * any other string deserializes to null.
 */
package oneplusone.video.model.entities;

public enum CardType {
    WELCOME,
    IMAGE,
    VIDEO,
    RECIPE,
    ADVERTISING,
    ADVERTISING_BUTTON,
    ADVERTISING_LOGO,
    SONG_TEXT,
    SONG_LINK,
    CHAT,
    TICKET,
    WISH,
    POLL,
    UNKNOWN,
    SURVEY,
    ARTICLE,
    PLAYER,
    POLL_REFERENCE,
    ADVERTISING_MESSAGE
}
