/*
 * AppMeasurementApi backed by K1_2. Most calls go to the J2_2 taken from H() at construction. N
 * and x0_2 go to w() with a value read from d().b() at call time. b() comes from N().r0().
 */
package com.google.android.gms.measurement;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.J2_2;
import com.google.android.gms.measurement.internal.K1_2;

import f2.q_2;

import java.util.List;
import java.util.Map;

final class a_2 extends d_2
{
  private final K1_2 a;
  private final J2_2 b;

  public a_2(K1_2 measurement)
  {
    super(null);
    q_2.l(measurement);
    this.a = measurement;
    // H() is read once here, so every method except y0_2 uses this cached J2_2.
    this.b = this.a.H();
  }

  @Override
  public final Map A0(String first, String second, boolean flag) {
    return this.b.a0(first, second, flag);
  }

  @Override
  public final void B0(Bundle bundle) {
    this.b.C(bundle);
  }

  @Override
  public final void C0(String first, String second, Bundle bundle) {
    this.b.p(first, second, bundle);
  }

  @Override
  public final void N(String value) {
    this.a.w().j(value, this.a.d().b());
  }

  @Override
  public final long b() {
    return this.a.N().r0();
  }

  @Override
  public final String f() {
    return this.b.V();
  }

  @Override
  public final String h() {
    return this.b.W();
  }

  /**
   * Returns the same V() value as f().
   */
  @Override
  public final String j() {
    return this.b.V();
  }

  @Override
  public final String k() {
    return this.b.X();
  }

  @Override
  public final int m(String value) {
    this.b.Q(value);
    // Q() is called only for its effect, and the result is always 25.
    return 25;
  }

  @Override
  public final void x0(String value) {
    this.a.w().k(value, this.a.d().b());
  }

  @Override
  public final void y0(String first, String second, Bundle bundle) {
    // Unlike the other methods, this one calls H() again instead of using the cached field.
    this.a.H().m(first, second, bundle);
  }

  @Override
  public final List z0(String first, String second) {
    return this.b.Z(first, second);
  }
}
