package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdRequest: an ad request built by {@link Builder}. It carries
 * nothing, as the stand-in serves no ads.
 */
public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    /**
     * This Builder takes no keywords, extras or content URL, unlike Google Mobile Ads'
     * AdRequest.Builder.
     */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
