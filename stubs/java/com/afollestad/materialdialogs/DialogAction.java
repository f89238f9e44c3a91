// Stand-in for material-dialogs (com.afollestad.materialdialogs), which no registry serves in an androidx
// form: only the members the app calls.
package com.afollestad.materialdialogs;

/** The dialog button that was pressed. */
public enum DialogAction {
    POSITIVE,
    NEGATIVE
}
