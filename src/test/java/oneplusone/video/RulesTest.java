package oneplusone.video;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.Arrays;

import oneplusone.video.di.modules.NetworkModule;
import oneplusone.video.di.modules.NetworkModule_ProvideGsonFactory;
import oneplusone.video.model.entities.CardType;
import oneplusone.video.utils.OnePlusOneHelper;

import static org.junit.Assert.assertEquals;

/** Rules the jobs rest on: the verify token the app sends, and second-screen card types from JSON. */
public class RulesTest {

    @Test
    public void verifyTokenIsSha1OfMd5AndSaltWithLeadingZerosKept() {
        // md5("q14") = 001dc8de5c7afd13bb71f9f00546893e
        assertEquals("e05fa2e9be117002774acc7362eb3d40de17f019",
                OnePlusOneHelper.sha1(OnePlusOneHelper.md5("q14") + "1plus1video"));
    }

    @Test
    public void cardTypesMapFromTheirJsonValuesThroughTheAppsGson() {
        Gson gson = NetworkModule_ProvideGsonFactory.provideGson(new NetworkModule());
        CardType[] types = gson.fromJson("[\"type_wellcome\", \"type_image\", \"type_video\", \"type_recipe\","
                + " \"type_advertising\", \"type_advertising_with_button\", \"type_advertising_with_logo\","
                + " \"type_song_text\", \"type_song_link\", \"type_poll\", \"type_survey\", \"type_welcome\"]",
                CardType[].class);
        assertEquals(Arrays.asList(CardType.WELCOME, CardType.IMAGE, CardType.VIDEO, CardType.RECIPE,
                CardType.ADVERTISING, CardType.ADVERTISING_BUTTON, CardType.ADVERTISING_LOGO,
                CardType.SONG_TEXT, CardType.SONG_LINK, CardType.POLL, CardType.SURVEY, CardType.UNKNOWN),
                Arrays.asList(types));
    }
}
