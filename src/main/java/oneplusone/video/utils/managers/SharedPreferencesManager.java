/*
 * Persists app settings and small cached data in one private SharedPreferences file opened at
 * construction. Simple values (language, light mode, quality and Wi-Fi flags, counters, URLs,
 * token, device id) are stored as strings, booleans, ints or longs under fixed keys. Lists and
 * entities are serialized to JSON with Gson, and popup ids are stored as a comma-joined string.
 * Every setter opens an editor and calls apply(), which updates the in-memory values at once and
 * writes to disk in the background, so a get right after a set sees the new value. List changes
 * are read-modify-write: the whole stored list is decoded, changed, and written back.
 */
package oneplusone.video.utils.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import oneplusone.video.model.entities.CachedVerifyPurchaseRequestEntity;
import oneplusone.video.model.entities.RateAppEntity;
import oneplusone.video.model.entities.UserEntity;
import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.model.entities.slidemenu.SlideMenuItemEntity;
import oneplusone.video.utils.blocksUtils.Enums;

@Singleton
public class SharedPreferencesManager {
    private SharedPreferences sharedPreferences;
    /**
     * Public, so any code with a Context can open the same file by this name.
     */
    public static final String PREFERENCES_FILE_NAME = "oneplusone.video.shared_preferences";

    /**
     * These key strings are the names stored on the device; changing one leaves values saved under
     * the old key unreachable.
     */
    private static final String MENU_ITEMS_RUS = "MENU_ITEMS_RUS";
    private static final String MENU_ITEMS_UKR = "MENU_ITEMS_UKR";
    private static final String CURRENT_LANG = "CURRENT_LANG";
    public static final String CURRENT_LIGHT_MODE = "CURRENT_LIGHT_MODE";
    private static final String IS_HIGH_QUALITY_VIDEO = "IS_HIGH_QUALITY_VIDEO";
    private static final String IS_WIFI_ONLY_VIDEO = "IS_WIFI_ONLY_VIDEO";
    /**
     * The stored key text is "FAVOURITE_PROJECTS", spelled differently from the constant; the text
     * is what must stay stable.
     */
    private static final String FAVORITE_LIST = "FAVOURITE_PROJECTS";
    private static final String RATE_APP_STARTS = "RATE_APP_STARTS";
    private static final String RATE_TIME_TO_START = "RATE_TIME_TO_START";
    private static final String RATE_APP_DIALOG = "RATE_APP_DIALOG";
    private static final String COMMERCIAL_SPLASH_URL = "COMMERCIAL_SPLASH_URL";
    private static final String COMMERCIAL_SPLASH_DURATION = "COMMERCIAL_SPLASH_DURATION";
    private static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    private static final String CURRENT_MAIN_URL = "CURRENT_MAIN_URL";
    private static final String PUSH_BACKEND_URL = "PUSH_BACKEND_URL";
    private static final String CURRENT_USER = "CURRENT_USER";
    private static final String CASHED_REQUEST = "CASHED_REQUEST";
    private static final String DEVICE_ID = "DEVICE_ID";
    private static final String SECOND_SCREEN_TRIAL_WATCHED = "second_screen_trial_watched";
    private static final String POPUPS_SAW_IDS = "already_saw_popups";

    @Inject
    public SharedPreferencesManager(Context context) {
        this.sharedPreferences = context.getSharedPreferences(PREFERENCES_FILE_NAME,
                Context.MODE_PRIVATE);
    }

