/*
 * Login screen offering Facebook, Google, email and registration entries, plus an optional
 * buy-without-login button. newInstance puts the title and flag into arguments. onViewCreated
 * reads them back to set the title and to show or hide the buy container. Each click calls into
 * AuthRegistrationActivity; the four login handlers first check that the host is that activity and
 * otherwise do nothing.
 */
package oneplusone.video.view.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import oneplusone.video.R;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.utils.Layout;
import oneplusone.video.view.activities.AuthRegistrationActivity;

@Layout(id = R.layout.fragment_auth)
public class AuthFragment extends BaseFragment {

	@BindView(R.id.containerWithoutAuth)
	LinearLayout containerWithoutAuth;
	@BindView(R.id.auth_title_txt)
	TextView authTitle;

	private boolean needToShowBuyWithoutAuth;

	/**
	 * Values go into arguments, which survive fragment recreation, so the title and flag are still
	 * there after a restore.
	 */
	public static AuthFragment newInstance(String title, boolean needToShowBuyWithoutAuth) {
		AuthFragment authFragment = new AuthFragment();
		Bundle bundle = new Bundle();
		bundle.putString("login_title", title);
		// This key must match the one read in onViewCreated; CabinetFragment uses the same key
		// name for an Intent extra.
		bundle.putBoolean("needToShowBuyWithoutAuthKey", needToShowBuyWithoutAuth);
		authFragment.setArguments(bundle);
		return authFragment;
	}

	@Override
	protected void inject() {
		DaggerScreenComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
	}

	@Override
	protected void setupInOnCreateView() {

	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		authTitle.setText(getArguments().getString("login_title"));
		// getBoolean returns false when the key is absent, and false hides the buy container.
		needToShowBuyWithoutAuth = getArguments().getBoolean("needToShowBuyWithoutAuthKey");
		containerWithoutAuth.setVisibility(needToShowBuyWithoutAuth ? View.VISIBLE : View.GONE);
	}

	@OnClick(R.id.login_with_facebook)
	public void onFacebookClick() {
		if (getActivity() instanceof AuthRegistrationActivity)
			((AuthRegistrationActivity) requireActivity()).loginFacebook();
	}

	@OnClick(R.id.login_with_google)
	public void onGoogleClick() {
		if (getActivity() instanceof AuthRegistrationActivity)
			((AuthRegistrationActivity) requireActivity()).loginGoogle();
	}

	@OnClick(R.id.login_with_email)
	public void onEmailClick() {
		if (getActivity() instanceof AuthRegistrationActivity)
			((AuthRegistrationActivity) requireActivity()).goToLoginScreen();
	}

	@OnClick(R.id.registration_button)
	public void onRegistrationClick() {
		if (getActivity() instanceof AuthRegistrationActivity)
			((AuthRegistrationActivity) requireActivity()).goToRegistrationScreen();
	}

	/**
	 * The button is visible only when the flag was true, so this handler is reachable only in that
	 * case.
	 */
	@OnClick(R.id.buttonBuyWithoutAuth)
	public void onBuyWithoutAuthClick() {
		((AuthRegistrationActivity) requireActivity()).makeSubsWithoutAuth();
	}

	@Override
	public String getTitle() {
		// The title reported to the host comes from resources, not from the login_title argument.
		return getString(R.string.auth);
	}
}
