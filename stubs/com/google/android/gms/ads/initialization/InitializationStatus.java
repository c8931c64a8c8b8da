package com.google.android.gms.ads.initialization;

/**
 * Stand-in for Google Mobile Ads' InitializationStatus: what initialization passes to its
 * listener. The stand-in has no mediation adapters to report on.
 */
public interface InitializationStatus {
}
