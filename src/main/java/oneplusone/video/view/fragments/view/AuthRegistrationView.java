/*
 * Callback contract through which a screen receives a signed-in user with its oauth string, and a
 * notice that local favourites were sent.
 */
package oneplusone.video.view.fragments.view;

import oneplusone.video.model.entities.UserEntity;
import oneplusone.video.view.BaseView;

public interface AuthRegistrationView extends BaseView
{
    void onUserObtained(String oauth, UserEntity user);
    void onLocalFavSent();
}
