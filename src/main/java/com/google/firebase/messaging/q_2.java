/*
 * Holds the FirebaseMessaging instance it is given and declares no methods.
 */
package com.google.firebase.messaging;

public final class q_2 implements B3.a_2.a_3 {
    public final FirebaseMessaging a;

    public q_2(FirebaseMessaging a) {
        this.a = a;
    }

}
