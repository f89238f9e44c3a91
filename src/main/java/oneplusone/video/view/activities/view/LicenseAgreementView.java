/*
 * Receives the license agreement as an HTML string for display.
 */
package oneplusone.video.view.activities.view;

import oneplusone.video.view.BaseView;

public interface LicenseAgreementView extends BaseView {
  void onLicenseAgreementObtained(String html);
}
