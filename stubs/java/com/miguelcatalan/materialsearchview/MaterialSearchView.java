// Stand-in for MaterialSearchView (com.miguelcatalan.materialsearchview), which no registry serves: only the
// members the app calls.
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * A search bar laid over the toolbar: hidden until shown from its menu item or showSearch(), it
 * reports typed text and submitted queries to its listeners.
 */
public class MaterialSearchView extends FrameLayout {
    private final EditText searchText;
    private boolean searchOpen;
    private OnQueryTextListener onQueryTextListener;
    private SearchViewListener searchViewListener;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            TypedValue background = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
            setBackgroundColor(background.data);
        }
        // Only a single-line EditText is built; the library's view also has back and clear buttons
        // and a suggestion list, none of which exist here.
        searchText = new EditText(context);
        searchText.setSingleLine(true);
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            submitQuery();
            return true;
        });
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onQueryTextListener != null) onQueryTextListener.onQueryTextChange(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        addView(searchText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        setVisibility(GONE);
    }

    /** A blank query is ignored; a listener that does not handle the query closes the search. */
    private void submitQuery() {
        CharSequence query = searchText.getText();
        if (TextUtils.getTrimmedLength(query) == 0) return;
        if (onQueryTextListener == null || !onQueryTextListener.onQueryTextSubmit(query.toString())) {
            closeSearch();
        }
    }

    /** Tapping the item opens the search. */
    public void setMenuItem(MenuItem menuItem) {
        menuItem.setOnMenuItemClickListener(item -> {
            showSearch(true);
            return true;
        });
    }

    public boolean isSearchOpen() {
        return searchOpen;
    }

    public void showSearch(boolean animate) {
        if (searchOpen) return;
        searchText.setText(null);
        setVisibility(VISIBLE);
        // The library reveals the bar with a circular animation on newer Android versions; this
        // one only fades it in from transparent.
        if (animate) {
            setAlpha(0f);
            animate().alpha(1f).start();
        }
        searchText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(searchText, 0);
        searchOpen = true;
        if (searchViewListener != null) searchViewListener.onSearchViewShown();
    }

    public void closeSearch() {
        if (!searchOpen) return;
        searchText.setText(null);
        searchText.clearFocus();
        setVisibility(GONE);
        searchOpen = false;
        if (searchViewListener != null) searchViewListener.onSearchViewClosed();
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        onQueryTextListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }

    public interface OnQueryTextListener {
        /** Returns whether the listener handled the query; if not, the search closes. */
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();
    }
}
