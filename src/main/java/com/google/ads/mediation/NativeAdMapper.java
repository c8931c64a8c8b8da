/*
 * Adapts a g_2 native ad to u_2: the constructor keeps the ad and passes each value read from it
 * to an inherited u_2 method, and E hands the k_2.a entry for its view to b_2.a.
 */
package com.google.ads.mediation;

import A1.g_2;
import A1.k_2;

import J1.u_2;

import android.view.View;

import java.util.Map;

final class NativeAdMapper extends u_2 {

  private final g_2 nativeAd;

  public NativeAdMapper(g_2 unifiedNativeAd) {
    this.nativeAd = unifiedNativeAd;

    w(unifiedNativeAd.e());
    y(unifiedNativeAd.g());
    u(unifiedNativeAd.c());
    x(unifiedNativeAd.f());
    v(unifiedNativeAd.d());
    t(unifiedNativeAd.b());
    C(unifiedNativeAd.i());
    D(unifiedNativeAd.j());
    B(unifiedNativeAd.h());
    J(unifiedNativeAd.l());
    // These two calls take constants rather than values read from the ad, so they are true for
    // every mapped ad.
    A(true);
    z(true);
    K(unifiedNativeAd.k());
  }

  @Override
  public final void E(View view, Map map, Map secondMap) {
    // Looks up the entry registered for this view.
    android.support.v4.media.session.b_2.a(k_2.a.get(view));
  }
}
