package com.google.ads.mediation;

import J1.n_2;

import x1.j_2;

/** This class delegates interstitial ad callback methods to {@link n_2}. */
final class InterstitialContentCallback extends j_2 {

  final AbstractAdViewAdapter adapter;
  final n_2 listener;

  /**
   * Built by InterstitialLoadCallback with the same adapter and listener, so show events reach the
   * listener that heard the load.
   */
  public InterstitialContentCallback(
      AbstractAdViewAdapter adapter, n_2 listener) {
    this.adapter = adapter;
    this.listener = listener;
  }

  @Override
  public final void b() {
    listener.p(adapter);
  }

  @Override
  public final void e() {
    listener.s(adapter);
  }
}
