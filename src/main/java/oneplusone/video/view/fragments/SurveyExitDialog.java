package oneplusone.video.view.fragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import oneplusone.video.R;

/**
 * Asks before leaving an unfinished survey. Confirming calls onExitClick on the host activity,
 * which must implement DialogButtonClickListener; cancelling only closes the dialog.
 */
public class SurveyExitDialog extends DialogFragment {

    public interface DialogButtonClickListener {
        void onExitClick();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.exit)
                .setPositiveButton(R.string.dialog_yes, (dialogInterface, i) -> ((DialogButtonClickListener) requireActivity()).onExitClick())
                .setNegativeButton(R.string.dialog_cancel, null)
                .create();
    }
}
