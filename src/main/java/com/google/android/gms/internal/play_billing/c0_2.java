/*
 * Runnable that acts only while n's own n field still refers to it; then, if m0_2.k accepts n,
 * itself and g0_2.l(o), it calls g0_2.o(n, false).
 */
package com.google.android.gms.internal.play_billing;

final class c0_2 implements Runnable {
    final g0_2 n;

    c0_2(g0_2 future, B0_2 source) {
        this.n = future;
        this.o = source;
    }

    final B0_2 o;

    @Override // java.lang.Runnable
    public final void run() {
        if (this.n.n == this) {
            B0_2 source = this.o;
            if (m0_2.k(this.n, this, g0_2.l(source))) {
                g0_2.o(this.n, false);
            }
        }
    }
}
