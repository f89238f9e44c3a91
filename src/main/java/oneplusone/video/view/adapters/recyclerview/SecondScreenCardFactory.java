/*
 * Turns second-screen card entities into display parameter objects (CardMarker) and then into
 * Groupie Group rows for a RecyclerView. getItemMarker indexes a card's fields by field type,
 * wraps that map in a Temp helper for null-tolerant lookups, and picks the marker class from the
 * card type; types it does not build yield an Empty marker. Recipe and song cards get their own
 * builders, and poll markers are built from explicit arguments by getPollMarker. Markers are
 * produced first; getItems then casts each one back by its reported card type and pairs it with
 * the matching listener to make the rows.
 */
package oneplusone.video.view.adapters.recyclerview;

import com.xwray.groupie.Group;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Triple;

import oneplusone.video.model.entities.CardField;
import oneplusone.video.model.entities.CardFieldType;
import oneplusone.video.model.entities.CardType;
import oneplusone.video.model.entities.RecipeIngredient;
import oneplusone.video.model.entities.RecipeProcedure;
import oneplusone.video.model.entities.SecondScreenCard;
import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.AdvertiseButtonItem;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.AdvertiseItem;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.AdvertiseLogoItem;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.CardMarker;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.ImageTextItem;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.PollItem;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.PollItemWithoutButton;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.SongBottomItem;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.SongCollapsedCard;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.SongGroup;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.SongHeaderItem;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.SongPartItem;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.SurveyItem;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.WelcomeItem;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.receipt.ReceiptPreviewImageItem;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.receipt.ReceiptPreviewItem;

import timber.log.Timber;

/**
 * Holds no fields; every method builds its own map and Temp per call, so one instance can serve
 * any number of cards.
 */
public class SecondScreenCardFactory {

