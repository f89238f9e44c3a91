/*
 * Contract for screens that show or hide a loading state and display error messages.
 */
package oneplusone.video.view;

public interface BaseView {

    void showLoading();

    void hideLoading();

    void onErrorObtained(String message);

}
