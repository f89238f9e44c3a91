/*
 * Common base for fragments whose layout is named by a @Layout annotation. onCreateView first
 * applies the stored language to resources, then inflates the annotated layout and binds views
 * with ButterKnife. Only after that does it call the subclass's inject and setupInOnCreateView, so
 * both hooks can use bound views. The unbinder is released in onDestroyView. Helpers cover hiding
 * the keyboard, reaching the application's Dagger component and checking connectivity.
 */
package oneplusone.video.view.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.Locale;

import oneplusone.video.application.OnePlusOneApplication;
import oneplusone.video.di.components.ApplicationComponent;
import oneplusone.video.utils.Layout;
import oneplusone.video.utils.blocksUtils.Enums;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.activities.BaseActivity;

public abstract class BaseFragment extends Fragment {

	/**
	 * Runs after binding and injection, so subclasses can use both views and injected fields here.
	 */
	protected abstract void setupInOnCreateView();

	protected abstract void inject();

	private Unbinder unbinder;
	/**
	 * Taken from the host activity, which must be a BaseActivity; null until onCreateView runs.
	 */
	private SharedPreferencesManager sharedPreferencesManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		sharedPreferencesManager = ((BaseActivity) requireActivity()).getSharedPreferencesManager();
		Enums.Langs defaultLang = sharedPreferencesManager.getLanguage();
		// The language is set before inflation so the layout's strings resolve in the chosen
		// locale.
		setLocal(defaultLang);

		// the layout to inflate comes from the subclass's @Layout annotation
		Class cls = getClass();
		// Without the annotation the fragment gets no view, and inject and setupInOnCreateView are
		// not called.
		if (!cls.isAnnotationPresent(Layout.class))
			return null;
		Layout layout = (Layout) cls.getAnnotation(Layout.class);

		// Inflated with a null parent, so layout params on the XML root are not resolved against
		// the container.
		View view = inflater.inflate(layout.id(), null);
		unbinder = ButterKnife.bind(this, view);

		inject();
		setupInOnCreateView();

		return view;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The guard covers configuration changes that arrive before onCreateView has fetched the
		// manager.
		if (sharedPreferencesManager != null) {
			Enums.Langs currentLang = sharedPreferencesManager.getLanguage();
			setLocal(currentLang);
		}
	}

	public void setLocal(Enums.Langs lang) {

		// Only UKR maps to "uk"; every other language value becomes "ru".
		Locale locale = new Locale(lang == Enums.Langs.UKR ? "uk" : "ru");
		Resources resources = getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();
		Configuration config = resources.getConfiguration();
		config.setLocale(locale);
		// This updates the Resources obtained through the host, so the new locale also applies to
		// other code using those resources, not just this fragment.
		resources.updateConfiguration(config, dm);

	}

	protected void hideKeyboard() {
		// The keyboard is hidden only when some view has focus; that view's window token names the
		// target window.
		View view = getActivity().getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public ApplicationComponent getApplicationComponent() {
		return ((OnePlusOneApplication) getActivity().getApplication()).getApplicationComponent();
	}

	@SuppressLint("MissingPermission")
	public boolean isThereInternetConnection() {
		ConnectivityManager conn = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = conn != null ? conn.getActiveNetworkInfo() : null;
		// Returns false when the service or the active network is missing; true only when the
		// active network reports connected.
		return networkInfo != null ? networkInfo.isConnected() : false;

	}

	@Override
	public void onDestroyView() {
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
		super.onDestroyView();
	}

	/**
	 * The default title is null; subclasses such as AuthFragment override it.
	 */
	public String getTitle() {
		return null;
	}

}
