/*
 * Callback contract for showing a popup banner and for opening either a second screen by its id or
 * a project by its URL.
 */
package oneplusone.video.view.fragments.view;

import oneplusone.video.model.entities.PopupEntity;
import oneplusone.video.view.BaseView;

public interface PopupView extends BaseView
{
    void showPopupBanner(PopupEntity popupEntity);

    void openSecondScreen(int screenId);

    void openProject(String projectUrl);
}