    /**
     * Returns a marker for a single card; POLL, POLL_REFERENCE and any type without a case here
     * fall through to Empty, and poll markers in this class come only from getPollMarker.
     */
    public CardMarker getItemMarker(SecondScreenCard card) {
        long cardId = card.getId();
        CardType cardType = card.getType();

        List<CardField> cardFields = card.getCardFields();
        // Built once and shared by every branch below, including the recipe builder, which wraps
        // the same map in its own Temp.
        Map<CardFieldType, CardField> fieldsValue = getFieldsValue(cardFields);

        Temp temp = new Temp();
        temp.setFields(fieldsValue);

        switch (cardType) {
            case POLL:
                break;
            case WELCOME:
                // The timer field is parsed as a long only when present: "30" gives 30L and a
                // missing field gives 0L, while a non-numeric value throws NumberFormatException
                // out of this method. Unlike the other branches, card.getShowAt() is not read
                // here; a fixed 0L is passed next to showAfter.
                return new WelcomeItem.Welcome(
                        cardId,
                        temp.getFieldValue(CardFieldType.IMAGE),
                        temp.getFieldValue(CardFieldType.TITLE),
                        temp.getFieldValue(CardFieldType.SUBTITLE),
                        temp.getFieldValue(CardFieldType.FIRST_CARD_TIMER_TEXT),
                        temp.getFieldValue(CardFieldType.FIRST_CARD_TIMER) != null
                                ? Long.parseLong(temp.getFieldValue(CardFieldType.FIRST_CARD_TIMER))
                                : 0L,
                        0L,
                        card.getShowAfter(),
                        temp.getFieldValue(CardFieldType.IMAGE_SIZE)
                );
            // Image and video cards share the ImageText class; this branch passes the flag false
            // and an empty string in place of a video URL.
            case IMAGE:
                return new ImageTextItem.ImageText(
                        cardId,
                        temp.getFieldValue(CardFieldType.IMAGE),
                        temp.getFieldValue(CardFieldType.TITLE),
                        temp.getFieldValue(CardFieldType.SUBTITLE),
                        false,
                        "",
                        card.getShowAt(),
                        card.getShowAfter(),
                        temp.getFieldValue(CardFieldType.IMAGE_SIZE)
                );
            // Same as IMAGE, but with the flag set to true and the VIDEO_CARD_URL field passed as
            // the URL, which is null if the field is absent.
            case VIDEO:
                return new ImageTextItem.ImageText(
                        cardId,
                        temp.getFieldValue(CardFieldType.IMAGE),
                        temp.getFieldValue(CardFieldType.TITLE),
                        temp.getFieldValue(CardFieldType.SUBTITLE),
                        true,
                        temp.getFieldValue(CardFieldType.VIDEO_CARD_URL),
                        card.getShowAt(),
                        card.getShowAfter(),
                        temp.getFieldValue(CardFieldType.IMAGE_SIZE)
                );
            // Plain advertising reads LINK and LINK_TEXT; each missing field reaches the
            // constructor as null.
            case ADVERTISING:
                return new AdvertiseItem.Advertise(
                        cardId,
                        temp.getFieldValue(CardFieldType.IMAGE),
                        temp.getFieldValue(CardFieldType.TITLE),
                        temp.getFieldValue(CardFieldType.SUBTITLE),
                        card.getShowAt(),
                        card.getShowAfter(),
                        temp.getFieldValue(CardFieldType.LINK),
                        temp.getFieldValue(CardFieldType.LINK_TEXT),
                        temp.getFieldValue(CardFieldType.IMAGE_SIZE)
                );
            // Button text and both button colours are passed through as the raw field strings,
            // with no parsing here.
            case ADVERTISING_BUTTON:
                return new AdvertiseButtonItem.AdvertiseButton(
                        cardId,
                        temp.getFieldValue(CardFieldType.IMAGE),
                        temp.getFieldValue(CardFieldType.TITLE),
                        temp.getFieldValue(CardFieldType.SUBTITLE),
                        card.getShowAt(),
                        card.getShowAfter(),
                        temp.getFieldValue(CardFieldType.LINK),
                        temp.getFieldValue(CardFieldType.BUTTON_TEXT),
                        temp.getFieldValue(CardFieldType.BUTTON_COLOR),
                        temp.getFieldValue(CardFieldType.ACTIVE_BUTTON_COLOR),
                        temp.getFieldValue(CardFieldType.IMAGE_SIZE)
                );
            // The fixed numeric arguments 70, 20, 8 and -1 are the values for ADVERTISING_LOGO;
            // the SONG_LINK branch passes 180, 40, 8 and 0xff838383 to the same constructor.
            case ADVERTISING_LOGO:
                return new AdvertiseLogoItem.AdvertiseLogo(
                        cardId,
                        temp.getFieldValue(CardFieldType.IMAGE),
                        temp.getFieldValue(CardFieldType.TITLE),
                        temp.getFieldValue(CardFieldType.SUBTITLE),
                        card.getShowAt(),
                        card.getShowAfter(),
                        temp.getFieldValue(CardFieldType.LINK),
                        temp.getFieldValue(CardFieldType.LOGO_URL),
                        70,
                        20,
                        8,
                        -1,
                        temp.getFieldValue(CardFieldType.IMAGE_SIZE)
                );
            case SONG_LINK:
                // A song link becomes an AdvertiseLogo only when both YouTube fields are present;
                // the music link takes the LINK slot and the logo link takes the LOGO_URL slot. If
                // either field is missing, the card becomes Empty.
                if (temp.getFieldValue(CardFieldType.YOUTUBE_MUSIC_LINK)!=null && temp.getFieldValue(CardFieldType.YOUTUBE_LOGO_LINK)!=null){
                    return new AdvertiseLogoItem.AdvertiseLogo(
                            cardId,
                            temp.getFieldValue(CardFieldType.IMAGE),
                            temp.getFieldValue(CardFieldType.TITLE),
                            temp.getFieldValue(CardFieldType.SUBTITLE),
                            card.getShowAt(),
                            card.getShowAfter(),
                            temp.getFieldValue(CardFieldType.YOUTUBE_MUSIC_LINK),
                            temp.getFieldValue(CardFieldType.YOUTUBE_LOGO_LINK),
                            180,
                            40,
                            8,
                            0xff838383,
                            temp.getFieldValue(CardFieldType.IMAGE_SIZE)
                    );
                }else {
                    return new Empty();
                }
            case RECIPE:
                // Hands over the already-built field map, so the recipe builder does not index the
                // fields a second time.
                return getGeneralReceipt(card, fieldsValue);
            case SURVEY:
                Timber.d("SURVEY, id: " + cardId + "; CardFieldType.IMAGE_SIZE: " +temp.getFieldValue(CardFieldType.IMAGE_SIZE));
                // The survey constructor takes showAt first and the card id second, which is the
                // reverse of the other constructors in this switch.
                return new SurveyItem.Survey(
                        card.getShowAt(),
                        cardId,
                        card.getShowAfter(),
                        temp.getFieldValue(CardFieldType.SURVEY_ID),
                        temp.getFieldValue(CardFieldType.SURVEY_URL),
                        temp.getFieldValue(CardFieldType.IMAGE),
                        temp.getFieldValue(CardFieldType.TITLE),
                        temp.getFieldValue(CardFieldType.SUBTITLE),
                        temp.getFieldValue(CardFieldType.BUTTON_TEXT),
                        temp.getFieldValue(CardFieldType.BUTTON_COLOR),
                        temp.getFieldValue(CardFieldType.ACTIVE_BUTTON_COLOR),
                        temp.getFieldValue(CardFieldType.IMAGE_SIZE)
                );
            case POLL_REFERENCE:
                break;
            default:
                break;
        }
        // Reached by every break above, so unsupported types produce the placeholder instead of
        // null.
        return new Empty();
    }

