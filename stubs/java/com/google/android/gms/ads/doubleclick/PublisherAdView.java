package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google Ad Manager banner view (play-services-ads), whose ads come from Google's
 * ad service through Google Play services, which this host doesn't have. It takes the app's ad
 * requests and, as a banner with no fill, shows nothing.
 */
public class PublisherAdView extends FrameLayout {

    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad comes back for the request, so nothing is shown. */
    public void loadAd(PublisherAdRequest request) {
    }

    public void destroy() {
        removeAllViews();
    }
}
