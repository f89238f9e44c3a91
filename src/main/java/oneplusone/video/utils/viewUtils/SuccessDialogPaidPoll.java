/*
 * Builds an alert dialog whose title is read from the fragment's arguments. Keeping the title
 * there lets it come back when the system recreates the fragment. The dialog must be created
 * through newInstance, since onCreateDialog reads the title with requireArguments, which throws
 * when no arguments were set.
 */
package oneplusone.video.utils.viewUtils;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Tells the user that the paid vote went through, under the poll's success title; OK closes it.
 */
public class SuccessDialogPaidPoll extends DialogFragment {

    private static final String TITLE_KEY = "title";

    public static SuccessDialogPaidPoll newInstance(String title) {
        SuccessDialogPaidPoll dialog = new SuccessDialogPaidPoll();
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle(requireArguments().getString(TITLE_KEY))
                .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> dismiss())
                .create();
    }
}
