/*
 * Selection-mode callbacks: toggle the list icon, close selection, show the selected count.
 */
package oneplusone.video.interfaces;

public interface SelectFavoritesListener {
    void setListIconSelected(boolean isSelected);
    void closeSelection();
    void showSelection(int selectedCount);
}