    /**
     * Builds the recipe preview from the nested RECIPE field. When that field is absent, both
     * lists come back empty rather than null, and the full ingredient list is passed untrimmed.
     * The third flag from the end is fixed to false, and the favourite state is copied from the
     * card.
     */
    private ReceiptPreviewItem.GeneralReceipt getGeneralReceipt(SecondScreenCard card, Map<CardFieldType, CardField> fields) {

        Temp temp = new Temp();
        temp.setFields(fields);

        List<RecipeIngredient> ingredientList = temp.getIngredientList();
        List<RecipeProcedure> procedure = temp.getProcedure();
        Timber.d("card.isInFavorites(): "+card.isInFavorites());
        boolean  isInFav = card.isInFavorites();
        Timber.d("isInFav: "+isInFav);
        return new ReceiptPreviewItem.GeneralReceipt(
                card.getShowAt(),
                card.getType(),
                card.getId(),
                card.getShowAfter(),
                temp.getFieldValue(CardFieldType.IMAGE),
                temp.getFieldValue(CardFieldType.TITLE),
                temp.getFieldValue(CardFieldType.SUBTITLE),
                procedure,
                ingredientList,
                false,
                isInFav
        ) ;
    }


    /**
     * Builds an image preview that keeps at most the first three ingredients. For example, five
     * ingredients become items 0, 1 and 2 in a new list. Three or fewer are passed on as the list
     * Temp returned.
     */
    private ReceiptPreviewImageItem.ReceiptPreviewImage getPreviewRecipeWithImage(SecondScreenCard card, Map<CardFieldType, CardField> fields) {

        Temp temp = new Temp();
        temp.setFields(fields);

        List<RecipeIngredient> ingredientList = temp.getIngredientList();
        List<RecipeIngredient> ingredientsForPreview = new ArrayList<>();
        // The check is strictly greater than 3, so a list of exactly three items skips the copy.
        if (ingredientList.size()>3){
            for (int i = 0; i < 3; i++) {
                ingredientsForPreview.add(ingredientList.get(i));
            }
            ingredientList = ingredientsForPreview;
        }
        return new ReceiptPreviewImageItem.ReceiptPreviewImage(
                card.getShowAt(),
                card.getType(),
                card.getId(),
                card.getShowAfter(),
                temp.getFieldValue(CardFieldType.IMAGE),
                ingredientList,
                temp.getFieldValue(CardFieldType.TITLE),
                temp.getFieldValue(CardFieldType.SUBTITLE)
        ) ;
    }

    /**
     * Public entry for song-text cards. It indexes the card's own fields, reads TITLE, SUBTITLE
     * and TEXT, and combines them with the caller's collapsed flag and the card's favourite state.
     */
    public SongCollapsedCard.SongCollapsed parseSongCard(SecondScreenCard card, boolean isCollapsed) {
        Timber.d("parseSongCard, card: " + card);
        Temp temp = new Temp();
        temp.setFields(getFieldsValue(card.getCardFields()));
        Timber.d("card.isInFavorites(): "+card.isInFavorites());
        boolean isInFav = card.isInFavorites();
        Timber.d("isInFav: "+isInFav);
        return new SongCollapsedCard.SongCollapsed(
                card.getShowAt(),
                card.getType(),
                card.getId(),
                card.getShowAfter(),
                temp.getFieldValue(CardFieldType.TITLE),
                temp.getFieldValue(CardFieldType.SUBTITLE),
                temp.getFieldValue(CardFieldType.TEXT),
                isCollapsed,
                isInFav
        );
    }


