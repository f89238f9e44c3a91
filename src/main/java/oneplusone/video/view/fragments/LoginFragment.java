/*
 * Shows an email-and-password sign-in form, checks both fields locally, and hands a user object to
 * the injected presenter, which answers through this fragment's AuthRegistrationView methods. A
 * tap on the sign-in button validates the fields, builds the entity and calls authUser. The
 * loading callbacks drive a cancelable dialog, and errors become a toast. On success,
 * onUserObtained saves the token and user and asks the presenter to send local favourites, and
 * onLocalFavSent then moves the host activity to the main screen. onViewCreated creates the dialog
 * and gives the presenter this view, so it must run before any callback arrives.
 */
package oneplusone.video.view.fragments;

import android.content.Intent;
import android.net.Uri;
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
import oneplusone.video.utils.blocksUtils.Enums;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.activities.AuthRegistrationActivity;
import oneplusone.video.view.fragments.view.AuthRegistrationView;

@Layout(id = R.layout.fragment_login)
public class LoginFragment extends BaseFragment implements AuthRegistrationView {

    @BindView(R.id.auth_edittext_email)
    AppCompatEditText editTextEmail;
    @BindView(R.id.auth_edittext_password)
    AppCompatEditText editTextPassword;

    @BindView(R.id.auth_email_error)
    TextView authEmailError;

    @BindView(R.id.auth_pass_error)
    TextView authPassError;

    @BindView(R.id.login_title_txt)
    TextView loginTitle;

    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    @Inject
    AuthRegistrationPresenter authRegistrationPresenter;

    /**
     * Null until setupDialogs runs in onViewCreated, so a showLoading or hideLoading call before
     * that point would fail.
     */
    private MaterialDialog progressDialog;

    /**
     * Stores the title under the key login_title, which onViewCreated reads back; a fragment
     * created without these arguments fails at that read.
     */
    public static LoginFragment newInstance(String loginTitle) {
        LoginFragment fragment = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("login_title", loginTitle);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Builds an indeterminate spinner with a loading message; because it is cancelable, a back
     * press cancels it and the listener tells the presenter to cancel the request.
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

    @Override
    protected void setupInOnCreateView() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loginTitle.setText(getArguments().getString("login_title"));
        // The dialog is built before the presenter receives this view, so a callback arriving
        // right after setView finds progressDialog ready.
        setupDialogs();
        authRegistrationPresenter.setView(this);
    }

    @Override
    public String getTitle() {
        return getString(R.string.sign_in_email_title);
    }

    @OnClick(R.id.auth_button)
    public void onAuthClick() {

        // Sends a request only when both fields pass; the entity carries just the email and
        // password, with the other three constructor arguments null.
        hideKeyboard();
        if (checkFieldsAreValid()) {
            UserEntity userEntity = new UserEntity(
                    editTextEmail.getText().toString(),
                    null,
                    null,
                    editTextPassword.getText().toString(),
                    null
            );
            authRegistrationPresenter.authUser(userEntity);
        }
    }


    private boolean checkFieldsAreValid() {
        boolean isCorrect;

        String email = editTextEmail.getText().toString();
        String password = editTextPassword.getText().toString();

        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {

            setError(editTextEmail, authEmailError, getString(R.string.not_valid_email));
            isCorrect = false;
        } else {
            setError(editTextEmail, authEmailError, null);
            isCorrect = true;
        }

        if (password.isEmpty()) {
            setError(editTextPassword, authPassError, getString(R.string.no_password));
            isCorrect = false;
        } else {
            setError(editTextPassword, authPassError, null);
        }

        return isCorrect;
    }

    /**
     * A non-null text gives the field the error background and shows the text; null restores the
     * normal background and empties the message, so one call both sets and clears an error.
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
     * Saves the access token and user before asking the presenter to upload locally stored
     * favourites; navigation waits for onLocalFavSent rather than happening here.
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

    /**
     * A null message falls back to a fixed text, so the toast always has content.
     */
    @Override
    public void onErrorObtained(String errorMessage) {
        Toast.makeText(getActivity(), errorMessage != null ? errorMessage : "Request error", Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the password recovery page in an external viewer. Only UKR selects the first page; any
     * other language, including a null result, gets the second.
     */
    @OnClick(R.id.recover_pass_button)
    public void onRecoverPassClick() {

        Enums.Langs language = sharedPreferencesManager.getLanguage();

        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(language == Enums.Langs.UKR
                        ? "https://streaming.example/me/recover/"
                        : "https://streaming.example/ru/me/recover")));
    }
}
