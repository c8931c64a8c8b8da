package com.google.ads.mediation;

import A1.g_2;

import J1.p_2;

import x1.k_2;

/**
 * This class delegates native ad events back to the mediation listener.
 */
final class NativeAdListenerAdapter extends x1.c_2
    implements g_2.a_2, A1.e_2.b_2, A1.e_2.a_2 {

  /** The adapter passed to the listener's callbacks. */
  final AbstractAdViewAdapter adapter;

  /** The listener that is notified of the events. */
  final p_2 listener;

  /**
   * Every callback except i() forwards to the listener with this adapter as the first argument.
   */
  public NativeAdListenerAdapter(AbstractAdViewAdapter adapter, p_2 listener) {
    this.adapter = adapter;
    this.listener = listener;
  }

  @Override
  public final void Z() {
    listener.l(adapter);
  }

  @Override
  public final void a(A1.e_2 ad) {
    listener.h(adapter, ad);
  }

  @Override
  public final void b(g_2 unifiedNativeAd) {
    // Each loaded ad gets a new mapper, whose constructor copies the ad's fields at this point.
    listener.m(adapter, new NativeAdMapper(unifiedNativeAd));
  }

  /**
   * The ad and value are passed on unchanged.
   */
  @Override
  public final void c(A1.e_2 ad, String value) {
    listener.f(adapter, ad, value);
  }

  @Override
  public final void d() {
    listener.i(adapter);
  }

  @Override
  public final void e(k_2 error) {
    listener.d(adapter, error);
  }

  @Override
  public final void f() {
    listener.r(adapter);
  }

  // Do Nothing.
  @Override
  public final void i() {}

  @Override
  public final void m() {
    listener.b(adapter);
  }
}
