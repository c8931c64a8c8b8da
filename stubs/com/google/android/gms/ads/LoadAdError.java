package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' LoadAdError: the error an ad load ends with. The stand-in
 * serves no ads, so every load ends with a no-fill error (AdRequest.ERROR_CODE_NO_FILL).
 */
public class LoadAdError extends AdError {

    /**
     * Unlike Google Mobile Ads' LoadAdError, this stub has no getResponseInfo.
     */
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
