/*
 * Turns a JSON card-type string into a CardType constant for Gson by comparing the text against a
 * fixed table of keys, and maps anything it does not list to UNKNOWN instead of throwing.
 */
package oneplusone.video.utils.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import oneplusone.video.model.entities.CardType;

public class CardTypeDeserializer implements JsonDeserializer<CardType> {
    @Override public CardType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // A string switch matches with equals, so case and spacing matter: "type_image" yields
        // IMAGE, while "TYPE_IMAGE" or " type_image" fall through to UNKNOWN.
        switch (json.getAsString()) {
            // The key is spelled "type_wellcome"; only that exact text yields WELCOME, and
            // "type_welcome" yields UNKNOWN.
            case "type_wellcome":
                return CardType.WELCOME;
            case "type_image":
                return  CardType.IMAGE;
            case "type_video":
                return CardType.VIDEO;
            case "type_recipe":
                return CardType.RECIPE;
            case "type_advertising":
                return CardType.ADVERTISING;
            case "type_advertising_with_button":
                return CardType.ADVERTISING_BUTTON;
            case "type_advertising_with_logo":
                return CardType.ADVERTISING_LOGO;
            case "type_song_text":
                return CardType.SONG_TEXT;
            case "type_song_link":
                return CardType.SONG_LINK;
            case "type_chat":
                return CardType.CHAT;
            case "type_ticket":
                return CardType.TICKET;
            case "type_wish":
                return CardType.WISH;
            case "type_poll":
                return CardType.POLL;
            case "type_survey":
                return CardType.SURVEY;
            case "type_article":
                return CardType.ARTICLE;
            case "type_player":
                return CardType.PLAYER;
            case "type_poll_reference":
                return CardType.POLL_REFERENCE;
            case "type_advertising_message":
                return CardType.ADVERTISING_MESSAGE;
            // Every unlisted value ends here, so this method never returns null and callers must
            // treat UNKNOWN as the catch-all card type.
            default:
                return CardType.UNKNOWN;
        }
    }

}
