/*
 * Shows a sign-up form with name, email and password, checks them locally, and passes a new user
 * to the injected presenter's registerNewUser. The presenter answers through the same view
 * callbacks as sign-in. Loading shows or hides a cancelable dialog, an error becomes a toast, and
 * a success saves the token and user and asks for local favourites to be sent. onLocalFavSent then
 * moves the host activity to the main screen. A second button instead asks the host activity for
 * the login screen. The dialog and the presenter's view link are set up in onViewCreated and must
 * exist before any callback arrives.
 */
package oneplusone.video.view.fragments;

import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.model.entities.UserEntity;
import oneplusone.video.presenter.AuthRegistrationPresenter;
import oneplusone.video.utils.Layout;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.activities.AuthRegistrationActivity;
import oneplusone.video.view.fragments.view.AuthRegistrationView;

@Layout(id = R.layout.fragment_registration)
public class RegistrationFragment extends BaseFragment implements AuthRegistrationView {

    @BindView(R.id.reg_edittext_name)
    AppCompatEditText editTextName;

    @BindView(R.id.reg_edittext_email)
    AppCompatEditText editTextEmail;

    @BindView(R.id.reg_edittext_password)
    AppCompatEditText editTextPassword;

    @BindView(R.id.reg_name_error)
    TextView regNameError;

    @BindView(R.id.reg_email_error)
    TextView regEmailError;

    @BindView(R.id.reg_path_error)
    TextView regPathError;

    @BindView(R.id.registartion_title_txt)
    TextView registrationTitle;

    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    @Inject
    AuthRegistrationPresenter authRegistrationPresenter;

    /**
     * Stays null until onViewCreated calls setupDialogs.
     */
    private MaterialDialog progressDialog;

    /**
     * Stores the title under register_title, the key onViewCreated reads; without these arguments
     * that read fails.
     */
    public static RegistrationFragment newInstance(String registerTitle) {
        RegistrationFragment fragment = new RegistrationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("register_title", registerTitle);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registrationTitle.setText(getArguments().getString("register_title"));
        // setupDialogs runs before setView, so the presenter can reach this view only once the
        // dialog it shows exists.
        setupDialogs();
        authRegistrationPresenter.setView(this);
    }

    @Override
    protected void setupInOnCreateView() {

    }

    /**
     * The same indeterminate, cancelable spinner as on the sign-in screen; cancelling it tells the
     * presenter to cancel the pending request.
     */
    private void setupDialogs() {
        progressDialog = new MaterialDialog.Builder(requireActivity())
                .backgroundColorRes(R.color.white)
                .contentColorRes(R.color.black)
                .widgetColorRes(R.color.red)
                .cancelable(true)
                .content(R.string.loading)
                .progress(true, 0)
                .cancelListener(dialog -> authRegistrationPresenter.cancel())
                .build();
    }


    @OnClick(R.id.registration_button)
    public void onRegistrationClick() {
        hideKeyboard();

        // Calls the presenter only when all three fields pass; the phone is always sent as an
        // empty string and the last argument as null.
        if (checkFieldsAreValid()) {
            String phone = "";
            UserEntity userEntity = new UserEntity(
                    editTextEmail.getText().toString(),
                    editTextName.getText().toString(),
                    phone,
                    editTextPassword.getText().toString(),
                    null
            );
            authRegistrationPresenter.registerNewUser(userEntity);
        }
    }

    /**
     * Leaves registration by asking the host activity for the login screen; the cast requires the
     * fragment to be hosted by AuthRegistrationActivity.
     */
    @OnClick(R.id.auth_button)
    public void onAuthClick() {
        hideKeyboard();
        ((AuthRegistrationActivity) requireActivity()).goToLoginScreen();
    }

    @Override
    public String getTitle() {
        return getString(R.string.registration);
    }


    /**
     * All three checks always run, so each field shows or clears its own error in one pass. The
     * name check sets the starting result, and any later failure turns it false. For example, name
     * "Ann", email "ann" and password "x" clear the name error, show not_valid_email and return
     * false. Name and password only need to be non-empty, so a single space passes.
     */
    private boolean checkFieldsAreValid() {
        boolean isCorrect;

        String name = editTextName.getText().toString();
        String email = editTextEmail.getText().toString();
        String password = editTextPassword.getText().toString();

        if (!(name.length() > 0)) {
            setError(editTextName, regNameError, getString(R.string.not_valid_name));
            isCorrect = false;
        } else {
            setError(editTextName, regNameError, null);
            isCorrect = true;
        }

        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            setError(editTextEmail, regEmailError, getString(R.string.not_valid_email));
            isCorrect = false;
        } else {
            setError(editTextEmail, regEmailError, null);
        }

        if (!(password.length() > 0)) {
            setError(editTextPassword, regPathError, getString(R.string.no_password));
            isCorrect = false;
        } else {
            setError(editTextPassword, regPathError, null);
        }

        return isCorrect;
    }

    /**
     * Non-null text applies the error background and message; null restores the normal background
     * and an empty message.
     */
    void setError(AppCompatEditText appCompatEditText, TextView textView, String text) {

        if (text != null) {// error
            appCompatEditText.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.shape_auth_edittext_error));
            textView.setText(text);
        } else {
            appCompatEditText.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.shape_auth_edittext));
            textView.setText("");
        }
    }

    @Override
    protected void inject() {
        DaggerScreenComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }


    /**
     * Persists the token and user first, then asks the presenter to send local favourites;
     * navigation waits for onLocalFavSent.
     */
    @Override
    public void onUserObtained(String accessToken, UserEntity user) {
        sharedPreferencesManager.setAccessToken(accessToken);
        sharedPreferencesManager.setCurrentUser(user);
        Toast.makeText(getActivity(), getString(R.string.success_auth), Toast.LENGTH_SHORT).show();

        authRegistrationPresenter.sendLocalFavorites();
    }

    @Override
    public void onLocalFavSent() {
        ((AuthRegistrationActivity) requireActivity()).goToMainAfterAuthorised();
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }

    @Override
    public void onErrorObtained(String errorMessage) {
        // A null message falls back to a fixed text, so the toast always has content.
        Toast.makeText(requireContext(), errorMessage != null ? errorMessage : "Request error", Toast.LENGTH_SHORT).show();
    }
}
