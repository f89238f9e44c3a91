package oneplusone.video.presenter;

import com.google.gson.Gson;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import oneplusone.video.model.entities.AuthRegEntity;
import oneplusone.video.model.entities.Data;
import oneplusone.video.model.entities.UserEntity;
import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.blocksUtils.Enums;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.fragments.view.AuthRegistrationView;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Logs a user in or registers one (by e-mail or a social network) and hands the token and user to
 * the view, which stores them. Afterwards the favourites a guest kept on the device are moved to
 * the account.
 */
public class AuthRegistrationPresenter extends BasePresenter<AuthRegistrationView> {

    private ApiRequestService apiRequestService;
    private SharedPreferencesManager sharedPreferencesManager;
    private CompositeDisposable compositeDisposable;
    private String lang;

    @Inject
    public AuthRegistrationPresenter(ApiRequestService apiRequestService, SharedPreferencesManager sharedPreferencesManager) {
        this.apiRequestService = apiRequestService;
        this.sharedPreferencesManager = sharedPreferencesManager;
        this.compositeDisposable = new CompositeDisposable();
        this.lang = sharedPreferencesManager.getLanguage() == Enums.Langs.UKR ? "ua" : "ru";
    }

    public void authUser(UserEntity user) {
        sendUser(apiRequestService.authUser(lang, user));
    }

    public void registerNewUser(UserEntity user) {
        sendUser(apiRequestService.registerUser(lang, user));
    }

    private void sendUser(Single<Response<AuthRegEntity>> request) {
        getView().showLoading();
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Response<AuthRegEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(Response<AuthRegEntity> response) {
                        getView().hideLoading();
                        AuthRegEntity body = response.body();
                        if (response.isSuccessful() && body != null && body.getAccessToken() != null) {
                            getView().onUserObtained(body.getAccessToken(), body.getUser());
                        } else {
                            getView().onErrorObtained(getErrorMessage(response));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        getView().onErrorObtained(e.getLocalizedMessage());
                    }
                });
    }

    /**
     * The server's reason for a refusal, from the body or, for an error status, the error body.
     * Null when there is none, and the view shows its own text.
     */
    private String getErrorMessage(Response<AuthRegEntity> response) {
        if (response.body() != null) {
            return response.body().getMessage();
        }
        try {
            AuthRegEntity error = new Gson().fromJson(response.errorBody().charStream(), AuthRegEntity.class);
            return error != null ? error.getMessage() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Adds the device's guest favourites to the account just signed in to, then clears them on the
     * device. The view goes on either way; a failed upload leaves them on the device.
     */
    public void sendLocalFavorites() {
        List<String> ids = new ArrayList<>();
        for (ItemEntity project : sharedPreferencesManager.getFavouriteProjects()) {
            // The same id the project screen uses: the playlist id, else the project id.
            String id = project.getPlaylistId() != null ? project.getPlaylistId() : project.getProjectId();
            if (id != null) {
                ids.add(id);
            }
        }
        if (ids.isEmpty()) {
            getView().onLocalFavSent();
            return;
        }
        getView().showLoading();
        apiRequestService.addToFavorites(lang, "project", ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Response<Data<Void>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(Response<Data<Void>> response) {
                        getView().hideLoading();
                        if (response.isSuccessful()) {
                            sharedPreferencesManager.removeAllLocalFavs();
                        } else {
                            Timber.d("Local favourites not sent, code: " + response.code());
                        }
                        getView().onLocalFavSent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                        getView().hideLoading();
                        getView().onLocalFavSent();
                    }
                });
    }

    @Override
    public void cancel() {
        // clear keeps the composite usable, so the user can try again after cancelling.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    @Override
    public void destroy() {
        cancel();
        setView(null);
        compositeDisposable = null;
        apiRequestService = null;
        sharedPreferencesManager = null;
    }
}
