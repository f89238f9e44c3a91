/*
 * Reports video playback to an audience measurement SDK through one stream Player, built at
 * construction from string resources. For each item, setProgramData or setAdData must run first:
 * each registers the item with the player and stores its id. Every later playback event (buffer,
 * play, pause, complete, volume, close, skip) is sent against that stored id, together with the
 * playback time the caller passes. The fullscreen event works separately: it sends a standalone
 * page-view audience hit and uses neither the player nor the current id.
 */
package oneplusone.video.utils.managers;

import android.content.Context;

import com.gemius.sdk.audience.AudienceEvent;
import com.gemius.sdk.audience.BaseEvent;
import com.gemius.sdk.stream.AdData;
import com.gemius.sdk.stream.Player;
import com.gemius.sdk.stream.PlayerData;
import com.gemius.sdk.stream.ProgramData;

import javax.inject.Inject;

import oneplusone.video.R;

public class GemiusManager {
    private Context context;
    private Player player;
    /**
     * Starts empty, so events sent before any setProgramData or setAdData call carry an empty id.
     */
    private String currentProgramId;
    private Boolean playing = false;

    @Inject
    public GemiusManager(Context context) {
        this.context = context;
        currentProgramId = "";
        PlayerData playerData = new PlayerData();
        player = new Player("videoPlayer",
                context.getString(R.string.gemiusHitcollectorHost),
                context.getString(R.string.gemiusPrismIdentifier),
                playerData);
        player.setContext(context);
    }

    public void setProgramData(String programId, String programTitle, int programDuration) {
        currentProgramId = programId;
        ProgramData programData = new ProgramData();
        programData.setDuration(programDuration);
        programData.setName(programTitle);
        player.newProgram(programId, programData);
    }

    /**
     * Ads share the current-id slot with programs, so after an ad starts, events go to the ad id
     * until setProgramData is called again.
     */
    public void setAdData(String programId, AdData.AdType adType, int programDuration) {
        currentProgramId = programId;
        AdData adData = new AdData();
        adData.setDuration(programDuration);
        adData.setAdType(adType);
        player.newAd(programId, adData);
    }

    public void eventBegin() {

    }

    public void eventLoad(int programTime) {
        sendProgramEvent(programTime, Player.EventType.BUFFER);
    }

    public void eventPlay(int programTime) {
        sendProgramEvent(programTime, Player.EventType.PLAY);
        playing = true;
    }

    public void eventPause(int programTime) {
        sendProgramEvent(programTime, Player.EventType.PAUSE);
        playing = false;
    }

    public void eventEnded(int programTime) {
        sendProgramEvent(programTime, Player.EventType.COMPLETE);
        playing = false;
    }

    public void eventVolume(int programTime) {
        sendProgramEvent(programTime, Player.EventType.CHANGE_VOL);
    }

    public void eventClose(int programTime) {
        sendProgramEvent(programTime, Player.EventType.CLOSE);
    }

    public void eventFullscreen() {
        AudienceEvent event = new AudienceEvent(context);
        event.setEventType(BaseEvent.EventType.FULL_PAGEVIEW);
        event.setHitCollectorHost(context.getString(R.string.gemiusHitcollectorHost));
        event.setScriptIdentifier(context.getString(R.string.gemiusId));
        event.sendEvent();
    }

    public void eventSkip(int programTime) {
        sendProgramEvent(programTime, Player.EventType.SKIP);
    }

    private void sendProgramEvent(int programTime, Player.EventType eventType) {
        // The fourth argument is always null here, so each event carries only id, time and type.
        player.programEvent(currentProgramId, programTime, eventType, null);
    }

}
