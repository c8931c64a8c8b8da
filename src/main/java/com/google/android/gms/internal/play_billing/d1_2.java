/*
 * Forward iterator over the bytes of a k1_2, running from index 0 up to a length read once.
 */
package com.google.android.gms.internal.play_billing;

import java.util.NoSuchElementException;
import java.util.Objects;

final class d1_2 extends e1_2 {
    final k1_2 p;
    private final int o;
    private int n = 0;

    d1_2(k1_2 byteString) {
        super();
        Objects.requireNonNull(byteString);
        this.p = byteString;
        // The length is fixed here, so reads stop at the size the k1_2 reported when the iterator
        // was made.
        this.o = byteString.j();
    }

    @Override // com.google.android.gms.internal.play_billing.g1_2
    public final byte a() {
        int i = this.n;
        if (i >= this.o) {
            throw new NoSuchElementException();
        }
        this.n = i + 1;
        // The bound check above lets this use the accessor i, which in f1_2 does no bounds check
        // of its own.
        return this.p.i(i);
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.n < this.o;
    }
}
