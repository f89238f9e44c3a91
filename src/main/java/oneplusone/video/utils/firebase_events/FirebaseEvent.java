/*
 * Holds string constants for analytics event names and, in two nested classes, the parameter keys
 * for project and category selection.
 */
package oneplusone.video.utils.firebase_events;

public class FirebaseEvent {
    public static final String EVENT_MAIN_ACTIVITY_START = "EVENT_MAIN_ACTIVITY_START";
    public static final String EVENT_CHROMECAST_ON = "EVENT_CHROMECAST_ON";
    public static final String EVENT_CHROMECAST_OFF = "EVENT_CHROMECAST_OFF";
    public static final String EVENT_FAVOURITE_ADDED = "EVENT_FAVOURITE_ADDED";
    public static final String EVENT_FAVOURITE_REMOVED = "EVENT_FAVOURITE_REMOVED";
    public static final String EVENT_FAVOURITE_OPEN = "EVENT_FAVOURITE_OPEN";


    /**
     * From here on the values drop the EVENT_ prefix; for example EVENT_CATEGORY_SELECT holds
     * "CATEGORY_SELECT", so match on the value, not the field name.
     */
    public static final String EVENT_PROJECT_SELECT = "PROJECT_SELECT";
    public static final String EVENT_CATEGORY_SELECT = "CATEGORY_SELECT";

    public static final String IMPRESSION = "IMPRESSION";
    public static final String CLOSE = "CLOSE";
    public static final String SKIP = "SKIP";
    /**
     * The _COUNT suffix is not in the value: EARLY_ACCESS_CLICK_COUNT_PROJECT holds
     * "EARLY_ACCESS_CLICK_PROJECT".
     */
    public static final String EARLY_ACCESS_CLICK_COUNT_PROJECT = "EARLY_ACCESS_CLICK_PROJECT";
    public static final String EARLY_ACCESS_CLICK_COUNT_PLAYER = "EARLY_ACCESS_CLICK_PLAYER";
    public static final String VIDEO_EARLY_ACCESS_CLICK = "VIDEO_EARLY_ACCESS_CLICK";
    public static final String PAY_BUTTON_CLICK_COUNT = "PAY_BUTTON_CLICK";
    public static final String AUTH_AND_BUY_CLICK_COUNT = "AUTH_AND_BUY_CLICK";


    public static class ProjectSelectParams {
        public static final String PROJECT_ID = "projectId";
        public static final String PROJECT_NAME = "projectName";
    }

    /**
     * Keys use the shortened forms "categId" and "categName", in camelCase unlike the upper-case
     * event names.
     */
    public static class CategSelectParams {
        public static final String CATEGORY_ID = "categId";
        public static final String CATEGORY_NAME = "categName";
    }

}
