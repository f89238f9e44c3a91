package com.google.android.gms.ads.doubleclick;

/**
 * Stand-in for the Google Ad Manager ad request (see PublisherAdView).
 */
public class PublisherAdRequest {

    private PublisherAdRequest() {
    }

    public static class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
