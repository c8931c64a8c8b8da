/*
 * Holds four int fields and one long, set by the constructor, and writeToParcel writes them to a
 * Parcel under field ids 2 to 6.
 */
package com.google.android.gms.internal.vision;

import android.os.Parcel;
import android.os.Parcelable;

public final class t2_2 extends g2.a_2 {
  public static final Parcelable.Creator<t2_2> CREATOR = new u2_2();
  public int n;
  public int o;
  public int p;
  public long q;
  public int r;

  public t2_2(int n, int o, int p, long q, int r) {
    this.n = n;
    this.o = o;
    this.p = p;
    this.q = q;
    this.r = r;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // saved is passed back to g2.c_2.b only after all five fields are written, so the writes stay
    // between the two calls.
    int saved = g2.c_2.a(parcel);
    g2.c_2.l(parcel, 2, n);
    g2.c_2.l(parcel, 3, o);
    g2.c_2.l(parcel, 4, p);
    g2.c_2.o(parcel, 5, q);
    g2.c_2.l(parcel, 6, r);
    g2.c_2.b(parcel, saved);
  }
}
