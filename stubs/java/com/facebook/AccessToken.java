package com.facebook;

/**
 * Stand-in for the Facebook SDK's access token (facebook-core): see login/LoginManager. No
 * Facebook session is ever opened here, so none is made.
 */
public final class AccessToken {

    private AccessToken() {
    }
}
