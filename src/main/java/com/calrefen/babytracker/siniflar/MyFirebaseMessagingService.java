/*
 * Receives Firebase Cloud Messaging messages and only logs them under the tag "fcmmesaj": the data
 * payload when it has entries and, when a notification part is present, its body together with the
 * data entry "anahtar1" and the whole data map.
 */
package com.calrefen.babytracker.siniflar;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        if (remoteMessage.getData().size() > 0) {

            Log.d("fcmmesaj", "Mesaj data içeriði: " + remoteMessage.getData());
        }

        if (remoteMessage.getNotification() != null) {

           Log.d("fcmmesaj","Mesaj Notification Baþlýðý: " + remoteMessage.getData().get("anahtar1") + " Mesaj Notification Ýçeriði: " + remoteMessage.getNotification().getBody()+"----"+remoteMessage.getData());
                    }
    }
}
