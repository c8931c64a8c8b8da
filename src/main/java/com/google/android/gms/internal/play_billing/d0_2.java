/*
 * Wraps a Throwable that must not be null, since getClass() fails on null at construction. The two
 * shared instances carry fixed messages, and their Throwables return this from fillInStackTrace,
 * so no stack trace is captured when they are created.
 */
package com.google.android.gms.internal.play_billing;

final class d0_2 {
    final Throwable a;

    d0_2(Throwable th) {
        th.getClass();
        this.a = th;
    }

    static final d0_2 b = new d0_2(new Throwable("Failure occurred while trying to finish a future.") {
        @Override // java.lang.Throwable
        public final Throwable fillInStackTrace() {
            return this;
        }
    });

    static final d0_2 c = new d0_2(new Throwable("Failure.exception is unexpectedly null.") {
        @Override // java.lang.Throwable
        public final Throwable fillInStackTrace() {
            return this;
        }
    });
}
