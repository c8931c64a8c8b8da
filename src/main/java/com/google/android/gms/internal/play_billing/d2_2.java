/*
 * Declares a check c on a Class and a lookup b that returns the c2_2 for a Class.
 */
package com.google.android.gms.internal.play_billing;

interface d2_2 {
    boolean c(Class cls);

    c2_2 b(Class cls);
}
