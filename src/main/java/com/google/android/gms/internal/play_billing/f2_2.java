/*
 * Declares an int accessor k, a method r that returns an e2_2, and a method a that takes an r1_2.
 */
package com.google.android.gms.internal.play_billing;

public interface f2_2 extends g2_2 {
    int k();

    e2_2 r();

    void a(r1_2 output);
}
