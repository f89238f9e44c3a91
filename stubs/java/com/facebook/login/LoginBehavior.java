package com.facebook.login;

/** Stand-in for the Facebook SDK's login behaviours (facebook-login): see LoginManager. */
public enum LoginBehavior {
    WEB_VIEW_ONLY
}
