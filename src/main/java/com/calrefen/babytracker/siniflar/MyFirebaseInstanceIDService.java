/*
 * Subclasses FirebaseInstanceIdService without overriding anything, so it keeps the base service's
 * behaviour.
 */
package com.calrefen.babytracker.siniflar;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
}
