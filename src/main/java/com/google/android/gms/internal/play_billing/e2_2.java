/*
 * Cloneable g2_2 with a single method i that returns an f2_2.
 */
package com.google.android.gms.internal.play_billing;

public interface e2_2 extends Cloneable, g2_2 {
    f2_2 i();
}
