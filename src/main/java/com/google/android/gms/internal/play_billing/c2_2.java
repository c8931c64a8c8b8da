/*
 * Declares an int accessor d, an accessor a that returns an f2_2, and a boolean query b.
 */
package com.google.android.gms.internal.play_billing;

interface c2_2 {
    int d();

    f2_2 a();

    boolean b();
}
