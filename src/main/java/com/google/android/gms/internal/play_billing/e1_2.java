/*
 * Base for g1_2 byte iterators: next() boxes the byte from a() into a Byte, and remove() always
 * throws UnsupportedOperationException.
 */
package com.google.android.gms.internal.play_billing;

abstract class e1_2 implements g1_2 {
    e1_2() {
    }

    @Override // java.util.Iterator
    public final Object next() {
        return Byte.valueOf(a());
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
