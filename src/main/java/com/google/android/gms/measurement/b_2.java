/*
 * AppMeasurementApi that forwards every call, with the same arguments, to the api given at
 * construction and returns its result unchanged.
 */
package com.google.android.gms.measurement;

import measurementsupport.AppMeasurementApi;

import android.os.Bundle;

import f2.q_2;

import java.util.List;
import java.util.Map;

final class b_2 extends d_2
{
  private final AppMeasurementApi a;

  public b_2(AppMeasurementApi api)
  {
    // The d_2 constructor ignores its argument, so null is enough here.
    super(null);
    q_2.l(api);
    this.a = api;
  }

  @Override
  public final Map A0(String first, String second, boolean flag)
  {
    return this.a.A0(first, second, flag);
  }

  @Override
  public final void B0(Bundle bundle) {
    this.a.B0(bundle);
  }

  @Override
  public final void C0(String first, String second, Bundle bundle) {
    this.a.C0(first, second, bundle);
  }

  @Override
  public final void N(String value) {
    this.a.N(value);
  }

  @Override
  public final long b() {
    return this.a.b();
  }

  @Override
  public final String f() {
    return this.a.f();
  }

  @Override
  public final String h() {
    return this.a.h();
  }

  @Override
  public final String j() {
    return this.a.j();
  }

  @Override
  public final String k() {
    return this.a.k();
  }

  @Override
  public final int m(String value) {
    // Unlike a_2, which always returns 25, this value comes from the delegate.
    return this.a.m(value);
  }

  @Override
  public final void x0(String value) {
    this.a.x0(value);
  }

  @Override
  public final void y0(String first, String second, Bundle bundle) {
    this.a.y0(first, second, bundle);
  }

  @Override
  public final List z0(String first, String second) {
    return this.a.z0(first, second);
  }
}
