package oneplusone.video.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import oneplusone.video.application.OnePlusOneApplication;
import oneplusone.video.model.entities.general.SplashEntity;

import timber.log.Timber;

/**
 * Downloads the commercial splash image off the main thread into the app-private file that
 * SplashActivity shows at the next start. Started with the SplashEntity under ENTITY_KEY.
 */
public class SplashImageDownloader extends IntentService {

    public static final String ENTITY_KEY = "splash_entity_key";
    public static final String splashFileDir = "splash";
    public static final String splashFileName = "commercial_splash";

    public SplashImageDownloader() {
        super("SplashImageDownloader");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SplashEntity splashEntity = (SplashEntity) intent.getSerializableExtra(ENTITY_KEY);
        File splash = new File(getDir(splashFileDir, Context.MODE_PRIVATE), splashFileName);
        try (InputStream input = new URL(splashEntity.getImageUrl()).openStream();
             OutputStream output = new FileOutputStream(splash)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Timber.e(e);
            // Forgetting the url shows the default splash and lets the next start download again.
            ((OnePlusOneApplication) getApplication()).getDirectSharedPreferencesManager().setCommercialSplashUrl(null);
        }
    }
}
