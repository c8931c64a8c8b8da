/*
 * Holds a Throwable and does not store the boolean constructor argument. The static instances b
 * (built with true) and c (built with false) exist only when N3_2.q is false; otherwise both stay
 * null.
 */
package com.google.android.gms.internal.play_billing;

final class c1_2 {
    final Throwable a;

    c1_2(boolean z, Throwable th) {
        this.a = th;
    }

    static c1_2 b = null;
    static c1_2 c = null;

    static {
        if (N3_2.q) {
            c = null;
            b = null;
        } else {
            c = new c1_2(false, null);
            b = new c1_2(true, null);
        }
    }
}