    /**
     * Serializes the whole list, replacing any menu previously stored for this language.
     */
    public void saveSlideMenuUAItems(List<SlideMenuItemEntity> slideMenuItemsUA) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(MENU_ITEMS_UKR, new Gson().toJson(slideMenuItemsUA));
        editor.apply();
    }

    /**
     * A missing key gives null data, which Gson decodes to null, and malformed JSON throws. Both
     * cases return a new empty list, so callers never receive null.
     */
    public List<SlideMenuItemEntity> getSlideMenuUAItems() {
        String data = sharedPreferences.getString(MENU_ITEMS_UKR, null);
        Type type = new TypeToken<List<SlideMenuItemEntity>>() {
        }.getType();
        try {
            List<SlideMenuItemEntity> menuItems = new Gson().fromJson(data, type);
            return menuItems != null ? menuItems : new ArrayList<>();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public void saveSlideMenuRUItems(List<SlideMenuItemEntity> slideMenuItemsRU) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(MENU_ITEMS_RUS, new Gson().toJson(slideMenuItemsRU));
        editor.apply();
    }

    /**
     * Same fallback rules as the Ukrainian getter, read from the Russian key.
     */
    public List<SlideMenuItemEntity> getSlideMenuRUItems() {
        String data = sharedPreferences.getString(MENU_ITEMS_RUS, null);
        Type type = new TypeToken<List<SlideMenuItemEntity>>() {
        }.getType();
        try {
            List<SlideMenuItemEntity> menuItems = new Gson().fromJson(data, type);
            return menuItems != null ? menuItems : new ArrayList<>();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public void setLanguage(Enums.Langs lang) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Only UKR is stored as "ua"; every other Langs value is stored as "ru".
        editor.putString(CURRENT_LANG, lang == Enums.Langs.UKR ? "ua" : "ru");
        editor.apply();
    }

    public Enums.Langs getLanguage() {
        // Defaults to "ua" when unset, and any stored text other than "ua" reads back as RUS.
        String lang = sharedPreferences.getString(CURRENT_LANG, "ua");
        return lang.equals("ua") ? Enums.Langs.UKR : Enums.Langs.RUS;
    }

    public void setLightMode(Enums.LightModes lightMode) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Only NIGHT is stored as "night"; every other mode becomes "day".
        editor.putString(CURRENT_LIGHT_MODE, lightMode == Enums.LightModes.NIGHT ? "night" : "day");
        editor.apply();
    }

    public Enums.LightModes getLightMode() {
        // Defaults to night when unset, and any other stored text reads back as DAY.
        String lastMode = sharedPreferences.getString(CURRENT_LIGHT_MODE, "night");
        return lastMode.equals("night") ? Enums.LightModes.NIGHT : Enums.LightModes.DAY;
    }

    public void setIsHighQuality(boolean isHighQuality) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_HIGH_QUALITY_VIDEO, isHighQuality);
        editor.apply();
    }


    public boolean isHighQuality() {
        // False until a value has been saved.
        return sharedPreferences.getBoolean(IS_HIGH_QUALITY_VIDEO, false);
    }

    public void setIsWifiOnlyVideo(boolean isWifiOnlyVideo) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_WIFI_ONLY_VIDEO, isWifiOnlyVideo);
        editor.apply();
    }

    public boolean isWifiOnlyVideo() {
        // False until a value has been saved.
        return sharedPreferences.getBoolean(IS_WIFI_ONLY_VIDEO, false);
    }

    /**
     * Inserts at the front, so the newest favourite comes first: stored [A, B] plus C becomes [C,
     * A, B]. Nothing checks for duplicates, so adding the same project twice stores it twice.
     */
    public void addProjectToFavourite(ItemEntity projectToFav) {
        List<ItemEntity> previousList = getFavouriteProjects();
        previousList.add(0, projectToFav);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(FAVORITE_LIST, new Gson().toJson(previousList));
        editor.apply();
    }

    /**
     * Entries are fresh objects decoded from JSON, so matching depends on ItemEntity.equals.
     * List.remove drops only the first match, so a project stored twice needs two deletes.
     */
    public void deleteProjectFromFavourite(ItemEntity projectToDelete) {
        List<ItemEntity> listFromLocalDB = getFavouriteProjects();
        listFromLocalDB.remove(projectToDelete);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(FAVORITE_LIST, new Gson().toJson(listFromLocalDB));
        editor.apply();
    }

    /**
     * Like deletion, this matches through ItemEntity.equals on freshly decoded objects.
     */
    public boolean isProjectInFavourite(ItemEntity projectToFind) {
        List<ItemEntity> currentFavorites = getFavouriteProjects();
        return currentFavorites.contains(projectToFind);
    }

    /**
     * Takes one snapshot, then each iteration re-reads, removes one entry and rewrites the stored
     * list, so n favourites cost n full decode and encode cycles.
     */
    public void removeAllLocalFavs() {
        List<ItemEntity> localFavourite = getFavouriteProjects();
        for (int i = 0; i < localFavourite.size(); i++) {
            deleteProjectFromFavourite(localFavourite.get(i));
        }
    }

    /**
     * Same fallback as the menu getters: missing or unreadable data gives a new empty list.
     */
    public List<ItemEntity> getFavouriteProjects() {
        String data = sharedPreferences.getString(FAVORITE_LIST, null);
        Type type = new TypeToken<List<ItemEntity>>() {
        }.getType();
        try {
            List<ItemEntity> favourites = new Gson().fromJson(data, type);
            return favourites != null ? favourites : new ArrayList<>();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public long getRateAppStartsCount() {
        // Defaults to 15 when never stored.
        return sharedPreferences.getLong(RATE_APP_STARTS, 15);
    }

    public void setRateAppStartsCount(long value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(RATE_APP_STARTS, value);
        editor.apply();
    }

    public long getRateTimeToStart() {
        // Defaults to 0 when never stored.
        return sharedPreferences.getLong(RATE_TIME_TO_START, 0);
    }

    public void setRateTimeToStart(long value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(RATE_TIME_TO_START, value);
        editor.apply();
    }

    public String getCommercialSplashUrl() {
        // Null when no URL has been saved.
        return sharedPreferences.getString(COMMERCIAL_SPLASH_URL, null);
    }

    public void setCommercialSplashUrl(String commercialUrl) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(COMMERCIAL_SPLASH_URL, commercialUrl);
        editor.apply();
    }

    public int getCommercialSplashDuration() {
        // Defaults to 0 when never stored.
        return sharedPreferences.getInt(COMMERCIAL_SPLASH_DURATION, 0);
    }

    public void setCommercialSplashDuration(int commercialDuration) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(COMMERCIAL_SPLASH_DURATION, commercialDuration);
        editor.apply();
    }

    public String getAccessToken() {
        // Null when no token has been saved.
        return sharedPreferences.getString(ACCESS_TOKEN, null);
    }

    public void setAccessToken(String token) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(ACCESS_TOKEN, token);
        editor.apply();
    }

    /**
     * Missing or empty data returns a placeholder user built from five empty strings, never null.
     * Stored JSON is parsed without a try block, so unlike the list getters a decoding error
     * reaches the caller.
     */
    public UserEntity getCurrentUser() {
        String data = sharedPreferences.getString(CURRENT_USER, null);
        if (data == null || data.isEmpty()) {
            return new UserEntity("", "", "", "", "");
        }
        return new Gson().fromJson(data, UserEntity.class);
    }

    public void setCurrentUser(UserEntity user) {
        String userAsString = new Gson().toJson(user);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(CURRENT_USER, userAsString);
        editor.apply();
    }

    public String getCurrentMainUrl() {
        // Falls back to a built-in API base URL until one has been saved.
        return sharedPreferences.getString(CURRENT_MAIN_URL, "https://api.streaming.example/");
    }

    public void setCurrentMainUrl(String mainUrl) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(CURRENT_MAIN_URL, mainUrl);
        editor.apply();
    }

    public String getPushBackendUrl() {
        // Falls back to the built-in push registration URL until one is saved.
        return sharedPreferences.getString(PUSH_BACKEND_URL, "https://api.heyhelga.net/v1/subscription/mobile");
    }

    public void setPushBackendUrl(String pushBackendUrl) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PUSH_BACKEND_URL, pushBackendUrl);
        editor.apply();
    }

    /**
     * Appends at the end, so cached requests keep insertion order; duplicates are not checked.
     */
    public void addRequestToCached(CachedVerifyPurchaseRequestEntity requestToCashed) {
        List<CachedVerifyPurchaseRequestEntity> previousList = getCachedRequests();
        previousList.add(requestToCashed);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(CASHED_REQUEST, new Gson().toJson(previousList));
        editor.apply();
    }

    /**
     * Matches through CachedVerifyPurchaseRequestEntity.equals on decoded objects and removes only
     * the first match.
     */
    public void removeRequestFromCached(CachedVerifyPurchaseRequestEntity requestToRemove) {
        List<CachedVerifyPurchaseRequestEntity> previousList = getCachedRequests();
        previousList.remove(requestToRemove);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(CASHED_REQUEST, new Gson().toJson(previousList));
        editor.apply();
    }

    /**
     * Missing or unreadable data gives a new empty list, as in the other list getters.
     */
    public List<CachedVerifyPurchaseRequestEntity> getCachedRequests() {
        String data = sharedPreferences.getString(CASHED_REQUEST, null);
        Type type = new TypeToken<List<CachedVerifyPurchaseRequestEntity>>() {
        }.getType();
        try {
            List<CachedVerifyPurchaseRequestEntity> decisions = new Gson().fromJson(data, type);
            return decisions != null ? decisions : new ArrayList<>();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public void setDeviceId(String id) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(DEVICE_ID, id);
        editor.apply();
    }

    public String getDeviceId() {
        // Returns an empty string, not null, when no id is stored.
        return sharedPreferences.getString(DEVICE_ID, "");
    }

    /**
     * On the first call, with nothing stored, it builds a default record, saves it and returns it,
     * so later calls decode the same record. Stored JSON is parsed without a try block, so
     * decoding errors reach the caller.
     */
    public RateAppEntity getRateApp() {
        String data = sharedPreferences.getString(RATE_APP_DIALOG, null);
        if (data == null || data.isEmpty()) {
            // The cast binds to 1000 before the multiplications, so the product is computed as
            // long: 1000*60*20 = 1,200,000. The time argument is the moment of first creation.
            RateAppEntity result = new RateAppEntity(0, System.currentTimeMillis(), false,
                    (long) 1000*60*20);
            setRateApp(result);
            return result;
        }
        return new Gson().fromJson(data, RateAppEntity.class);
    }

    public void setRateApp(RateAppEntity rateApp) {
        String userAsString = new Gson().toJson(rateApp);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(RATE_APP_DIALOG, userAsString);
        editor.apply();
    }

    public void setSecondScreenTrialWatched(long counter) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(SECOND_SCREEN_TRIAL_WATCHED, counter);
        editor.apply();
    }

    public long getSecondScreenTrialWatch() {
        // Defaults to 0 when never stored.
        return sharedPreferences.getLong(SECOND_SCREEN_TRIAL_WATCHED, 0);
    }

    /**
     * Joins ids with commas and trims the trailing one: {3, 7} builds "3,7," and then "3,7", in
     * HashSet iteration order. An empty set is stored as "", which the getter reads back as an
     * empty set.
     */
    public void saveSawPopupsIds(Set<Long> popupsIds) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        StringBuilder toSave = new StringBuilder();
        for (Long name: popupsIds){
            toSave.append(name);
            toSave.append(",");
        }
        // drop the trailing separator
        if (toSave.length() > 0) {
            toSave.deleteCharAt(toSave.length() - 1);
        }
        editor.putString(POPUPS_SAW_IDS, toSave.toString());
        editor.apply();
    }

    public Set<Long> getSawPopupsIds() {
        Set<Long> newSet = new HashSet<>();
        // The empty default covers both a key never saved and an empty set that was saved.
        String seperatedData = sharedPreferences.getString(POPUPS_SAW_IDS, "");
        if (seperatedData.isEmpty()) {
            return new HashSet<>();
        }
        // "3,7" splits into "3" and "7" and yields {3, 7}. A piece that is not a number makes
        // Long.parseLong throw NumberFormatException out of this method.
        String[] data = seperatedData.split(",");
        for (String string : data) {
            newSet.add(Long.parseLong(string));
        }
        return newSet;
    }
}
