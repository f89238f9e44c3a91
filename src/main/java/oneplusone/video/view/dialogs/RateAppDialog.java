/*
 * Shows a rating dialog with a star bar and two buttons, and reports the outcome through
 * RateCallback. newInstance stores the callback directly on the instance rather than in arguments,
 * so a copy recreated by the system has none. OK reads the bar: ratings above 3 open the app's
 * store page and call rated(). Any lower rating, like the later button, goes through later().
 */
package oneplusone.video.view.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import oneplusone.video.R;

public class RateAppDialog extends DialogFragment {

	/**
	 * Set only by newInstance; null when the fragment is recreated from saved state.
	 */
	private RateCallback rateCallback;
	private RatingBar rateBar;

	public interface RateCallback {
		void rated();

		void later();
	}

	public static RateAppDialog newInstance(RateCallback rateCallback) {
		RateAppDialog rateAppDialog = new RateAppDialog();
		rateAppDialog.rateCallback = rateCallback;
		return rateAppDialog;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_rate_app, null);
		rateBar = view.findViewById(R.id.rate_bar);
		// Cancellation is switched off on both the fragment and the AlertDialog, so back press and
		// outside touches do not close it; only the two buttons do.
		setCancelable(false);
		return new AlertDialog.Builder(requireActivity(), R.style.RateDialog)
				.setView(view)
				.setCancelable(false)
				.setNeutralButton(R.string.later, (dialogInterface, i) -> later())
				.setPositiveButton(android.R.string.ok, (dialogInterface, i) -> rateApp())
				.create();
	}

	private void rateApp() {

		final float rate = rateBar.getRating();
		// The threshold is strict: a rating of exactly 3 (three stars, 3.0) falls into the else
		// branch and counts as later.
		if (rate > 3 && getContext() != null) {
			Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
			Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
			myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
					Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
					Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
			// The market: scheme needs an installed store app to handle it; when none exists,
			// ActivityNotFoundException leads to the web page for the same package id.
			try {
				startActivity(myAppLinkToMarket);
			} catch (ActivityNotFoundException e) {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
			}
			if (rateCallback != null) rateCallback.rated();
			getDialog().dismiss();
		} else {
			later();
		}
	}

	private void later() {
		// A dialog restored by the system has no callback; it only closes.
		if (rateCallback != null) rateCallback.later();
		getDialog().dismiss();
	}

}
