package com.google.ads.mediation;

import J1.j_2;

import x1.k_2;

/** This class delegates ad events to the mediation listener. */
final class AdViewListenerAdapter extends x1.c_2 implements y1.c_2, F1.a_2 {

  /** The adapter passed to the listener's callbacks. */
  final AbstractAdViewAdapter adapter;

  /** The listener that is notified of the events. */
  final j_2 listener;

  /**
   * Each callback forwards to the listener with this adapter as the first argument; no event is
   * filtered or reordered.
   */
  public AdViewListenerAdapter(AbstractAdViewAdapter adapter, j_2 listener) {
    this.adapter = adapter;
    this.listener = listener;
  }

  /**
   * Both strings are forwarded unchanged, null included.
   */
  @Override
  public final void K(String name, String info) {
    listener.q(adapter, name, info);
  }

  @Override
  public final void Z() {
    listener.g(adapter);
  }

  @Override
  public final void d() {
    listener.a(adapter);
  }

  @Override
  public final void e(k_2 error) {
    listener.e(adapter, error);
  }

  @Override
  public final void i() {
    listener.j(adapter);
  }

  @Override
  public final void m() {
    listener.o(adapter);
  }
}