    /**
     * Takes a map of plain string values rather than CardField objects, and builds the header,
     * bottom and part sub-parameters. The IN_FAVORITE value is only logged; the bottom item always
     * gets false for both flags.
     */
    private SongGroup.SongGroupParams parseSong(SecondScreenCard card, Map<CardFieldType, String> fields) {
        SongHeaderItem.SongHeader songHeader = new SongHeaderItem.SongHeader(
                fields.get(CardFieldType.TITLE),
                fields.get(CardFieldType.SUBTITLE)
        );
        Timber.d("fields.get(CardFieldType.IN_FAVORITE): "+fields.get(CardFieldType.IN_FAVORITE));
        SongBottomItem.SongBottom songBottom = new SongBottomItem.SongBottom(
                false,
                false,
                card.getId()
        );
        SongPartItem.SongPartParam songPartParam = new SongPartItem.SongPartParam(
                true, fields.get(CardFieldType.TEXT)
        );

        return new SongGroup.SongGroupParams(
                card.getId(),
                card.getType(),
                card.getShowAt(),
                card.getShowAfter(),
                songPartParam,
                null,
                songHeader,
                songBottom,
                false
        );
    }

    /**
     * Keys each field by its type in a HashMap; a later field with the same type replaces an
     * earlier one, so two TITLE fields keep the second. An empty list gives an empty map.
     */
    private Map<CardFieldType, CardField> getFieldsValue(List<CardField> cardFields) {

        Map<CardFieldType, CardField> resultMap = new HashMap<>();
        for (CardField field : cardFields) {
            CardFieldType cardFieldType = field.getCardFieldType();
            resultMap.put(cardFieldType, field);

        }
        Timber.d("resultMap: "+resultMap.toString());
        return resultMap;
    }


    /**
     * Thin lookup wrapper over a field map; setFields must be called before any getter, because
     * the getters dereference fields directly. It keeps the caller's map reference rather than
     * copying it.
     */
    public static class Temp {

        Map<CardFieldType, CardField> fields;

        public void setFields(Map<CardFieldType, CardField> fields) {
            this.fields = fields;
        }

        /**
         * An absent type returns null, which the branches above pass straight into constructors or
         * test with != null.
         */
        public String getFieldValue(CardFieldType fieldType) {
            if (fields.containsKey(fieldType)) {
                return fields.get(fieldType).getValue();
            } else {
                return null;
            }
        }

        /**
         * Reads the ingredients nested under the RECIPE field; without that field it returns a new
         * empty list, so callers can call size() without a null check.
         */
        public List<RecipeIngredient> getIngredientList() {
            if (fields.containsKey(CardFieldType.RECIPE)) {
                return fields.get(CardFieldType.RECIPE).getCardFieldsValues().getIngredientList();
            } else {
                return new ArrayList<>();
            }
        }

        public List<RecipeProcedure> getProcedure() {
            if (fields.containsKey(CardFieldType.RECIPE)) {
                return fields.get(CardFieldType.RECIPE).getCardFieldsValues().getReceiptProcedures();
            } else {
                return new ArrayList<>();
            }
        }

    }

    /**
     * Placeholder marker for cards that produce no row: null image params and card type, id -1,
     * and zero for both times.
     */
    public static class Empty implements CardMarker {

        @Override
        public Triple<String, Integer, Integer> getImageParams() {
            return null;
        }

        @Override
        public CardType getCardType() {
            return null;
        }

        @Override
        public long getCardId() {
            return -1;
        }

        @Override
        public long getShowAt() {
            return 0;
        }

        @Override
        public long getNextCardIn() {
            return 0;
        }
    }

