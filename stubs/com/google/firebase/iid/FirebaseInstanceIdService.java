package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase's (since removed) FirebaseInstanceIdService: the base of a service told
 * of instance-id token refreshes. There is no FCM connection, so no token ever refreshes and the
 * service only exists to be declared.
 */
public class FirebaseInstanceIdService extends Service {

    /**
     * Unlike Firebase's FirebaseInstanceIdService, this stub has no onTokenRefresh to override.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
