/*
 * Profile screen that shows the signed-in user's name, email and personal code, or a sign-in
 * prompt when no access token is stored. Each check of login state tests SharedPreferencesManager
 * for an access token. Depending on that, clicks log out and restart MainActivity, open the auth
 * screen, open purchases or show a login hint. Restore starts two presenter calls, whose progress,
 * errors and messages come back through the RestoreView methods as a blocking progress dialog and
 * toasts.
 */
package oneplusone.video.view.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.interfaces.HasTitleAndMenuNumber;
import oneplusone.video.presenter.RestorePresenter;
import oneplusone.video.utils.Layout;
import oneplusone.video.utils.blocksUtils.Enums;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.activities.AuthRegistrationActivity;
import oneplusone.video.view.activities.ContentFinalActivity;
import oneplusone.video.view.activities.MainActivity;
import oneplusone.video.view.activities.SubscriptionsFinalActivity;
import oneplusone.video.view.fragments.view.RestoreView;

import timber.log.Timber;

@Layout(id = R.layout.fragment_cabinet)
public class CabinetFragment extends BaseFragment implements HasTitleAndMenuNumber, RestoreView {

	@BindView(R.id.personal_code_container)
	LinearLayout personalCodeContainer;
	@BindView(R.id.profile_name_view)
	TextView nameTextView;
	@BindView(R.id.profile_email_view)
	TextView emailTextView;
	@BindView(R.id.auth_text_view)
	TextView authTextView;
	@BindView(R.id.personal_code)
	TextView personalCode;

	/**
	 * Injected through this screen's own component, separately from the manager BaseFragment gets
	 * from the activity.
	 */
	@Inject
	SharedPreferencesManager sharedPreferencesManager;
	@Inject
	RestorePresenter restorePresenter;

	private MenuItem menuItem;
	private MaterialDialog progressDialog;

	@Override
	protected void setupInOnCreateView() {
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A stored access token is the only sign-in test used anywhere in this class.
		if (sharedPreferencesManager.getAccessToken() != null) {
			try {
				// getCurrentUser is called once per value. Any exception while filling these
				// fields is caught, so the texts keep their layout values and the rest of the
				// setup still runs.
				nameTextView.setText(sharedPreferencesManager.getCurrentUser().getName() + " " + sharedPreferencesManager.getCurrentUser().getSurname());
				emailTextView.setText(sharedPreferencesManager.getCurrentUser().getEmail());
				personalCode.setText(sharedPreferencesManager.getCurrentUser().getCode());
			} catch (Exception ex) {

			}
			// Visibility and the exit/enter label depend only on the token, even when the user
			// fields failed to fill.
			personalCodeContainer.setVisibility(View.VISIBLE);
			authTextView.setText(R.string.exit);
		} else {
			personalCodeContainer.setVisibility(View.GONE);
			authTextView.setText(R.string.to_enter);
		}
		// The dialog must exist before the presenter gets this view, since the presenter may then
		// call showLoading or hideLoading.
		setupDialog();
		restorePresenter.setView(this);

		// Makes Facebook login use only a web view; this is set on the LoginManager singleton, not
		// just for this screen.
		LoginManager.getInstance().setLoginBehavior(LoginBehavior.WEB_VIEW_ONLY);
	}

	@OnClick(R.id.profile_container)
	public void onExitProfileClick() {
		// The same row acts as logout when signed in and as the login entry otherwise.
		if (sharedPreferencesManager.getAccessToken() != null) {
			// Clears the Facebook session and the local token and user. Then it finishes every
			// activity in the task's affinity and opens a fresh MainActivity, so no open screen
			// keeps signed-in state.
			LoginManager.getInstance().logOut();
			sharedPreferencesManager.setAccessToken(null);
			sharedPreferencesManager.setCurrentUser(null);
			getActivity().finishAffinity();
			getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
		} else {
			Intent intent = new Intent(getContext(), AuthRegistrationActivity.class);
			// The auth screen is opened without the buy-without-login option.
			intent.putExtra("needToShowBuyWithoutAuthKey", false);
			startActivity(intent);
		}
	}

	@OnClick(R.id.purchases_button)
	public void onPurchasesClick() {
		if (sharedPreferencesManager.getAccessToken() != null) {
			Intent intent = new Intent(getActivity(), ContentFinalActivity.class);
			// The URL is the stored main URL, then "mobile/", a language segment and the purchases
			// path; with UKR and a base ending in "/", the tail reads
			// "mobile/ua/page/user_purchases".
			intent.putExtra("API_URL_KEY", sharedPreferencesManager.getCurrentMainUrl() + "mobile/" + (sharedPreferencesManager.getLanguage() == Enums.Langs.UKR ? "ua" : "ru") + "/page/user_purchases");
			intent.putExtra("TITLE_KEY", getString(R.string.my_purchases));
			intent.putExtra("IS_SEARCH_SCREEN", false);
			startActivity(intent);
		} else {
			showAuthError();
		}
	}

	@OnClick(R.id.subscription_button)
	public void onSubscriptionClick() {
		Timber.d("onSubscriptionClick");
		// Subscriptions open regardless of login state, unlike purchases.
		startActivity(new Intent(getActivity(), SubscriptionsFinalActivity.class));
	}

	@OnClick(R.id.restore_button)
	public void onRestoreClick() {
		// Both restores start back to back; their results arrive separately through the view
		// callbacks.
		restorePresenter.restorePurchases();
		restorePresenter.restoreSubscriptions();
	}

	private void showAuthError() {
		Toast.makeText(getContext(), R.string.log_in_to_your_account, Toast.LENGTH_LONG).show();
	}

	@Override
	protected void inject() {
		DaggerScreenComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
	}

	@Override
	public void setMenuItem(MenuItem item) {
		menuItem = item;
	}

	@Override
	public MenuItem getMenuItem() {
		return menuItem;
	}

	@Override
	public void onDestroyView() {
		// Only delegates to the base, which unbinds the views.
		super.onDestroyView();
	}

	@Override
	public void showLoading() {
		progressDialog.show();
	}

	@Override
	public void hideLoading() {
		progressDialog.dismiss();
	}

	private void setupDialog() {
		progressDialog = new MaterialDialog.Builder(getActivity())
				.backgroundColorRes(R.color.white)
				.contentColorRes(R.color.black)
				.widgetColorRes(R.color.red)
				.cancelable(false)
				.canceledOnTouchOutside(false)
				.content(R.string.loading)
				.progress(true, 0)
				.build();
	}

	@Override
	public void onErrorObtained(String error) {
		// A null or empty error is replaced by a generic message or a no-connection message,
		// depending on the current network state.
		if (error == null || error.isEmpty()) {
			if (isThereInternetConnection())
				error = getString(R.string.unknown_error);
			else
				error = getString(R.string.internet_conn_error);
		}
		Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRestored(String message) {
		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
	}
}
