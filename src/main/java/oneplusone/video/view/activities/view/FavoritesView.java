/*
 * Callbacks reporting favourite add and remove results, plus request loading start and end.
 */
package oneplusone.video.view.activities.view;

import oneplusone.video.view.BaseView;

public interface FavoritesView extends BaseView {
  void addedToFav(Boolean added);
  void removedFromFav(Boolean removed);
  void onRequestIsLoading();
  void onRequestEnded();
}
