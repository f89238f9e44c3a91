package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * Stand-in for a Graph API request (facebook-core), part of the Facebook login stand-in (see
 * login/LoginManager). The Graph API is Facebook's service, which this host can't reach: a request
 * ends as a failed one does in the SDK, with no object.
 */
public class GraphRequest {

    private final GraphJSONObjectCallback callback;

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private GraphRequest(GraphJSONObjectCallback callback) {
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(callback);
    }

    /** The fields asked for; no request leaves this host, so none are sent. */
    public final void setParameters(Bundle parameters) {
    }

    public final void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(null, new GraphResponse()));
    }
}
