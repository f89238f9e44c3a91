package oneplusone.video;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.Arrays;

import oneplusone.video.di.modules.NetworkModule;
import oneplusone.video.di.modules.NetworkModule_ProvideGsonFactory;
import oneplusone.video.model.entities.CardType;
import oneplusone.video.utils.OnePlusOneHelper;

import static org.junit.Assert.assertEquals;

/** Rules the jobs rest on: the verify token the app sends, and an unknown second-screen card type. */
public class RulesTest {

    @Test
    public void verifyTokenIsSha1OfMd5AndSaltWithLeadingZerosKept() {
        // md5("q14") = 001dc8de5c7afd13bb71f9f00546893e
        assertEquals("e05fa2e9be117002774acc7362eb3d40de17f019",
                OnePlusOneHelper.sha1(OnePlusOneHelper.md5("q14") + "1plus1video"));
    }

    @Test
    public void cardTypeIsTheServersSpellingAndAnyOtherIsUnknown() {
        // Every kind the stand-in sends is mapped in SecondScreenTest; here the one-letter slip.
        Gson gson = NetworkModule_ProvideGsonFactory.provideGson(new NetworkModule());
        assertEquals(Arrays.asList(CardType.WELCOME, CardType.UNKNOWN),
                Arrays.asList(gson.fromJson("[\"type_wellcome\", \"type_welcome\"]", CardType[].class)));
    }
}
