package oneplusone.video.utils.blocksUtils;

/**
 * Choices kept in the preferences: the interface language and the day or night theme.
 */
public class Enums {

    public enum Langs {
        UKR,
        RUS
    }

    public enum LightModes {
        DAY,
        NIGHT
    }
}
