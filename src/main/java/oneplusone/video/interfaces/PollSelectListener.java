/*
 * Callback that receives the poll entity the user selected.
 */
package oneplusone.video.interfaces;

import oneplusone.video.model.entities.general.PollEntity;

public interface PollSelectListener {
    void onPollItemSelected(PollEntity pollEntity);
}
