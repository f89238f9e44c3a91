package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

/**
 * Stand-in for the Facebook SDK's login (facebook-core, -common, -login): the real SDK contacts
 * Facebook's servers as soon as it starts and signs in through Facebook's login page or app, none
 * of which this host has. So a login ends at once, as the SDK ends one it can't complete: with an
 * error to the registered callback. No session is ever opened, so logging out has nothing to close.
 */
public class LoginManager {

    private static LoginManager instance;

    private FacebookCallback<LoginResult> callback;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** Like the SDK, a later registration replaces the earlier one. */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /** Every behaviour ends the same here: no login page or app is reachable. */
    public LoginManager setLoginBehavior(LoginBehavior loginBehavior) {
        return this;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        FacebookCallback<LoginResult> target = callback;
        if (target != null) {
            FacebookException error = new FacebookException("Facebook login is not available here");
            new Handler(Looper.getMainLooper()).post(() -> target.onError(error));
        }
    }

    public void logOut() {
    }
}
