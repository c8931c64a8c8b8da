/*
 * Receives an interstitial load result: on success it stores the ad on the adapter and attaches an
 * InterstitialContentCallback before calling listener.n; on failure it passes the error to
 * listener.k.
 */
package com.google.ads.mediation;

import J1.n_2;

import x1.k_2;

final class InterstitialLoadCallback extends I1.b_2 {

  final AbstractAdViewAdapter adapter;
  final n_2 listener;

  public InterstitialLoadCallback(
      AbstractAdViewAdapter adapter, n_2 listener) {
    this.adapter = adapter;
    this.listener = listener;
  }

  @Override
  public final void b(Object ad) {
    I1.a_2 interstitialAd = (I1.a_2) ad;
    adapter.mInterstitialAd = interstitialAd;
    interstitialAd.c(new InterstitialContentCallback(adapter, listener));
    listener.n(adapter);
  }

  @Override
  public final void a(k_2 error) {
    listener.k(adapter, error);
  }
}
