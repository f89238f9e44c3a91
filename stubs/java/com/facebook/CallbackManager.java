package com.facebook;

import android.content.Intent;

/**
 * Stand-in for the Facebook SDK's callback manager (facebook-core), part of the Facebook login
 * stand-in (see login/LoginManager): no Facebook login screen is ever started here, so no activity
 * result is Facebook's to handle.
 */
public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