    /**
     * Chooses the item variant by an exact, case-sensitive match: "second_screen" gives the poll
     * with a result button, and any other value gives the variant without one. scrType must be
     * non-null because equals is called on it. All other arguments pass through unchanged.
     */
    public CardMarker getPollMarker(long id, int position, List<ItemEntity> items, String title, String question,
                                    String resultButtonText, boolean resultButtonEnabled,
                                    long showAfter, long nextCardIn, String scrType) {

        if (scrType.equals("second_screen")){
            return new PollItem.Poll(id, position, items, title, question, resultButtonText, resultButtonEnabled, showAfter, nextCardIn, scrType);
        } else {

            return new PollItemWithoutButton.PollWithoutButton(id, position, items, title, question, resultButtonText, resultButtonEnabled, showAfter, nextCardIn, scrType);
        }
    }

    /**
     * Maps markers to rows in input order. VIDEO, ARTICLE, PLAYER, POLL_REFERENCE and
     * ADVERTISING_MESSAGE add nothing, so the result can be shorter than the input. Each marker's
     * getCardType must be non-null, because switching on a null enum throws NullPointerException,
     * and each marker must be the class cast for its type, or a ClassCastException is thrown.
     */
    public List<Group> getItems(List<CardMarker> list,
                                PollItem.PollListener pollListener, ImageTextItem.ImageTextListener imageTextListener,
                                SongCollapsedCard.SongCollapseListener songCollapseListener,
                                ReceiptPreviewItem.RecipeFullClickListener receiptPreviewListener,
                                SurveyItem.SurveyClickListener surveyClickListener) {
        List<Group> result = new ArrayList<>();
        for (CardMarker item : list) {
            switch (item.getCardType()) {
                case IMAGE:
                    ImageTextItem.ImageText imageText = (ImageTextItem.ImageText) item;
                    result.add(new ImageTextItem(imageText, imageTextListener));
                    break;
                case VIDEO:
                    break;
                case ARTICLE:
                    break;
                case RECIPE:
                    ReceiptPreviewItem.GeneralReceipt receiptPreviewParams = (ReceiptPreviewItem.GeneralReceipt) item;
                    result.add(new ReceiptPreviewItem(receiptPreviewParams, receiptPreviewListener));
                    break;
                case ADVERTISING:
                    AdvertiseItem.Advertise advertiseItem = (AdvertiseItem.Advertise) item;
                    result.add(new AdvertiseItem(advertiseItem));
                    break;
                // Poll rows are chosen by the marker's runtime class, not the type; both variants
                // share pollListener, and a POLL marker of any other class is dropped.
                case POLL:
                    if (item instanceof PollItem.Poll) {
                        result.add(new PollItem(
                                (PollItem.Poll) item,
                                pollListener
                        ));
                    } else if (item instanceof PollItemWithoutButton.PollWithoutButton) {
                        result.add(new PollItemWithoutButton(
                                (PollItemWithoutButton.PollWithoutButton) item,
                                pollListener
                        ));
                    }
                    break;
                case PLAYER:
                    break;
                // The three advertising rows and the welcome row are built without any listener;
                // only image, recipe, poll, song and survey rows receive one.
                case ADVERTISING_BUTTON:
                    AdvertiseButtonItem.AdvertiseButton advertiseButtonItem = (AdvertiseButtonItem.AdvertiseButton) item;
                    result.add(new AdvertiseButtonItem(advertiseButtonItem));
                    break;
                case ADVERTISING_LOGO:
                    AdvertiseLogoItem.AdvertiseLogo advertiseLogoItem = (AdvertiseLogoItem.AdvertiseLogo) item;
                    result.add(new AdvertiseLogoItem(advertiseLogoItem));
                    break;
                case SONG_TEXT:
                    SongCollapsedCard.SongCollapsed songCollapsedParams = (SongCollapsedCard.SongCollapsed) item;
                    result.add(new SongCollapsedCard(songCollapsedParams, songCollapseListener));
                    break;
                case WELCOME:
                    WelcomeItem.Welcome welcomeParam = (WelcomeItem.Welcome) item;
                    result.add(new WelcomeItem(welcomeParam));
                    break;
                case SURVEY:
                    SurveyItem.Survey surveyItem = (SurveyItem.Survey) item;
                    result.add(new SurveyItem(surveyItem, surveyClickListener));
                    break;
                case POLL_REFERENCE:
                    break;
                case ADVERTISING_MESSAGE:
                    break;

            }
        }
        return result;
    }
}
