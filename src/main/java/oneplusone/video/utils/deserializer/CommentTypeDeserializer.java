/*
 * Maps a JSON comment-type string to a Comment.CommentType for Gson, and any unlisted string
 * becomes UNKNOWN.
 */
package oneplusone.video.utils.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import oneplusone.video.model.entities.general.Comment;

public class CommentTypeDeserializer implements JsonDeserializer<Comment.CommentType> {
    @Override public Comment.CommentType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        switch (json.getAsString()) {
            case "user":
                return Comment.CommentType.USER;
            // The JSON key is "block" but the constant is BLOCKED, so the text "blocked" falls
            // through to UNKNOWN.
            case "block":
                return Comment.CommentType.BLOCKED;
            case "moderator":
                return Comment.CommentType.MODERATOR;
            // Catch-all: an unlisted type yields UNKNOWN rather than an exception.
            default:
                return Comment.CommentType.UNKNOWN;
        }

    }

}
