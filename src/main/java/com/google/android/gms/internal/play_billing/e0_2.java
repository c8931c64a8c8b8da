/*
 * Pairs a Runnable with the Executor it is meant to run on, and c is a mutable link to another
 * node; the shared instance d holds null for both.
 */
package com.google.android.gms.internal.play_billing;

import java.util.concurrent.Executor;

final class e0_2 {
    static final e0_2 d = new e0_2();
    final Executor b;
    e0_2 c;
    final Runnable a;

    e0_2() {
        this.a = null;
        this.b = null;
    }

    e0_2(Runnable runnable, Executor executor) {
        this.a = runnable;
        this.b = executor;
    }
}
